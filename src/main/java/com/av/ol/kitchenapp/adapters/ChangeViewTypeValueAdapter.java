/*
 * Lists the list-layout types that AnnotationUtils allows for the user's permissions, each as a
 * radio row with a name, an optional description and a preview image. setData builds one
 * ModelViewType per type and reads the saved choice from PreferencesUtil. A row tap, or a call to
 * updateSelected, changes only the adapter's selectedListType and redraws every row's radio
 * through a payload, leaving text and images alone. getSelectedType and getSelectedPos report the
 * current choice; nothing here writes it back to preferences. A tap on a preview area asks the
 * listener to display that type's images.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ChangeViewTypeItemListener;
import com.av.ol.kitchenapp.model.holders.ModelViewType;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ChangeViewTypeValueAdapter extends RecyclerView.Adapter<ChangeViewTypeValueAdapter.ItemHolder> {

    /**
     * Token for a partial bind that refreshes only the radio icon and its colour.
     */
    private static final String PAYLOAD_SELECTION_CHANGED = "PAYLOAD_SELECTION_CHANGED";

    /**
     * Radio colours are resolved once here, so binding does not look them up again.
     */
    private final int checkUnselected, checkSelected;
    /**
     * Pixel size passed to Glide's override() when preview images are loaded.
     */
    private final int dimenImgW, dimenImgH;

    private ArrayList<ModelViewType> array;
    private ChangeViewTypeItemListener listener;

    /**
     * One value shared by all rows. A row shows as checked when its type equals this value, and if
     * no row matches, no row is checked.
     */
    private String selectedListType;

    public ChangeViewTypeValueAdapter(Context context) {
        this.checkUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        this.checkSelected = ContextCompat.getColor(context, R.color.identity_black);

        this.dimenImgW = context.getResources().getDimensionPixelSize(R.dimen.view_type_list_img_w);
        this.dimenImgH = context.getResources().getDimensionPixelSize(R.dimen.view_type_list_img_h);
    }

    public void setData(Context context, UserPermissions userPermissions, boolean notify) {
        if (array == null) {
            array = new ArrayList<>();
        } else {
            array.clear();
        }

        // Read before the rows are built, so each model's selected flag agrees with the saved
        // choice.
        selectedListType = PreferencesUtil.getListType(userPermissions);

        for (String layoutTypes : AnnotationUtils.getListLayoutTypes(userPermissions)) {
            ModelViewType modelViewType = new ModelViewType(layoutTypes, AnnotationUtils.getListTypeToString(context,
                    layoutTypes), AnnotationUtils.getListTypeDescToString(context,
                    layoutTypes), layoutTypes.equals(selectedListType),
                    AnnotationUtils.getListLayoutTypesImages(layoutTypes));
            array.add(modelViewType);
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setListener(ChangeViewTypeItemListener listener) {
        this.listener = listener;
    }

    public void updateSelected(String selectedListType) {
        this.selectedListType = selectedListType;

        // Sending the payload for every row takes the partial path in the payload bind, so
        // previews are not loaded again.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION_CHANGED);
    }

    public ModelViewType getItem(int position) {
        return array.get(position);
    }

    @Override
    public int getItemCount() {
        return (array != null) ? array.size() : 0;
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dialog_view_type_list, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelViewType item = getItem(position);
        holder.txtName.setText(item.getName());
        if (item.hasDesc()) {
            holder.txtDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText(item.getDesc());
        } else {
            holder.txtDesc.setVisibility(View.GONE);
        }
        holder.setSelection(item);
        holder.setImage(item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // With no payload, the base class falls through to the full onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                // Payloads other than the selection token are ignored.
                if (payload.equals(PAYLOAD_SELECTION_CHANGED)) {
                    ModelViewType item = getItem(position);
                    holder.setSelection(item);
                }
            }
        }
    }

    /**
     * Returns the index of the first row whose type equals selectedListType. It returns 0 when
     * nothing matches or the list is empty, so 0 can also mean "no match".
     */
    public int getSelectedPos() {
        if (getItemCount() > 0) {
            for (int i = 0; i < array.size(); i++) {
                ModelViewType modelViewType = array.get(i);
                if (modelViewType.getType().equals(selectedListType)) {
                    return i;
                }
            }
        }

        return 0;
    }

    public String getSelectedType() {
        return selectedListType;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView txtName, txtDesc, txtCheck;
        private final AppCompatImageView imgPreview;
        private final View ltRoot, ltImgPreview;

        ItemHolder(View view) {
            super(view);
            ltRoot = view.findViewById(R.id.root_layout);
            ltImgPreview = view.findViewById(R.id.ltImgPreview);
            txtName = view.findViewById(R.id.name_textview);
            txtDesc = view.findViewById(R.id.desc_textview);
            txtCheck = view.findViewById(R.id.check_textview);
            imgPreview = view.findViewById(R.id.imgPreview);

            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Only the in-memory choice changes; the listener is not told about row taps.
                    selectedListType = getItem(position).getType();

                    notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION_CHANGED);
                }
            });

            ltImgPreview.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION &&
                        listener != null) {
                    listener.displayImages(getItem(position));
                }
            });
        }

        public void setImage(ModelViewType modelViewType) {
            if (modelViewType.hasImageForPreview()) {
                ltImgPreview.setVisibility(View.VISIBLE);

                // The load is posted to the view's message queue, so it runs after the current
                // bind returns. Integer.valueOf makes Glide treat the first image id as a resource
                // id.
                imgPreview.post(() -> Glide.with(imgPreview)
                        .load(Integer.valueOf(modelViewType.getImagesIds()[0]))
                        .override(dimenImgW, dimenImgH)
                        .centerCrop()
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .into(imgPreview));
            } else {
                // INVISIBLE rather than GONE, so the preview area keeps its space in the row.
                ltImgPreview.setVisibility(View.INVISIBLE);
            }
        }

        public void setSelection(ModelViewType item) {
            // Both the icon and its colour come from the same comparison with the shared
            // selectedListType.
            txtCheck.setText(selectedListType.equals(item.getType()) ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
            txtCheck.setTextColor(selectedListType.equals(item.getType()) ? checkSelected : checkUnselected);
        }
    }
}
