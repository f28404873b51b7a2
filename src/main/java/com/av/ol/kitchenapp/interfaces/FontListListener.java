/*
 * Reports that the row at adapterPosition now holds newValue.
 */
package com.av.ol.kitchenapp.interfaces;

public interface FontListListener {

    public void valueChanged(int adapterPosition, int newValue);

}
