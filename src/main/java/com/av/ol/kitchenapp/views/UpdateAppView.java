/*
 * Panel that reports app-update progress. It slides in with a bottom-up animation when an update
 * starts and shows status text that callers replace. Its exit path cancels any pending network
 * request held in jsonObjectRequest, plays a bottom-down animation, and tells the listener to hide
 * once that animation ends. The isRemoving flag keeps the exit path from running more than once.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.android.volley.toolbox.JsonObjectRequest;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.UpdateAppListener;

public class UpdateAppView extends RelativeLayout {
    private View ltRoot;
    private JsonObjectRequest jsonObjectRequest;
    private ProgressBar progressBar;
    private TextView txtMessage;

    /**
     * Set to true on the first exit and never reset here, so the exit sequence runs at most once
     * per instance.
     */
    private boolean isRemoving;

    private UpdateAppListener listener;

    public UpdateAppView(@NonNull Context context) {
        super(context);
        init();
    }

    public UpdateAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UpdateAppView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UpdateAppView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_download_menu, this);
        findViews();
        setListeners();
    }

    private void findViews() {
        ltRoot = findViewById(R.id.root_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        txtMessage = (TextView) findViewById(R.id.message_textview);
    }

    public void setListeners() {
    }

    /**
     * Changes visibility only when it differs, which avoids a redundant layout pass.
     */
    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    public void setListener(UpdateAppListener listener) {
        this.listener = listener;
    }

    public void updateStatus(String status) {
        txtMessage.setText(status);
    }

    /**
     * Plays the entry animation and sets the default progress message, which later updateStatus
     * calls overwrite.
     */
    public void startUpdate() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
        startAnimation(animation);
        txtMessage.setText(R.string.progress_update);
    }

    /**
     * A request counts as running only while one is held and has not been cancelled.
     */
    private boolean isRunning() {
        return jsonObjectRequest != null && !jsonObjectRequest.isCanceled();
    }

    private void stopDownloading() {
        if (!isRemoving) {
            isRemoving = true;
            if (isRunning()) {
                // Cancels the request and drops the reference before the exit animation, so a
                // second check sees nothing running.
                jsonObjectRequest.cancel();
                jsonObjectRequest = null;
            }
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null) {
                        listener.hide();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(animation);
        }
    }

}
