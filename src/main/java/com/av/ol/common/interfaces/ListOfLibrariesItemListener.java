/*
 * Library-list click callbacks by position or by model; both overloads default to no-ops, so
 * either one can be implemented.
 */
package com.av.ol.common.interfaces;

import com.av.ol.common.models.holders.models.libraries.ModelListOfLibrariesLibrary;

public interface ListOfLibrariesItemListener {

    default void onLibraryClick(int position) {
    }

    default void onLibraryClick(ModelListOfLibrariesLibrary model) {
    }

}
