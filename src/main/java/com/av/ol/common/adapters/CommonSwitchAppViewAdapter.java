/*
 * Shows the saved switch-app list as tappable rows and reports the tapped app's id to a
 * SwitchAppListener. The constructor reads the ids from CommonPreferencesUtil, wraps each one in
 * ModelSwitchApp and sorts the rows by name. It also reads the icons-only preference once, which
 * decides for every row whether the name group is shown. Preference changes made after
 * construction need a new adapter before they show.
 */
package com.av.ol.common.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.SwitchAppListener;
import com.av.ol.common.models.holders.models.ModelSwitchApp;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;

public class CommonSwitchAppViewAdapter extends RecyclerView.Adapter<CommonSwitchAppViewAdapter.ItemHolder> {

    private final ArrayList<ModelSwitchApp> array;
    private final float elevation;
    private SwitchAppListener listener;

    private final boolean displayOnlyIcons;

    public CommonSwitchAppViewAdapter(@NonNull Context context) {
        this.elevation = context.getResources().getDimension(R.dimen.switch_app_elevation);
        this.displayOnlyIcons = CommonPreferencesUtil.hasSwitchAppDisplayOnlyIcons();
        ArrayList<Integer> backupAppsList = CommonPreferencesUtil.getSwitchAppList();
        this.array = new ArrayList<>();
        for (int app : backupAppsList) {
            array.add(new ModelSwitchApp(context, app));
        }
        // Sorting ignores case, so the saved order of ids does not affect the display. For
        // example, "alpha" is placed before "Beta".
        Collections.sort(array, (app1, app2) -> app1.getName().compareToIgnoreCase(app2.getName()));
    }

    public void setListener(SwitchAppListener listener) {
        this.listener = listener;
    }

    public ModelSwitchApp getItem(int position) {
        return array.get(position);
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_view_switch_app_row, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, @SuppressLint("RecyclerView") final int position) {

        ModelSwitchApp app = getItem(position);

        // In icons-only mode this icon, taken from the model, is the row's only content.
        holder.imgIcon.setImageResource(app.getIconId());

        // Visibility is set in both branches on every bind, so a recycled holder cannot keep the
        // other mode's state.
        if (displayOnlyIcons) {
            holder.groupInfo.setVisibility(View.GONE);
        } else {
            holder.groupInfo.setVisibility(View.VISIBLE);
            // In full mode the icon is set again, from CommonAnnotationUtils by app id, so this
            // icon is the one shown, next to the name taken from the same source.
            holder.imgIcon.setImageResource(CommonAnnotationUtils.getOrderlordAppIcon(app.getAppId()));
            holder.txtAppName.setText(CommonAnnotationUtils.getOrderlordAppName(app.getAppId()));
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView imgIcon;
        private TextView txtAppName;

        private Group groupInfo;
        private TextView txtInfo;
        private View ltRoot;


        ItemHolder(View view) {
            super(view);

            ltRoot = view.findViewById(R.id.root_layout);
            imgIcon = view.findViewById(R.id.icon_imageview);
            groupInfo = view.findViewById(R.id.groupInfo);
            txtInfo = view.findViewById(R.id.info_textview);
            txtAppName = view.findViewById(R.id.app_name_textview);

            // The click handler looks up the item at click time and skips NO_POSITION. It passes
            // only the app id, and nothing happens while no listener is set.
            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    ModelSwitchApp clickedItem = getItem(position);
                    if (listener != null) {
                        listener.onAppClick(clickedItem.getAppId());
                    }
                }
            });
        }
    }

}
