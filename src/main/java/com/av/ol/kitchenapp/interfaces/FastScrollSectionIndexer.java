/*
 * Maps a list position to the section label string for that position.
 */
package com.av.ol.kitchenapp.interfaces;

public interface FastScrollSectionIndexer {

    public String getSectionText(int position);

}
