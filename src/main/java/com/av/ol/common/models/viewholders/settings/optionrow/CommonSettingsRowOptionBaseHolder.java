/*
 * Base holder for settings option rows that only keeps the listener given at construction, so
 * subclasses can reach it from their click handlers and bind code.
 */
package com.av.ol.common.models.viewholders.settings.optionrow;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.interfaces.SettingsRowOptionViewListener;

public class CommonSettingsRowOptionBaseHolder extends RecyclerView.ViewHolder {

    protected final SettingsRowOptionViewListener listener;

    public CommonSettingsRowOptionBaseHolder(final Context context, View view,
                                             final SettingsRowOptionViewListener listener) {
        super(view);
        this.listener = listener;
    }

}
