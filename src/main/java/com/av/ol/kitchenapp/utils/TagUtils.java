/*
 * Builds the list of tags shown for selection, marking each one as selected when its name is among
 * the tag names saved in preferences. prepareTags reads every tag from the database and the saved
 * names, keeps only valid tags, and asks hasTagSelected for each tag's flag.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.main.Tag;
import com.av.ol.kitchenapp.model.main.TagItem;

import java.util.ArrayList;

/**
 * Common functions and helpers for work with tags.
 */

public class TagUtils {

    /**
     * Prepares list of tag items (tag with selection status).
     */
    public static ArrayList<TagItem> prepareTags() {

        // The DAO's full tag list is combined with the saved names; the two sources are matched
        // only by tag name, not by id.
        ArrayList<Tag> tags =
                DatabaseUtils.getInstance().getTagEntityDAO().getAllTag(true);
        ArrayList<String> selectedTagSerializedList = PreferencesUtil.getTagNames();
        ArrayList<TagItem> tagsList = new ArrayList<>();

        for (int i = 0; i < tags.size(); i++) {
            Tag serverTag = tags.get(i);
            // Invalid tags are dropped here, so they never appear in the result even when their
            // name is saved as selected.
            if (serverTag.isValid()) {
                // Each item is keyed by the tag's server id and carries the tag itself plus its
                // selection flag.
                TagItem tagItem = new TagItem(serverTag.getServerId(), serverTag, hasTagSelected(selectedTagSerializedList, serverTag));
                tagsList.add(tagItem);
            }
        }
        return tagsList;
    }


    //=========================================================================================================
    // HELPERS
    //=========================================================================================================

    public static boolean hasTagSelected(ArrayList<String> tagsNamesList, Tag tag) {
        // Returns false for a null or empty name list. Otherwise the tag counts as selected only
        // when it is valid and its name exactly equals one of the saved strings.
        return tagsNamesList != null && !tagsNamesList.isEmpty() ? tag.isValid() && tagsNamesList.contains(tag.getName()) : false;
    }
}
