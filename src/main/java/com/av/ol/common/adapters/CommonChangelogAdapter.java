/*
 * Renders a changelog as mixed rows and picks a layout and a view holder for each row from the
 * item's getRowType. Theming is fixed at construction: isDarkMode goes to every holder's onBind,
 * and header rows also get version and date colors resolved once from that flag. onBindViewHolder
 * casts both the holder and the item by the same type that onCreateViewHolder used. Each item's
 * row type must therefore match its concrete model class.
 */
package com.av.ol.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelog;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogDelimiter;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogHeader;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogInfo;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogSubheader;
import com.av.ol.common.models.viewholders.changelogs.CommonChangelogDelimiterHolder;
import com.av.ol.common.models.viewholders.changelogs.CommonChangelogHeaderHolder;
import com.av.ol.common.models.viewholders.changelogs.CommonChangelogInfoHolder;
import com.av.ol.common.models.viewholders.changelogs.CommonChangelogSubheaderHolder;

import java.util.ArrayList;

/**
 * Adapter display Changelog
 * display 2 style: light + dark
 */
public class CommonChangelogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null. hasData guards the count, so a null list shows nothing.
     */
    private final ArrayList<ModelChangelog> data;

    private final boolean isDarkMode;
    /**
     * Dark mode uses white for both colors. Light mode uses black for the version and grey for the
     * date.
     */
    private final int colorVersion, colorDate;

    public CommonChangelogAdapter(Context mContext, ArrayList<ModelChangelog> array, boolean isDarkMode) {
        this.data = array;
        this.isDarkMode = isDarkMode;

        // Only header rows receive these two colors. The other holders get just the dark-mode
        // flag.
        this.colorVersion = ContextCompat.getColor(mContext, isDarkMode ? R.color.identity_white : R.color.identity_black);
        this.colorDate = ContextCompat.getColor(mContext, isDarkMode ? R.color.identity_white : R.color.identity_grey);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so getItem is never reached in that case.
        return (hasData()) ? data.size() : 0;
    }

    public boolean hasData() {
        return ((data != null) && !data.isEmpty());
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the model. RecyclerView keeps a separate recycle pool per
        // type, so holders of different kinds are not mixed.
        return getItem(position).getRowType();
    }

    // Row types: 0 = header, 1 = delimiter, 2 = subheader, otherwise info
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch inflates with attachToRoot false, because RecyclerView attaches the row
        // view itself.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.common_item_changelog_header, parent, false);
            return new CommonChangelogHeaderHolder(parent.getContext(), view);

        } else if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.common_item_changelog_delimiter, parent, false);
            return new CommonChangelogDelimiterHolder(parent.getContext(), view);

        } else if (viewType == 2) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.common_item_changelog_subheader, parent, false);
            return new CommonChangelogSubheaderHolder(parent.getContext(), view);

        } else {
            // Any value other than 0, 1 or 2 lands here, such as 3 or -1, so the info row is the
            // default.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.common_item_changelog_info, parent, false);
            return new CommonChangelogInfoHolder(parent.getContext(), view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch re-reads the row type from the model. Both casts rely on the holder having
        // been created for that same type.
        if (getItemViewType(position) == 0) {
            ((CommonChangelogHeaderHolder) holder).onBind(holder, position, (ModelChangelogHeader) getItem(position), colorVersion, colorDate, isDarkMode);

        } else if (getItemViewType(position) == 1) {
            ((CommonChangelogDelimiterHolder) holder).onBind(holder, position, (ModelChangelogDelimiter) getItem(position), isDarkMode);

        } else if (getItemViewType(position) == 2) {
            ((CommonChangelogSubheaderHolder) holder).onBind(holder, position, (ModelChangelogSubheader) getItem(position), isDarkMode);

        } else {
            ((CommonChangelogInfoHolder) holder).onBind(holder, position, (ModelChangelogInfo) getItem(position), isDarkMode);
        }
    }

    /**
     * No bounds or null checks are made. Positions come from RecyclerView and stay below
     * getItemCount.
     */
    private ModelChangelog getItem(int position) {
        return data.get(position);
    }

}
