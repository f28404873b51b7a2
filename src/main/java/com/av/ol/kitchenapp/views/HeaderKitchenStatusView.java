/*
 * Builds a kitchen header bar from an inflated layout: a menu icon, a title and optional subtitle,
 * a lock-app button, and two integration status groups (DSP and Reef), each made of a text label,
 * a circle label and a circular seek bar. Every constructor runs init, which inflates the layout,
 * binds the child views, attaches click handlers and then applies stored preferences for header
 * visibility and the lock icon. Callers later push connection counts through the integration
 * update methods. Menu clicks go to a HeaderKitchenStatusListener given through setListener, and
 * lock clicks are posted on the default EventBus.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.interfaces.HeaderKitchenStatusListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;

public class HeaderKitchenStatusView extends ConstraintLayout {

    private AppCompatImageView imgMenu;

    private TextView            txtTitle;
    private TextView            txtSubtitle;
    private TextView            txtLockApp;
    private TextView            txtDspIntegrationStatus;
    private TextView            txtDspIntegrationStatusCircle;
    private TextView            txtReefIntegrationStatus;
    private TextView            txtReefIntegrationStatusCircle;
    private CircularSeekBar     viewDspIntegrationStatus;
    private CircularSeekBar     viewReefIntegrationStatus;

    /**
     * Receives menu clicks and supplies the analytics holder for the lock button; it may stay
     * null, and every click handler checks for that before calling it.
     */
    private HeaderKitchenStatusListener listener;

    public HeaderKitchenStatusView( @NonNull Context context ) {
        super(context);

        init();
    }

    public HeaderKitchenStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public HeaderKitchenStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Order matters here: the layout must be inflated before findViews can resolve children, and
     * setListeners, updateVisibility and redrawHeader all dereference fields that findViews fills.
     */
    private void init(){
        inflate(getContext(), R.layout.view_header_kitchen_status, this);

        findViews();
        initControllers();
        setListeners();
        updateVisibility();

        redrawHeader();

    }

    //============================================================================================
    // observe views

    private void findViews(){
        imgMenu = findViewById(R.id.imgMenu);

        txtLockApp = findViewById(R.id.txtLockApp);
        txtTitle = findViewById(R.id.txtTitle);
        txtSubtitle = findViewById(R.id.txtSubtitle);
        txtDspIntegrationStatusCircle = findViewById(R.id.txtDspIntegrationStatusCircle);
        txtDspIntegrationStatus = findViewById(R.id.txtDspIntegrationStatus);
        txtReefIntegrationStatusCircle = findViewById(R.id.txtReefIntegrationStatusCircle);
        txtReefIntegrationStatus = findViewById(R.id.txtReefIntegrationStatus);
        viewDspIntegrationStatus = findViewById(R.id.viewDspIntegrationStatus);
        viewReefIntegrationStatus = findViewById(R.id.viewReefIntegrationStatus);
    }

    private void initControllers(){

    }

    private void setListeners(){
        // Menu taps are dropped silently until a listener is set.
        imgMenu.setOnClickListener(view -> {
            if( listener != null ) {
                listener.clickOnMenu();
            }
        });

        // Only the tracking call needs a listener; the lock event below is posted either way, so
        // locking works even with no listener attached.
        txtLockApp.setOnClickListener(view -> {
            if( listener != null ) {
                listener.getMixpanelAPIHolder().trackEvent(getContext(), "Lock the application");
            }
            EventBus.getDefault().post(new BaseActivityEvent(ListenerActionType.LOCK_APP_IMMEDIATELY));
        });
    }

    //============================================================================================
    // custom methods

    public void updateNetworkStatus(){

    }

    public void updateIntegrationStatus( int dspConnected , int dspTotal , int reefConnected , int reefTotal ){
        updateDspIntegrationStatus(dspConnected, dspTotal);
        updateReefIntegrationStatus(reefConnected, reefTotal);
    }

    /**
     * The group is shown first, so an update after hideIntegrationStatus makes it visible again.
     * For 3 of 5 connected, the label gets the DSP title, a newline and the status string
     * formatted with 3 and 5, and the seek bar gets max 5 and progress 3.
     */
    public void updateDspIntegrationStatus( int dspConnected , int dspTotal ){
        changeDspVisibility(true);
        txtDspIntegrationStatus.setText( getContext().getString(R.string.kds_foc_dsp_integration ) + "\n" + getContext().getString(R.string.kds_foc_integration_status, dspConnected, dspTotal) );
        viewDspIntegrationStatus.setMax(dspTotal);
        viewDspIntegrationStatus.setProgress(dspConnected);
    }

    /**
     * Same steps as the DSP group, applied to the Reef label, circle and seek bar.
     */
    public void updateReefIntegrationStatus( int reefConnected , int reefTotal ){
        changeReefVisibility(true);
        txtReefIntegrationStatus.setText( getContext().getString(R.string.kds_foc_reef_integration ) + "\n" + getContext().getString(R.string.kds_foc_integration_status, reefConnected, reefTotal) );
        viewReefIntegrationStatus.setMax(reefTotal);
        viewReefIntegrationStatus.setProgress(reefConnected);
    }

    public void hideIntegrationStatus(){
        changeReefVisibility(false);
        changeDspVisibility(false);
    }

    /**
     * Hidden views use GONE rather than INVISIBLE, so the rest of the header layout can take back
     * their space.
     */
    public void changeDspVisibility( boolean visible ){
        txtDspIntegrationStatus.setVisibility(visible ? View.VISIBLE : View.GONE );
        txtDspIntegrationStatusCircle.setVisibility(visible ? View.VISIBLE : View.GONE );
        viewDspIntegrationStatus.setVisibility( !visible ? View.GONE : View.VISIBLE );
    }

    public void changeReefVisibility( boolean visible ){
        txtReefIntegrationStatus.setVisibility(visible ? View.VISIBLE : View.GONE );
        txtReefIntegrationStatusCircle.setVisibility(visible ? View.VISIBLE : View.GONE );
        viewReefIntegrationStatus.setVisibility( !visible ? View.GONE : View.VISIBLE );
    }

    public void setTitle(int id){
        txtTitle.setText(id);
    }

    public void setTitle(String text){
        txtTitle.setText(text);
    }

    /**
     * An id of 0 means no subtitle: it maps to null, which the String overload then hides.
     */
    public void setSubtitle(int id){
        String subtitle = (id != 0) ? getContext().getResources().getString(id) : null ;
        setSubtitle(subtitle);
    }


    public void setSubtitle(String text){

        // Text that CommonStringUtils.isEmpty reports as empty hides the subtitle but leaves its
        // old text in place; other text is set before the view is made visible.
        if( !CommonStringUtils.isEmpty(text)){
            txtSubtitle.setText(text);
            txtSubtitle.setVisibility(VISIBLE);
        } else {
            txtSubtitle.setVisibility(GONE);
        }
    }

    public void setInvisible(){
        setVisibility(INVISIBLE);
    }

    public void setGone(){
        setVisibility(GONE);
    }

    public void setVisible(){
        setVisibility(VISIBLE);
    }

    /**
     * Also re-enables the icon, because a disabled view does not deliver clicks to the menu
     * handler.
     */
    public void showMenuIcon(){
        imgMenu.setVisibility(VISIBLE);
        imgMenu.setEnabled(true);
    }

    public void updateVisibility( ){
        updateVisibility(false);
    }
    /**
     * Shows or removes the whole header depending on the stored title-header preference, which is
     * read again on each call.
     */
    public void updateVisibility( boolean isAuditRestarted ){
        if( PreferencesUtil.isKdsTitleHeaderVisible() ) {
            setVisible();
        } else {
            setGone();
        }
    }

    //============================================================================================
    // getters / setters

    public void setListener(HeaderKitchenStatusListener listener){
        this.listener = listener;
    }

    //============================================================================================
    // redraw methods

    public void redrawHeader(){

        // The preference is read on every call, so calling redrawHeader again after it changes
        // refreshes the lock button.
        txtLockApp.setVisibility(PreferencesUtil.canDisplayLockScreenIcon() ? View.VISIBLE : View.GONE);

    }

}
