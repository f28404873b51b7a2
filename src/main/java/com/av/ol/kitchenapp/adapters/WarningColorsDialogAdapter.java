/*
 * Drives the RecyclerView of warning color rows, each holding a level, a color type, a time
 * threshold and an enabled flag. The constructor loads the saved configuration through
 * PreferencesUtil and pads the list to five rows. After that, the holder's click handlers, the
 * color popup callback, updateThresholdInMinsForModel and addRow all change the single data list
 * in place. Threshold edits go out through WarningColorsListListener and come back through
 * updateThresholdInMinsForModel, where the row is matched by level. getSelectedListAsConfiguration
 * turns the enabled rows into a configuration sorted by threshold.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonSwitchCompat;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ColorsType;
import com.av.ol.kitchenapp.interfaces.WarningColorsListListener;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsRow;
import com.av.ol.kitchenapp.popups.ColorPopupGenerator;
import com.av.ol.kitchenapp.utils.ColorUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class WarningColorsDialogAdapter extends RecyclerView.Adapter<WarningColorsDialogAdapter.CustomViewHolder> {

    /**
     * Working list whose indexes are the adapter positions, so every in-place edit must be
     * followed by a notify call for that index.
     */
    private final ArrayList<ModelWarningColorsRow> data;
    private WarningColorsListListener listener;
    /**
     * Pixel size of the color swatch, read once here and passed to ColorUtils.generateDrawable on
     * every bind.
     */
    private final int colorDim;

    public WarningColorsDialogAdapter(@NonNull Context context) {
        data = new ArrayList<>();
        colorDim = context.getResources().getDimensionPixelSize(R.dimen.warning_colors_color_dim);
        ModelWarningColorsConfiguration config = PreferencesUtil.getWarningColorsAsConfiguration();
        // Without saved rows the list stays empty here, and addDefaultRows builds all five rows
        // from level 1.
        if (config.hasRows()) {
            data.addAll(config.getRows());
        }
        // Padding happens after loading, so placeholders continue from the saved rows: saved
        // levels 1 and 2 with thresholds 300 and 600 give placeholders at levels 3, 4 and 5, each
        // with threshold 600.
        addDefaultRows();
    }

    /**
     * Saved rows are discarded, so the result is five disabled Green rows at levels 1 to 5, all
     * with threshold 0.
     */
    public void resetList() {
        data.clear();
        addDefaultRows();
        notifyDataSetChanged();
    }

    // Fills the list up to five rows with disabled placeholder rows
    private void addDefaultRows() {
        // The highest level is recomputed on each pass, so each new row gets the next level. The
        // threshold stays the same on each pass because every placeholder copies the current
        // maximum.
        while (data.size() < 5) {
            int maxLevel = getHighestLevel();
            long maxTimeThreshold = getHighestTimeThreshold();
            data.add(new ModelWarningColorsRow(maxLevel + 1, ColorsType.Green, maxTimeThreshold, false));
        }
    }

    /**
     * Click listeners are attached once per holder and read getAdapterPosition when clicked, so a
     * recycled holder always acts on the row it currently shows.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private View ltRoot;
        private CommonTextView txtName, txtEnabledTitle;
        private CommonSwitchCompat switchEnabled;
        private View viewEnabled;
        private CommonTextView txtTimeThresholdTitle;
        private View viewTimeThreshold;
        private CommonTextView txtTimeThresholdValue, txtTimeThresholdExpand;
        private View viewColor;
        private View viewColorValue;
        private CommonTextView txtColorTitle, txtColorExpand;

        CustomViewHolder(View itemView) {
            super(itemView);
            this.ltRoot = itemView.findViewById(R.id.root_layout);
            this.txtName = itemView.findViewById(R.id.name_textview);
            this.txtEnabledTitle = itemView.findViewById(R.id.enabled_title_textview);
            this.switchEnabled = itemView.findViewById(R.id.enabled_switch);
            this.viewEnabled = itemView.findViewById(R.id.enabled_view);
            this.txtTimeThresholdTitle = itemView.findViewById(R.id.time_threshold_title_textview);
            this.viewTimeThreshold = itemView.findViewById(R.id.time_threshold_view);
            this.txtTimeThresholdValue = itemView.findViewById(R.id.time_threshold_value_textview);
            this.txtTimeThresholdExpand = itemView.findViewById(R.id.time_threshold_expand_textview);
            this.viewColor = itemView.findViewById(R.id.color_view);
            this.viewColorValue = itemView.findViewById(R.id.color_value_view);
            this.txtColorTitle = itemView.findViewById(R.id.color_title_textview);
            this.txtColorExpand = itemView.findViewById(R.id.color_expand_textview);

            viewEnabled.setOnClickListener(view -> {
                int index = getAdapterPosition();
                // NO_POSITION is skipped, because it is returned while the holder is not bound to
                // a valid row, and getItem would throw for it.
                if (hasData() && index != RecyclerView.NO_POSITION) {
                    // Rebinding is what shows or hides the threshold and color controls after the
                    // toggle.
                    getItem(index).changeEnabled();
                    notifyItemChanged(index);
                }
            });

            viewTimeThreshold.setOnClickListener(view -> {
                int index = getAdapterPosition();
                // With no listener set, the click does nothing. The listener receives the row
                // itself and reports a new value back through updateThresholdInMinsForModel.
                if (hasData() && index != RecyclerView.NO_POSITION && listener != null) {
                    listener.timeThresholdChanged(getItem(index));
                }
            });

            viewColor.setOnClickListener(view -> {
                int index = getAdapterPosition();
                if (hasData() && index != RecyclerView.NO_POSITION) {
                    // The callback writes the chosen type into the row at the index taken when the
                    // popup opened, then rebinds it so the swatch redraws.
                    ColorPopupGenerator.displayColorOptionsForWarningColors(view.getContext(), viewColor, getItem(index).getColorsType(),
                            newColorType -> {
                                getItem(index).setColorsType(newColorType);
                                notifyItemChanged(index);
                            });
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    @Override
    @NonNull
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_warning_colors_data_item, parent, false);
        return new CustomViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        ModelWarningColorsRow item = getItem(position);
        holder.txtName.setText(holder.itemView.getContext().getString(R.string.warning_colors_title_level, item.getLevel()));
        holder.switchEnabled.setChecked(item.isEnabled());
        // A disabled row shows only its name and switch; its threshold and color views are set
        // GONE, so they take no space.
        if (item.isEnabled()) {
            holder.viewColorValue.setBackground(ColorUtils.generateDrawable(holder.itemView.getContext(), item.getColorsType(), colorDim));
            // The minute count is passed twice: once to pick the plural form and once as the
            // format argument, so 1 selects the singular text.
            holder.txtTimeThresholdValue.setText(holder.itemView.getResources().getQuantityString(R.plurals.plural_time_minute_long,
                    item.getTimeThresholdAsMin(), item.getTimeThresholdAsMin()));
            setVisible(holder.txtTimeThresholdTitle, holder.txtTimeThresholdValue, holder.txtTimeThresholdExpand, holder.viewTimeThreshold,
                    holder.viewColor, holder.txtColorTitle, holder.txtColorExpand, holder.viewColorValue);
        } else {
            setGone(holder.txtTimeThresholdTitle, holder.txtTimeThresholdValue, holder.txtTimeThresholdExpand, holder.viewTimeThreshold,
                    holder.viewColor, holder.txtColorTitle, holder.txtColorExpand, holder.viewColorValue);
        }
    }

    private void setVisible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    private void setGone(View... views) {
        setVisibility(View.GONE, views);
    }

    private void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    private ModelWarningColorsRow getItem(int position) {
        return data.get(position);
    }

    /**
     * An empty list gives null, but a list with every row disabled gives an empty configuration.
     * resetLevels runs only after sortByThreshold, so it sees the rows in threshold order.
     */
    public ModelWarningColorsConfiguration getSelectedListAsConfiguration() {
        if (hasData()) {
            ModelWarningColorsConfiguration config = new ModelWarningColorsConfiguration();
            for (int i = 0; i < data.size(); i++) {
                ModelWarningColorsRow row = data.get(i);
                if (row.isEnabled()) {
                    config.addRow(row);
                }
            }
            config.sortByThreshold();
            config.resetLevels();
            return config;
        } else {
            return null;
        }
    }

    public void setListener(WarningColorsListListener listener) {
        this.listener = listener;
    }

    /**
     * The first row with an equal level is updated, so levels must be distinct for the right row
     * to change. Rows made by addDefaultRows and addRow get the highest level plus one. If no
     * level matches, nothing changes.
     */
    public void updateThresholdInMinsForModel(@NonNull ModelWarningColorsRow row, int thresholdInMins) {
        if (hasData()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getLevel() == row.getLevel()) {
                    data.get(i).setTimeThresholdFromMins(thresholdInMins);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public boolean hasMaxRows() {
        // The constructor and resetList both fill the list to at least five rows, so this counts
        // those placeholder rows too.
        return hasData() && getItemCount() >= 5;
    }

    public void addRow() {
        // Unlike a placeholder, the added row is enabled and Black. Its threshold copies the
        // current maximum and its level is the highest plus one, e.g. after levels 1 to 5 it gets
        // level 6.
        if (hasData()) {
            int maxLevel = getHighestLevel();
            long maxTimeThreshold = getHighestTimeThreshold();
            data.add(new ModelWarningColorsRow(maxLevel + 1, ColorsType.Black, maxTimeThreshold, true));
            notifyItemInserted(data.size() - 1);
        }
    }

    private int getHighestLevel() {
        // Starting at 0 means an empty list yields level 0, so the first generated row gets level
        // 1. Levels of 0 or below never raise the result.
        int maxLevel = 0;
        if (hasData()) {
            for (ModelWarningColorsRow row : data) {
                if (row.getLevel() > maxLevel) {
                    maxLevel = row.getLevel();
                }
            }
        }
        return maxLevel;
    }

    private long getHighestTimeThreshold() {
        // An empty list, or one whose thresholds are all 0 or negative, yields 0, which new rows
        // then copy as their threshold.
        long maxThreshold = 0;
        if (hasData()) {
            for (ModelWarningColorsRow row : data) {
                if (row.getTimeThreshold() > maxThreshold) {
                    maxThreshold = row.getTimeThreshold();
                }
            }
        }
        return maxThreshold;
    }
}
