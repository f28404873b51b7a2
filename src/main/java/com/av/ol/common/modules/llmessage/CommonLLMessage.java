/*
 * Builds and shows a transient message bar with a text, an optional left icon and up to two action
 * buttons; it animates in and slides up by its own height when dismissed. Callers create it with
 * make or a static display helper, configure it through chained setters and call show. show passes
 * the duration and this instance's manager callback to CommonLLMessageManager, whose show and
 * dismiss requests come back through a static main-looper Handler as showView and hideView.
 * showView attaches the layout to the parent chosen by findSuitableParent; every dismissal ends in
 * onViewHidden, which notifies the manager, then the Callback, then detaches the view.
 */
package com.av.ol.common.modules.llmessage;

import static com.av.ol.common.modules.llmessage.CommonLLMessage.LLMessageType.*;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.av.ol.common.R;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

public final class CommonLLMessage {

    /**
     * What codes for messages posted to sHandler: MSG_SHOW carries the instance in obj,
     * MSG_DISMISS carries the instance in obj and the dismiss event in arg1.
     */
    private static final int MSG_SHOW = 0;
    private static final int MSG_DISMISS = 1;

    /**
     * Length of the in and out slides in milliseconds; the children's fade of
     * ANIMATION_FADE_DURATION is timed against it in animateViewIn and animateViewOut.
     */
    private static final int ANIMATION_DURATION = 250;
    private static final int ANIMATION_FADE_DURATION = 180;

    // Display duration used by the static display helpers
    private static final int SHORT = 15000;

    /**
     * Container the bar is added to in showView; chosen by findSuitableParent and also the source
     * of mContext.
     */
    private final ViewGroup mParent;
    private final Context mContext;
    /**
     * Set by make or setDuration and read by getDuration and by show, which passes the current
     * value to CommonLLMessageManager.
     */
    private int mDuration;

    /**
     * Optional listener for shown and dismissed events; may stay null, and each use checks for
     * null first.
     */
    private Callback mCallback;

    /**
     * Inflated with attachToRoot false, so it carries layout params generated by mParent but has
     * no parent until showView adds it.
     */
    private final CommonLLMessageLayout mView;

    /**
     * Shared by all instances and bound to the main looper, so showView and hideView run on the
     * main thread whichever thread the manager calls back on.
     */
    private static final Handler sHandler;

    /**
     * Message kinds used by the display helpers: DEFAULT hides the left icon, every other value
     * selects an icon through getImageLeftResource. SOURCE retention means the annotation only
     * guides lint and the values are plain ints at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LLMessageType.DEFAULT, LLMessageType.SUCCESS, LLMessageType.WARNING, LLMessageType.ERROR, LLMessageType.INFO})
    public @interface LLMessageType {
        int DEFAULT = 1;
        int SUCCESS = 2;
        int WARNING = 3;
        int ERROR = 4;
        int INFO = 5;
    }

    static {
        // Built once when the class loads; the callback casts obj back to the instance that posted
        // the message.
        sHandler =
                new Handler(
                        Looper.getMainLooper(),
                        new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                // Returning true marks the message handled; hideView receives the
                                // dismiss event that mManagerCallback.dismiss packed into arg1.
                                switch (message.what) {
                                    case MSG_SHOW:
                                        ((CommonLLMessage) message.obj).showView();
                                        return true;
                                    case MSG_DISMISS:
                                        ((CommonLLMessage) message.obj).hideView(message.arg1);
                                        return true;
                                }
                                // Any other what code is left unhandled.
                                return false;
                            }
                        });
    }

    /**
     * Listener for a message's lifecycle; both methods are empty so subclasses override only what
     * they need. onShown fires when the in-animation ends and onDismissed from onViewHidden.
     */
    public abstract static class Callback {

        /**
         * Reasons passed to onDismissed. Within this class dispatchDismiss hands only SWIPE,
         * ACTION and MANUAL to the manager, and the detach path reports MANUAL directly; hideView
         * and onViewHidden pass on unchanged whatever event the manager's dismiss call carries.
         */
        public static final int DISMISS_EVENT_SWIPE = 0;
        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;

        @IntDef(
                value = {
                        DISMISS_EVENT_SWIPE,
                        DISMISS_EVENT_ACTION,
                        DISMISS_EVENT_TIMEOUT,
                        DISMISS_EVENT_MANUAL,
                        DISMISS_EVENT_CONSECUTIVE
                })
        @Retention(RetentionPolicy.SOURCE)
        public @interface DismissEvent {
        }

        /**
         * Called after the manager is told of the dismissal and before the view is removed from
         * its parent.
         */
        public void onDismissed(CommonLLMessage transientBottomBar, @DismissEvent int event) {
        }

        /**
         * Called when the in-animation ends, just before the manager's onShown.
         */
        public void onShown(CommonLLMessage transientBottomBar) {
        }
    }

    /**
     * This one object is this message's handle in every call to CommonLLMessageManager: show,
     * dismiss, timeouts and the isCurrent checks. Its methods only post to sHandler, so the view
     * work happens later on the main thread.
     */
    private final CommonLLMessageManager.Callback mManagerCallback =
            new CommonLLMessageManager.Callback() {
                @Override
                public void show() {
                    // Posted rather than run directly, so showView runs on the main looper after
                    // the current message finishes.
                    sHandler.sendMessage(sHandler.obtainMessage(MSG_SHOW, CommonLLMessage.this));
                }

                @Override
                public void dismiss(int event) {
                    // The event goes in arg1 so hideView can pass it on to the Callback.
                    sHandler.sendMessage(
                            sHandler.obtainMessage(MSG_DISMISS, event, 0, CommonLLMessage.this));
                }
            };

    /**
     * Private: instances come from make. Inflating against parent without attaching gives mView
     * parent-specific layout params; a null parent fails here on getContext.
     */
    private CommonLLMessage(@NonNull ViewGroup parent) {
        mParent = parent;
        mContext = parent.getContext();
        mView =
                (CommonLLMessageLayout)
                        LayoutInflater.from(mContext)
                                .inflate(R.layout.common_ll_message_layout, parent, false);
    }

    /**
     * Finds a parent starting from view, then sets text and duration; nothing is displayed until
     * show is called.
     */
    @NonNull
    public static CommonLLMessage make(@NonNull View view, @NonNull CharSequence text, int duration) {
        // May be null when no ancestor qualifies; the constructor then throws, which
        // displayLLMessage catches and turns into a null result.
        final ViewGroup parent = findSuitableParent(view);

        final CommonLLMessage transientBottomBar = new CommonLLMessage(parent);
        transientBottomBar.setText(text);
        transientBottomBar.setDuration(duration);
        return transientBottomBar;
    }

    /**
     * Resolves the string with the view's resources before delegating.
     */
    @NonNull
    public static CommonLLMessage make(@NonNull View view, @StringRes int resId, int duration) {
        return make(view, view.getResources().getText(resId), duration);
    }

    /**
     * Walks from view up through its ancestors and returns the first that is a CoordinatorLayout
     * or the FrameLayout with id android.R.id.content, or the first ViewGroup sibling after a
     * toolbar. If none matches it returns the fallback FrameLayout, or null when no FrameLayout
     * was met.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                // Other FrameLayouts are not returned at once; each overwrites fallback, so the
                // one highest up the tree survives.
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            } else if (isViewInstanceOfToolbar(view) &&
                    view.getParent() instanceof ViewGroup) {
                // For a toolbar with siblings, the result is the first ViewGroup sibling placed
                // after it; for example a parent holding Toolbar, TextView and FrameLayout in that
                // order yields the FrameLayout. If none follows, the walk continues upward.
                ViewGroup root = (ViewGroup) view.getParent();
                if (root.getChildCount() > 1) {
                    int count = root.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (root.getChildAt(i) == view) {
                            if (i < count - 1) {
                                for (int j = i + 1; j < count; j++) {
                                    View sibling = root.getChildAt(j);
                                    if (sibling instanceof ViewGroup) {
                                        return (ViewGroup) sibling;
                                    }
                                }
                            }
                            // The toolbar's own index was found and every later child has been
                            // checked, so scanning stops.
                            break;
                        }
                    }
                }
            }
            // Steps to the parent only if it is a View; the root's parent is not a View, which
            // ends the loop.
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        // Reached only when no CoordinatorLayout, content FrameLayout or toolbar sibling was
        // found.
        return fallback;
    }

    /**
     * Accepts the AndroidX Toolbar on any version and the platform Toolbar, which only exists from
     * API 21.
     */
    private static boolean isViewInstanceOfToolbar(View view) {
        if (view instanceof Toolbar) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return view instanceof android.widget.Toolbar;
        }
        return false;
    }

    /**
     * Replaces the bar's background drawable; returns this for chaining.
     */
    public CommonLLMessage setBackgroundResource(int resId) {
        mView.setBackgroundResource(resId);
        return this;
    }

    /**
     * Stores a width cap read by CommonLLMessageLayout.onMeasure; values of 0 or less leave the
     * width uncapped.
     */
    public CommonLLMessage setMaxWidth(int mMaxWidth) {
        mView.mMaxWidth = mMaxWidth;
        return this;
    }


    private Drawable fitDrawable(Drawable drawable, final int iconSize) {
        final int currentWidth = drawable.getIntrinsicWidth();
        final int currentHeight = drawable.getIntrinsicHeight();
        if (currentWidth == iconSize && currentHeight == iconSize) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            return drawable;
        } else if (drawable instanceof BitmapDrawable) {
            final Drawable scaled = new BitmapDrawable(
                    mContext.getResources(),
                    Bitmap.createScaledBitmap(getBitmap(drawable), iconSize, iconSize, true));
            scaled.setBounds(0, 0, iconSize, iconSize);
            return scaled;
        } else {
            drawable.setBounds(0, 0, iconSize, iconSize);
            return drawable;
        }
    }

    private static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap;
        bitmap =
                Bitmap.createBitmap(
                        vectorDrawable.getIntrinsicWidth(),
                        vectorDrawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    private static Bitmap getBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (drawable instanceof VectorDrawable) {
                bitmap = getBitmap((VectorDrawable) drawable);
            } else {
                throw new IllegalArgumentException("unsupported drawable type");
            }
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    @NonNull
    public CommonLLMessage setAction1(@StringRes int resId, View.OnClickListener listener) {
        return setAction1(mContext.getText(resId), listener);
    }

    @NonNull
    public CommonLLMessage setAction1(CharSequence text, View.OnClickListener listener) {
        return setAction1(text, true, listener);
    }

    @NonNull
    public CommonLLMessage setAction1(CharSequence text, boolean dismissOnClick, View.OnClickListener listener) {
        return setAction(mView.getAction1(), text, dismissOnClick, listener);
    }

    @NonNull
    public CommonLLMessage setAction2(@StringRes int resId, View.OnClickListener listener) {
        return setAction2(mContext.getText(resId), listener);
    }

    @NonNull
    public CommonLLMessage setAction2(CharSequence text, View.OnClickListener listener) {
        return setAction2(text, true, listener);
    }

    @NonNull
    public CommonLLMessage setAction2(CharSequence text, boolean dismissOnClick, View.OnClickListener listener) {
        return setAction(mView.getAction2(), text, dismissOnClick, listener);
    }

    /**
     * Shared by both action buttons. Empty or null text hides the button and drops its listener,
     * so passing null from the display helpers removes that action; otherwise the button shows the
     * text and gets a wrapper listener.
     */
    private CommonLLMessage setAction(TextView target, CharSequence text, boolean dismissOnClick, View.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            target.setVisibility(View.GONE);
            target.setOnClickListener(null);
        } else {
            target.setVisibility(View.VISIBLE);
            target.setText(text);
            // The caller's listener runs first and only then is the dismissal requested with
            // DISMISS_EVENT_ACTION, so a null listener still dismisses when dismissOnClick is
            // true.
            target.setOnClickListener(
                    view -> {
                        if (listener != null) {
                            listener.onClick(view);
                        }
                        if (dismissOnClick) {
                            dispatchDismiss(Callback.DISMISS_EVENT_ACTION);
                        }
                    });
        }
        return this;
    }

    @NonNull
    public CommonLLMessage setImageForLeftIcon(int resId) {
        final AppCompatImageView iconRight = mView.getImgLeft();
        iconRight.setImageResource(resId);
        iconRight.setVisibility(View.VISIBLE);
        return this;
    }

    @NonNull
    public CommonLLMessage hideLeftIcon() {
        final AppCompatImageView iconRight = mView.getImgLeft();
        iconRight.setVisibility(View.GONE);
        return this;
    }

    @NonNull
    public CommonLLMessage setText(@NonNull final CharSequence message) {
        final CommonTextView tv = mView.getMessageView();
        tv.setText(message);
        return this;
    }

    @NonNull
    public CommonLLMessage setText(@StringRes int resId) {
        return setText(mContext.getText(resId));
    }

    @NonNull
    public CommonLLMessage setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public int getDuration() {
        return mDuration;
    }

    @NonNull
    public View getView() {
        return mView;
    }

    /**
     * Hands the message to the manager; the view is attached only when the manager calls back
     * show, which posts MSG_SHOW.
     */
    public void show() {
        CommonLLMessageManager.getInstance().show(mDuration, mManagerCallback);
    }

    /**
     * Public dismissal, reported to onDismissed as DISMISS_EVENT_MANUAL once the manager calls
     * back.
     */
    public void dismiss() {
        dispatchDismiss(Callback.DISMISS_EVENT_MANUAL);
    }

    /**
     * Every dismissal request from this class goes through the manager, not straight to hideView.
     */
    private void dispatchDismiss(@Callback.DismissEvent int event) {
        CommonLLMessageManager.getInstance().dismiss(mManagerCallback, event);
    }

    @NonNull
    public CommonLLMessage setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Delegates to the manager's isCurrent for this message's handle.
     */
    public boolean isShown() {
        return CommonLLMessageManager.getInstance().isCurrent(mManagerCallback);
    }

    /**
     * Also covers the case where the manager holds this message as next; used by the detach
     * listener in showView.
     */
    public boolean isShownOrQueued() {
        return CommonLLMessageManager.getInstance().isCurrentOrNext(mManagerCallback);
    }

    /**
     * Runs on the main thread from sHandler. Attaches the view if needed, installs the detach
     * listener and starts the in-animation, now or after the first layout.
     */
    final void showView() {
        // Skips attach and behavior setup if the view already has a parent, so a repeated show
        // does not add it twice.
        if (mView.getParent() == null) {
            final ViewGroup.LayoutParams lp = mView.getLayoutParams();

            // The params are CoordinatorLayout ones only when mParent is a CoordinatorLayout,
            // because the view was inflated against it.
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                final SwipeDismissBehavior<?> behavior = new Behavior();
                // Alpha starts dropping once the swipe covers a tenth of the view's width and
                // reaches zero at six tenths.
                behavior.setStartAlphaSwipeDistance(0.1f);
                behavior.setEndAlphaSwipeDistance(0.6f);
                // Only start-to-end swipes dismiss.
                behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
                behavior.setListener(
                        new SwipeDismissBehavior.OnDismissListener() {
                            @Override
                            public void onDismiss(View view) {
                                // A completed swipe goes through the manager like any other
                                // dismissal.
                                dispatchDismiss(Callback.DISMISS_EVENT_SWIPE);
                            }

                            @Override
                            public void onDragStateChanged(int state) {
                                // While the user drags or the view settles the timeout is
                                // cancelled; once idle again it is restored.
                                switch (state) {
                                    case SwipeDismissBehavior.STATE_IDLE:
                                        CommonLLMessageManager.getInstance().restoreTimeout(mManagerCallback);
                                        break;
                                    case SwipeDismissBehavior.STATE_DRAGGING:
                                    case SwipeDismissBehavior.STATE_SETTLING:
                                        CommonLLMessageManager.getInstance().cancelTimeout(mManagerCallback);
                                        break;
                                }
                            }
                        });
                ((CoordinatorLayout.LayoutParams) lp).setBehavior(behavior);
            }

            // Adding the view triggers a layout, which feeds the layout listener set below when
            // the view was not yet laid out.
            mParent.addView(mView);
        }

        // Replaced on each showView call. A detach while the manager still counts this message as
        // current or next, for example when the parent is torn down, is reported as a manual
        // dismissal.
        mView.setOnAttachStateChangeListener(
                new CommonLLMessageLayout.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (isShownOrQueued()) {
                            // Posted so onViewHidden, which removes the view, runs after the
                            // detach callback returns rather than inside it.
                            sHandler.post(() -> onViewHidden(CommonLLMessage.Callback.DISMISS_EVENT_MANUAL));
                        }
                    }
                });
        // The slide-in needs the view's height, which is 0 before the first layout, so a view not
        // yet laid out waits for onLayout.
        if (ViewCompat.isLaidOut(mView)) {
            animateViewIn();
        } else {
            mView.setOnLayoutChangeListener(
                    (view, left, top, right, bottom) -> {
                        animateViewIn();
                        // Cleared after the first call so later layouts do not restart the
                        // animation.
                        mView.setOnLayoutChangeListener(null);
                    });
        }
    }

    /**
     * Runs once per show. Both branches end by calling the user's onShown and then the manager's
     * onShown.
     */
    private void animateViewIn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Moves the view up by its own height before animating back to 0; a 150-pixel-tall bar
            // starts at translationY -150.
            mView.setTranslationY(-mView.getHeight());
            ViewCompat.animate(mView)
                    .translationY(0)
                    .setInterpolator(CommonLLMessageAnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(
                            new ViewPropertyAnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(View view) {
                                    // Children start fading 70 ms into the 250 ms slide and fade
                                    // for 180 ms, so both finish together.
                                    mView.animateChildrenIn(ANIMATION_DURATION - ANIMATION_FADE_DURATION,
                                            ANIMATION_FADE_DURATION);
                                }

                                @Override
                                public void onAnimationEnd(View view) {
                                    // User callback first, then the manager is told the message is
                                    // fully shown.
                                    if (mCallback != null) {
                                        mCallback.onShown(CommonLLMessage.this);
                                    }
                                    CommonLLMessageManager.getInstance().onShown(mManagerCallback);
                                }
                            })
                    .start();
        } else {
            // Before API 14 the view is moved by an XML animation instead; only the interpolator
            // and duration are set here.
            Animation anim =
                    AnimationUtils.loadAnimation(mView.getContext(), R.anim.common_top_in);
            anim.setInterpolator(CommonLLMessageAnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
            anim.setDuration(ANIMATION_DURATION);
            anim.setAnimationListener(
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (mCallback != null) {
                                mCallback.onShown(CommonLLMessage.this);
                            }
                            CommonLLMessageManager.getInstance().onShown(mManagerCallback);
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
            mView.startAnimation(anim);
        }
    }

    /**
     * Moves the view up by its height over 250 ms while the children fade out in the first 180 ms,
     * then onViewHidden finishes the dismissal.
     */
    private void animateViewOut(@Callback.DismissEvent int event) {
        ViewCompat.animate(mView)
                .translationY(-mView.getHeight())
                .setInterpolator(CommonLLMessageAnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR)
                .setDuration(ANIMATION_DURATION)
                .setListener(
                        new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(View view) {
                                mView.animateChildrenOut(0, ANIMATION_FADE_DURATION);
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // Runs only when the slide completes; onViewHidden then removes
                                // the view.
                                onViewHidden(event);
                            }
                        })
                .start();
    }

    /**
     * Runs on the main thread from sHandler with the event the manager passed.
     */
    final void hideView(@Callback.DismissEvent int event) {
        // A view that is not visible has nothing to animate, and one under an active swipe is
        // already being moved by the behavior, so both go straight to onViewHidden.
        if (mView.getVisibility() != View.VISIBLE || isBeingDragged()) {
            onViewHidden(event);
        } else {
            animateViewOut(event);
        }
    }

    /**
     * Single end point for all dismissals, including the detach path in showView. Order: manager
     * first, then the user callback, then the view is removed from whatever parent holds it.
     */
    private void onViewHidden(int event) {
        CommonLLMessageManager.getInstance().onDismissed(mManagerCallback);
        if (mCallback != null) {
            mCallback.onDismissed(this, event);
        }

        // Checks the live parent instead of mParent and does nothing if the view was already
        // removed.
        ViewParent parent = mView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mView);
        }
    }

    /**
     * True only under a CoordinatorLayout with a SwipeDismissBehavior whose drag state is not
     * idle; any other parent gives false.
     */
    private boolean isBeingDragged() {
        final ViewGroup.LayoutParams lp = mView.getLayoutParams();

        if (lp instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams cllp = (CoordinatorLayout.LayoutParams) lp;
            final CoordinatorLayout.Behavior<?> behavior = cllp.getBehavior();
            return behavior instanceof SwipeDismissBehavior
                    && ((SwipeDismissBehavior<?>) behavior).getDragState()
                    != SwipeDismissBehavior.STATE_IDLE;
        }
        return false;
    }

    /**
     * Swipe behavior for the bar that also cancels the manager's timeout while a finger is down on
     * it.
     */
    final class Behavior extends SwipeDismissBehavior<CommonLLMessageLayout> {
        @Override
        public boolean canSwipeDismissView(@NotNull View child) {
            return child instanceof CommonLLMessageLayout;
        }

        @Override
        public boolean onInterceptTouchEvent(CoordinatorLayout parent, @NotNull CommonLLMessageLayout child, MotionEvent event) {
            // Only touches inside the bar's bounds change the timeout: down cancels it, up or
            // cancel restores it.
            if (parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        CommonLLMessageManager.getInstance().cancelTimeout(mManagerCallback);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        CommonLLMessageManager.getInstance().restoreTimeout(mManagerCallback);
                        break;
                }
            }
            // Always defers to SwipeDismissBehavior so swipe detection still works; the timeout
            // calls above do not consume the event.
            return super.onInterceptTouchEvent(parent, child, event);
        }
    }

    /**
     * Root view of the bar: holds the icon, message, two actions, a delimiter and a right space,
     * switches between horizontal and vertical layout in onMeasure, and forwards layout and attach
     * events to package-private listeners that CommonLLMessage sets.
     */
    public static class CommonLLMessageLayout extends LinearLayout {

        private CommonTextView txtMessage;
        private CommonTextView txtAction1;
        private CommonTextView txtAction2;
        private AppCompatImageView imgLeft;
        private Space spaceRight;
        private View viewDelimiter;

        /**
         * Width cap in pixels; -1 from the constructor and any value of 0 or less mean no cap.
         */
        private int mMaxWidth;
        /**
         * From the maxActionInlineWidth attribute, -1 when absent; a positive value lets a wide
         * first action switch a multi-line layout to vertical orientation.
         */
        private int mMaxInlineActionWidth;

        /**
         * Single-listener hooks used by showView: one for the first layout, one for detach.
         */
        private OnLayoutChangeListener mOnLayoutChangeListener;
        private OnAttachStateChangeListener mOnAttachStateChangeListener;

        interface OnLayoutChangeListener {
            void onLayoutChange(View view, int left, int top, int right, int bottom);
        }

        interface OnAttachStateChangeListener {
            void onViewAttachedToWindow(View v);

            void onViewDetachedFromWindow(View v);
        }

        public CommonLLMessageLayout(Context context) {
            this(context, null);
        }

        /**
         * Reads SnackbarLayout attributes, sets up elevation, clickability and accessibility, then
         * inflates the child views into this layout.
         */
        public CommonLLMessageLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            final TypedArray a =
                    context.obtainStyledAttributes(attrs, R.styleable.SnackbarLayout);

            mMaxWidth = -1;
            mMaxInlineActionWidth = a.getDimensionPixelSize(
                    R.styleable.SnackbarLayout_maxActionInlineWidth, -1);
            // Elevation is applied only if the attribute is set; otherwise the default is kept.
            if (a.hasValue(R.styleable.SnackbarLayout_elevation)) {
                ViewCompat.setElevation(
                        this,
                        a.getDimensionPixelSize(R.styleable.SnackbarLayout_elevation, 0));
            }
            // Recycled once both attributes are read; the TypedArray must not be used after this.
            a.recycle();

            // Clickable so touches on the bar are consumed by it rather than passed on to the
            // views underneath.
            setClickable(true);

            // Children come from the include layout, attached directly to this view.
            LayoutInflater.from(context).inflate(R.layout.common_ll_message_layout_include, this);
            // Polite live region: accessibility services announce content changes without
            // interrupting.
            ViewCompat.setAccessibilityLiveRegion(
                    this, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);

        }

        /**
         * Looks up the child views after inflation. This hook runs only when the layout is
         * inflated from XML, as in the CommonLLMessage constructor, so for a layout built with new
         * the getters below return null.
         */
        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            imgLeft = findViewById(R.id.imgLeft);
            txtMessage = findViewById(R.id.txtMessage);
            txtAction1 = findViewById(R.id.txtAction1);
            txtAction2 = findViewById(R.id.txtAction2);
            viewDelimiter = findViewById(R.id.viewDelimiter);
            spaceRight = findViewById(R.id.spaceRight);
        }

        CommonTextView getMessageView() {
            return txtMessage;
        }

        public AppCompatImageView getImgLeft() {
            return imgLeft;
        }

        public Space getSpaceRight() {
            return spaceRight;
        }

        public View getViewDelimiter() {
            return viewDelimiter;
        }

        CommonTextView getAction1() {
            return txtAction1;
        }

        CommonTextView getAction2() {
            return txtAction2;
        }


        /**
         * Measures once, caps the width if needed, then picks orientation and message padding; a
         * final pass runs only if updateViewsWithinLayout changed something.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // With a cap of 600 and a first measured width of 1080, the width spec becomes EXACTLY
            // 600 and the view is measured again.
            if (mMaxWidth > 0) {
                final int measuredWidth = getMeasuredWidth();
                final int mMaxWidth = this.mMaxWidth;
                if (measuredWidth > mMaxWidth) {
                    // Reassigning the spec makes the later remeasure keep the capped width.
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.EXACTLY);
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
            final int multiLineVPadding = getResources().getDimensionPixelSize(R.dimen.design_snackbar_padding_vertical_2lines);
            final int singleLineVPadding = getResources().getDimensionPixelSize(R.dimen.design_snackbar_padding_vertical);
            // Relies on txtMessage having a Layout from the measure pass above.
            final boolean isMultiLine = txtMessage.getLayout().getLineCount() > 1;

            boolean remeasure = false;
            // Vertical only when the message wraps, a positive inline limit exists and the first
            // action is wider than it. The message then gets the two-line padding on top and the
            // difference from the single-line padding at the bottom; values of 24 and 14 would
            // give top 24, bottom 10.
            if (isMultiLine && mMaxInlineActionWidth > 0
                    && txtAction1.getMeasuredWidth() > mMaxInlineActionWidth) {
                if (updateViewsWithinLayout(
                        VERTICAL, multiLineVPadding, multiLineVPadding - singleLineVPadding)) {
                    remeasure = true;
                }
            } else {
                // Otherwise horizontal, with equal top and bottom padding chosen by line count.
                final int messagePadding = isMultiLine ? multiLineVPadding : singleLineVPadding;
                if (updateViewsWithinLayout(HORIZONTAL, messagePadding, messagePadding)) {
                    remeasure = true;
                }
            }
            // Orientation or padding changed, so the earlier measurements are stale.
            if (remeasure) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        /**
         * Fades each visible child from 0 to 1 after the given delay; called with 70 and 180 when
         * the in-slide starts.
         */
        void animateChildrenIn(int delay, int duration) {
            animateChildrenIn(delay, duration, txtMessage, txtAction1, txtAction2, viewDelimiter, spaceRight, imgLeft);
        }

        private void animateChildrenIn(int startDelay, int startDuration, View... views) {
            for (View view : views) {
                // Hidden or missing children, such as a GONE icon or action, are skipped so they
                // stay untouched.
                if (view != null && view.getVisibility() == VISIBLE) {
                    view.setAlpha(0f);
                    ViewCompat.animate(view)
                            .alpha(1f)
                            .setDuration(startDuration)
                            .setStartDelay(startDelay)
                            .start();
                }
            }
        }

        /**
         * Counterpart of animateChildrenIn that fades visible children from 1 to 0; used with no
         * delay when the out-slide starts.
         */
        void animateChildrenOut(int delay, int duration) {
            animateChildrenOut(delay, duration, txtMessage, txtAction1, txtAction2, viewDelimiter, spaceRight, imgLeft);
        }

        private void animateChildrenOut(int startDelay, int startDuration, View... views) {
            for (View view : views) {
                if (view != null && view.getVisibility() == VISIBLE) {
                    view.setAlpha(1f);
                    ViewCompat.animate(view)
                            .alpha(0f)
                            .setDuration(startDuration)
                            .setStartDelay(startDelay)
                            .start();
                }
            }
        }

        /**
         * Calls the listener after every layout pass; showView clears it after its first call.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (mOnLayoutChangeListener != null) {
                mOnLayoutChangeListener.onLayoutChange(this, l, t, r, b);
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (mOnAttachStateChangeListener != null) {
                mOnAttachStateChangeListener.onViewAttachedToWindow(this);
            }
        }

        /**
         * Fires after the platform detach handling; showView's listener uses it to report a
         * removal while the message is still active.
         */
        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (mOnAttachStateChangeListener != null) {
                mOnAttachStateChangeListener.onViewDetachedFromWindow(this);
            }
        }

        /**
         * Package-private; passing null stops the layout notifications.
         */
        void setOnLayoutChangeListener(OnLayoutChangeListener onLayoutChangeListener) {
            mOnLayoutChangeListener = onLayoutChangeListener;
        }

        void setOnAttachStateChangeListener(OnAttachStateChangeListener listener) {
            mOnAttachStateChangeListener = listener;
        }


        /**
         * Applies orientation and message top/bottom padding, returning true only if either
         * actually changed, so onMeasure can skip a needless extra pass.
         */
        private boolean updateViewsWithinLayout(
                final int orientation, final int messagePadTop, final int messagePadBottom) {
            boolean changed = false;
            if (orientation != getOrientation()) {
                setOrientation(orientation);
                changed = true;
            }
            if (txtMessage.getPaddingTop() != messagePadTop
                    || txtMessage.getPaddingBottom() != messagePadBottom) {
                updateTopBottomPadding(txtMessage, messagePadTop, messagePadBottom);
                changed = true;
            }
            return changed;
        }

        /**
         * Keeps the horizontal padding and replaces only top and bottom; relative padding keeps
         * start and end, so right-to-left layouts are not turned into left and right values.
         */
        private static void updateTopBottomPadding(
                @NonNull View view, int topPadding, int bottomPadding) {
            if (ViewCompat.isPaddingRelative(view)) {
                ViewCompat.setPaddingRelative(
                        view,
                        ViewCompat.getPaddingStart(view),
                        topPadding,
                        ViewCompat.getPaddingEnd(view),
                        bottomPadding);
            } else {
                view.setPadding(
                        view.getPaddingLeft(), topPadding, view.getPaddingRight(), bottomPadding);
            }
        }
    }

    // region static view displays

    public static CommonLLMessage displayInfo(Activity activity, String message, String action1, View.OnClickListener listener1,
                                              String action2, View.OnClickListener listener2) {
        // Uses the activity content view as root and the fixed SHORT duration; an empty message
        // makes displayLLMessage return null.
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, INFO, SHORT);
    }

    public static CommonLLMessage displayInfo(Activity activity, String message, String action1, String action2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, INFO, SHORT);
    }

    public static CommonLLMessage displaySuccess(Activity activity, String message, String action1, View.OnClickListener listener1,
                                                 String action2, View.OnClickListener listener2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, SUCCESS, SHORT);
    }

    public static CommonLLMessage displaySuccess(Activity activity, String message, String action1, String action2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, SUCCESS, SHORT);
    }

    public static CommonLLMessage displayError(Activity activity, String message, String action1, View.OnClickListener listener1,
                                               String action2, View.OnClickListener listener2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, ERROR, SHORT);
    }

    public static CommonLLMessage displayError(Activity activity, String message, String action1, String action2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, ERROR, SHORT);
    }

    public static CommonLLMessage displayWarning(Activity activity, String message, String action1, String action2) {
        // Returns null before any view lookup when the activity is missing or the message is
        // empty.
        if (activity == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, WARNING, SHORT);
    }

    public static CommonLLMessage displayWarning(Activity activity, String message, String action1, View.OnClickListener listener1,
                                                 String action2, View.OnClickListener listener2) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, WARNING, SHORT);
    }

    public static CommonLLMessage displayWarning(Activity activity, int message, int action1, int action2) {
        // A message id of 0 or less counts as no message. The action ids are resolved with
        // getString before display.
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, WARNING, SHORT);
    }

    public static CommonLLMessage displayWarning(Activity activity, int message, int action1, View.OnClickListener listener1,
                                                 int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, WARNING, SHORT);
    }

    public static CommonLLMessage displayDefault(Activity activity, String message, String action1, String action2) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayDefault(Activity activity, String message, String action1, View.OnClickListener listener1,
                                                 String action2, View.OnClickListener listener2) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayDefault(Activity activity, int message, int action1, int action2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayDefault(Activity activity, int message, int action1, View.OnClickListener listener1,
                                                 int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayInfo(Activity activity, int message, int action1, int action2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, INFO, SHORT);
    }

    public static CommonLLMessage displayInfo(Activity activity, int message, int action1, View.OnClickListener listener1,
                                              int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, INFO, SHORT);
    }

    public static CommonLLMessage displaySuccess(Activity activity, int message, int action1, int action2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, SUCCESS, SHORT);
    }

    public static CommonLLMessage displaySuccess(Activity activity, int message, int action1, View.OnClickListener listener1,
                                                 int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, SUCCESS, SHORT);
    }

    public static CommonLLMessage displayError(Activity activity, int message, int action1, int action2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, ERROR, SHORT);
    }

    public static CommonLLMessage displayError(Activity activity, int message, int action1, View.OnClickListener listener1,
                                               int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, ERROR, SHORT);
    }

    /**
     * Lets the caller choose the type; the duration is still SHORT.
     */
    public static CommonLLMessage displayLLMessage(Activity activity, String message, String action1, View.OnClickListener listener1,
                                                   String action2, View.OnClickListener listener2, @LLMessageType int type) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, type, SHORT);
    }

    /**
     * Looks up the view with id android.R.id.content; when that view is a FrameLayout,
     * findSuitableParent returns it directly.
     */
    private static View findRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
    // endregion - Display with Activity

    // region display with FragmentActivity

    public static CommonLLMessage displayInfo(FragmentActivity activity, String message, String action1, View.OnClickListener listener1,
                                              String action2, View.OnClickListener listener2) {
        // FragmentActivity overloads take the same arguments as the Activity ones; Java picks them
        // for FragmentActivity arguments because they are the more specific match.
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, INFO, SHORT);
    }

    public static CommonLLMessage displayInfo(FragmentActivity activity, String message, String action1, String action2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, INFO, SHORT);
    }

    public static CommonLLMessage displaySuccess(FragmentActivity activity, String message, String action1, View.OnClickListener listener1,
                                                 String action2, View.OnClickListener listener2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, SUCCESS, SHORT);
    }

    public static CommonLLMessage displaySuccess(FragmentActivity activity, String message, String action1, String action2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, SUCCESS, SHORT);
    }

    public static CommonLLMessage displayError(FragmentActivity activity, String message, String action1, View.OnClickListener listener1,
                                               String action2, View.OnClickListener listener2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, ERROR, SHORT);
    }

    public static CommonLLMessage displayError(FragmentActivity activity, String message, String action1, String action2) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, ERROR, SHORT);
    }

    public static CommonLLMessage displayLLMessage(FragmentActivity activity, String message, String action1, View.OnClickListener listener1,
                                                   String action2, View.OnClickListener listener2, @LLMessageType int type) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, type, SHORT);
    }

    /**
     * Variant without listeners: both actions only dismiss the bar when clicked.
     */
    public static CommonLLMessage displayLLMessage(FragmentActivity activity, String message, String action1,
                                                   String action2, @LLMessageType int type) {
        final View rootView = findRootView(activity);
        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, type, SHORT);
    }

    public static CommonLLMessage displayWarning(FragmentActivity activity, String message, String action1, View.OnClickListener listener1,
                                                 String action2, View.OnClickListener listener2) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, WARNING, SHORT);
    }

    public static CommonLLMessage displayWarning(FragmentActivity activity, int message, int action1, View.OnClickListener listener1,
                                                 int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, WARNING, SHORT);
    }

    public static CommonLLMessage displayDefault(FragmentActivity activity, String message, String action1, View.OnClickListener listener1,
                                                 String action2, View.OnClickListener listener2) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, message, action1, listener1,
                action2, listener2, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayDefault(FragmentActivity activity, int message, int action1, View.OnClickListener listener1,
                                                 int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayInfo(FragmentActivity activity, int message, int action1, View.OnClickListener listener1,
                                              int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, INFO, SHORT);
    }

    public static CommonLLMessage displaySuccess(FragmentActivity activity, int message, int action1, View.OnClickListener listener1,
                                                 int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, SUCCESS, SHORT);
    }

    public static CommonLLMessage displayError(FragmentActivity activity, int message, int action1, View.OnClickListener listener1,
                                               int action2, View.OnClickListener listener2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), listener1,
                activity.getString(action2), listener2, ERROR, SHORT);
    }

    public static CommonLLMessage displayWarning(FragmentActivity activity, String message, String action1, String action2) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, WARNING, SHORT);
    }

    public static CommonLLMessage displayWarning(FragmentActivity activity, int message, int action1, int action2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, WARNING, SHORT);
    }

    public static CommonLLMessage displayDefault(FragmentActivity activity, String message, String action1, String action2) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, message, action1, null,
                action2, null, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayDefault(FragmentActivity activity, int message, int action1, int action2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayInfo(FragmentActivity activity, int message, int action1, int action2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, INFO, SHORT);
    }

    public static CommonLLMessage displaySuccess(FragmentActivity activity, int message, int action1, int action2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, SUCCESS, SHORT);
    }

    public static CommonLLMessage displayError(FragmentActivity activity, int message, int action1, int action2) {
        if (message <= 0 || activity == null) {
            return null;
        }
        final View rootView = findRootView(activity);

        return displayLLMessage(activity, rootView, activity.getString(message), activity.getString(action1), null,
                activity.getString(action2), null, ERROR, SHORT);
    }
    // endregion - Display with FragmentActivity

    // region display with Fragment

    public static CommonLLMessage displayWarning(Fragment fragment, String message, String action1, View.OnClickListener listener1,
                                                 String action2, View.OnClickListener listener2) {
        // Requires the fragment to be attached to an activity, because the root view is looked up
        // through it.
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, listener1,
                action2, listener2, WARNING, SHORT);
    }

    public static CommonLLMessage displayWarning(Fragment fragment, int message, int action1, View.OnClickListener listener1,
                                                 int action2, View.OnClickListener listener2) {
        // Strings come from the fragment's resources; a message id of 0 or less returns null.
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), listener1,
                fragment.getString(action2), listener2, WARNING, SHORT);
    }

    public static CommonLLMessage displayDefault(Fragment fragment, String message, String action1, View.OnClickListener listener1,
                                                 String action2, View.OnClickListener listener2) {
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, listener1,
                action2, listener2, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayDefault(Fragment fragment, int message, int action1, View.OnClickListener listener1,
                                                 int action2, View.OnClickListener listener2) {
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), listener1,
                fragment.getString(action2), listener2, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayInfo(Fragment fragment, String message, String action1, View.OnClickListener listener1,
                                              String action2, View.OnClickListener listener2) {
        // Emptiness is checked here with CommonStringUtils and again with TextUtils inside
        // displayLLMessage.
        if (CommonStringUtils.isEmpty(message) || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, listener1,
                action2, listener2, INFO, SHORT);
    }

    public static CommonLLMessage displayInfo(Fragment fragment, int message, int action1, View.OnClickListener listener1,
                                              int action2, View.OnClickListener listener2) {
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), listener1,
                fragment.getString(action2), listener2, INFO, SHORT);
    }

    public static CommonLLMessage displaySuccess(Fragment fragment, String message, String action1, View.OnClickListener listener1,
                                                 String action2, View.OnClickListener listener2) {
        if (CommonStringUtils.isEmpty(message) || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, listener1,
                action2, listener2, SUCCESS, SHORT);
    }

    public static CommonLLMessage displaySuccess(Fragment fragment, int message, int action1, View.OnClickListener listener1,
                                                 int action2, View.OnClickListener listener2) {
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), listener1,
                fragment.getString(action2), listener2, SUCCESS, SHORT);
    }

    public static CommonLLMessage displayError(Fragment fragment, String message, String action1, View.OnClickListener listener1,
                                               String action2, View.OnClickListener listener2) {
        if (CommonStringUtils.isEmpty(message) || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, listener1,
                action2, listener2, ERROR, SHORT);
    }

    public static CommonLLMessage displayError(Fragment fragment, int message, int action1, View.OnClickListener listener1,
                                               int action2, View.OnClickListener listener2) {
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), listener1,
                fragment.getString(action2), listener2, ERROR, SHORT);
    }

    /**
     * Type chosen by the caller; same guards as the other fragment helpers.
     */
    public static CommonLLMessage displayLLMessage(Fragment fragment, String message, String action1, View.OnClickListener listener1,
                                                   String action2, View.OnClickListener listener2, @LLMessageType int type) {
        if (CommonStringUtils.isEmpty(message) || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);
        return displayLLMessage(fragment, rootView, message, action1, listener1,
                action2, listener2, type, SHORT);
    }

    public static CommonLLMessage displayWarning(Fragment fragment, String message, String action1, String action2) {
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, null,
                action2, null, WARNING, SHORT);
    }

    public static CommonLLMessage displayWarning(Fragment fragment, int message, int action1, int action2) {
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), null,
                fragment.getString(action2), null, WARNING, SHORT);
    }

    public static CommonLLMessage displayDefault(Fragment fragment, String message, String action1, String action2) {
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(message)) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, null,
                action2, null, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayDefault(Fragment fragment, int message, int action1, int action2) {
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), null,
                fragment.getString(action2), null, DEFAULT, SHORT);
    }

    public static CommonLLMessage displayInfo(Fragment fragment, String message, String action1, String action2) {
        if (CommonStringUtils.isEmpty(message) || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, null,
                action2, null, INFO, SHORT);
    }

    public static CommonLLMessage displayInfo(Fragment fragment, int message, int action1, int action2) {
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), null,
                fragment.getString(action2), null, INFO, SHORT);
    }

    public static CommonLLMessage displaySuccess(Fragment fragment, String message, String action1, String action2) {
        if (CommonStringUtils.isEmpty(message) || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, null,
                action2, null, SUCCESS, SHORT);
    }

    public static CommonLLMessage displaySuccess(Fragment fragment, int message, int action1, int action2) {
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), null,
                fragment.getString(action2), null, SUCCESS, SHORT);
    }

    public static CommonLLMessage displayError(Fragment fragment, String message, String action1, String action2) {
        if (CommonStringUtils.isEmpty(message) || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, message, action1, null,
                action2, null, ERROR, SHORT);
    }

    public static CommonLLMessage displayError(Fragment fragment, int message, int action1, int action2) {
        if (message <= 0 || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);

        return displayLLMessage(fragment, rootView, fragment.getString(message), fragment.getString(action1), null,
                fragment.getString(action2), null, ERROR, SHORT);
    }

    public static CommonLLMessage displayLLMessage(Fragment fragment, String message, String action1,
                                                   String action2, @LLMessageType int type) {
        if (CommonStringUtils.isEmpty(message) || fragment == null || fragment.getActivity() == null) {
            return null;
        }
        final View rootView = findRootView(fragment);
        return displayLLMessage(fragment, rootView, message, action1, null,
                action2, null, type, SHORT);
    }

    /**
     * Calls getActivity without a null check; each caller has already returned null when it is
     * missing.
     */
    private static View findRootView(Fragment fragment) {
        return fragment.getActivity().findViewById(android.R.id.content);
    }
    // endregion - Display with Fragment

    // region display on parent view
    public static CommonLLMessage displayLLMessage(Fragment fragment, View rootView, String message, String action1, View.OnClickListener listener1,
                                                   String action2, View.OnClickListener listener2, @LLMessageType int type, Integer duration) {
        // Passes the fragment's context; a detached fragment's null context makes the next
        // overload return null.
        return displayLLMessage(fragment.getContext(),
                rootView,
                message,
                action1,
                listener1,
                action2,
                listener2,
                type,
                duration);
    }

    /**
     * Display a message on the given root view
     *
     * @param context   the context
     * @param rootView  the rootView View where to display the message
     * @param message   the message text
     * @param action1   the text of the first action button
     * @param listener1 the click listener of the first action button
     * @param action2   the text of the second action button
     * @param listener2 the click listener of the second action button
     * @param duration  the duration of the message
     * @param type      the type of the message
     */
    public static CommonLLMessage displayLLMessage(Context context, View rootView, String message, String action1,
                                                   View.OnClickListener listener1, String action2, View.OnClickListener listener2,
                                                   @LLMessageType int type, Integer duration) {
        // Null context or root means there is nowhere to show the bar; null is returned and
        // nothing is queued.
        if (context == null || rootView == null) {
            return null;
        }
        if (TextUtils.isEmpty(message)) {
            return null;
        }

        // Any exception while building or showing, such as a null parent from findSuitableParent
        // or a null duration failing on unboxing, is printed and turned into a null result.
        try {
            final CommonLLMessage bar = make(rootView, message, duration);
            // Both actions always dismiss on click; null or empty action text hides that button.
            bar.setAction1(action1, true, listener1);
            bar.setAction2(action2, true, listener2);
            // DEFAULT hides the icon; other types set one of the typed drawables.
            if(type == DEFAULT){
                bar.hideLeftIcon();
            }else {
                bar.setImageForLeftIcon(getImageLeftResource(type));
            }
            // Queues through the manager, so the returned bar may not be on screen yet.
            bar.show();
            return bar;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps a type to its icon; any value not listed, including DEFAULT, gets the same drawable as
     * INFO.
     */
    private static int getImageLeftResource(@LLMessageType int type){
        if(type == ERROR){
            return R.drawable.ic_ll_message_red;
        }else if (type == LLMessageType.WARNING){
            return R.drawable.ic_ll_message_orange;
        }else if (type == INFO){
            return R.drawable.ic_ll_message_blue;
        }else if(type == LLMessageType.SUCCESS){
            return R.drawable.ic_ll_message_green;
        }
        return R.drawable.ic_ll_message_blue;
    }

    // endregion
}
