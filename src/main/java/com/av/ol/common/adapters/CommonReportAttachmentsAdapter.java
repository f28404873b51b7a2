/*
 * Keeps the attachment slots of a report: image slots that hold a Uri, plus at most one empty slot
 * at the end that invites adding another image. The list starts with one empty slot. A tap on any
 * slot asks ReportAttachmentListener to add an image at that position. addImage then stores the
 * Uri there and appends a new empty slot while the list is below seven entries. The delete button
 * removes an image and puts the trailing empty slot back if it is missing. getImageUris returns
 * the stored Uris in slot order.
 */
package com.av.ol.common.adapters;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.ReportAttachmentListener;
import com.av.ol.common.models.holders.report.ModelReportAttachment;
import com.av.ol.common.models.holders.report.ModelReportAttachmentEmpty;
import com.av.ol.common.models.holders.report.ModelReportAttachmentImage;

import java.util.ArrayList;

public class CommonReportAttachmentsAdapter extends RecyclerView.Adapter<CommonReportAttachmentsAdapter.CustomViewHolder> {
    /**
     * The invariant is image slots first and then at most one empty slot; the list holds at most
     * seven entries.
     */
    private final ArrayList<ModelReportAttachment> data;
    
    private ReportAttachmentListener listener;
    private boolean isDarkMode;
    
    
    public CommonReportAttachmentsAdapter(boolean isDarkMode){
        this.isDarkMode = isDarkMode;
        data = new ArrayList<>();
        
        // The single initial empty slot gives the user something to tap before any image exists.
        data.add(new ModelReportAttachmentEmpty());
    }
    
    public void setListener(ReportAttachmentListener listener){
        this.listener = listener;
    }
    
    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }
    
    public boolean hasData(){
        return data != null && !data.isEmpty();
    }
    
    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_send_report_image, parent, false);
        return new CustomViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        ModelReportAttachment modelReportAttachment = getItem(position);
        
        // An empty slot shows only its prompt text; the image and delete button are hidden.
        if (isEmpty(modelReportAttachment)){
            holder.txtEmpty.setVisibility(View.VISIBLE);
            holder.imgAttachment.setVisibility(View.GONE);
            holder.txtDelete.setVisibility(View.GONE);
            
            // Clears any bitmap left over from a recycled holder.
            holder.imgAttachment.setImageURI(null);
        } else if (hasImage(modelReportAttachment)){
            holder.txtEmpty.setVisibility(View.GONE);
            holder.imgAttachment.setVisibility(View.VISIBLE);
            holder.txtDelete.setVisibility(View.VISIBLE);
            
            // The cast is guaranteed by the hasImage check above.
            holder.imgAttachment.setImageURI(((ModelReportAttachmentImage)modelReportAttachment).getUri());
        }
    }
    
    private ModelReportAttachment getItem(int position){
        return data.get(position);
    }
    
    public void addImage(Uri uri, int position){
        // The position must be an existing index, or ArrayList.get throws.
        ModelReportAttachment modelReportAttachment = data.get(position);
        
        data.set(position, new ModelReportAttachmentImage(uri));
        
        // Only filling the empty slot grows the list; e.g. with six images and the empty slot,
        // size is 7, so filling slot 6 gives seven images and no new empty slot, while replacing
        // an existing image adds nothing.
        if(isEmpty(modelReportAttachment) && data.size() < 7)
            data.add(new ModelReportAttachmentEmpty());
    
        // A full refresh covers both the changed slot and a possible appended slot.
        notifyDataSetChanged();
    }
    
    public ArrayList<Uri> getImageUris(){
        ArrayList<Uri> list = new ArrayList<>();
    
        for (ModelReportAttachment modelReportAttachment : data){
            // Empty slots are skipped, so the result holds only real images.
            if (hasImage(modelReportAttachment))
                list.add(((ModelReportAttachmentImage)modelReportAttachment).getUri());
        }
    
        return list;
    }
    
    private boolean hasImage(ModelReportAttachment item){
        return item instanceof ModelReportAttachmentImage;
    }
    
    private boolean isEmpty(ModelReportAttachment item){
        return item instanceof ModelReportAttachmentEmpty;
    }
    
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super(itemView), so itemView is already set when these
         * lookups run.
         */
        private View ltRoot = itemView.findViewById(R.id.root_layout);
        private View ltContent = itemView.findViewById(R.id.content_layout);
        
        private AppCompatImageView imgAttachment = itemView.findViewById(R.id.attachment_imageview);
        private TextView txtDelete = itemView.findViewById(R.id.delete_textview);
        private TextView txtEmpty = itemView.findViewById(R.id.empty_textview);
        
        CustomViewHolder(View itemView){
            super(itemView);
            
            // Taps on image slots also reach addImage, so the listener may replace an existing
            // image at that position.
            ltRoot.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (hasData() && pos != RecyclerView.NO_POSITION && listener != null)
                    listener.addImage(pos);
            });
    
            // The delete button is visible only on image slots, and hasImage is checked again
            // before anything is removed.
            txtDelete.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (hasData() && pos != RecyclerView.NO_POSITION){
                    ModelReportAttachment modelReportAttachment = getItem(pos);
                    
                    if (hasImage(modelReportAttachment)){
                        data.remove(pos);
                        // A targeted removal notice lets later rows shift without rebinding the
                        // whole list.
                        notifyItemRemoved(pos);
                        
                        // A full list of seven images has no empty slot, so it gets one back.
                        if (!isEmpty(data.get(data.size() - 1))){
                            data.add(new ModelReportAttachmentEmpty());
                            // The new empty slot is at the last index; e.g. removing one of seven
                            // images leaves six, so the slot goes in at index 6.
                            notifyItemInserted(data.size() - 1);
                        }
                    }
                }
            });
        }
    }
}
