/*
 * Builds a debug screen whose six debugger components are laid out by a builder inside the
 * data_layout container when the view is created. One of them is a REST client preloaded with
 * shared headers and four sample calls. The listener passed to the builder gives the components
 * the application, the hosting activity and the database file name. While started, the fragment is
 * registered on the default EventBus, so base fragment events reach onBaseFragmentEvent on the
 * main thread; onStop unregisters it.
 */
package com.av.ol.kitchenapp.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.av.ol.common.modules.debugger.components.DebuggerComponentConstructor;
import com.av.ol.common.modules.debugger.components.dbviewer.DbViewerComponent;
import com.av.ol.common.modules.debugger.components.filemanager.FileManagerViewerComponent;
import com.av.ol.common.modules.debugger.components.fps.FpsComponent;
import com.av.ol.common.modules.debugger.components.rebirth.RebirthComponent;
import com.av.ol.common.modules.debugger.components.restclient.RestClientComponent;
import com.av.ol.common.modules.debugger.components.restclient.models.ApiCallGetModel;
import com.av.ol.common.modules.debugger.components.restclient.models.ApiCallModel;
import com.av.ol.common.modules.debugger.components.restclient.models.ApiCallPostModel;
import com.av.ol.common.modules.debugger.components.restclient.models.ApiGeneralModel;
import com.av.ol.common.modules.debugger.components.sharedpreferencesviewer.SharedPreferencesViewerComponent;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.HttpUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebuggerFragment extends BaseDrawerFragment {


    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Unregistering only when registered keeps a stop without a matching start from failing;
        // events posted while stopped are not delivered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public DebuggerFragment() {
    }


    /**
     * Arguments are an empty Bundle, so getArguments returns a non-null value for instances made
     * through this factory.
     */
    public static DebuggerFragment newInstance() {
        DebuggerFragment fragment = new DebuggerFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is stored in the inherited view field, which the builder call below searches
        // for data_layout.
        view = inflater.inflate(R.layout.fragment_debugger, container, false);

        setToolbar(R.string.debugger, 0);

        AnalyticsUtils.setScreen("Debugger");
        mixpanelAPIHolder.setScreen(getContext(), "Debugger");

        // Components are added in this order and built into the given container; the value
        // returned by build is not kept.
        DebuggerComponentConstructor.builder()
                .add(new DbViewerComponent())
                .add(new SharedPreferencesViewerComponent())
                .add(new FileManagerViewerComponent())
                .add(new RebirthComponent())
                .add(new FpsComponent())
                .add(new RestClientComponent(generateGeneralApiCall(), generateApiCalls()))
                .setListener(new ComponentListener() {
                    @Override
                    public Application getApplication() {
                        return KitchenApplication.getApplication();
                    }


                    @Override
                    public Activity getActivity() {
                        // Resolved at call time, so a component asking after the fragment has
                        // detached gets null.
                        return DebuggerFragment.this.getActivity();
                    }


                    @Override
                    public String getDbFileName() {
                        // Fixed database file name handed to the components through the listener.
                        return "kitchen-app.db";
                    }
                })
                .build(getContext(), (ViewGroup) view.findViewById(R.id.data_layout));


        return view;
    }


    /**
     * Headers shared by the REST client calls: JSON accept and content type, the stored account
     * email and password, the version name sent under both VERSION and VERSION_NAME, the version
     * code as a string, and KDS set to "true". Values are read once, when the view is created, so
     * a later account change shows only after the view is rebuilt.
     */
    private ApiGeneralModel generateGeneralApiCall() {
        ApiGeneralModel model = new ApiGeneralModel();
        model.addHeader("Accept", "application/json");
        model.addHeader("Content-Type", "application/json");
        model.addHeader("EMAIL", AccountsSettingsUtils.getAccountEmail());
        model.addHeader("PASSWORD", AccountsSettingsUtils.getAccountPassword());
        model.addHeader("VERSION", CommonAccountsSettingsUtils.getApplicationVersionName());
        model.addHeader("VERSION_NAME", CommonAccountsSettingsUtils.getApplicationVersionName());
        model.addHeader("VERSION_CODE", String.valueOf(CommonAccountsSettingsUtils.getApplicationVersionCode()));
        model.addHeader("KDS", "true");

        return model;

    }


    /**
     * Four predefined calls, in this order: a POST to the login URL, then GETs for all deliveries,
     * deliveries since the stored date, and the menu.
     */
    private ArrayList<ApiCallModel> generateApiCalls() {
        ArrayList<ApiCallModel> calls = new ArrayList<>();

        calls.add(new ApiCallPostModel.Builder(HttpUtils.getLoginUrl()).build());

        calls.add(new ApiCallGetModel.Builder(HttpUtils.getDeliveriesUrl()).build());

        // The stored date is read at view creation and appended as the last_updated_at query
        // value, so this call repeats the incremental fetch as of that moment.
        calls.add(new ApiCallGetModel.Builder(HttpUtils.getDeliveriesUrl() + "?last_updated_at=" + PreferencesUtil.getDeliveriesUpdatedDate()).build());

        calls.add(new ApiCallGetModel.Builder(HttpUtils.getMenuUrl()).build());

        return calls;

    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent event) {
        // Only these three event types are handled; any other type passes through the switch with
        // no effect.
        switch (event.type) {
            case ListenerActionType.NETWORK_STATE_CHANGED:
                updateNetworkStatus();
                break;
            case ListenerActionType.DISPLAY_TOAST_FOR_LABEL:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
                displayLabelToastFromEvent(event.params);
                break;
            case ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
                displayReceiptToastFromEvent(event.params);
                break;

        }
    }


}
