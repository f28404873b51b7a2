/*
 * Holder for a category row in the settings option list that binds nothing: it passes the view and
 * listener to the base holder and leaves onBind empty, so the row shows its layout unchanged.
 */
package com.av.ol.common.models.viewholders.settings.optionrow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.SettingsRowOptionViewListener;
import com.av.ol.common.models.holders.settings.ModelSettingsSimpleCategoryRow;

@SuppressWarnings("unused")
public class CommonSettingsRowOptionSimpleCategoryHolder extends CommonSettingsRowOptionBaseHolder {

    public CommonSettingsRowOptionSimpleCategoryHolder(final Context context, View view,
                                                       final SettingsRowOptionViewListener listener) {
        super(context, view, listener);
    }

    /**
     * The item and position are ignored.
     */
    public void onBind(final Context context, final RecyclerView.ViewHolder holder, final int pos,
                       final ModelSettingsSimpleCategoryRow item) {
    }

}
