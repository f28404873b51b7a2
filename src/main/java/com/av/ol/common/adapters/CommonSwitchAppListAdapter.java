/*
 * Lists the app ids from CommonAnnotationUtils as checkable rows, so the user can choose which
 * apps go into the saved switch-app list. The constructor drops any app whose package-name set
 * contains the running package. It marks a row selected when its id is in the list saved in
 * CommonPreferencesUtil, then sorts the rows by name. A row tap flips that row's selection and
 * tells the listener, and changeCheckAll sets every row at once. Callers read the result through
 * getSelectedCount or getArray.
 */
package com.av.ol.common.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SwitchAppListItemListener;
import com.av.ol.common.models.holders.models.ModelSwitchAppRow;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;

public class CommonSwitchAppListAdapter extends RecyclerView.Adapter<CommonSwitchAppListAdapter.ItemHolder> {

    /**
     * Rows in sorted order. Binding and the click handler both index into this list by adapter
     * position, so it must stay in step with what the RecyclerView was last notified of.
     */
    private final ArrayList<ModelSwitchAppRow> array;
    private SwitchAppListItemListener listener;

    /**
     * Check-box text colours are resolved once at construction: black when checked, grey when not.
     */
    private final int checkSelected;
    private final int checkUnselected;

    public CommonSwitchAppListAdapter(@NonNull Context context) {
        // May be null, and a null list leaves every row unselected.
        ArrayList<Integer> selected = CommonPreferencesUtil.getSwitchAppList();

        this.array = new ArrayList<>();
        ArrayList<Integer> appsList = CommonAnnotationUtils.getOrderlordAppsList();
        String packageName = context.getPackageName();
        for (Integer appId : appsList) {
            // skip the app this adapter is running in
            ArraySet<String> backupAppsList = CommonAnnotationUtils.getOrderlordAppsListOfPackageNamesFrApp(appId);
            // An app is kept only when its package-name set does not include this package. For
            // example, if the set for an app id contains the current package, that id gets no row.
            if (!backupAppsList.contains(packageName)) {
                array.add(new ModelSwitchAppRow(context, appId, selected != null && selected.contains(appId)));
            }
        }
        // Sorting runs after filtering and ignores case, so "apple" comes before "Banana" whatever
        // order the ids arrived in.
        Collections.sort(array, (appWithStatus1, appWithStatus2) -> appWithStatus1.getName().compareToIgnoreCase(appWithStatus2.getName()));

        this.checkUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        this.checkSelected = ContextCompat.getColor(context, R.color.identity_black);
    }

    public ModelSwitchAppRow getItem(int position) {
        return array.get(position);
    }

    public void setListener(SwitchAppListItemListener listener) {
        this.listener = listener;
    }

    /**
     * Walks every row on each call. An empty list gives 0.
     */
    public int getSelectedCount() {
        int count = 0;
        if (hasData()) {
            for (ModelSwitchAppRow partnerApp : array) {
                if (partnerApp.isSelected()) {
                    count++;
                }
            }
        }
        return count;
    }

    private boolean hasData() {
        return array != null && !array.isEmpty();
    }

    /**
     * Sets every row, then redraws the whole list. Unlike a row tap, this does not call
     * listener.dataChanged.
     */
    public void changeCheckAll(boolean check) {
        if (hasData()) {
            for (ModelSwitchAppRow partnerApp : array) {
                partnerApp.setSelection(check);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_dialog_switch_app, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, @SuppressLint("RecyclerView") final int position) {

        ModelSwitchAppRow app = getItem(position);

        holder.imgIcon.setImageResource(app.getIconId());
        holder.txtName.setText(app.getName());

        // The status label appears only for apps that are not installed.
        holder.txtStatus.setVisibility(app.isInstalled() ? View.GONE : View.VISIBLE);

        // Text and colour are both set on every bind, so a recycled holder never keeps the
        // previous row's check state.
        holder.txtCheck.setText(app.isSelected() ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        holder.txtCheck.setTextColor(app.isSelected() ? checkSelected : checkUnselected);
    }

    /**
     * Returns the adapter's own list, so changes made through it alter what the adapter shows.
     */
    public ArrayList<ModelSwitchAppRow> getArray() {
        return array;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private final View ltRoot;
        private final AppCompatImageView imgIcon;

        private final TextView txtName;
        private final TextView txtStatus;
        private final TextView txtCheck;


        ItemHolder(View view) {
            super(view);

            ltRoot = view.findViewById(R.id.root_layout);
            imgIcon = view.findViewById(R.id.icon_imageview);
            txtName = view.findViewById(R.id.name_textview);
            txtStatus = view.findViewById(R.id.status_textview);
            txtCheck = view.findViewById(R.id.check_textview);

            // The position is read at click time, and NO_POSITION, seen while the layout is
            // changing, makes the tap a no-op. The selection is flipped and the row redrawn before
            // the listener runs, so the listener already sees the new state through
            // getSelectedCount.
            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    ModelSwitchAppRow partnerApp = getItem(position);
                    partnerApp.changeSelection();
                    notifyItemChanged(position);

                    if (listener != null) {
                        listener.dataChanged();
                    }
                }
            });
        }
    }

}
