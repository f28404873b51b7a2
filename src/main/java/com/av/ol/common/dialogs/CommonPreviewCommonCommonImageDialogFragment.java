/*
 * Full-screen image gallery dialog: a ViewPager2 shows one large image at a time and a horizontal
 * RecyclerView shows thumbnails of the same URL array. The two stay in sync both ways. A page
 * change marks and scrolls to the matching thumbnail, and a thumbnail tap moves the pager through
 * selectImage. Tapping a large image calls clickOnImage, which toggles the title and thumbnail
 * group so the image can be viewed alone. Title and URLs come only from the arguments set in
 * newInstance.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonPreviewImageDetailAdapter;
import com.av.ol.common.adapters.CommonPreviewImageListDetailAdapter;
import com.av.ol.common.decorations.CommonHorizontalSpacesItemDecoration;
import com.av.ol.common.interfaces.CommonImageListPreviewDetailListener;
import com.av.ol.common.interfaces.CommonImageListPreviewItemListener;
import com.av.ol.common.utils.CommonKeyboardUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.bumptech.glide.Glide;

/**
 * Acts as the listener for both adapters: thumbnail taps arrive through selectImage and taps on
 * the large image through clickOnImage.
 */
public class CommonPreviewCommonCommonImageDialogFragment extends DialogFragment
    implements CommonImageListPreviewItemListener, CommonImageListPreviewDetailListener {
  private static final String ARG_TITLE = "ARG_TITLE";
  private static final String ARG_IMAGES_ARRAY = "ARG_IMAGES_ARRAY";
  private RecyclerView recyclerViewPreview;
  private Group groupTopBottom;
  private TextView txtTitle, txtIconBack;
  private ViewPager2 viewPager;
  private String title;
  /**
   * One array shared by both adapters, so a pager position and a thumbnail position refer to the
   * same image.
   */
  private String[] imagesUrl;
  private CommonPreviewImageDetailAdapter adapterPreview;
  private CommonPreviewImageListDetailAdapter adapterDetail;

  public static CommonPreviewCommonCommonImageDialogFragment newInstance(String title, String[] imagesUrl) {
    CommonPreviewCommonCommonImageDialogFragment fragment = new CommonPreviewCommonCommonImageDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ARG_TITLE, title);
    bundle.putStringArray(ARG_IMAGES_ARRAY, imagesUrl);
    fragment.setArguments(bundle);
    fragment.setCancelable(true);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
      // Fills the screen with a semi-transparent black backdrop (alpha 0x66 of 0xFF), so the
      // content behind stays dimly visible.
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x66000000));
    }
  }

  /**
   * Also passed to the Dialog constructor in onCreateDialog, so the full-screen style applies to
   * the window that is actually built.
   */
  @Override
  public int getTheme() {
    return R.style.CommonFullScreenDialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (getDialog() != null) {
      getDialog().setCancelable(true);
      getDialog().setCanceledOnTouchOutside(true);
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(requireContext(), getTheme());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.common_dialog_image_list_preview);
    // loadArguments must run before setData and setPagerAndList, which read title and imagesUrl;
    // views must be bound first because every later step touches them.
    findViews(dialog);
    loadArguments();
    setData();
    setPagerAndList();
    setListeners();
    return dialog;
  }

  private void setData() {
    txtTitle.setText(title);
  }

  private void loadArguments() {
    title = requireArguments().getString(ARG_TITLE);
    imagesUrl = requireArguments().getStringArray(ARG_IMAGES_ARRAY);
  }

  private void setPagerAndList() {
    // The thumbnail adapter loads images through Glide tied to this fragment, and a 12 dp
    // horizontal gap separates thumbnails.
    adapterPreview = new CommonPreviewImageDetailAdapter(Glide.with(this), imagesUrl);
    adapterPreview.setListener(this);
    recyclerViewPreview.addItemDecoration(new CommonHorizontalSpacesItemDecoration(CommonScreenUtils.dpToPx(requireContext(), 12), false));
    recyclerViewPreview.setAdapter(adapterPreview);

    adapterDetail = new CommonPreviewImageListDetailAdapter(imagesUrl);
    adapterDetail.setListener(this);
    viewPager.setAdapter(adapterDetail);
    // Starts on the first image; onPageSelected then drives the first thumbnail highlight.
    viewPager.setCurrentItem(0);
  }

  private void setListeners() {
    txtIconBack.setOnClickListener(view -> {
      // Hides any open soft keyboard before closing so it does not remain over the screen
      // underneath.
      CommonKeyboardUtils.hideKeyboard(getActivity());
      dismiss();
    });
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        // Pager to thumbnails: marks the selected thumbnail and scrolls the strip to it, for
        // example swiping to page 3 highlights and reveals thumbnail 3.
        adapterPreview.updateSelection(position);
        recyclerViewPreview.smoothScrollToPosition(position);
      }
    });
  }

  private void findViews(Dialog dialog) {
    recyclerViewPreview = dialog.findViewById(R.id.recyclerViewPreview);
    groupTopBottom = dialog.findViewById(R.id.groupTopBottom);
    viewPager = dialog.findViewById(R.id.viewPager);
    txtTitle = dialog.findViewById(R.id.txtTitle);
    txtIconBack = dialog.findViewById(R.id.txtIconBack);
  }

  @Override
  public void selectImage(int position) {
    // Thumbnails to pager: the animated page change fires onPageSelected, which then updates the
    // thumbnail highlight, so both directions share one selection path.
    viewPager.setCurrentItem(position, true);
  }

  @Override
  public void clickOnImage() {
    // Alternates the visibility of the top and bottom controls on each tap of the large image.
    groupTopBottom.setVisibility(groupTopBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
  }
}
