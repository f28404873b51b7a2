/*
 * Holds allergen tags keyed by integer id and answers whether an id is one of them; a null or
 * empty map counts as having no allergen tags.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.model.main.Tag;

import java.util.HashMap;

public class ZebraInputData {

    public HashMap<Integer, Tag> allergenTags;

    public HashMap<Integer, Tag> getAllergenTags() {
        return allergenTags;
    }

    public boolean hasAllergenTags() {
        return allergenTags != null && !allergenTags.isEmpty();
    }

    public boolean isAllergenTag(Integer tagId) {
        if (hasAllergenTags()) {
            return allergenTags.containsKey(tagId);
        }
        return false;
    }

    /**
     * Reads the map without a null check, so it needs allergenTags to be set.
     */
    public Tag getAllergenTag(Integer tagId) {
        return allergenTags.get(tagId);
    }

}
