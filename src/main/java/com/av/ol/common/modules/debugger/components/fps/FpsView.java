/*
 * A FrameLayout panel with enable, disable and close buttons that drives an on-screen FPS meter.
 * Every constructor inflates common_view_fps into this view and registers this view as the click
 * listener of all three buttons. onClick dispatches by view id. Enable configures Fps with the
 * application, the bottom-right seat and an interval of 250, then starts it. Disable finishes it,
 * and close asks the ComponentListener to close the component.
 */
package com.av.ol.common.modules.debugger.components.fps;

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
import com.av.ol.common.modules.debugger.components.fps.models.Fps;
import com.av.ol.common.modules.debugger.components.fps.models.Seat;
import com.av.ol.common.modules.debugger.interfaces.ComponentListener;

public class FpsView extends FrameLayout implements View.OnClickListener{

    //region DECLARATION

    private static final String TAG = FpsView.class.getSimpleName();

    //region UI VARIABLES

    private TextView txtEnable;
    private TextView txtDisable;
    private TextView txtClose;

    //endregion

    //region OTHER VARIABLES

    private ComponentListener componentListener;

    //endregion

    //endregion

    //region CONSTRUCTOR

    public FpsView(@NonNull Context context) {
        super(context);
        // Each constructor ends here, so the layout and listeners exist however the view is
        // created.
        init();
    }

    public FpsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FpsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FpsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    //endregion

    //region METHODS

    //region LAYOUT METHODS

    private void init(){
        LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the returned view is this FpsView itself, and findViews searches
        // its inflated children.
        final View view = layoutInflater.inflate(R.layout.common_view_fps, this, true);
        findViews(view);
        setListeners();
    }

    private void findViews(View view) {
        this.txtEnable = view.findViewById(R.id.enable_textview);
        this.txtDisable = view.findViewById(R.id.disable_textview);
        this.txtClose = view.findViewById(R.id.close_textview);
    }

    /**
     * One listener serves all three buttons; onClick tells them apart by id.
     */
    private void setListeners() {
        this.txtEnable.setOnClickListener(this);
        this.txtDisable.setOnClickListener(this);
        this.txtClose.setOnClickListener(this);
    }

    //endregion

    //endregion

    //region SETTERS


    public void setComponentListener(ComponentListener componentListener) {
        this.componentListener = componentListener;
    }

    //endregion

    //region VIEW CLICK EVENTS

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_textview) {
            if (componentListener != null) componentListener.closeComponent();
        } else if (id == R.id.cancel_textview) {
            if (componentListener != null) componentListener.closeComponent();
        } else if (id == R.id.enable_textview) {
             // Needs setComponentListener to have been called first, because getApplication is
             // called without a null check.
             Fps.stock(componentListener.getApplication()).seat(Seat.BOTTOM_RIGHT).interval(250);
             Fps.play();
        } else if (id == R.id.disable_textview) {
            Fps.finish();
        }
    }

    //endregion
}
