/*
 * Full-screen gallery for an int array of image ids, with a title and back button, a ViewPager2 of
 * large images and a horizontal strip of thumbnails. The pager and the strip are kept in step. A
 * thumbnail tap calls selectImage, which moves the pager; each page change updates the thumbnail
 * selection and scrolls the strip to it. Tapping a large image calls clickOnImage, which shows or
 * hides the top and bottom controls group.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.ImageListDetailAdapter;
import com.av.ol.kitchenapp.adapters.ImageListPreviewAdapter;
import com.av.ol.kitchenapp.decorations.HorizontalSpacesItemDecoration;
import com.av.ol.kitchenapp.interfaces.ImageListPreviewDetailListener;
import com.av.ol.kitchenapp.interfaces.ImageListPreviewItemListener;
import com.bumptech.glide.Glide;

public class ImageListPreviewDialogFragment extends BaseDialogFragment implements ImageListPreviewItemListener, ImageListPreviewDetailListener {
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_IMAGES_ARRAY = "ARG_IMAGES_ARRAY";
    private String title;
    // Views
    private RecyclerView recyclerViewPreview;
    private Group groupTopBottom;
    private ViewPager2 viewPager;
    private TextView txtTitle, txtIconBack;
    // Adapters
    private ImageListPreviewAdapter adapterPreview;
    private ImageListDetailAdapter adapterDetail;
    /**
     * May be null because newInstance accepts a null array; it is passed to both adapters
     * unchanged.
     */
    private int[] imagesIds;

    public static ImageListPreviewDialogFragment newInstance(String title, @Nullable int[] imagesIds) {
        ImageListPreviewDialogFragment frag = new ImageListPreviewDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putIntArray(ARG_IMAGES_ARRAY, imagesIds);
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // An alpha of 102 out of 255 gives a black background at 40 percent opacity behind the
            // gallery.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(102, 0, 0, 0)));
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built with the FullScreenDialog style returned by getTheme below.
        dialog = new Dialog(requireContext(), getTheme());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_list_preview);
        findViews(dialog);
        // Arguments must be loaded before setData and setPagerAndList, which read title and
        // imagesIds.
        loadArguments();
        setData();
        setPagerAndList();
        setListeners();
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    private void setData() {
        txtTitle.setText(title);
    }

    private void loadArguments() {
        title = requireArguments().getString(ARG_TITLE);
        imagesIds = requireArguments().getIntArray(ARG_IMAGES_ARRAY);
    }

    private void setPagerAndList() {
        adapterPreview = new ImageListPreviewAdapter(Glide.with(this), imagesIds);
        adapterPreview.setListener(this);
        // A spacing of 12 dp is converted to pixels for the current screen density.
        recyclerViewPreview.addItemDecoration(new HorizontalSpacesItemDecoration(CommonScreenUtils.dpToPx(requireContext(), 12), false));
        recyclerViewPreview.setAdapter(adapterPreview);
        // Both adapters use the same array, so a pager position and a thumbnail position refer to
        // the same image.
        adapterDetail = new ImageListDetailAdapter(imagesIds);
        adapterDetail.setListener(this);
        viewPager.setAdapter(adapterDetail);
        viewPager.setCurrentItem(0);
    }

    private void setListeners() {
        txtIconBack.setOnClickListener((v) -> {
            hideKeyboard();
            dismiss();
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the thumbnail highlight and the strip's scroll position on the page shown,
                // whether the user swiped or selectImage moved the pager.
                adapterPreview.updateSelection(position);
                recyclerViewPreview.smoothScrollToPosition(position);
            }
        });
    }

    private void findViews(@NonNull Dialog dialog) {
        recyclerViewPreview = dialog.findViewById(R.id.recyclerViewPreview);
        groupTopBottom = dialog.findViewById(R.id.groupTopBottom);
        viewPager = dialog.findViewById(R.id.viewPager);
        txtTitle = dialog.findViewById(R.id.txtTitle);
        txtIconBack = dialog.findViewById(R.id.txtIconBack);
    }

    @Override
    public void selectImage(int position) {
        // Smooth scrolling moves the pager, and the page change callback then updates the
        // thumbnail highlight.
        viewPager.setCurrentItem(position, true);
    }

    @Override
    public void clickOnImage() {
        // Toggles between VISIBLE and GONE; any other state of the group counts as hidden and
        // becomes VISIBLE.
        groupTopBottom.setVisibility(groupTopBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}
