package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;

/**
 * Holds details for each row on the debug label info modal
 */
public class ModelLabelPrepPackDebug {

    /**
     * Each constructor sets only one of item or modifier and leaves the other null, so check
     * hasItem or hasModifier before use.
     */
    private Item item;
    private String label;
    private int position;
    private int pos;
    private int total;
    private Modifier modifier;

    /**
     * Constructor
     *  @param item            item
     * @param position        position of list
     * @param pos             pos
     * @param total           total
     */
    public ModelLabelPrepPackDebug(Item item, int position, int pos, int total) {
        this.item = item;
        // position and pos are stored separately, exactly as passed.
        this.pos = pos;
        this.position = position;
        // The label is built once from the short name, and item must be non-null here.
        this.label = "Display label for " + item.getShortNameOrName(); // NON-NLS
        this.total = total;
    }

    /**
     * Constructor
     *  @param modifier        modifier
     * @param position        position of list
     * @param pos             pos
     * @param total           total
     */
    public ModelLabelPrepPackDebug(Modifier modifier, int position, int pos, int total) {
        this.modifier = modifier;
        this.pos = pos;
        this.position = position;
        // modifier must be non-null here; the label is fixed at construction.
        this.label = "Display label for " + modifier.getShortNameOrName(); // NON-NLS
        this.total = total;
    }

    /**
     * Gets item
     *
     * @return item
     */
    public Item getItem() {
        return item;
    }

    /**
     * Gets if has item
     *
     * @return has item
     */
    public boolean hasItem() {
        return item != null;
    }

    /**
     * Gets if has modifier
     *
     * @return has modifier
     */
    public boolean hasModifier() {
        return modifier != null;
    }

    /**
     * Gets modifier
     *
     * @return modifier
     */
    public Modifier getModifier() {
        return modifier;
    }

    /**
     * Gets label
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets position
     *
     * @return position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Gets pos
     *
     * @return pos
     */
    public int getPos() {
        return pos;
    }

    /**
     * Gets total
     *
     * @return total
     */
    public int getTotal() {
        return total;
    }
}
