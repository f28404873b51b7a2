package com.av.ol.common.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.adapters.CommonSwitchAppViewAdapter;
import com.av.ol.common.utils.CommonConstantsApp;
import com.av.ol.common.utils.CommonIntentUtils;

/**
 * Column of the apps saved in the switch list; a tap opens that app. Built in code and placed by
 * SwitchAppViewController.
 */
public class SwitchAppView extends RecyclerView {

    public SwitchAppView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
        CommonSwitchAppViewAdapter adapter = new CommonSwitchAppViewAdapter(context);
        adapter.setListener(appId -> CommonIntentUtils.openIntent(getContext(),
                CommonConstantsApp.getPackageNameForOrderlordApp(appId),
                CommonConstantsApp.getClassNameForOrderlordApp(appId)));
        setAdapter(adapter);
    }
}
