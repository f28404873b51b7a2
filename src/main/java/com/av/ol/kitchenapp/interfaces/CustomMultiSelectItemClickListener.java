/*
 * Callback, onItemClick, passing the selected node ids as an ArrayList of Strings.
 */
package com.av.ol.kitchenapp.interfaces;

import java.util.ArrayList;

public interface CustomMultiSelectItemClickListener {
    void onItemClick(ArrayList<String> selectedNodeIds);
}
