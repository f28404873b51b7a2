/*
 * A single callback that carries two int values, a type and a style.
 */
package com.av.ol.kitchenapp.interfaces;

public interface TextStyleListListener {
    void valueChanged(int type, int style);
}
