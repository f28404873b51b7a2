/*
 * Holds one changelog row: its text plus a row kind, which isHeaderType and isDescriptionType
 * compare against the HEADER and DESCRIPTION constants so a caller can tell the two kinds of row
 * apart.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.ChangelogRowType;

public class ModelRelease {
    private int rowType;
    public String text;

    public ModelRelease(int rowType, String text) {
        this.rowType = rowType;
        this.text = text;
    }

    public boolean isHeaderType() {
        return rowType == ChangelogRowType.HEADER;
    }

    public boolean isDescriptionType() {
        return rowType == ChangelogRowType.DESCRIPTION;
    }

    public String getText() {
        return text;
    }

    public int getRowType() {
        return rowType;
    }
}
