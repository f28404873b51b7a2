/*
 * Shows a changelog, read from an XML resource, as a list in a full-screen dialog. onCreateDialog
 * binds the views and starts loadData, which parses the resource on a background AsyncTask.
 * parseMainNode hands each release element to readReleaseNode, which adds a header and a
 * delimiter, then the release's entries grouped by change type, each group led by a subheader that
 * carries its count. onPostExecute attaches the adapter, or dismisses the dialog when nothing was
 * parsed, and onDestroy closes the task. Arguments pick the XML, an optional replacement layout
 * and dark styling.
 */
package com.av.ol.common.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.adapters.CommonChangelogAdapter;
import com.av.ol.common.decorations.ChangelogItemDecoration;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelog;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogDelimiter;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogHeader;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogInfo;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogSubheader;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonCircularProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

/**
 * The fragment is its own click listener, used only for the cancel button.
 */
public class CommonChangelogDialogFragment extends CommonDialogFragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back while the dialog is built and loaded.
     */
    private static final String ARG_CONTENT_VIEW_ID = "ARG_CONTENT_VIEW_ID";
    private static final String ARG_XML_ID = "ARG_XML_ID";
    private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";

    /**
     * Element and attribute names the parser matches. Child tags other than the four entry tags
     * are all treated as info entries.
     */
    private static final String XML_RELEASE_TAG = "release";
    private static final String XML_ATTR_CODE = "code";
    private static final String XML_ATTR_DATE = "date";
    private static final String XML_TAG_FIX = "fix";
    private static final String XML_TAG_FEATURE = "feature";
    private static final String XML_TAG_IMPROVEMENT = "improvement";
    private static final String XML_TAG_INFO = "info";

    private View ltRoot;
    private RecyclerView recyclerView;
    private CommonCircularProgressView progressBar;
    private TextView txtTitle, txtCancel;

    /**
     * Held in a field so onDestroy can close the load task if it is still running.
     */
    private AsyncTask<Void, Void, ArrayList<ModelChangelog>> loadDataTask;

    /**
     * A contentViewId of -1 makes onCreateDialog fall back to the default changelog layout.
     */
    public static CommonChangelogDialogFragment newInstance(int xmlId, int contentViewId, boolean isDarkMode) {
        CommonChangelogDialogFragment frag = new CommonChangelogDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_XML_ID, xmlId);
        args.putInt(ARG_CONTENT_VIEW_ID, contentViewId);
        args.putBoolean(ARG_IS_DARK_MODE, isDarkMode);
        frag.setArguments(args);
        frag.setCancelable(true);
        return frag;
    }

    /**
     * The window is sized to fill the screen with a transparent background, so only the layout's
     * own root background is drawn.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
    	
        dialog = new Dialog(getActivity());

	    // Remove dialog title
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	    // Inflate layout
	    if (requireArguments().getInt(ARG_CONTENT_VIEW_ID, -1) != -1) {
			dialog.setContentView(requireArguments().getInt(ARG_CONTENT_VIEW_ID));
		} else {
			dialog.setContentView(R.layout.common_dialog_changelog);
		}

        // findViews must run first, because setListeners, loadData and the dark-mode block below
        // all use the views it assigns.
        findViews(dialog);
        setListeners();
        loadData();

        if (isDarkMode()) {
        	ltRoot.setBackgroundResource(R.drawable.common_dialog_full_rounded_black);
        	txtTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
        	txtCancel.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
        	txtCancel.setBackgroundResource(R.drawable.common_dialog_btn_black_rounded_selector);
        }

		return dialog;
    }

	/**
	 * Returns false when the fragment has no arguments.
	 */
	private boolean isDarkMode() {
    	if (getArguments() != null) {
			return getArguments().getBoolean(ARG_IS_DARK_MODE);
		}
    	return false;
	}

    private void findViews(Dialog dialog) {
    	ltRoot = dialog.findViewById(R.id.ltRoot);
        recyclerView = dialog.findViewById(R.id.recyclerview);
        progressBar = dialog.findViewById(R.id.circular_progress_view);
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }
    
    private void setListeners() {
        txtCancel.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
    	CommonAsyncTaskUtils.closeTask(loadDataTask);
        super.onDestroy();
    }

    /**
     * The task runs on THREAD_POOL_EXECUTOR rather than the default serial executor, so it is not
     * queued behind other AsyncTasks.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadData() {
        txtTitle.setText(R.string.dialog_changelog);

        // Load xml and show changelog
		loadDataTask = new AsyncTask<Void, Void, ArrayList<ModelChangelog>>() {
			@SuppressWarnings("deprecation")
			@Override
			protected ArrayList<ModelChangelog> doInBackground(Void... params) {

				// Entries are added to this list in place, so if parsing throws partway, whatever
				// was parsed before the failure is still returned.
				final ArrayList<ModelChangelog> list = new ArrayList<>();
				try {
					int xmlId = requireArguments().getInt(ARG_XML_ID);
					// A detached fragment has no context, so the list stays empty and
					// onPostExecute dismisses the dialog.
					if (getContext() != null) {
						XmlResourceParser parser = getContext().getResources().getXml(xmlId);
						try {
							parseMainNode(parser, list);
						} finally {
							// Closes the resource parser whether or not parsing succeeded.
							parser.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return list;
			}

			@Override
			protected void onPostExecute(ArrayList<ModelChangelog> list) {
				// A null or empty result, for example a resource with no release elements, closes
				// the dialog instead of showing an empty list.
				if (getContext() != null && list != null && !list.isEmpty()) {
					CommonChangelogAdapter adapter = new CommonChangelogAdapter(getContext(), list, isDarkMode());
					recyclerView.addItemDecoration(new ChangelogItemDecoration(getContext()));
					recyclerView.setAdapter(adapter);
					// The progress view is hidden only on success; on failure the whole dialog is
					// dismissed.
					progressBar.setVisibility(View.GONE);
				} else {
					dismiss();
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Steps through parser events until the end of the document. After readReleaseNode returns,
     * the parser sits on the release end tag, and the next() call at the bottom of the loop moves
     * past it. readReleaseNode returns the same list it was given, so reassigning list changes
     * nothing.
     */
    private void parseMainNode(XmlPullParser parser, ArrayList<ModelChangelog> list) throws Exception {
        if (parser == null) return;

        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equals(XML_RELEASE_TAG)) {
                    list = readReleaseNode(parser, list);
                }
            }
            parser.next();
        }
    }

    /**
     * Appends to the shared list for one release: a header built from its code and date
     * attributes, a delimiter, then its entries sorted by type with a subheader before each type
     * group. Example: children fix, feature, fix become Header, Delimiter, Subheader(0,1),
     * feature, Subheader(2,2), fix, fix.
     */
    private ArrayList<ModelChangelog> readReleaseNode(final XmlPullParser parser, ArrayList<ModelChangelog> list) throws Exception {
        if (parser == null) return list;

        // Throws if the parser is not on a release start tag, which stops parsing; the exception
        // is caught in doInBackground.
        parser.require(XmlPullParser.START_TAG, null, XML_RELEASE_TAG);
        String releaseCode = parser.getAttributeValue(null, XML_ATTR_CODE);
        String date = parser.getAttributeValue(null, XML_ATTR_DATE);
        list.add(new ModelChangelogHeader(releaseCode, date));
        list.add(new ModelChangelogDelimiter());

        final ArrayList<ModelChangelog> mList = new ArrayList<>();
        // Non-start events between children are skipped. The loop ends at the first end tag that
        // next() reaches, which is expected to be the release's closing tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String contents = null;
            String nName = parser.getName();
            // For a text-only child, nextTag() moves onto that child's end tag, so the outer
            // next() moves on to the following sibling. An empty child yields its end tag here and
            // adds no text.
            if (parser.next() == XmlPullParser.TEXT) {
                contents = parser.getText();
                parser.nextTag();
            }

            // Change types: 0 = feature, 1 = improvement, 2 = fix, 3 = info
            int changeType;
            // Children with empty text are dropped and produce no entry.
            if (!CommonStringUtils.isEmpty(contents)) {
                if (!CommonStringUtils.isEmpty(nName)) {
                    switch (nName) {
                        case XML_TAG_IMPROVEMENT:
                            changeType = 1;
                            break;
                        case XML_TAG_FIX:
                            changeType = 2;
                            break;
                        case XML_TAG_FEATURE:
                            changeType = 0;
                            break;
                        case XML_TAG_INFO:
                        default:
                            changeType = 3;
                            break;
                    }
                } else {
                    changeType = 3;
                }
                mList.add(new ModelChangelogInfo(changeType, contents));
            }
        }

        // Orders entries by ascending type: feature, improvement, the XML_TAG_FIX entries, then
        // info. Collections.sort is stable, so entries of the same type keep their order from the
        // XML.
        Collections.sort(mList, (o1, o2) -> {
	        ModelChangelogInfo mChangelog1 = (ModelChangelogInfo) o1;
	        ModelChangelogInfo mChangelog2 = (ModelChangelogInfo) o2;

	        if (mChangelog1.getType() == mChangelog2.getType()) {
	            return 0;
	        }
	        return mChangelog1.getType() < mChangelog2.getType() ? -1 :
	                (mChangelog1.getType() > mChangelog2.getType() ? 1 : 0);
        });

        // Counts entries per type, so each subheader can show the size of its group.
        Map<Integer, Integer> countMap = new HashMap<>();
        for (ModelChangelog model : mList) {
            ModelChangelogInfo modelChangeLog = (ModelChangelogInfo) model;
            int type = modelChangeLog.getType();
	        if (countMap.containsKey(type)) {
		        countMap.put(type, countMap.get(type) + 1);
	        } else {
		        countMap.put(type, 1);
	        }
        }

        // Tracks which types already have a subheader. Because mList is sorted, each subheader is
        // inserted directly before the first entry of its group.
        Set<Integer> set = new ArraySet<>();
        for (ModelChangelog model : mList) {
            ModelChangelogInfo modelChangeLog = (ModelChangelogInfo) model;
            int type = modelChangeLog.getType();
            if (!set.contains(type)) {
                list.add(new ModelChangelogSubheader(type, countMap.containsKey(type) ? countMap.get(type) : 0));
                set.add(type);
            }
            list.add(model);
        }

        return list;
    }

    /**
     * Only the cancel button is wired to this listener; it dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_textview) {
            dismiss();
        }
    }
}
