/*
 * Shows the contents of one directory as a RecyclerView list and handles moving through the tree
 * inside the adapter. setData rebuilds the backing list from a model: an optional parent row, then
 * one row per child, sorted by FileManagerListComparator. Clicking a directory or the parent row
 * calls setData again with a new model. Clicking a file hands it to the listener, which is also
 * asked through isRootFile whether a parent directory counts as root level. The same list instance
 * is cleared and refilled, and notifyDataSetChanged redraws every row.
 */
package com.av.ol.common.modules.debugger.components.filemanager.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.modules.debugger.components.filemanager.comparators.FileManagerListComparator;
import com.av.ol.common.modules.debugger.components.filemanager.interfaces.FileManagerViewerListItemListener;
import com.av.ol.common.modules.debugger.components.filemanager.models.FileManagerModel;
import com.av.ol.common.utils.CommonMemoryUtils;
import com.av.ol.common.views.CommonTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FileManagerViewerListAdapter extends RecyclerView.Adapter<FileManagerViewerListAdapter.ItemHolder> {

    /**
     * Null until the first setData; getItemCount reports 0 in that case, so the list starts out
     * empty.
     */
    private ArrayList<FileManagerModel> array;
    private FileManagerViewerListItemListener listener;

    /**
     * A null model leaves the list empty. Every child row copies the model's isRootLevel flag.
     */
    public void setData(FileManagerModel model){
        if(array == null){
            array = new ArrayList<>();
        }else{
            array.clear();
        }
        if(model != null){
            if(model.isJumpToParent()){
                // The parent row holds the current directory, not its parent; the click handler
                // takes getParentFile() of it when the row is tapped.
                array.add(new FileManagerModel(model.isRootLevel(), true, model.file));
            }
            if(model.file.isDirectory()){
                // listFiles() returns null when the directory can't be read
                File[] files = model.file.listFiles();
                if(files != null){
                    for(File file : files){
                        array.add(new FileManagerModel(model.isRootLevel(), false, file));
                    }
                }
            }
            // At root level every row carries isRootLevel, so the comparator returns 0 for each
            // pair and the stable sort keeps the listFiles order.
            Collections.sort(array, new FileManagerListComparator());
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FileManagerViewerListItemListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_file_manager_viewer_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        final FileManagerModel model = array.get(position);

        holder.txtName.setText(model.getName());
        holder.txtName.setCustomFont(model.isFile() ? 9 : 3);

        if(model.isFile()){
            holder.txtDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText("[SIZE] " + CommonMemoryUtils.byteToReadableSize(model.file.length()));
        }else{
            holder.txtDesc.setVisibility(View.GONE);
        }

        // The position is read at click time because setData may have rebuilt the list since
        // binding. Clicks do nothing until a listener is set.
        holder.ltRoot.setOnClickListener(v -> {
            int position1 = holder.getAdapterPosition();
            if(position1 != RecyclerView.NO_POSITION && listener != null){
                FileManagerModel model1 = array.get(position1);
                // A root-level directory opens as a non-root level with a parent row, so the user
                // can always step back out of it.
                if(model1.isRootLevel()){
                    if(model1.isDirectory()){
                        setData(new FileManagerModel(false, true, model1.file));
                    }else{
                        listener.onFileClick(model1.file);
                    }
                }else{
                    if(model1.isJumpToParent()){
                        // The grandparent-level directory becomes the new listing. If the listener
                        // reports it as root, it is shown at root level with no parent row;
                        // otherwise it gets a parent row again.
                        setData(new FileManagerModel(listener.isRootFile(model1.file.getParentFile()), !listener.isRootFile(model1.file.getParentFile()), model1.file.getParentFile()));
                    }else{
                        if(model1.isDirectory()){
                            setData(new FileManagerModel(false, true, model1.file));
                        }else{
                            listener.onFileClick(model1.file);
                        }
                    }
                }
            }
        });

    }

    /**
     * Caches the row's root layout, which takes the clicks, and its name and description text
     * views.
     */
    public class ItemHolder extends RecyclerView.ViewHolder{

        protected final View ltRoot;
        protected final CommonTextView txtName;
        protected final CommonTextView txtDesc;

        public ItemHolder(View view) {
            super(view);
            this.ltRoot = view.findViewById(R.id.root_layout);
            this.txtName = view.findViewById(R.id.name_textview);
            this.txtDesc = view.findViewById(R.id.desc_textview);
        }

    }

}
