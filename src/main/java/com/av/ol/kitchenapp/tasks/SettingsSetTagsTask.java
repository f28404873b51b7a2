/*
 * Saves the chosen tag filter and the "include others" flag to preferences on a background thread,
 * then calls the listener's onFinished on the main thread. The Boolean result is always TRUE and
 * is not read in onPostExecute, so the listener is told of completion, not of success.
 */
package com.av.ol.kitchenapp.tasks;

import android.os.AsyncTask;

import com.av.ol.kitchenapp.interfaces.SettingsSetTagsTaskListener;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class SettingsSetTagsTask extends AsyncTask<Void, Void, Boolean> {

    private final ArrayList<String> selectedTags;
    private final boolean includeOthersTag;
    private final SettingsSetTagsTaskListener listener;

    public SettingsSetTagsTask(ArrayList<String> selectedTags, boolean includeOthersTag, SettingsSetTagsTaskListener listener) {
        this.selectedTags = selectedTags;
        this.includeOthersTag = includeOthersTag;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        PreferencesUtil.setTagFilter(selectedTags);
        PreferencesUtil.setTagIncludeOthers(includeOthersTag);

        return Boolean.TRUE;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onFinished();
        }
    }
}
