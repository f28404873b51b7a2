/*
 * Shows a searchable list of timeline entries for one chosen day and type, loaded in the
 * background into a RecyclerView with a fast scroller. onCreateView finds the views, wires the
 * listeners and the adapter, then calls loadData. loadData closes any pending GetTimelineTask and
 * starts a new one for the current calendar date and selectedFilterType. The date picker and the
 * type filter dialog both change that shared state and call loadData again, while typed search
 * text only filters rows the adapter already holds. EventBus events are handled only between
 * onStart and onStop.
 */
package com.av.ol.kitchenapp.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.interfaces.CommonTextWatcher;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonKeyboardUtils;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonEditText;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.TimelineAdapter;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.interfaces.TimelineFilterListener;
import com.av.ol.kitchenapp.interfaces.TimelineItemListener;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ModelTimeline;
import com.av.ol.kitchenapp.tasks.GetTimelineTask;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.views.FastScroller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimelineFragment extends BaseDrawerFragment implements TimelineItemListener {

    private FastScroller fastScroller;
    private RecyclerView recyclerViewHistory;
    private CommonCircularProgressView progressView;
    private CommonEditText editTextSearch;
    private CommonTextView txtDropdown;
    private CommonTextView txtDatePicker;
    private CommonTextView txtSearchIcon;
    private CommonTextView txtSearchDelete;
    private CommonTextView txtSearchFilter;
    private CommonTextView txtSearchFilterType;
    private TimelineAdapter timelineAdapter;
    private SwipeRefreshLayout ltSwipeRefresh;
    private View ltDatePicker;
    private View ltNoDeliveries;
    private View ltSearch;
    /**
     * Holds the most recently started load, so that loadData and onDestroy can close it before a
     * new load starts or when the fragment goes away.
     */
    private AsyncTask<Void, Void, ArrayList<ModelTimeline>> getTimelineTask;
    /**
     * True from the start of loadData until the task callback runs; updateDatePicker reads it to
     * choose between the spinner and the dropdown arrow.
     */
    private boolean isLoading;
    /**
     * The day whose entries are loaded. The date picker replaces only year, month and day, so the
     * time of day set when this was created stays, and it appears in the tracked date string.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * -1 means no type filter; any other value is a type label from the filter dialog and is
     * passed to GetTimelineTask.
     */
    private int selectedFilterType = -1;

    @Override
    public void onStart() {
        super.onStart();

        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Use this factory method to create a new instance of fragment.
     */
    public static TimelineFragment newInstance() {
        TimelineFragment fragment = new TimelineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_timeline, container, false);
        mixpanelAPIHolder.setScreen(getContext(), "Timeline");
        AnalyticsUtils.setScreen("Timeline");

        setToolbar(R.string.menu_item_driver_timeline, 0);

        findViews(view);

        setListeners();

        // setList creates timelineAdapter, so it must run before loadData, which calls
        // timelineAdapter.updateLoading right away.
        setList();

        loadData();

        return view;
    }

    private void setListeners() {
        txtSearchDelete.setOnClickListener(view -> {
            // Clearing the text also fires the text watcher below, which resets the adapter filter
            // to the empty string.
            editTextSearch.setText("");
            clearFocus(editTextSearch);
            CommonKeyboardUtils.hideKeyboard(getContext(), editTextSearch);
            onFilterChanged();
        });

        editTextSearch.addTextChangedListener(new CommonTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters only the rows already loaded into the adapter and starts no new load;
                // onFilterChanged then shows or hides the delete button.
                timelineAdapter.getFilter().filter(s.toString());
                onFilterChanged();
            }
        });

        txtSearchFilter.setOnClickListener(view -> {
            // Both dialog outcomes store the new type, track it, and call loadData, because the
            // type is applied by GetTimelineTask and not by the adapter filter; they then refresh
            // the filter indicator.
            DialogUtils.displayTimelineFilter(getChildFragmentManager(), selectedFilterType, new TimelineFilterListener() {
                @Override
                public void onFilterSelected(int typeLabel) {
                    selectedFilterType = typeLabel;
                    mixpanelAPIHolder.trackEvent(getContext(), "Timeline - Filter by type - Specific", selectedFilterType);
                    loadData();
                    onFilteringChanged();
                }

                @Override
                public void onDisableFiltering() {
                    selectedFilterType = -1;
                    mixpanelAPIHolder.trackEvent(getContext(), "Timeline - Filter by type - Turn off");
                    loadData();
                    onFilteringChanged();
                }
            });
        });
    }

    private void onFilteringChanged() {
        // After a type is chosen, its name is shown next to a green filter icon. After filtering
        // is turned off, the name is hidden and the icon turns grey.
        if (selectedFilterType != -1) {
            txtSearchFilterType.setVisibility(View.VISIBLE);
            txtSearchFilterType.setText(AnnotationUtils.getTimelineTypeToString(getContext(), selectedFilterType));

            txtSearchFilter.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_green));
        } else {
            txtSearchFilterType.setVisibility(View.GONE);

            txtSearchFilter.setTextColor(ContextCompat.getColor(getContext(), R.color.identity_grey));
        }
    }

    private void onFilterChanged() {
        // The delete button is visible only while the search text is not empty, as judged by
        // CommonStringUtils.isEmpty.
        if(!CommonStringUtils.isEmpty(editTextSearch.getText().toString())) {
            txtSearchDelete.setVisibility(View.VISIBLE);
        } else {
            txtSearchDelete.setVisibility(View.GONE);
        }
    }

    private void findViews(View view) {
        txtSearchIcon = view.findViewById(R.id.search_icon_textview);
        txtSearchFilterType = view.findViewById(R.id.search_filter_type_textview);
        txtSearchDelete = view.findViewById(R.id.search_delete_textview);
        txtSearchFilter = view.findViewById(R.id.search_filter_textview);
        txtDatePicker = view.findViewById(R.id.date_picker_textview);
        txtDropdown = view.findViewById(R.id.dropdown_textview);
        progressView = view.findViewById(R.id.progress_view);
        editTextSearch = view.findViewById(R.id.search_edittext);
        ltDatePicker = view.findViewById(R.id.date_picker_layout);
        ltNoDeliveries = view.findViewById(R.id.no_deliveries_layout);
        ltSwipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        ltSearch = view.findViewById(R.id.search_layout);
        recyclerViewHistory = view.findViewById(R.id.history_recyclerview);
        fastScroller = view.findViewById(R.id.fastscroller);

        ltSwipeRefresh.setColorSchemeResources(R.color.identity_orange);
    }

    private void loadData() {
        // The flag and the adapter's loading state are set before updateDatePicker runs, so the
        // spinner replaces the dropdown arrow for the whole load.
        isLoading = true;
        timelineAdapter.updateLoading();
        updateDatePicker();

        // Any earlier task is closed before the reference is replaced, so only one load is tracked
        // at a time.
        CommonAsyncTaskUtils.closeTask(getTimelineTask);
        CommonRefreshUtils.setRefreshing(ltSwipeRefresh, true);

        getTimelineTask = new GetTimelineTask(getContext(), calendar, selectedFilterType, list -> {
            isLoading = false;

            fastScroller.setVisibility(View.VISIBLE);

            if (timelineAdapter != null) {
                CommonRefreshUtils.setRefreshing(ltSwipeRefresh, false);
                // Once a result arrives, the swipe gesture is disabled; after that, reloads come
                // only from the date picker and the filter dialog.
                ltSwipeRefresh.setEnabled(false);

                updateDatePicker();

                timelineAdapter.setData(list);
                // Returns to the top, so a newly loaded day or type starts at its first row.
                recyclerViewHistory.getLayoutManager().scrollToPosition(0);

                checkSize();
            }

            // The date picker and search bar are made visible once a result arrives, even when the
            // list is empty.
            ltDatePicker.setVisibility(View.VISIBLE);
            ltSearch.setVisibility(View.VISIBLE);
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void updateDatePicker() {
        if (isLoading) {
            txtDropdown.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            txtDropdown.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.INVISIBLE);
        }

        // Calendar milliseconds are divided by 1000, so getDateLongFromLong is given seconds; for
        // example, 1,700,000,000,000 ms becomes 1,700,000,000.
        txtDatePicker.setText(CommonDateTimeUtils.getDateLongFromLong(calendar.getTimeInMillis() / 1000));
    }

    private void checkSize() {
        // hasData decides whether the empty-state layout or the list and its fast scroller are
        // shown.
        if (timelineAdapter.hasData()) {
            ltNoDeliveries.setVisibility(View.GONE);

            recyclerViewHistory.setVisibility(View.VISIBLE);
            fastScroller.setVisibility(View.VISIBLE);
        } else {
            ltNoDeliveries.setVisibility(View.VISIBLE);

            recyclerViewHistory.setVisibility(View.GONE);
            fastScroller.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the pending load before the base teardown.
        CommonAsyncTaskUtils.closeTask(getTimelineTask);

        super.onDestroy();
    }

    public void setList() {
        timelineAdapter = new TimelineAdapter();
        timelineAdapter.setListener(this);
        recyclerViewHistory.setAdapter(timelineAdapter);

        ltDatePicker.setOnClickListener(v -> displayCalendar());

        fastScroller.setRecyclerView(recyclerViewHistory);
        // The adapter also acts as the section indexer that the fast scroller uses for its
        // positions.
        fastScroller.setSectionIndexer(timelineAdapter);
    }

    public void displayCalendar() {
        DialogUtils.displayDatePicker(getChildFragmentManager(), calendar, null, R.string.quick_code_filter_type, calendar -> {
            // The lambda parameter shadows the field, hence this.calendar. Only year, month and
            // day are copied in, and hours and minutes are left unchanged.
            this.calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            mixpanelAPIHolder.trackEvent(getContext(), "Timeline - Filter by date", new SimpleDateFormat("HH:mm:ss, dd.MM.yyyy", Locale.getDefault()).format(this.calendar.getTime()));
            loadData();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent event) {
        // Runs on the main thread. Only these three event types are handled; all other types are
        // ignored.
        if (event.type == ListenerActionType.NETWORK_STATE_CHANGED) {
            updateNetworkStatus();
        } else if (event.type == ListenerActionType.DISPLAY_TOAST_FOR_LABEL) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
            displayLabelToastFromEvent(event.params);
        } else if (event.type == ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT) {
            log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
            displayReceiptToastFromEvent(event.params);
        }
    }

    @Override
    public void onDataChanged() {
        if(timelineAdapter != null) {
            // The item count is both the plural quantity and the format argument. For example, 1
            // picks the singular resource text and 5 the plural, each showing the number.
            int timelineCount = timelineAdapter.getItemCount();
            this.setSubtitle(getResources().getQuantityString(R.plurals.plural_results, timelineCount, timelineCount));
        }
    }
}
