/*
 * Pages through full-size images given as an array of resource ids. Each bind first resets the row
 * to a loading state, then posts a Glide load into a zoomable PhotoView. The request listener
 * switches between the image and a message. A tap on the image is passed to the listener.
 */
package com.av.ol.kitchenapp.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.components.photoview.PhotoView;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ImageListPreviewDetailListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageListDetailAdapter extends RecyclerView.Adapter<ImageListDetailAdapter.ItemHolder> {

    /**
     * A null array counts as zero items; getItem indexes it directly, so positions must be within
     * the array.
     */
    private final int[] imagesIds;

    private ImageListPreviewDetailListener listener;

    public ImageListDetailAdapter(int[] images) {
        this.imagesIds = images;
    }

    public void setListener(ImageListPreviewDetailListener listener) {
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
                .inflate(R.layout.item_image_list_detail, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Resets the visibility of all three views because holders are recycled, and an earlier
        // failure would otherwise leave the photo hidden and the message shown.
        holder.txtMessage.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.VISIBLE);
        holder.photoView.setVisibility(View.VISIBLE);
        // post queues the load on the view's message queue, so it starts after the current bind
        // returns.
        holder.photoView.post(() -> Glide.with(holder.photoView)
                .load(getItem(position))
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException glideException,
                                                Object o,
                                                Target<Drawable> target,
                                                boolean b) {
                        holder.txtMessage.setVisibility(View.VISIBLE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.photoView.setVisibility(View.GONE);

                        // With no exception object the message falls back to the literal text
                        // "Error".
                        holder.txtMessage.setText(glideException != null ? glideException.getMessage() : "Error");
                        // Returning false lets Glide go on to apply the error drawable to the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable,
                                                   Object o,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean b) {
                        holder.txtMessage.setVisibility(View.GONE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.photoView.setVisibility(View.VISIBLE);
                        // Returning false lets Glide place the drawable into photoView as usual.
                        return false;
                    }
                })
                .into(holder.photoView));

    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final CommonCircularProgressView progressView;

        private final PhotoView photoView;

        private final CommonTextView txtMessage;

        ItemHolder(View itemView) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.ltRoot);
            progressView = itemView.findViewById(R.id.progressView);
            photoView = itemView.findViewById(R.id.photoView);
            txtMessage = itemView.findViewById(R.id.txtMessage);

            // The tap is ignored while the holder has no adapter position or no listener is set.
            photoView.setOnViewTapListener((view, x, y) -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        listener.clickOnImage();
                    }
                }
            });
        }
    }
}
