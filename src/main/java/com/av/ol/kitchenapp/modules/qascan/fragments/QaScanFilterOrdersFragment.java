/*
 * Lets the user choose a delivery partner, a creation date and a delivery date as order filters,
 * then loads the matching orders and hands the filters and the result to a listener. The fragment
 * arguments carry the location id, an optional partner server id and the two dates. initData reads
 * them and loads the partners from the database on a background executor, then posts back to the
 * handler to build the partner drop-down, wire the listeners and render. The fields
 * selectedPartner, creationDate and deliveryDate are shared state: clear-all, the date pickers and
 * the drop-down change them, and updateData redraws after each change. Apply runs
 * QaScanLoadOrdersTask, which either shows an error and re-enables the button or reports to the
 * listener and closes the fragment.
 */
package com.av.ol.kitchenapp.modules.qascan.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonAutoCompleteTextView;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.modules.qascan.adapters.QaScanFilterPartnerAdapter;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanLoadOrders;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartner;
import com.av.ol.kitchenapp.modules.qascan.holders.QaScanPartnerHolder;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanDatePickerListener;
import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanFilterOrdersDialogListener;
import com.av.ol.kitchenapp.modules.qascan.tasks.QaScanLoadOrdersTask;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanDialogUtils;
import com.av.ol.kitchenapp.utils.AnalyticsUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class QaScanFilterOrdersFragment extends BaseQaScanFragment {
    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    private static final String ARG_LOCATION_SERVER_ID = "ARG_LOCATION_SERVER_ID";
    private static final String ARG_SELECTED_PARTNER_SERVER_ID = "ARG_SELECTED_PARTNER_SERVER_ID";
    private static final String ARG_CREATION_DATE = "ARG_CREATION_DATE";
    private static final String ARG_DELIVERY_DATE = "ARG_DELIVERY_DATE";

    private ConstraintLayout ltRoot;
    private AppCompatImageView imgBack, imgSearchIcon, imgSearchCancel, imgFilterByDeliveryPartnerDropDown,
            imgFilterByCreationDateDropDown, imgFilterByDeliveryDateDropDown;
    private CommonTextView txtTitle, txtClearAll, txtFilterByDeliveryPartnerTitle, txtFilterByCreationDateTitle,
            txtFilterByCreationDateValue, txtFilterByDeliveryDateTitle, txtFilterByDeliveryDateValue, txtApply,
            txtSearch;
    private CommonAutoCompleteTextView txtFilterByDeliveryPartnerAutoComplete;
    private View viewSearch, viewFilterByDeliveryPartner, viewFilterByCreationDate, viewFilterByDeliveryDate,
            viewBgApply, viewBgApplyShadow, viewApply;
    /**
     * Set only through the constructor and never put in the bundle, so an instance built through
     * the no-arg constructor has a null listener; every use below checks for null.
     */
    private QaScanFilterOrdersDialogListener listener;
    /**
     * Index 0 is a holder built from the context alone, followed by one holder per partner in the
     * order the DAO returned them.
     */
    private ArrayList<QaScanPartnerHolder> qaScanPartnerHolders;
    private ArrayList<QaScanPartner> partners;
    private QaScanFilterPartnerAdapter qaScanFilterPartnerAdapter;
    /**
     * Current filter state; a null partner or date is rendered by updateData as the "all" text for
     * that field.
     */
    private int selectedLocationServerId;
    private QaScanPartner selectedPartner;
    private Date creationDate;
    private Date deliveryDate;
    private CommonCircularProgressView progressApply;
    /**
     * Kept so onDestroyView can close a load that is still running.
     */
    private AsyncTask<Void, Void, QaScanLoadOrders> qaScanLoadOrdersTask;

    /**
     * The partner is stored only by its server id and is left out when null, so initData falls
     * back to its -1 default; either date may be null.
     */
    public static QaScanFilterOrdersFragment newInstance(int locationServerId, QaScanPartner qaScanPartner,
                                                         Date creationDate, Date deliveryDate,
                                                         QaScanFilterOrdersDialogListener listener) {
        QaScanFilterOrdersFragment fragment = new QaScanFilterOrdersFragment(listener);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_LOCATION_SERVER_ID, locationServerId);
        if (qaScanPartner != null) {
            bundle.putInt(ARG_SELECTED_PARTNER_SERVER_ID, qaScanPartner.getServerId());
        }
        bundle.putSerializable(ARG_CREATION_DATE, creationDate);
        bundle.putSerializable(ARG_DELIVERY_DATE, deliveryDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No-arg constructor, which leaves the listener null.
     */
    public QaScanFilterOrdersFragment() {
        this(null);
    }

    public QaScanFilterOrdersFragment(QaScanFilterOrdersDialogListener listener) {
        this.listener = listener;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qa_scan_filter, container, false);
        AnalyticsUtils.setScreen("QaScanFilterOrders");
        mixpanelAPIHolder.setScreen(getContext(), "QA Scan - Filter orders");
        // findViews must run before initData, because the callback posted by initData uses the
        // view fields.
        findViews(view);
        initData();
        return view;
    }

    /**
     * Reads the arguments and queries the database off the main thread; the view setup runs only
     * if the handler is non-null, otherwise the fields are never filled.
     */
    private void initData() {
        KitchenApplication.executorService.execute(() -> {
            selectedLocationServerId = requireArguments().getInt(ARG_LOCATION_SERVER_ID);
            Serializable creationDateSerializable = requireArguments().getSerializable(ARG_CREATION_DATE);
            if (creationDateSerializable != null) {
                creationDate = (Date) creationDateSerializable;
            }
            Serializable deliveryDateSerializable = requireArguments().getSerializable(ARG_DELIVERY_DATE);
            if (deliveryDateSerializable != null) {
                deliveryDate = (Date) deliveryDateSerializable;
            }
            // A -1 result means newInstance was given no partner, so selectedPartner stays null.
            int partnerServerId = requireArguments().getInt(ARG_SELECTED_PARTNER_SERVER_ID, -1);
            if (partnerServerId != -1) {
                selectedPartner = DatabaseUtils.getInstance().getQaScanPartnerEntityDAO()
                        .loadByServerId(partnerServerId);
            }
            // setSpinners builds one drop-down entry per partner in this list.
            partners = DatabaseUtils.getInstance().getQaScanPartnerEntityDAO().loadAllForLocationId(selectedLocationServerId);

            if (handler != null) {
                handler.post(() -> {
                    setSpinners();
                    setListeners();
                    updateData();
                });
            }
        });
    }

    /**
     * Finds the preselected position by database id, not server id. For example, with partners [A,
     * B, C] and B selected, the list holds two holders when B is reached (the context-only one and
     * A's), so selectedPosition becomes 2.
     */
    private void setSpinners() {
        qaScanPartnerHolders = new ArrayList<>();
        qaScanPartnerHolders.add(new QaScanPartnerHolder(requireContext()));

        int selectedPosition = 0;
        QaScanPartnerHolder qaScanPartnerHolder;
        for (int i = 0; i < partners.size(); i++) {
            QaScanPartner qaScanPartner = partners.get(i);
            if (selectedPartner != null && selectedPartner.getId() == qaScanPartner.getId()) {
                selectedPosition = qaScanPartnerHolders.size();
            }
            qaScanPartnerHolder = new QaScanPartnerHolder(qaScanPartner);
            qaScanPartnerHolders.add(qaScanPartnerHolder);
        }
        // The adapter gets a supplier instead of a snapshot, so it always reads the current
        // selectedPartner.
        qaScanFilterPartnerAdapter = new QaScanFilterPartnerAdapter(getContext(),
                R.layout.spinner_qa_scan_filter_dropdown_item, qaScanPartnerHolders, () -> selectedPartner);
        txtFilterByDeliveryPartnerAutoComplete.setAdapter(qaScanFilterPartnerAdapter);
        // Selects the preselected holder in the drop-down list, which is 0 when no partner matched.
        // The partner's name is put in the field by updateData.
        txtFilterByDeliveryPartnerAutoComplete.setListSelection(selectedPosition);
    }

    private void setListeners() {
        imgBack.setOnClickListener(v -> closeFragment());
        // Clearing focus first means updateData skips its cursor move; all three filters reset to
        // null, which means "all".
        txtClearAll.setOnClickListener(v -> {
            clearFocus(txtFilterByDeliveryPartnerAutoComplete);
            selectedPartner = null;
            creationDate = null;
            deliveryDate = null;
            updateData();
        });
        // Opens the item search with the ids the listener reports as not scanned, and forwards the
        // chosen item to the listener; does nothing without a listener.
        viewSearch.setOnClickListener(v -> {
            if (listener != null) {
                startQaScanFragment(QaScanScannerSearchItemFragment.newInstance(
                        listener.getItemIdsNotScannedWithoutStatus(), selectedItemHolder -> {
                            listener.onSelectedItem(selectedItemHolder);
                        }));
            }
        });
        viewFilterByDeliveryPartner.setOnClickListener(v -> {
            CommonViewUtils.focus(txtFilterByDeliveryPartnerAutoComplete, getContext());
            txtFilterByDeliveryPartnerAutoComplete.showDropDown();
        });
        // The picker opens at the stored creation date, or at the current time when there is none.
        // setCalendar stores the picked time, resetCalendar removes the filter, and dismissing
        // leaves it unchanged.
        viewFilterByCreationDate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            if (creationDate != null) {
                calendar.setTime(creationDate);
            }
            QaScanDialogUtils.displayDatePicker(getChildFragmentManager(), calendar,
                    R.string.kds_qa_scan_filter_by_creation_date, new QaScanDatePickerListener() {
                        @Override
                        public void setCalendar(Calendar cal) {
                            creationDate = cal.getTime();
                            updateData();
                        }

                        @Override
                        public void resetCalendar() {
                            creationDate = null;
                            updateData();
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
        });
        // Same flow as the creation-date picker, applied to deliveryDate.
        viewFilterByDeliveryDate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            if (deliveryDate != null) {
                calendar.setTime(deliveryDate);
            }
            QaScanDialogUtils.displayDatePicker(getChildFragmentManager(), calendar,
                    R.string.kds_qa_scan_filter_by_delivery_date, new QaScanDatePickerListener() {
                        @Override
                        public void setCalendar(Calendar cal) {
                            deliveryDate = cal.getTime();
                            updateData();
                        }

                        @Override
                        public void resetCalendar() {
                            deliveryDate = null;
                            updateData();
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
        });
        // setApplying(true) disables the button so that repeat taps cannot start a second load
        // while this one runs.
        viewApply.setOnClickListener(v -> {
            setApplying(true);
            final QaScanPartner appliedPartner = selectedPartner;
            final Date appliedCreationDate = creationDate;
            final Date appliedDeliveryDate = deliveryDate;
            trackQaScanFilterOrdersEvent("QA Scan - Filter orders", selectedLocationServerId, selectedPartner, creationDate, deliveryDate);
            // The callback runs when the task finishes; a result that carries an API response is
            // treated as a failure.
            qaScanLoadOrdersTask = new QaScanLoadOrdersTask(true, selectedLocationServerId, selectedPartner,
                    creationDate, deliveryDate, 0L, false, qaScanLoadOrders -> {
                // Only the failure path re-enables Apply; the success path closes the fragment
                // without resetting the button.
                if (qaScanLoadOrders.hasApiResponse()) {
                    setApplying(false);
                    trackApiErrorEvent(qaScanLoadOrders.getApiResponse());
                    displayLongError(CommonAnnotationUtils.getApiResponseFullText(getContext(), qaScanLoadOrders.getApiResponse().getResponseType()));
                } else {
                    // The filters passed on are the ones captured when Apply was tapped.
                    if (listener != null) {
                        listener.onApplied(appliedPartner, appliedCreationDate, appliedDeliveryDate, qaScanLoadOrders);
                    }
                    closeFragment();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });
        // The tapped position is resolved through the adapter; the all-partners holder clears the
        // filter, and any other holder selects its partner.
        txtFilterByDeliveryPartnerAutoComplete.setOnItemClickListener((adapterView, v, position, id) -> {
            QaScanPartnerHolder holder = qaScanFilterPartnerAdapter.getItem(position);
            if (holder.isAllPartnersType()) {
                selectedPartner = null;
            } else {
                selectedPartner = holder.getQaScanPartner();
            }
            hideKeyboard();
            updateData();
        });
        // Tapping the text field itself opens the full list, the same as tapping its row.
        txtFilterByDeliveryPartnerAutoComplete.setOnClickListener(v -> {
            CommonViewUtils.focus(txtFilterByDeliveryPartnerAutoComplete, getContext());
            txtFilterByDeliveryPartnerAutoComplete.showDropDown();
        });
    }

    /**
     * Switches between the running look (spinner shown, button disabled, "applying" label) and the
     * idle look.
     */
    private void setApplying(boolean applying) {
        if (applying) {
            progressApply.setVisibility(View.VISIBLE);
            progressApply.startAnimation();
            viewApply.setEnabled(false);
            txtApply.setText(R.string.kds_qa_scan_applying);
        } else {
            progressApply.setVisibility(View.GONE);
            progressApply.stopAnimation();
            viewApply.setEnabled(true);
            txtApply.setText(R.string.kds_qa_scan_apply);
        }
    }

    /**
     * Writes the three filter states into their fields. When the partner field has focus, the
     * cursor is moved to the end of the new text.
     */
    private void updateData() {
        if (selectedPartner != null) {
            txtFilterByDeliveryPartnerAutoComplete.setText(selectedPartner.getName());
            if (txtFilterByDeliveryPartnerAutoComplete.hasFocus()) {
                txtFilterByDeliveryPartnerAutoComplete.setSelection(
                        txtFilterByDeliveryPartnerAutoComplete.getText().length());
            }
        } else {
            txtFilterByDeliveryPartnerAutoComplete.setText(R.string.kds_qa_scan_filter_by_delivery_partner_all_partners);
            if (txtFilterByDeliveryPartnerAutoComplete.hasFocus()) {
                txtFilterByDeliveryPartnerAutoComplete.setSelection(
                        txtFilterByDeliveryPartnerAutoComplete.getText().length());
            }
        }
        if (creationDate != null) {
            txtFilterByCreationDateValue.setText(CommonDateTimeUtils.getDateLongFormatter().format(creationDate));
        } else {
            txtFilterByCreationDateValue.setText(R.string.kds_qa_scan_filter_by_creation_date_all_creation_dates);
        }
        if (deliveryDate != null) {
            txtFilterByDeliveryDateValue.setText(CommonDateTimeUtils.getDateLongFormatter().format(deliveryDate));
        } else {
            txtFilterByDeliveryDateValue.setText(R.string.kds_qa_scan_filter_by_delivery_date_all_delivery_dates);
        }
    }

    /**
     * Binds every view field; it must run before any method that touches views.
     */
    private void findViews(View view) {
        ltRoot = view.findViewById(R.id.ltRoot);
        viewSearch = view.findViewById(R.id.viewSearch);
        viewFilterByDeliveryPartner = view.findViewById(R.id.viewFilterByDeliveryPartner);
        viewFilterByCreationDate = view.findViewById(R.id.viewFilterByCreationDate);
        viewFilterByDeliveryDate = view.findViewById(R.id.viewFilterByDeliveryDate);
        viewBgApply = view.findViewById(R.id.viewBgApply);
        viewBgApplyShadow = view.findViewById(R.id.viewBgApplyShadow);
        viewApply = view.findViewById(R.id.viewApply);
        txtTitle = view.findViewById(R.id.txtTitle);
        txtClearAll = view.findViewById(R.id.txtClearAll);
        txtFilterByDeliveryPartnerTitle = view.findViewById(R.id.txtFilterByDeliveryPartnerTitle);
        txtFilterByCreationDateTitle = view.findViewById(R.id.txtFilterByCreationDateTitle);
        txtFilterByCreationDateValue = view.findViewById(R.id.txtFilterByCreationDateValue);
        txtFilterByDeliveryDateTitle = view.findViewById(R.id.txtFilterByDeliveryDateTitle);
        txtFilterByDeliveryDateValue = view.findViewById(R.id.txtFilterByDeliveryDateValue);
        txtApply = view.findViewById(R.id.txtApply);
        txtSearch = view.findViewById(R.id.txtSearch);
        txtFilterByDeliveryPartnerAutoComplete = view.findViewById(R.id.txtFilterByDeliveryPartnerAutoComplete);
        imgBack = view.findViewById(R.id.imgBack);
        imgSearchIcon = view.findViewById(R.id.imgSearchIcon);
        imgSearchCancel = view.findViewById(R.id.imgSearchCancel);
        imgFilterByDeliveryPartnerDropDown = view.findViewById(R.id.imgFilterByDeliveryPartnerDropDown);
        imgFilterByCreationDateDropDown = view.findViewById(R.id.imgFilterByCreationDateDropDown);
        imgFilterByDeliveryDateDropDown = view.findViewById(R.id.imgFilterByDeliveryDateDropDown);
        progressApply = view.findViewById(R.id.progressApply);
    }

    /**
     * Hands the pending load task to CommonAsyncTaskUtils.closeTask before the view is torn down,
     * since the task's callback updates views of this fragment.
     */
    @Override
    public void onDestroyView() {
        CommonAsyncTaskUtils.closeTask(qaScanLoadOrdersTask);
        super.onDestroyView();
    }
}
