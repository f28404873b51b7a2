/*
 * Plain data holder with public id, name, deleted flag and position.
 */
package com.av.ol.kitchenapp.model.main;

public class PizzaDealConfig {
    public int id;
    public String name;
    public boolean deleted;
    public int position;
}
