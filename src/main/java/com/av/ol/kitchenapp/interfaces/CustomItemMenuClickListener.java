/*
 * Three callbacks: onItemClick with a row id, plus logout and reportProblem, which take no
 * arguments.
 */
package com.av.ol.kitchenapp.interfaces;

@SuppressWarnings("unused")
public interface CustomItemMenuClickListener {
    void onItemClick(int rowId);

    void logout();

    void reportProblem();
}
