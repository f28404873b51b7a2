/*
 * Shows a full-screen new-orders alert: a pulsing circle holding the pending order count, a
 * pluralised title and a description, coloured from stored alarm preferences and sized from the
 * screen. displayNotifications loads the order ids and resets the accept state. A tap on the root
 * starts a background task for those ids; its result is posted as a confirm-orders event on the
 * EventBus, and then the alert asks its listener to hide it. The view also implements
 * IncomingOrdersNotificationListener itself by forwarding hide and getSupportFragmentManager to
 * the listener given in setListener, which must be set before either runs.
 */
package com.av.ol.kitchenapp.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;

import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonColorUtils;
import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonPulsatorLayout;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.interfaces.IncomingOrdersNotificationListener;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.tasks.IncomingOrdersAcceptOrdersDataTask;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IncomingOrdersNotificationView extends ConstraintLayout implements IncomingOrdersNotificationListener {

    private View ltRoot;

    private CommonCircularProgressView progressView;

    /**
     * Copy of the ids from the last displayNotifications call; it stays null until that call, and
     * the accept task is given this list.
     */
    private ArrayList<String>     localOrderPSIds;
    private AsyncTask<Void,Void,ArrayList<Integer>>                    incomingOrdersAcceptOrdersDataTask;
    /**
     * Guards against starting a second task from repeated taps; it is set in acceptOrders and
     * cleared only by init and displayNotifications.
     */
    private boolean                                                    isAcceptingOrders;

    private TextView txtOrderCount;
    private TextView txtOrderInfoTitle;
    private TextView txtOrderInfoDesc;

    private IncomingOrdersNotificationListener listener;
    /**
     * Passed through unchanged to the accept task.
     */
    private boolean isTestingView;

    public IncomingOrdersNotificationView(@NonNull Context context) {
        super(context);
        init();
    }

    public IncomingOrdersNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IncomingOrdersNotificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        isAcceptingOrders = false;
        inflate(getContext(), R.layout.view_incoming_orders_notification_view, this);

        ltRoot = findViewById(R.id.ltRoot);

        CommonPulsatorLayout ltPulsator = findViewById(R.id.ltPulsator);

        txtOrderCount = findViewById(R.id.txtOrderCount);
        txtOrderInfoTitle = findViewById(R.id.txtOrderInfoTitle);
        txtOrderInfoDesc = findViewById(R.id.txtOrderInfoDesc);

        progressView = findViewById(R.id.progressView);

        int color = AnnotationUtils.getColorTypeAsResIdToColor(getContext(), PreferencesUtil.getAlarmForNewOrdersBackgroundColor());
        int titleTextColor = AnnotationUtils.getColorTypeAsResIdToColor(getContext(), PreferencesUtil.getAlarmForNewOrdersTextColor());
        // Colours are applied only when the lookup gives something other than -1; otherwise the
        // layout's own colours stay. The base colour fills the root, a lightened copy fills the
        // oval behind the count, and the pulsator gets that copy lightened once more.
        if( color != -1 ) {

            ltRoot.setBackgroundColor(color);

            color = CommonColorUtils.lightenColor(color);

            GradientDrawable gradientDrawableOut = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, color});
            gradientDrawableOut.setShape(GradientDrawable.OVAL);
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_pressed}, gradientDrawableOut);
            stateListDrawable.addState(new int [] { }, gradientDrawableOut );

            txtOrderCount.setBackground(gradientDrawableOut);

            int ltPulsatorColor = CommonColorUtils.lightenColor(color);
            ltPulsator.setColor(ltPulsatorColor);

        }

        if( titleTextColor != -1 ){
            txtOrderCount.setTextColor(titleTextColor);
            txtOrderInfoTitle.setTextColor(titleTextColor);
            txtOrderInfoDesc.setTextColor(titleTextColor);
        }

        // These 350dp and 250dp defaults stay only if the screen reports neither portrait nor
        // landscape.
        int dimenPulsator = CommonScreenUtils.dpToPx(getContext(), 350);
        int dimenTxtCount = CommonScreenUtils.dpToPx(getContext(), 250);
        int[] screenDimens = CommonScreenUtils.getScreenDimens(getContext());

        // Each size is two thirds of the one before, with integer division done before the
        // multiply. With screenDimens[0] = 1080 in portrait, the pulsator is 360*2 = 720 px and
        // the count circle 240*2 = 480 px. Landscape uses screenDimens[1] instead.
        if( CommonScreenUtils.isPortrait(getContext()) ){
            dimenPulsator = ( screenDimens[0] / 3 ) * 2;
            dimenTxtCount = ( dimenPulsator / 3 ) * 2;
        } else if( CommonScreenUtils.isLandscape(getContext()) ){
            dimenPulsator = ( screenDimens[1] / 3 ) * 2;
            dimenTxtCount = ( dimenPulsator / 3 ) * 2;
        }

        // A square box for the pulsator, centred horizontally, pinned to the parent top and placed
        // above the title with a packed vertical chain style.
        ConstraintLayout.LayoutParams constraintLayoutParams = new LayoutParams(dimenPulsator , dimenPulsator);

        constraintLayoutParams.startToStart = ConstraintSet.PARENT_ID;
        constraintLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
        constraintLayoutParams.bottomToTop = txtOrderInfoTitle.getId();
        constraintLayoutParams.verticalChainStyle = ConstraintSet.CHAIN_PACKED;

        constraintLayoutParams.topToTop = ConstraintSet.PARENT_ID;

        ltPulsator.setLayoutParams(constraintLayoutParams);


        // The count gets RelativeLayout params centred in its parent, at the smaller of the two
        // computed sizes.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimenTxtCount, dimenTxtCount);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        txtOrderCount.setLayoutParams(layoutParams);

        setListeners();

        // The pulse animation starts as soon as the view is built, before any orders are
        // displayed.
        ltPulsator.start();

    }

    public void setListener(IncomingOrdersNotificationListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners(){

        ltRoot.setOnClickListener(view -> {
            acceptOrders();
        });

    }

    /**
     * A tap while a task is running does nothing. The description switches to the accepting
     * message and the progress animation starts before the task is launched on the thread-pool
     * executor rather than the serial default.
     */
    private void acceptOrders(){
        if( !isAcceptingOrders ) {
            isAcceptingOrders = true;

            txtOrderInfoDesc.setText(R.string.progress_accepting_orders);

            progressView.displayAndStartAnimation();

            incomingOrdersAcceptOrdersDataTask = new IncomingOrdersAcceptOrdersDataTask(localOrderPSIds, isTestingView, psIds -> {


                // The confirm event is posted only for a non-null, non-empty id list, while the
                // alert is hidden afterwards in both cases whenever the view still has a context.
                if( psIds != null && !psIds.isEmpty() ) {
                    
                    EventBus.getDefault().post(new BaseFragmentEvent(ListenerActionType.TASK_START_CONFIRM_ORDERS_TASK, psIds));
                    
                }

                if( getContext() != null ) {
                    hide(listener.getContext());
                }

            });
            ((IncomingOrdersAcceptOrdersDataTask)incomingOrdersAcceptOrdersDataTask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public boolean isVisible(){
        return getVisibility() == VISIBLE;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return listener.getSupportFragmentManager();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hands any accept task to closeTask when the view leaves the window, before the
        // superclass detach runs.
        CommonAsyncTaskUtils.closeTask(incomingOrdersAcceptOrdersDataTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void hide(Context context) {
        // Delegates to the listener field, so calling this before setListener throws a
        // NullPointerException.
        listener.hide(context);
    }

    public void displayNotifications(ArrayList<String> ids, boolean isTestingView){
        // A new display resets the accept guard, so the next tap starts a fresh task. Null or
        // empty ids give a count of 0 and the title plural chosen for 0.
        isAcceptingOrders = false;
        this.isTestingView = isTestingView;
        localOrderPSIds = new ArrayList<>();

        if( ids != null && !ids.isEmpty() ){
            localOrderPSIds.addAll(ids);
        }

        txtOrderCount.setText(String.valueOf(localOrderPSIds.size()));
        txtOrderInfoTitle.setText(getContext().getResources().getQuantityString(R.plurals.plural_new_order, localOrderPSIds.size()));

    }
}
