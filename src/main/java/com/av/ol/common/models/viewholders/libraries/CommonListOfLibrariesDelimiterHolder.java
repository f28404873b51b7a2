/*
 * View holder for a separator row in the list of libraries; onBind does nothing, so the row shows
 * only what its layout defines.
 */
package com.av.ol.common.models.viewholders.libraries;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.models.holders.models.libraries.ModelListOfLibrariesDelimiter;

public class CommonListOfLibrariesDelimiterHolder extends RecyclerView.ViewHolder {

    public CommonListOfLibrariesDelimiterHolder(View itemView) {
        super(itemView);
    }

    public void onBind(RecyclerView.ViewHolder viewHolder, int position, ModelListOfLibrariesDelimiter modelListOfLibrariesDelimiter, boolean isDarkMode){

    }

}
