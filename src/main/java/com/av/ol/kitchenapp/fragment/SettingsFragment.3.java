package com.av.ol.kitchenapp.fragment;

import android.os.AsyncTask;
import com.av.ol.common.interfaces.PermissionAskListener;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonCountryUtils;
import com.av.ol.common.utils.CommonNotificationUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.SettingListView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.interfaces.SynchronizeAppSettingsTaskListener;
import com.av.ol.kitchenapp.model.holders.ApiResponse;
import com.av.ol.kitchenapp.model.holders.SettingsDataHolder;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.modules.receiptprinter.utils.ReceiptPrinterPreferencesUtil;
import com.av.ol.kitchenapp.tasks.SynchronizeAppSettingsTask;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PermissionUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import org.json.JSONArray;

import timber.log.Timber;

public class SettingsFragment extends BaseDrawerFragment {

    private SettingsDataHolder holder;
    private AsyncTask<Void, Void, ApiResponse> synchronizeAppSettingsTask;
    private SettingListView viewSettingList;

    /**
     * Null until the data holder is set, which callers must allow for.
     */
    private String getListType() {
        return holder != null ? holder.getListType() : null;
    }

    /**
     * Runs on the thread pool executor so this sync can run alongside other AsyncTasks instead of
     * waiting on the default serial executor. The running task is kept in a field.
     */
    private void synchronizeSettings(boolean deleteSettings) {
        synchronizeAppSettingsTask = new SynchronizeAppSettingsTask(deleteSettings, new SynchronizeAppSettingsTaskListener() {
            @Override
            public void onSuccess() {
                hideProgress();
                // The same task either deletes or uploads the server settings, so the success text
                // follows the flag the task was started with.
                displaySuccess(deleteSettings ? R.string.toast_server_settings_deleted : R.string.toast_server_settings_uploaded);
            }

            @Override
            public void onError(ApiResponse errorResponse) {
                hideProgress();

                // Falls back to the general HTTP error text when there is no response or it
                // carries no message, so the user always sees some message.
                final String errorMessage =
                        errorResponse != null && errorResponse.getResponseMessage() != null
                                ? errorResponse.getResponseMessage()
                                : getString(R.string.http_code_general_error);

                displayError(errorMessage);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Widths are stored as whole percentages, so 30 is shown as "30%".
     */
    private String getQuickCollectPanelWidth() {
        final int panelWidthInPercent = PreferencesUtil.getQuickCollectPanelWidth();
        return panelWidthInPercent + "%";
    }

    private String getFoodSummaryPanelWidth() {
        final int panelWidthInPercent = PreferencesUtil.getFoodSummaryPanelWidth();
        return panelWidthInPercent + "%";
    }

    private String getOrderSummaryPanelWidth() {
        final int panelWidthInPercent =
                OrderSummaryPreferencesUtils.getOrderSummaryPanelWidth();
        return panelWidthInPercent + "%";
    }

    /**
     * A null or empty list type counts as not being in prep and pack mode.
     */
    private boolean hasPrepAndPackModeSelected() {
        if (!CommonStringUtils.isEmpty(getListType())) {
            return getListType().equals("PREP_AND_PACK");
        } else return false;
    }

    private boolean canDisplayPickPackSection() {
        return (holder.getUserPermissions().hasUserPickPackModeEnabled() || holder.getUserPermissions().hasUserSelectedModeEnabled());
    }

    private boolean canDisplayPrepPackSection() {
        return (holder.getUserPermissions().hasUserPrepPackModeEnabled() || holder.getUserPermissions().hasUserSelectedModeEnabled());
    }

    private boolean canDisplayQaScanSection() {
        return holder.getUserPermissions().hasUserQaScanModeEnabled();
    }

    private boolean canDisplayOrderSummarySection() {
        return PreferencesUtil.isGridViewTypeWithOrderSummary(holder.getListType());
    }

    /**
     * The list layout option is hidden whenever the QA scan section is shown.
     */
    private boolean canDisplayListLayoutMode() {
        return !canDisplayQaScanSection();
    }

    private void displayBarcodeScannerCameraTest() {
        // Request code 71 identifies this camera permission request. The test dialog opens only
        // after permission is granted, and both kinds of denial show the same warning.
        PermissionUtils.checkCameraPermission(this, 71, new PermissionAskListener() {
            @Override
            public void onPermissionGranted() {
                DialogUtils.displayBarcodeScannerCameraTest(getChildFragmentManager());
            }

            @Override
            public void onRationaleDialogDeny() {
                displayLongWarning(R.string.permission_dialog_deny_camera);
            }

            @Override
            public void onPermissionDeny() {
                displayLongWarning(R.string.permission_dialog_deny_camera);
            }
        });
    }

    private String getCustomQrCodeForReceiptPrinter() {
        // The custom text is shown only when the option is enabled and a value is stored;
        // otherwise the row reads as disabled.
        if (PreferencesUtil.hasReceiptPrinterCustomQrCodeTextEnabled() && PreferencesUtil.hasReceiptPrinterCustomQrCodeTextValue()) {
            return PreferencesUtil.getReceiptPrinterCustomQrCodeTextValue();
        } else return getUpperString(R.string.settings_state_disabled);
    }

    private String getTimeShiftDesc() {
        final int timeShiftType = PreferencesUtil.getTimeShiftType();

        // Type 1 means the device's own time is used
        if (timeShiftType == 1) {
            return getUpperString(R.string.settings_kds_time_shift_type_time_of_the_device);
        } else {
            // The sign is kept in the shown value, but the plural form is chosen by magnitude, so
            // -15 and 15 both use the plural form for 15.
            final int minutes = PreferencesUtil.getTimeShiftMinutesDiff();
            return getUpperString(R.string.settings_kds_time_shift_type_shift_the_time) + "\n"
                    + getResources().getQuantityString(R.plurals.plural_time_minute_short, Math.abs(minutes), minutes).toUpperCase();
        }
    }

    private String getScrollLimitationForList() {
        final int millis = PreferencesUtil.getScrollLimitationForList();
        // Zero or a negative value means no scroll limitation.
        if (millis <= 0) {
            return getUpperString(R.string.settings_state_disabled);
        } else
            return getResources().getQuantityString(R.plurals.plural_time_millisecond_short, millis, millis).toUpperCase();
    }

    private boolean canDisplayGroupByTimeSlots() {
        return AccountsSettingsUtils.canDisplayTimeSlots();
    }

    /**
     * The integration section currently depends only on the Italian fiscal check.
     */
    private boolean canDisplayIntegration() {
        return canDisplayItalianFiscal();
    }

    private boolean canDisplayItalianFiscal() {
        return CommonCountryUtils.isItalyCountry();
    }

    private boolean canDisplayItalianFiscalOptions() {
        return ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null);
    }

    private String determineItFiscalIpAddressDesc() {
        // The address and serial number are shown only when both are valid, as "<address text>,
        // <serial label> <serial>". Otherwise the generic description is shown.
        if (ItFiscalPrefsUtils.hasItalianFiscalValidIpAddress() &&
                ItFiscalPrefsUtils.hasItalianFiscalValidSerialNumber()) {
            final String ipAddress = ItFiscalPrefsUtils.getItalianFiscalIpAddress();
            final String ipAddressDesc = getString(R.string.dialog_discovery_epson_ip_address, ipAddress);

            final String serialNumber = ItFiscalPrefsUtils.getItalianFiscalSerialNumber();
            final String serialNumberInfo = getString(R.string.ekasa_info_serial_number) + " " + serialNumber;

            return (ipAddressDesc + ", " + serialNumberInfo);
        } else return getString(R.string.settings_ekasa_ip_address_desc);
    }

    private String getNewOrdersAlarmSoundVolume() {
        int volume = PreferencesUtil.getAlarmForNewOrdersSoundVolume();
        if (volume <= 0) {
            return getUpperString(R.string.pin_data_type_disabled);
        } else {
            // The stored volume is scaled by ten for display, so a stored 7 shows as "70%". Zero
            // or below shows as disabled.
            volume = volume * 10;
            return volume + "%";
        }
    }

    /**
     * Label printer offsets and width are stored in pixels and shown with a "px" suffix.
     */
    private String getLabelPrinterOffsetX() {
        final int printerOffsetX = PreferencesUtil.getLabelPrinterOffsetOriginX();
        return printerOffsetX + "px";
    }

    private String getLabelPrinterOffsetY() {
        final int printerOffsetY = PreferencesUtil.getLabelPrinterOffsetOriginY();
        return printerOffsetY + "px";
    }

    private String getLabelPrinterMaxWidth() {
        final int printerMaxWidth = PreferencesUtil.getLabelPrinterMaxWidthPx();
        return printerMaxWidth + "px";
    }

    private String getLabelPrinterProgrammingLanguage() {
        final int zebraProgrammingLanguage = PreferencesUtil.getLabelPrinterProgrammingLanguage();
        return CommonAnnotationUtils.getZebraPrinterProgrammingLanguage(zebraProgrammingLanguage);
    }

    private boolean canDisplayButtonForFinishingOrders() {
        return AccountsSettingsUtils.canFinishOrdersFromKds();
    }

    /**
     * Rows backed by server settings become read-only once KDS settings are synchronized, unless
     * the user is a KDS manager. Before synchronization, or for rows that are not server settings,
     * every row can be acted on.
     */
    private boolean canPerformEventOnSetting(int position) {
        return (
                !holder.hasKdsSettingsSynchronized() ||
                        holder.isKdsManager() ||
                        !viewSettingList.isRowAsServerSettings(position));
    }

    private String getReceiptPrinterCustomization() {
        if (ReceiptPrinterPreferencesUtil.hasValidReceiptPrintingConfiguration()) {
            return ReceiptPrinterPreferencesUtil.getReceiptPrintingConfigurationAsModel()
                    .getConfigurationInfo(requireContext());
        }
        // An empty description stands for a missing or invalid printing configuration.
        return "";
    }

    /**
     * Warns only when new-order sound alerts are on but notification policy access has not been
     * granted.
     */
    private boolean canDisplayWarningDoNotDisturb() {
        return PreferencesUtil.canNotifyNewOrdersBySound() &&
                !CommonNotificationUtils.hasNotificationPolicyAccessGranted(requireContext());
    }

    private String getDriverStatusUpdateInterval() {
        // The stored interval is narrowed to int before it picks the plural form and is shown in
        // minutes.
        int driverStatusIntervalMin = (int) PreferencesUtil.getKdsDriverStatusUpdateInterval();
        return getResources().getQuantityString(R.plurals.time_min_count, driverStatusIntervalMin, driverStatusIntervalMin).toUpperCase();
    }

    /**
     * The preference holds a JSON array of integer data type codes, for example "[2,5]", which
     * becomes "TEXT_A, TEXT_B". Codes with no display text are skipped, and a comma goes only
     * between kept entries. Returns null when the preference is empty or cannot be parsed; parse
     * errors are logged.
     */
    private String getListOfAdditionalData() {
        final String additionalDataInNote = PreferencesUtil.getAdditionalDataInNote();
        if (!CommonStringUtils.isEmpty(additionalDataInNote)) {
            try {
                final StringBuilder types = new StringBuilder();
                final JSONArray jsonArray = new JSONArray(additionalDataInNote);

                for (int i = 0; i < jsonArray.length(); i++) {
                    // optInt gives 0 for an entry that is not a number, so such an entry is looked
                    // up as type 0.
                    final int dataBaseType = jsonArray.optInt(i);
                    final String baseDataType = CommonAnnotationUtils.getBaseDataTypeText(requireContext(), dataBaseType);

                    if (!CommonStringUtils.isEmpty(baseDataType)) {
                        if (types.length() > 0) {
                            types.append(", ");
                        }
                        types.append(baseDataType);
                    }
                }
                return types.toString();
            } catch (Exception e) {
                Timber.e(e);
                return null;
            }
        } else return null;
    }

    /**
     * Joins the enabled order types with ", " in the order delivery, collection, store. Returns an
     * empty string when none is enabled.
     */
    private String getListOfOrderNoteForOrderTypes() {
        final boolean canDisplayOrderNoteForDeliveryOrder = PreferencesUtil.canDisplayOrderNoteForDeliveryOrder();
        final boolean canDisplayOrderNoteForCollectionOrder = PreferencesUtil.canDisplayOrderNoteForCollectionOrder();
        final boolean canDisplayOrderNoteForStoreOrder = PreferencesUtil.canDisplayOrderNoteForStoreOrder();

        final StringBuilder result = new StringBuilder();

        if (canDisplayOrderNoteForDeliveryOrder) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(getUpperString(R.string.base_info_order_type_delivery));
        }
        if (canDisplayOrderNoteForCollectionOrder) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(getUpperString(R.string.base_info_order_type_collection));
        }
        if (canDisplayOrderNoteForStoreOrder) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(getUpperString(R.string.base_info_order_type_store));
        }

        return result.toString();
    }

    // Order types: 0 = delivery, 1 = collection, 2 = in store
    private String getOrderTypes() {
        final StringBuilder result = new StringBuilder();

        if (PreferencesUtil.canDisplayOrderDelivery()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 0));
        }
        if (PreferencesUtil.canDisplayOrderCollection()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 1));
        }
        if (PreferencesUtil.canDisplayOrderStore()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 2));
        }
        return result.toString();
    }

    /**
     * Same joining rule as getOrderTypes, driven by the quick collect preferences.
     */
    private String getQuickCollectOrderTypes() {
        final StringBuilder result = new StringBuilder();

        if (PreferencesUtil.canDisplayQuickCollectOrderDelivery()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 0));
        }
        if (PreferencesUtil.canDisplayQuickCollectOrderCollection()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 1));
        }
        if (PreferencesUtil.canDisplayQuickCollectOrderInStore()) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(AnnotationUtils.getOrderTypeToString(requireContext(), 2));
        }
        return result.toString();
    }

    /**
     * Null or empty text is returned unchanged.
     */
    private String toUpperCase(String text) {
        if (!CommonStringUtils.isEmpty(text)) {
            return text.toUpperCase();
        } else return text;
    }

    private String getUpperString(int resId) {
        return getString(resId).toUpperCase();
    }
}
