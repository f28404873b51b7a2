/*
 * Shows a row of image thumbnails from an array of URLs and marks exactly one of them as selected.
 * Images load through the Glide RequestManager passed in by the caller. The adapter and its
 * holders share the selectedPos field. A thumbnail click, or a call to updateSelection, changes
 * selectedPos and rebinds every row with a payload. That payload refreshes only the selected and
 * enabled state and does not reload any image. Clicks reach the outside only through
 * CommonImageListPreviewItemListener.selectImage.
 */
package com.av.ol.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.CommonImageListPreviewItemListener;
import com.bumptech.glide.RequestManager;

import java.util.List;

public class CommonPreviewImageDetailAdapter extends RecyclerView.Adapter<CommonPreviewImageDetailAdapter.ItemHolder> {
    /**
     * Payload token for a partial rebind; the three-argument onBindViewHolder compares each
     * payload against it.
     */
    private static final String PAYLOAD_SELECTION_CHANGED = "PAYLOAD_SELECTION_CHANGED";
    
    /**
     * Index of the selected thumbnail, starting at the first one; read by every holder's
     * setSelection.
     */
    private int selectedPos = 0;
    private final RequestManager requestManager;
    private final String[] imagesUrl;
    private CommonImageListPreviewItemListener listener;
    
    
    public CommonPreviewImageDetailAdapter(RequestManager requestManager, String[] imagesUrl){
        this.requestManager = requestManager;
        this.imagesUrl = imagesUrl;
    }
    
    public void setListener(CommonImageListPreviewItemListener listener){
        this.listener = listener;
    }
    
    public String getItem(int position){
        // No bounds check, so an index outside the array throws.
        return imagesUrl[position];
    }
    
    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return imagesUrl != null ? imagesUrl.length : 0;
    }
    
    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_image_list_preview, parent, false);
        return new ItemHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The Glide load is deferred through post; the lambda captures the position bound here.
        holder.imgPreview.post(() -> {
            requestManager
                .load(getItem(position))
                .centerCrop()
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(holder.imgPreview);
        });
        // A full bind also applies selection state, so a recycled holder never keeps a stale
        // highlight.
        holder.setSelection(position);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full rebind; super ends in the two-argument onBindViewHolder, which
        // reloads the image.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads){
                // Only the selection token is acted on, so a selection change never restarts the
                // image load.
                if (payload.equals(PAYLOAD_SELECTION_CHANGED)) {
                    holder.setSelection(position);
                }
            }
        }
    }
    
    public void updateSelection(int position){
        selectedPos = position;
        // Every row is notified because the previously selected index is not kept; e.g. moving
        // from 2 to 5 in 8 images rebinds rows 0 to 7, and only rows 2 and 5 change state.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION_CHANGED);
    }
    
    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot, viewSelection;
        private final AppCompatImageView imgPreview;
        
        ItemHolder(View itemView){
            super(itemView);
            
            this.ltRoot = itemView.findViewById(R.id.ltRoot);
            this.viewSelection = itemView.findViewById(R.id.viewSelection);
            this.imgPreview = itemView.findViewById(R.id.imgPreview);
            
            // The click goes on the selection overlay, not on the image itself.
            viewSelection.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // NO_POSITION appears while the adapter is changing; with no listener set, the
                // click leaves the selection unchanged.
                if (pos != RecyclerView.NO_POSITION && listener != null){
                    selectedPos = pos;
                    listener.selectImage(pos);
                    
                    // The same full-range partial refresh as updateSelection, so the old and new
                    // rows both update.
                    notifyItemRangeChanged(0, getItemCount(), PAYLOAD_SELECTION_CHANGED);
                }
            });
        }
        
        public void setSelection(int position){
            // The selected row is both marked selected and disabled, so Android does not deliver
            // clicks on it again; all other rows stay enabled.
            viewSelection.setSelected(selectedPos == position);
            viewSelection.setEnabled(selectedPos != position);
        }
    }
}
