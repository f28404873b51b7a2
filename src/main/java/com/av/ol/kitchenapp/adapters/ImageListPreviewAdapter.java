/*
 * Thumbnail strip over an array of image resource ids, with one selected index. A full bind loads
 * the thumbnail through the given RequestManager and sets the selected state. Selection changes
 * are sent as a payload, so only the selected state is refreshed and no image is reloaded. The
 * selection can change either by tapping an unselected thumbnail, which also notifies the
 * listener, or by updateSelection.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ImageListPreviewItemListener;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class ImageListPreviewAdapter extends RecyclerView.Adapter<ImageListPreviewAdapter.ItemHolder> {

    /**
     * Payload token that marks a selection-only update.
     */
    private static final String PAYLOAD_SELECTION_CHANGED = "PAYLOAD_SELECTION_CHANGED";

    private final RequestManager requestManager;
    private final int[] imagesIds;

    private ImageListPreviewItemListener listener;

    /**
     * Starts at 0, so the first thumbnail is selected before any tap or update.
     */
    private int selectedPos = 0;

    public ImageListPreviewAdapter(RequestManager requestManager, int[] images) {
        this.requestManager = requestManager;
        this.imagesIds = images;
    }

    public void setListener(ImageListPreviewItemListener listener) {
        this.listener = listener;
    }

    public int getItem(int position) {
        return imagesIds[position];
    }

    @Override
    public int getItemCount() {
        return imagesIds != null ? imagesIds.length : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_list_preview, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Runs only on a full bind; payload binds skip the image request.
        holder.imgPreview.post(() -> requestManager.load(getItem(position))
                .centerCrop()
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(holder.imgPreview));

        holder.setSelection(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, which super routes to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Payloads that aren't the selection token are ignored.
            for (Object key : payloads) {
                if (key.equals(PAYLOAD_SELECTION_CHANGED)) {
                    holder.setSelection(position);
                }
            }
        }
    }

    /**
     * Doesn't call the listener, unlike a tap. The range covers every row so both the old and new
     * selection redraw.
     */
    public void updateSelection(int selectedPos) {
        this.selectedPos = selectedPos;

        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION_CHANGED);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final View viewSelection;
        private final AppCompatImageView imgPreview;

        ItemHolder(View itemView) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.ltRoot);
            viewSelection = itemView.findViewById(R.id.viewSelection);
            imgPreview = itemView.findViewById(R.id.imgPreview);

            // Taps are handled only when a listener is set. The selected thumbnail's view is
            // disabled, so tapping it again does nothing.
            viewSelection.setOnClickListener(v -> {
                int position = getAdapterPosition();

                if (position != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        selectedPos = position;

                        listener.selectImage(position);

                        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION_CHANGED);
                    }
                }
            });
        }

        public void setSelection(int position) {
            // Selected and enabled are always opposite: with selectedPos 2, row 2 is selected and
            // disabled while the other rows are enabled.
            viewSelection.setSelected(selectedPos == position);
            viewSelection.setEnabled(selectedPos != position);
        }
    }
}
