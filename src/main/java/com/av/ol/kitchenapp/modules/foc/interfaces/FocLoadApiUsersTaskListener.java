/*
 * Callback that receives the list of ApiUser objects once a load task finishes.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.modules.foc.models.ApiUser;

import java.util.ArrayList;

public interface FocLoadApiUsersTaskListener {
    void onLoaded(ArrayList<ApiUser> result);
}
