/*
 * A single callback that hands the implementer one User.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.main.User;

public interface VerifyByPinUserOptionListener {
    void selectedOption(User userSelected);
}
