/*
 * Callback that receives a User, with two further no-argument hooks that do nothing unless
 * overridden.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.main.User;

public interface SelectCourierListener {
    void selectUser(User selectedUser);
    default void selectExternalCouriers(){
    }
    default void selectAllCouriers(){

    }
}
