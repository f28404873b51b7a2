/*
 * A reusable info card that inflates its own layout of a CardView holding a clickable content area
 * with an icon text and an info text, then styles those children from the CommonCardInfoView XML
 * attributes. init must run after inflation, because findViews caches the children that every
 * later setter and attribute step writes to. Taps on the content area reach onClick through the
 * listener registered in setListeners and are forwarded to the CommonCardInfoListener set by
 * setListener, if there is one. The public methods change icon, text, colour, animation and
 * visibility after construction.
 */
package com.av.ol.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.CommonCardInfoListener;

public class CommonCardInfoView extends LinearLayout implements View.OnClickListener{

    private final static String TAG = CommonCardInfoView.class.getSimpleName();

    private CardView cardViewRoot;
    private View ltContent;
    private CommonTextView txtIcon;
    private CommonTextView txtInfo;

    private CommonCardInfoListener listener;

    public CommonCardInfoView(@NonNull Context context) {
        super(context);
    }

    public CommonCardInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonCardInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonCardInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflates with this view as parent, so the layout's children become children of this
     * LinearLayout. findViews must follow straight away, because each attribute step below writes
     * to the cached children.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.common_card_info_view, this);
        findViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonCardInfoView);

        // The card colour is applied whenever ci_bgColor is present. The pressed-state drawable is
        // built only when ci_bgColorPressed is also given, so a pressed colour on its own has no
        // effect.
        if (ta.hasValue(R.styleable.CommonCardInfoView_ci_bgColor)) {
            @ColorInt int bgColor = ta.getColor(R.styleable.CommonCardInfoView_ci_bgColor, Color.WHITE);

            if (ta.hasValue(R.styleable.CommonCardInfoView_ci_bgColorPressed)) {
                @ColorInt int bgColorPressed = ta.getColor(R.styleable.CommonCardInfoView_ci_bgColorPressed, Color.WHITE);
                StateListDrawable stateListDrawable = new StateListDrawable();

                // A gradient whose two stops are the same colour is a solid fill, and it gets the
                // card corner radius so it does not spill past the card's rounded corners.
                GradientDrawable drawableNormal =
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bgColor, bgColor});
                GradientDrawable drawablePressed =
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bgColorPressed, bgColorPressed});
                drawableNormal.setCornerRadius(context.getResources().getDimension(R.dimen.card_corner_radius));
                drawablePressed.setCornerRadius(context.getResources().getDimension(R.dimen.card_corner_radius));

                // The pressed state must be added before the empty state set, because the empty
                // set matches every state and the first matching entry wins.
                stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, drawablePressed);
                stateListDrawable.addState(new int[] { }, drawableNormal);
                ltContent.setBackground(stateListDrawable);
            }

            cardViewRoot.setCardBackgroundColor(bgColor);
        }

        if (ta.hasValue(R.styleable.CommonCardInfoView_ci_txtColor)) {
            @ColorInt int txtColor = ta.getColor(R.styleable.CommonCardInfoView_ci_txtColor, Color.WHITE);
            txtIcon.setTextColor(txtColor);
            txtInfo.setTextColor(txtColor);
        }

        if (ta.hasValue(R.styleable.CommonCardInfoView_ci_displayIcon)) {
            boolean displayIcon = ta.getBoolean(R.styleable.CommonCardInfoView_ci_displayIcon, true);
            txtIcon.setVisibility(!displayIcon ? View.GONE : View.VISIBLE);
        }

        // The animation starts only when ci_animateIcon is true. Clearing first drops any
        // animation already running on the icon, and it keeps running until stopAnimation is
        // called.
        if (ta.hasValue(R.styleable.CommonCardInfoView_ci_animateIcon)) {
            boolean animateIcon = ta.getBoolean(R.styleable.CommonCardInfoView_ci_animateIcon, true);
            if (animateIcon) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.common_anim_fade_in_out);
                txtIcon.clearAnimation();
                txtIcon.startAnimation(anim);
            }
        }

        if (ta.hasValue(R.styleable.CommonCardInfoView_ci_iconId)) {
            @StringRes int iconId = ta.getResourceId(R.styleable.CommonCardInfoView_ci_iconId, -1);
            txtIcon.setText(iconId);
        }

        if (ta.hasValue(R.styleable.CommonCardInfoView_ci_infoTextId)) {
            @StringRes int txtInfoId = ta.getResourceId(R.styleable.CommonCardInfoView_ci_infoTextId, -1);
            txtInfo.setText(txtInfoId);
        }

        // This runs after ci_infoTextId, so when both attributes are set the literal string
        // replaces the resource text.
        if (ta.hasValue(R.styleable.CommonCardInfoView_ci_infoText)) {
            String txtInfoVal = ta.getString(R.styleable.CommonCardInfoView_ci_infoText);
            txtInfo.setText(txtInfoVal);
        }

        // The TypedArray is recycled only after the last attribute read, since reads from a
        // recycled array are not allowed.
        ta.recycle();

        setListeners();
    }

    private void setListeners() {
        ltContent.setOnClickListener(this);
    }

    public void setIcon(@StringRes int iconId) {
        txtIcon.setText(iconId);
    }

    public void showIcon() {
        txtIcon.setVisibility(View.VISIBLE);
    }

    public void hideIcon() {
        txtIcon.setVisibility(View.GONE);
    }

    /**
     * Overridden so that the card surface is coloured rather than this LinearLayout's own
     * background, which sits behind the CardView.
     */
    @Override
    public void setBackgroundColor(int color) {
        cardViewRoot.setCardBackgroundColor(color);
    }

    public void setText(@StringRes int stringId) {
        txtInfo.setText(stringId);
    }

    public void setText(String string) {
        txtInfo.setText(string);
    }

    public void stopAnimation() {
        txtIcon.clearAnimation();
    }

    private void findViews() {
        cardViewRoot = findViewById(R.id.root_cardview);
        ltContent = findViewById(R.id.content_layout);
        txtIcon = findViewById(R.id.icon_textview);
        txtInfo = findViewById(R.id.info_textview);
    }

    /**
     * Changes visibility only when it differs, which avoids redundant visibility updates.
     */
    public void show() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * GONE also removes the card from the layout, unlike INVISIBLE.
     */
    public void hide() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    public void setListener(CommonCardInfoListener listener) { this.listener = listener; }

    /**
     * Only clicks whose view id is the content layout are forwarded. A null listener means taps
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.content_layout) {
            if (listener != null) {
                listener.onClick();
            }
        }
    }
}
