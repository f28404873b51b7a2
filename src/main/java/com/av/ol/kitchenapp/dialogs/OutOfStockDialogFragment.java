/*
 * Lists the items currently marked out of stock and lets the user put each one back in stock.
 * onCreateDialog binds the views, attaches OutOfStockItemsAdapter with this fragment as its
 * listener, sets the title and calls reloadData. reloadData runs GetStockManagementDataTask on the
 * thread pool for SearchStockType.STOCK_OUT across StockItemTypeRow.ALL_TYPES and hands the result
 * to the adapter. When the adapter calls setItemAsInStock, setStockApi shows a progress dialog and
 * runs SwitchOutOfStockStatusTask; success triggers a reload, while failure records and shows the
 * API error. The dialog dismisses itself once a reload returns no items.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.SearchStockType;
import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.OutOfStockItemsAdapter;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.annotations.StockItemTypeRow;
import com.av.ol.kitchenapp.interfaces.OutOfStockItemsListener;
import com.av.ol.kitchenapp.interfaces.SwitchOutOfStockStatusTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.ModelItemType;
import com.av.ol.kitchenapp.model.holders.ModelStockManagement;
import com.av.ol.kitchenapp.model.holders.SwitchOutOfStockStatusResponseHolder;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.tasks.GetStockManagementDataTask;
import com.av.ol.kitchenapp.tasks.SwitchOutOfStockStatusTask;

import java.util.ArrayList;

public class OutOfStockDialogFragment extends BaseDialogFragment implements OutOfStockItemsListener {


    /**
     * Task handles are kept so reloadData can close an earlier load before starting a new one, and
     * onDestroy can close both.
     */
    private AsyncTask<Void, Void, ArrayList<ModelStockManagement>> getStockManagementDataTask;
    private AsyncTask<Void, Void, SwitchOutOfStockStatusResponseHolder> switchOutOfStockStatusTask;

    /**
     * Shown in the child fragment manager while a status switch runs; each of the two callbacks
     * closes it.
     */
    private CommonProgressFragment progressDialog;

    private OutOfStockItemsAdapter outOfStockItemsAdapter;

    private TextView txtCancel, txtTitle;
    private RecyclerView recyclerView;
    private View progressView;

    /**
     * Not cancelable, so only the Cancel button or an empty reload result closes the dialog.
     */
    public static OutOfStockDialogFragment newInstance(){

        OutOfStockDialogFragment f = new OutOfStockDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        f.setCancelable(false);

        return f;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getDialog() != null) {

            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Stretches the window to the full screen and clears the default dialog background, so only
     * the layout's own drawing is visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        if(getDialog() != null && getDialog().getWindow() != null){

            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(requireContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_out_of_stock_items);

        findViews(dialog);

        // setList must run before reloadData so the adapter exists when results arrive. findViews
        // must run first of all, because every later step uses its views.
        setList();
        setListeners();
        setData();
        reloadData();

        return dialog;
    }

    private void setData() {

        txtTitle.setText(R.string.out_of_stock_controller_title);
    }

    private void findViews(Dialog dialog){

        txtTitle = dialog.findViewById(R.id.title_textview);
        progressView = dialog.findViewById(R.id.progress_view);
        recyclerView = dialog.findViewById(R.id.recyclerview);

        DividerItemDecoration decoration = CommonRecyclerViewUtils.getVerticalDecoration(requireContext());
        decoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.common_list_divider_darker));
        recyclerView.addItemDecoration(decoration);
        // The item animator is removed, so replacing the data after each reload shows no change
        // animations.
        recyclerView.setItemAnimator(null);

        txtCancel = dialog.findViewById(R.id.cancel_textview);
    }

    private void setList(){

        outOfStockItemsAdapter = new OutOfStockItemsAdapter();
        outOfStockItemsAdapter.setListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(outOfStockItemsAdapter);
    }

    /*
     * api
     * */

    private void setStockApi(ModelStockManagement item, long variantId, boolean outOfStock) {

        // If the network check fails, nothing is sent and no progress dialog is shown.
        if (
                isNetworkAvailable(true)
        ) {

            progressDialog = CommonDialogUtils.displayProgress(getChildFragmentManager(), getString(R.string.progress_out_of_stock), false, null);

            switchOutOfStockStatusTask = new SwitchOutOfStockStatusTask(item, variantId, outOfStock, new SwitchOutOfStockStatusTaskListener() {
                @Override
                public void onTaskSuccess(SwitchOutOfStockStatusResponseHolder result) {

                    // The reload starts before the progress dialog closes. If the item was the
                    // last one out of stock, the reload comes back empty and the whole dialog
                    // dismisses.
                    reloadData();
                    CommonDialogUtils.closeDialog(progressDialog);

                    displaySuccess(R.string.dialog_out_of_stock_success);
                }

                @Override
                public void onTaskError(ApiResponse responseHolder) {

                    // Does nothing once the fragment has no context, since building the ApiError
                    // and the message text both need one.
                    if (getContext() != null) {

                        trackApiErrorEvent(responseHolder);
                        createApiError(new ApiError(getContext(), ApiRequestType.CHANGE_OUT_OF_STOCK, responseHolder));

                        CommonDialogUtils.closeDialog(progressDialog);

                        displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), responseHolder.getResponseType()));
                    }
                }
            });

            switchOutOfStockStatusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void reloadData() {

        progressView.setVisibility(View.VISIBLE);
        // The progress view stays visible until a non-empty result is applied. Any earlier load is
        // closed before the handle is replaced.
        CommonAsyncTaskUtils.closeTask(getStockManagementDataTask);

        getStockManagementDataTask = new GetStockManagementDataTask(null, null, new ModelItemType(StockItemTypeRow.ALL_TYPES), SearchStockType.STOCK_OUT, data -> {

            // Null or empty means nothing is out of stock any more, so the dialog has nothing left
            // to show and closes.
            if (data == null || data.isEmpty()) {

                dismiss();

            } else {

                // The progress view is hidden only when data actually reaches the adapter.
                if (outOfStockItemsAdapter != null) {

                    progressView.setVisibility(View.GONE);
                    outOfStockItemsAdapter.setData(data);
                }
            }
        });

        getStockManagementDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void setListeners() {

        txtCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDestroy() {

        // Hands both task handles to closeTask before the fragment is destroyed. Either handle may
        // still be unset if that task never ran.
        CommonAsyncTaskUtils.closeTask(getStockManagementDataTask, switchOutOfStockStatusTask);

        super.onDestroy();
    }

    /**
     * Called by the adapter for a single row. It records an analytics event, then requests the
     * switch with -1 as the variant id and false to mark the item in stock.
     */
    @Override
    public void setItemAsInStock(ModelStockManagement item) {

        mixpanelAPIHolder.trackStockEventAndIncrement(getContext(), "Stock management - Change in the stock status", item, null);
        setStockApi(item, -1, false);
    }
}
