/*
 * Shows the splash logo as an animated vector that replays a set number of times, then after 2000
 * ms routes a logged-in user to loginSuccessful and anyone else to the "Login" fragment. The
 * delayed runnable is posted in onCreateView, and goBack cancels it if it has not run yet.
 */
package com.av.ol.kitchenapp.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashFragment extends BaseFragment {

  private ImageView imgLogo;
  /**
   * Plays left; each animation end decrements it on the logo view's thread.
   */
  private int count;

  public static SplashFragment newInstance() {
    return new SplashFragment();
  }

  @Override
  public void onStart() {
    super.onStart();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }


  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_splash, container, false);
    imgLogo = view.findViewById(R.id.imgLogo);
    applyLoopingAnimatedVectorDrawable(R.drawable.logo_anim, 10);
    handler.postDelayed(runnable, 2000);
    return view;
  }

  public void applyLoopingAnimatedVectorDrawable(@DrawableRes int drawableId,
                                                 final int count) {
    Context context = getContext();
    if (context != null) {
      final AnimatedVectorDrawableCompat animated = AnimatedVectorDrawableCompat.create(context, drawableId);
      this.count = count;
      // A count of -1 starts below zero and keeps going down, so it never reaches 0 and the logo
      // replays without end; 0 or any other negative value plays it just once.
      if ((count == -1 || count > 0) && animated != null) {
        animated.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
          @Override
          public void onAnimationEnd(Drawable drawable) {
            imgLogo.post(() -> {
              SplashFragment.this.count--;
              if (animated != null) {
                // With count 10: the first start plus 9 restarts, and the tenth end brings it to
                // 0, so the logo plays 10 times and the callback is then removed.
                if (SplashFragment.this.count == 0) {
                  animated.clearAnimationCallbacks();
                } else {
                  animated.start();
                }
              }
            });
          }
        });
      }
      if (imgLogo != null) {
        imgLogo.setImageDrawable(animated);
      }
      // The first play starts here; later plays are started by the callback above.
      if (animated != null) {
        animated.start();
      }
    }
  }

  Runnable runnable = () -> {
    if (PreferencesUtil.isLoggedUser()) {
      loginSuccessful();
    } else {
      replaceFragment("Login");
    }
  };

  /**
   * Gives the class a subscriber method, which EventBus requires before the register call in
   * onStart will accept it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBaseFragmentEvent(final BaseFragmentEvent baseFragmentEvent) {
    int type = baseFragmentEvent.type;
  }

  public void goBack() {
    // Removes the pending navigation, so cancelling within 2000 ms keeps the runnable from
    // replacing this fragment.
    handler.removeCallbacks(runnable);
  }

}
