/*
 * Asks for a reason and cancels an order on the server. The reason is either typed in or filled in
 * by one of four toggles, which uncheck one another. The order ids come from the arguments.
 * Pressing cancel checks that the trimmed reason is at least 5 characters and that the network is
 * available, then shows a progress dialog and runs CancelOrderTask on the AsyncTask thread pool.
 * On success it records a timeline entry, shows a success message, closes the progress dialog,
 * notifies the CancelOrderListener and dismisses. On error it records the failure and shows the
 * response's error text. The task reference is closed in onDestroy.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.dialogs.CommonProgressFragment;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.common.views.CommonToggleButton;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ApiRequestType;
import com.av.ol.kitchenapp.interfaces.CancelOrderListener;
import com.av.ol.kitchenapp.interfaces.DownloadTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.main.ApiError;
import com.av.ol.kitchenapp.model.main.Timeline;
import com.av.ol.kitchenapp.tasks.CancelOrderTask;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class OrderCancelDialogFragment extends BaseDialogFragment {

    /**
     * Argument keys written by newInstance and read by obtainArguments.
     */
    private static final String ARG_ORDER_SERVER_ID = "ARG_ORDER_SERVER_ID";
    private static final String ARG_ORDER_PARTNER_SYSTEM_ID = "ARG_ORDER_PARTNER_SYSTEM_ID";

    private TextView txtClose;
    private CommonToggleButton toggleBtnFirstReason;
    private CommonToggleButton toggleBtnSecondReason;
    private CommonToggleButton toggleBtnThirdReason;
    private CommonToggleButton toggleBtnFourthReason;
    private EditText editTextStornoOrderReason;
    private TextView txtCancelOrder;

    private CancelOrderListener listener;

    /**
     * Kept so onDestroy can close the request if the fragment goes away while it runs.
     */
    private AsyncTask<Void, Void, ApiResponse> cancelOrderTask;
    private CommonProgressFragment progressDialog;

    /**
     * Defaults to -1 when the argument is missing, and orderPartnerSystemId defaults to null; both
     * are passed unchanged to the task and to the timeline.
     */
    private int orderServerId;
    private String orderPartnerSystemId;

    public OrderCancelDialogFragment() {
        // Required empty public constructor
    }

    public static OrderCancelDialogFragment newInstance(int orderServerId, String orderPartnerSystemId) {
        OrderCancelDialogFragment fragment = new OrderCancelDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_SERVER_ID, orderServerId);
        args.putString(ARG_ORDER_PARTNER_SYSTEM_ID, orderPartnerSystemId);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCancelable(true);
            getDialog().setCanceledOnTouchOutside(true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());

        // The inherited focus handling is applied to the new dialog before its content view is
        // set.
        applyFocusableLogic(dialog);

        dialog.setContentView(R.layout.dialog_cancel_order);

        findViews(dialog);
        // Arguments are read before setData because the cancel click handler uses orderServerId
        // and orderPartnerSystemId.
        obtainArguments();
        setData(dialog);

        return dialog;
    }

    public void setListener(CancelOrderListener listener) {
        this.listener = listener;
    }

    private void setData(Dialog dialog) {
        // Opens the soft keyboard on the reason field as soon as the dialog is set up.
        UIUtil.showKeyboardInDialog(dialog, editTextStornoOrderReason);

        // The other toggles are unchecked before the preset text is written, so any field clearing
        // they trigger happens first and the chosen reason is what remains. Unchecking the active
        // toggle clears the field, including any edits the user made to it.
        toggleBtnFirstReason.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                toggleBtnSecondReason.setChecked(false);
                toggleBtnThirdReason.setChecked(false);
                toggleBtnFourthReason.setChecked(false);
                // The regex "\\n" strips line breaks from the string resource so the preset fits
                // on one line, and the cursor is then moved to the end.
                editTextStornoOrderReason.setText(getString(R.string.dialog_storno_order_reason1).replaceAll("\\n", ""));
                editTextStornoOrderReason.setSelection(editTextStornoOrderReason.getText().length());
            } else {
                editTextStornoOrderReason.setText("");
            }
        });

        // Same pattern as the first toggle, with the second preset reason.
        toggleBtnSecondReason.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                toggleBtnFirstReason.setChecked(false);
                toggleBtnThirdReason.setChecked(false);
                toggleBtnFourthReason.setChecked(false);
                editTextStornoOrderReason.setText(getString(R.string.dialog_storno_order_reason2).replaceAll("\\n", ""));
                editTextStornoOrderReason.setSelection(editTextStornoOrderReason.getText().length());
            } else {
                editTextStornoOrderReason.setText("");
            }
        });

        // Same pattern, with the third preset reason.
        toggleBtnThirdReason.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                toggleBtnFirstReason.setChecked(false);
                toggleBtnSecondReason.setChecked(false);
                toggleBtnFourthReason.setChecked(false);
                editTextStornoOrderReason.setText(getString(R.string.dialog_storno_order_reason3).replaceAll("\\n", ""));
                editTextStornoOrderReason.setSelection(editTextStornoOrderReason.getText().length());
            } else {
                editTextStornoOrderReason.setText("");
            }
        });

        // Same pattern, with the fourth preset reason.
        toggleBtnFourthReason.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                toggleBtnFirstReason.setChecked(false);
                toggleBtnSecondReason.setChecked(false);
                toggleBtnThirdReason.setChecked(false);
                editTextStornoOrderReason.setText(getString(R.string.dialog_storno_order_reason4).replaceAll("\\n", ""));
                editTextStornoOrderReason.setSelection(editTextStornoOrderReason.getText().length());
            } else {
                editTextStornoOrderReason.setText("");
            }
        });

        txtClose.setOnClickListener(v -> this.dismiss());

        txtCancelOrder.setOnClickListener(v -> {
            String cancelOrderText = CommonStringUtils.trim(editTextStornoOrderReason.getText().toString());

            // Length is measured after trimming: "  abcd " gives 4 and is rejected with an error
            // toast, while "abcde" passes.
            if (cancelOrderText.length() < 5) {
                displayToast(CommonToast.ToastType.ERROR, R.string.dialog_storno_order_subheader_minlength_text);
                return;
            }

            // Returns before any progress dialog or request when the network check fails.
            if (!isNetworkAvailable(true)) {
                return;
            }

            // Shown on the child fragment manager so it is closed from both result callbacks.
            progressDialog = CommonDialogUtils.displayProgress(getChildFragmentManager(), getString(R.string.dialog_cancel_order_progress), false, null);

            cancelOrderTask = new CancelOrderTask(orderServerId, orderPartnerSystemId, cancelOrderText, new DownloadTaskListener() {
                @Override
                public void onTaskSuccess() {
                    // Order on success: timeline entry, success message, close the progress
                    // dialog, tell the listener, then dismiss this dialog.
                    createTimeline(Timeline.cancelOrder(orderServerId, orderPartnerSystemId));
                    displaySuccess(R.string.dialog_cancel_order_success);
                    CommonDialogUtils.closeDialog(progressDialog);

                    if (listener != null) {
                        listener.orderCanceled();
                    }

                    dismiss();
                }

                @Override
                public void onTaskError(ApiResponse response) {
                    // Every step below needs a Context, so if the fragment has lost its context
                    // the whole error handling is skipped.
                    if (getContext() == null) {
                        return;
                    }

                    trackApiErrorEvent(response);
                    createTimeline(Timeline.generalServerErrorOccurred(getContext(), ApiRequestType.CANCEL_ORDER, response));
                    // The same response is tracked as an event, written to the timeline and stored
                    // as an ApiError for CANCEL_ORDER.
                    createApiError(new ApiError(getContext(), ApiRequestType.CANCEL_ORDER, response));

                    CommonDialogUtils.closeDialog(progressDialog);
                    // The message shown comes from the response type, and the dialog stays open so
                    // the user can try again.
                    displayError(CommonAnnotationUtils.getApiResponseFullText(getContext(), response.getResponseType()));
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
    }

    private void obtainArguments() {
        orderServerId = requireArguments().getInt(ARG_ORDER_SERVER_ID, -1);
        orderPartnerSystemId = requireArguments().getString(ARG_ORDER_PARTNER_SYSTEM_ID, null);
    }

    private void findViews(Dialog dialog) {
        toggleBtnFirstReason = dialog.findViewById(R.id.first_reason_togglebutton);
        toggleBtnSecondReason = dialog.findViewById(R.id.second_reason_togglebutton);
        toggleBtnThirdReason = dialog.findViewById(R.id.third_reason_togglebutton);
        toggleBtnFourthReason = dialog.findViewById(R.id.fourth_reason_togglebutton);
        editTextStornoOrderReason = dialog.findViewById(R.id.storno_order_reason_edittext);
        txtClose = dialog.findViewById(R.id.close_textview);
        txtCancelOrder = dialog.findViewById(R.id.cancel_order_textview);
    }

    @Override
    public void onDestroy() {
        // cancelOrderTask is still null here if no cancel request was ever started.
        CommonAsyncTaskUtils.closeTask(cancelOrderTask);
        super.onDestroy();
    }

}
