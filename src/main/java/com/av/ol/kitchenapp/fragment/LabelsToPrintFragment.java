/*
 * Lists stored print requests and lets the user inspect, delete or re-print them. refreshData
 * loads the list from the database in an AsyncTask on the thread pool. It runs on view creation,
 * on pull-to-refresh, after a delete-all or reprint, and when label printer success or failure
 * events arrive while the fragment is started. Tapping a row opens a popup: prep-pack requests
 * list one entry per label their order would produce, each opening a preview, and other requests
 * offer delete and print-again. The empty text and the delete-all button swap visibility depending
 * on whether the adapter has data.
 */
package com.av.ol.kitchenapp.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.LabelsToPrintAdapter;
import com.av.ol.kitchenapp.annotations.ListenerActionType;
import com.av.ol.kitchenapp.controllers.PrinterController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.CustomItemListClickListener;
import com.av.ol.kitchenapp.model.events.BaseFragmentEvent;
import com.av.ol.kitchenapp.model.holders.ModelLabelPrepPackDebug;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.print.PrintRequest;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackItemUtils;
import com.av.ol.kitchenapp.printers.label.LabelFormat;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelsToPrintFragment extends BaseDrawerFragment {


    private TextView emptyTextView;
    private TextView deleteTextView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;


    /**
     * Created in setList; setData, updateList and the row popup all go through it, so setList must
     * run before refreshData.
     */
    private LabelsToPrintAdapter adapter;


    /**
     * Holds the most recently started load so onStop can pass it to closeTask.
     */
    private AsyncTask<Void, Void, ArrayList<PrintRequest>> loadTask;


    public LabelsToPrintFragment() {

    }


    public static LabelsToPrintFragment newInstance() {
        LabelsToPrintFragment fragment = new LabelsToPrintFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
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
        // Runs after unregistering, so no printer event can start another load once this task has
        // been handed over.
        CommonAsyncTaskUtils.closeTask(loadTask);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_labels_to_print, container, false);

        AnalyticsUtils.setScreen("LabelsToPrint");
        mixpanelAPIHolder.setScreen(getContext(), "Labels to print");

        // Views are bound first, then listeners and the adapter attached, and only then is the
        // first load started, because setData needs the adapter and the refresh layout.
        findViews(view);
        setToolbar(R.string.menu_type_labels_to_print, 0);
        setListeners();
        setList();

        refreshData();

        return view;

    }


    private void setList() {
        adapter = new LabelsToPrintAdapter();

        adapter.setOnItemClickListener(new CustomItemListClickListener() {
            @Override
            public void detail(int position, View view) {
                // The row's model is captured here, and the popup actions below use it after the
                // popup is dismissed.
                PrintRequest model = adapter.getModel(position);

                PopupMenu popup = new PopupMenu(requireContext(), view);
                // Prep-pack requests get a menu built from the order's labels; every other request
                // gets the delete and print menu.
                if (model.isLabelPrintTypePrepPack()) {
                    // If the order is not found by its server ID or has no food, list stays empty
                    // and the popup shows no entries.
                    Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(model.getOrderId());

                    ArrayList<ModelLabelPrepPackDebug> list = new ArrayList<>();
                    if ((order != null) && (order.hasFood())) {
                        ArrayList<Item> items = order.getFoodList();

                        // The item list is passed through removeItemListHierarchy before totals
                        // and positions are computed; a null or empty result skips label building.
                        items = PrepPackItemUtils.removeItemListHierarchy(items);

                        if ((items != null) && (!items.isEmpty())) {
                            // Total number of labels, passed to every entry with its running
                            // position; pos starts at 1.
                            int total = PrepPackItemUtils.getTotalPosForPrepPack(items);

                            int pos = 1;

                            // One pass per unit of quantity, and each pass repeats the item's
                            // additions. Example: an item of quantity 2 with one addition of
                            // quantity 1, both printable, gives item 1, addition 2, item 3,
                            // addition 4.
                            for (Item item : items) {
                                for (int x = 0; x < item.getQuantity(); x++) {
                                    if (PrepPackItemUtils.canPrintItemLabelForPrepPack(item)) {
                                        list.add(new ModelLabelPrepPackDebug(item, pos, pos, total));
                                        // pos advances only when a label is added, so skipped
                                        // items or additions leave no gaps in the numbering.
                                        pos++;
                                    }

                                    if (item.hasSelectedAdditions()) {
                                        ArrayList<Modifier> additionsList = item.getSelectedAdditionsArray();
                                        if (additionsList != null) {
                                            for (Modifier modifier : additionsList) {
                                                for (int y = 0; y < modifier.getQuantity(); y++) {
                                                    if (PrepPackItemUtils.canPrintAdditionLabelForPrepPack(modifier)) {
                                                        list.add(new ModelLabelPrepPackDebug(modifier, pos, pos, total));
                                                        pos++;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        for (ModelLabelPrepPackDebug info : list) {
                            // Each entry's label position is both its menu ID and its sort order;
                            // positions are unique because pos only increases, which the click
                            // handler below relies on.
                            popup.getMenu().add(Menu.NONE, info.getPosition(), info.getPosition(), info.getLabel());
                        }
                    }

                    Order finalOrder = order;
                    popup.setOnMenuItemClickListener(menuItem -> {
                        // Linear search by menu ID; break stops at the first match, so only one
                        // preview opens.
                        for (ModelLabelPrepPackDebug info : list) {
                            if (menuItem.getItemId() == info.getPosition()) {
                                // An entry carries either an item or a modifier, and the matching
                                // LabelFormat method builds the label bytes shown in the preview
                                // dialog.
                                if (info.hasItem()) {
                                    DialogUtils.displayLabelPreview(getChildFragmentManager(), LabelFormat.getPrepPackDataByteArrayForItem(getContext(), finalOrder, info.getItem(), info.getPos(), info.getTotal()));
                                } else if (info.hasModifier()) {
                                    DialogUtils.displayLabelPreview(getChildFragmentManager(), LabelFormat.getPrepPackDataByteArrayForModifier(getContext(), finalOrder, info.getModifier(), info.getPos(), info.getTotal()));
                                }
                                break;
                            }
                        }
                        return true;
                    });

                } else {
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_comment_my, popup.getMenu());

                    popup.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.action_delete) {

                            // Deletion waits for confirmation; on yes the row is removed from the
                            // database and the adapter directly, without reloading the list.
                            CommonDialogUtils.displaySimple(getChildFragmentManager(), R.string.labels_to_print_delete_row_title, R.string.labels_to_print_delete_row_desc, android.R.string.ok, android.R.string.cancel, new CommonSimpleDialogListener() {
                                @Override
                                public void onYes() {
                                    //Remove from database
                                    DatabaseUtils.getInstance().getPrintRequestEntityDAO().deleteById(model.getId());

                                    //removed from list
                                    adapter.deleteItem(model);

                                    // Re-checked so the empty text appears once the last row is
                                    // deleted.
                                    updateList();
                                }
                            });

                        } else if (item.getItemId() == R.id.action_print) {
                            //Reset printing
                            DatabaseUtils.getInstance().getPrintRequestEntityDAO().resetPrinting(model);

                            // Reloads right after the reset so the list shows the request's reset
                            // state before printing restarts.
                            refreshData();

                            //Try to print again
                            PrinterController.printNext(getActivity(), printerStatus -> refreshData());
                        }

                        return true;
                    });
                }

                popup.show();
            }


            //Unused for this list
            @Override
            public void onItemClick(int position) {

            }


        });


        DividerItemDecoration divider = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        // Replaces the default divider drawable with the dark list divider.
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.common_list_divider_dark));
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapter);

    }


    private void setListeners() {
        deleteTextView.setOnClickListener(view -> {
            CommonDialogUtils.displaySimple(getChildFragmentManager(), R.string.labels_to_print_delete_title, R.string.labels_to_print_delete_desc, android.R.string.ok, android.R.string.cancel, new CommonSimpleDialogListener() {
                @Override
                public void onYes() {
                    // Deletes every print request, then reloads; the empty result makes updateList
                    // show the empty text and hide this button.
                    DatabaseUtils.getInstance().getPrintRequestEntityDAO().deleteAll();
                    refreshData();
                }
            });
        });

        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
    }


    /**
     * The anonymous task refers to the fragment, which is the leak that lint warns about here.
     */
    @SuppressLint("StaticFieldLeak")
    private void refreshData() {
        CommonRefreshUtils.setRefreshing(swipeRefreshLayout, true);

        // Each call starts a new task; the loadTask field keeps only the latest one.
        loadTask = new AsyncTask<Void, Void, ArrayList<PrintRequest>>() {
            @Override
            protected ArrayList<PrintRequest> doInBackground(Void... voids) {
                return DatabaseUtils.getInstance().getPrintRequestEntityDAO().loadAll();
            }


            @Override
            protected void onPostExecute(ArrayList<PrintRequest> data) {
                // When the fragment is not visible the result is discarded, so setData, which also
                // turns off the refresh indicator, is not called.
                if (!isVisible()) {
                    return;
                }

                setData(data);
            }


        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private void setData(ArrayList<PrintRequest> data) {
        // The adapter gets its data first so that updateList sees the new contents.
        adapter.setData(data);

        CommonRefreshUtils.setRefreshing(swipeRefreshLayout, false);

        updateList();
    }


    private void updateList() {
        // Delete-all is shown only while there are rows to delete; otherwise the empty text takes
        // its place.
        if (adapter.hasData()) {
            emptyTextView.setVisibility(View.GONE);
            deleteTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.VISIBLE);
            deleteTextView.setVisibility(View.GONE);
        }

    }


    protected void findViews(View v) {
        emptyTextView = v.findViewById(R.id.empty_textview);
        deleteTextView = v.findViewById(R.id.delete_textview);

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);

        recyclerView = v.findViewById(R.id.labels_recyclerview);
        // The refresh indicator cycles through these four colours.
        swipeRefreshLayout.setColorSchemeResources(R.color.identity_orange, R.color.identity_green, R.color.identity_red, R.color.identity_blue);
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseFragmentEvent(BaseFragmentEvent event) {
        switch (event.type) {
            case ListenerActionType.NETWORK_STATE_CHANGED:
                updateNetworkStatus();
                break;
            // Both printer outcomes reload the list, so the request's new state shows.
            case ListenerActionType.LABEL_PRINTER_SUCCESS:
            case ListenerActionType.LABEL_PRINTER_FAILED:
                refreshData();
                break;
            case ListenerActionType.DISPLAY_TOAST_FOR_LABEL:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_LABEL");
                displayLabelToastFromEvent(event.params);
                break;
            case ListenerActionType.DISPLAY_TOAST_FOR_RECEIPT:
                log("onBaseFragmentEvent DISPLAY_TOAST_FOR_RECEIPT");
                displayReceiptToastFromEvent(event.params);
                break;

        }
    }


}
