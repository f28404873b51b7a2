/*
 * A single callback that passes an ArrayList of strings plus a boolean flag for long clicks.
 */
package com.av.ol.kitchenapp.interfaces;

import java.util.ArrayList;

public interface TagItemClickListener {
    void onItemClick(ArrayList<String> item, boolean onLongClick);
}
