/*
 * Shows four text buttons from common_view_rebirth and sends all their clicks through one onClick
 * handler. Close asks the ComponentListener to dismiss the panel. The other three take the current
 * ProcessPhoenix options, turn on cache clearing, data clearing or both, store the result back,
 * and call triggerRebirth with the listener's activity. Every constructor runs init, which
 * inflates the layout, finds the views and attaches the click handler, in that order.
 */
package com.av.ol.common.modules.debugger.components.rebirth;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.av.ol.common.R;
import com.av.ol.common.modules.debugger.components.rebirth.models.ProcessPhoenix;
import com.av.ol.common.modules.debugger.components.rebirth.models.RebirthOptions;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;

public class RebirthView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = RebirthView.class.getSimpleName();
    private TextView txtClearCache;
    private TextView txtClearData;
    private TextView txtClearCacheData;
    private TextView txtClose;
    /**
     * Null until setComponentListener is called after construction.
     */
    private ComponentListener componentListener;

    public RebirthView(@NonNull Context context) {
        super(context);
        init();
    }

    public RebirthView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RebirthView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RebirthView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * findViews must run before setListeners, because setListeners uses the fields that findViews
     * fills.
     */
    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout becomes a child of this FrameLayout and inflate
        // returns this, so the lookups search the inflated children.
        findViews(inflater.inflate(R.layout.common_view_rebirth, this, true));
        setListeners();
    }

    private void findViews(View view) {

        txtClearCache = view.findViewById(R.id.clear_cache_textview);
        txtClearData = view.findViewById(R.id.clear_data_textview);
        txtClearCacheData = view.findViewById(R.id.clear_cache_data_textview);
        txtClose = view.findViewById(R.id.close_textview);

    }

    /**
     * One click handler serves all four views, and onClick tells them apart by id.
     */
    private void setListeners(){
        txtClearCache.setOnClickListener(this);
        txtClearData.setOnClickListener(this);
        txtClearCacheData.setOnClickListener(this);
        txtClose.setOnClickListener(this);
    }

    public void setComponentListener(ComponentListener componentListener) {
        this.componentListener = componentListener;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.close_textview) {
            // The close path does nothing when no listener has been set.
            if(componentListener != null)
                componentListener.closeComponent();
        } else if (viewId == R.id.clear_cache_textview){
            // Builds on the options ProcessPhoenix currently holds rather than on fresh defaults,
            // and only clearCache is set here.
            RebirthOptions.Builder builder = ProcessPhoenix.getOptions().builder();
            builder.clearCache(true);
            // The new options are stored before triggerRebirth is called, so they are in place
            // when that call runs.
            ProcessPhoenix.setOptions(builder.build());
            // Unlike close, this reads componentListener without a null check, so
            // setComponentListener must have been called first; the same holds for the two
            // branches below.
            ProcessPhoenix.triggerRebirth(componentListener.getActivity());
        } else if (viewId == R.id.clear_data_textview){
            RebirthOptions.Builder builder = ProcessPhoenix.getOptions().builder();
            builder.clearData(true);
            ProcessPhoenix.setOptions(builder.build());
            ProcessPhoenix.triggerRebirth(componentListener.getActivity());
        } else if (viewId == R.id.clear_cache_data_textview){
            // Sets both flags, combining the two single-flag branches above.
            RebirthOptions.Builder builder = ProcessPhoenix.getOptions().builder();
            builder.clearCache(true);
            builder.clearData(true);
            ProcessPhoenix.setOptions(builder.build());
            ProcessPhoenix.triggerRebirth(componentListener.getActivity());
        }
    }
}
