/*
 * Callback that delivers the loaded list of User records for drivers.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.main.User;

import java.util.List;

public interface GetDriversStatusTaskListener {

    public void onDriversResult(List<User> listUsers);

}
