/*
 * Callback that receives the result holder once an API users update finishes.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.modules.foc.models.FocUpdateApiUsersHolder;

public interface FocUpdateApiUsersTaskListener {
    void onFinished(FocUpdateApiUsersHolder result);
}
