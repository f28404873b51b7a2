/*
 * Shows each image URL full size in a PhotoView and reports taps on the image back to a listener.
 * Each bind first resets the row to a loading state: the progress view is shown and the message is
 * hidden. It then starts a Glide load whose RequestListener switches the row either to the image
 * or to an error message. A tap on the image calls clickOnImage without any position, so the
 * listener has to learn which image is current from its own state.
 */
package com.av.ol.common.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.components.photoview.PhotoView;
import com.av.ol.common.interfaces.CommonImageListPreviewDetailListener;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class CommonPreviewImageListDetailAdapter extends RecyclerView.Adapter<CommonPreviewImageListDetailAdapter.ItemHolder> {
    /**
     * May be null, in which case the adapter shows no rows.
     */
    private final String[] imagesUrl;
    
    private CommonImageListPreviewDetailListener listener;
    
    
    public CommonPreviewImageListDetailAdapter(String[] imagesUrl){
        this.imagesUrl = imagesUrl;
    }
    
    public void setListener(CommonImageListPreviewDetailListener listener){
        this.listener = listener;
    }
    
    public String getItem(int position){
        // No bounds check; callers must pass a position below getItemCount.
        return imagesUrl[position];
    }
    
    @Override
    public int getItemCount() {
        return imagesUrl != null ? imagesUrl.length : 0;
    }
    
    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_image_list_detail, parent, false);
        return new ItemHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The reset is needed because holders are recycled; a row that failed before would
        // otherwise keep showing its error text over a new load.
        holder.txtMessage.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.VISIBLE);
        holder.photoView.setVisibility(View.VISIBLE);
        
        // Glide.with(view) ties the request to the lifecycle of the view's host; the load is
        // deferred through post and uses the position captured at bind time.
        holder.photoView.post(() -> {
            Glide
                .with(holder.photoView)
                .load(getItem(position))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure, the image and spinner are hidden and only the message text
                        // stays visible.
                        holder.txtMessage.setVisibility(View.VISIBLE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.photoView.setVisibility(View.GONE);
    
                        // Shows the exception's own message, or "Error" when Glide supplies no
                        // exception.
                        holder.txtMessage.setText(e != null ? e.getMessage() : "Error");
    
                        // Returning false lets Glide go on and apply the error drawable to the
                        // target.
                        return false;
                    }
    
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // On success, the image is shown and the spinner and message are hidden.
                        holder.txtMessage.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.photoView.setVisibility(View.VISIBLE);
    
                        // Returning false leaves it to Glide to put the drawable into photoView.
                        return false;
                    }
                })
                .into(holder.photoView);
        });
    }
    
    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final CommonCircularProgressView progressView;
        private final PhotoView photoView;
        private final CommonTextView txtMessage;
        
        ItemHolder(View itemView){
            super(itemView);
            
            this.ltRoot = itemView.findViewById(R.id.ltRoot);
            this.progressView = itemView.findViewById(R.id.progressView);
            this.photoView = itemView.findViewById(R.id.photoView);
            this.txtMessage = itemView.findViewById(R.id.txtMessage);
            
            // The position check only guards against taps during adapter changes; the position
            // itself is not passed on.
            photoView.setOnViewTapListener((view, x, y) -> {
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && listener != null){
                    listener.clickOnImage();
                }
            });
        }
    }
}
