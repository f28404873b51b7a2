package com.av.ol.kitchenapp.fragment;
import android.os.AsyncTask;
import android.os.Handler;
import com.av.ol.common.interfaces.CommonSimpleDialogListener;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonCountryUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.kitchenapp.KitchenApplication;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.controllers.BufferRequestController;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalFiscalReceiptResult;
import com.av.ol.kitchenapp.integrations.itfiscal.models.holders.ItFiscalResultDTO;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalCancelFiscalReceiptTask;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalRegisterFiscalReceiptTask;
import com.av.ol.kitchenapp.integrations.itfiscal.tasks.ItFiscalRegisterNonFiscalReceiptTask;
import com.av.ol.kitchenapp.integrations.itfiscal.utils.ItFiscalPrefsUtils;
import com.av.ol.kitchenapp.interfaces.ColumnBlockDeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DeliveryListListener;
import com.av.ol.kitchenapp.interfaces.DriverStatusListener;
import com.av.ol.kitchenapp.interfaces.FoodSummaryListener;
import com.av.ol.kitchenapp.interfaces.GridViewWithCategoriesBlockListListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.interfaces.ListStatsListener;
import com.av.ol.kitchenapp.interfaces.OutOfStockListener;
import com.av.ol.kitchenapp.interfaces.PickPackListListener;
import com.av.ol.kitchenapp.interfaces.PrepPackListListener;
import com.av.ol.kitchenapp.model.events.BaseActivityEvent;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;
import com.av.ol.kitchenapp.model.list.ModelDialogItem;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.printers.label.LabelFormat;
import com.av.ol.kitchenapp.utils.AnnotationUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.views.OrderSummarySideView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Kitchen screen fragment that acts as the listener for its item lists, delivery and stats views,
 * driver status, food summary, out-of-stock and pick/prep-pack dialogs. The shown part builds the
 * long-press option menus for a single food and for a category row of foods.
 */
public class KitchenFragment extends BaseDrawerFragment implements
        ItemListener, GridViewWithCategoriesBlockListListener, DeliveryListListener,
        ListStatsListener, ColumnBlockDeliveryListListener, DriverStatusListener
        , FoodSummaryListener, OutOfStockListener, PickPackListListener, PrepPackListListener {

    private OrderSummarySideView orderSummarySideView;
    private Boolean isDisplayingOrderSummarySideView;

    /**
     * Holds only the most recently started fiscal task; each new register, copy or cancel request
     * overwrites the reference.
     */
    private AsyncTask<Void, Void, ItFiscalResultDTO> itFiscalTask;
    private BufferRequestController bufferRequestController;

    @Override
    public void onFoodMenuClick(ModelFoodGridViewWithCategoriesRow modelFoodGridViewWithCategoriesRow) {
        // Clicks are ignored entirely while the list refuses clicks, so no dialog is shown.
        if (canClickOnList()) {
            if (modelFoodGridViewWithCategoriesRow.hasFood()) {
                ArrayList<ModelDialogItem> options = new ArrayList<>();

                // A single reset option is offered as soon as one food of the row can be reset
                if (!isHistoryMode()) {
                    // The first food that qualifies decides the reset label, so list order
                    // matters. In the cooked-then-prepared profile a first food with a prepared
                    // count gives "reset to cooked", while one with only a cooked count gives a
                    // plain reset, whatever later foods hold.
                    for (Food food : modelFoodGridViewWithCategoriesRow.getFoods()) {
                        if (isStateChangeProfileNothingToCookedToPrepared()) {
                            if (food.hasPreparedCount()) {
                                options.add(new ModelDialogItem(2, getString(R.string.action_reset_food_to_cooked), R.string.icon_restore));
                                break;
                            }
                            if (food.hasCookedCount()) {
                                options.add(new ModelDialogItem(2, getString(R.string.action_reset_food), R.string.icon_restore));
                                break;
                            }
                        } else if (isStateChangeProfileNothingToPrepared()) {
                            if (food.hasPreparedCount() || food.hasCookedCount()) {
                                options.add(new ModelDialogItem(2, getString(R.string.action_reset_food), R.string.icon_restore));
                                break;
                            }
                        } else if (isStateChangeProfileNothingToCooked()) {
                            if (food.hasCookedCount()) {
                                options.add(new ModelDialogItem(2, getString(R.string.action_reset_food), R.string.icon_restore));
                                break;
                            }
                        } else if (isStateChangeProfileCookedToPrepared() && food.hasPreparedCount()) {
                            options.add(new ModelDialogItem(2, getString(R.string.action_reset_food_to_cooked), R.string.icon_restore));
                            break;
                        }
                    }
                }

                // Print label is always added, even in history mode, so the row dialog is never
                // empty.
                options.add(new ModelDialogItem(0, getString(R.string.option_type_print_label), R.string.icon_label));

                DialogUtils.displayList(getChildFragmentManager(), R.string.dialog_options, options
                        , 0, R.string.action_cancel, modelDialogItem -> {
                            if (modelDialogItem.isPrintLabelType()) {
                                if (!PreferencesUtil.isLabelPrinterEnabled()) {
                                    // The positive button carries the settings label and only
                                    // posts the activity event; nothing is printed from this path.
                                    CommonDialogUtils.displaySimple(getChildFragmentManager(),
                                            R.string.printer_not_enabled_title,
                                            R.string.printer_not_enabled_msg,
                                            R.string.menu_type_settings,
                                            R.string.action_cancel,
                                            new CommonSimpleDialogListener() {
                                                @Override
                                                public void onYes() {
                                                    EventBus.getDefault().post(new BaseActivityEvent(44));
                                                }
                                            });
                                } else {
                                    // Every qualifying food is queued, but printing is restarted
                                    // only once, after the first one. Foods queued later join the
                                    // already running queue instead of restarting it each time.
                                    boolean isFirst = true;
                                    for (Food food : modelFoodGridViewWithCategoriesRow.getFoods()) {
                                        // Foods whose order or delivery is not in the local
                                        // database are skipped silently. These lookups run on the
                                        // dialog callback's thread, unlike the reset branch below.
                                        Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(food.getOrderId());
                                        if (order != null) {
                                            Delivery delivery = DatabaseUtils.getInstance().getDeliveryEntityDAO().getByServerId(order.getDeliveryId());
                                            if (delivery != null) {
                                                mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Option - Force print label", order, food);
                                                createTimelineForManualPrintLabel(order, food);
                                                addToPrintLabelQueue(food, order, false);
                                                if (isFirst) {
                                                    restartPrinting();
                                                    isFirst = false;
                                                }
                                            }
                                        }

                                    }
                                }
                            } else if (modelDialogItem.isResetStateType()) {
                                // Reset touches the database for every food, so it runs on the
                                // shared executor. The list is reloaded once at the end on the
                                // handler's thread.
                                KitchenApplication.executorService.execute(() -> {
                                    for (Food food : modelFoodGridViewWithCategoriesRow.getFoods()) {
                                        Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(food.getOrderId());
                                        if (order != null) {
                                            Delivery delivery = DatabaseUtils.getInstance().getDeliveryEntityDAO().getByServerId(order.getDeliveryId());
                                            if (delivery != null) {
                                                // The profile is checked again for each food at
                                                // click time rather than reusing the choice made
                                                // when the menu was built. Foods with neither a
                                                // cooked nor a prepared count are left untouched.
                                                ModelFood modelFood = new ModelFood(delivery, order, food);
                                                if (isStateChangeProfileNothingToPrepared()) {
                                                    if (modelFood.hasPreparedCount()) {
                                                        modelFood.getNegativeCookedCount();
                                                        // The negative count must be taken before the reset,
                                                        // because the reset zeroes it. For example, a
                                                        // prepared count of 3 gives -3, which is passed on
                                                        // as the change for the order item.
                                                        int prepared = modelFood.getNegativePreparedCount();

                                                        // In the nothing-to-prepared profile a prepared food
                                                        // goes straight back to the nothing state, clearing
                                                        // both counts.
                                                        modelFood.resetCookedAndPreparedCount();
                                                        mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", modelFood);

                                                        // The prepared-start automation record is removed
                                                        // when the cooked state is not handled and inserted
                                                        // when it is. This keeps the record consistent with
                                                        // the state the food is reset to.
                                                        if (!AnnotationUtils.canHandleCookedState()) {
                                                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(modelFood);
                                                        } else {
                                                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                                                        }
                                                        updateOrderItem(modelFood, prepared, false, false, 2, 1);
                                                        createTimelineForResetFoodStateToEmpty(modelFood);
                                                    } else if (modelFood.hasCookedCount()) {
                                                        // A food that is only cooked is reset to nothing,
                                                        // and its automation record is always removed.
                                                        int cooked = modelFood.getNegativeCookedCount();

                                                        modelFood.resetCookedAndPreparedCount();
                                                        mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", modelFood);
                                                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(modelFood);
                                                        updateOrderItem(modelFood, cooked, false, true, 1);
                                                        createTimelineForResetFoodStateToEmpty(modelFood);

                                                    }
                                                } else {
                                                    if (modelFood.hasPreparedCount()) {
                                                        int prepared = modelFood.getNegativePreparedCount();
                                                        // Only the prepared count is cleared here, so the
                                                        // cooked count survives as the new state.
                                                        modelFood.resetPreparedCount();
                                                        mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to cooked state", modelFood);

                                                        if (!AnnotationUtils.canHandleCookedState()) {
                                                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(modelFood);
                                                        } else {
                                                            DatabaseUtils.getInstance().getFoodAutomationEntityDAO().insertAutoPreparedStarted(modelFood);
                                                        }
                                                        updateOrderItem(modelFood, prepared, false, true, 2);
                                                        createTimelineForResetFoodStateToMaxCooked(modelFood);
                                                    } else if (modelFood.hasCookedCount()) {
                                                        int cooked = modelFood.getNegativeCookedCount();
                                                        modelFood.resetCookedAndPreparedCount();
                                                        mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Food - Reset to nothing state", modelFood);
                                                        DatabaseUtils.getInstance().getFoodAutomationEntityDAO().removeAutoPreparedStarted(modelFood);
                                                        updateOrderItem(modelFood, cooked, false, true, 1);
                                                        createTimelineForResetFoodStateToEmpty(modelFood);

                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The field is read once into a local so the null check and
                                    // the post use the same reference. If there is no handler, the
                                    // reset is still saved but the list is not reloaded.
                                    Handler handler = this.handler;
                                    if (handler != null) {
                                        handler.post(KitchenFragment.this::loadDataFromDb);
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * Position-based entry point; the item may be null, which the private overload ignores.
     */
    @Override
    public void onFoodMenuClick(int position) {
        if (!canClickOnList()) {
            return;
        }

        ModelFood modelFood = getItem(position);
        onFoodMenuClick(modelFood);
    }

    /**
     * Option menu for a single food. Nothing is shown for a null item, an item without food, or a
     * food that is not a meal.
     */
    private void onFoodMenuClick(ModelFood modelFood) {
        if (modelFood != null && modelFood.hasFood()) {
            Food food = modelFood.getFood();
            if (food.isMeal()) {
                ArrayList<ModelDialogItem> foodRelated = new ArrayList<>();

                // The pin option needs both the side-view flag and an existing side view.
                if (isDisplayingOrderSummarySideView() && orderSummarySideView != null) {
                    foodRelated.add(new ModelDialogItem(19, "Pin order to the left view", R.string.icon_subdirectory_arrow_left));
                }

                foodRelated.add(new ModelDialogItem(0, getString(R.string.option_type_print_label), R.string.icon_label));

                // Reset options follow the same profile rules as the row menu, but here they
                // depend on this one food's counts. They are never offered in history mode.
                if (!isHistoryMode()) {
                    if (isStateChangeProfileNothingToCookedToPrepared()) {
                        if (food.hasPreparedCount()) {
                            foodRelated.add(new ModelDialogItem(2, getString(R.string.action_reset_food_to_cooked), R.string.icon_restore));
                        } else if (food.hasCookedCount()) {
                            foodRelated.add(new ModelDialogItem(2, getString(R.string.action_reset_food), R.string.icon_restore));
                        }
                    } else if (isStateChangeProfileNothingToPrepared()) {
                        if (food.hasPreparedCount() || food.hasCookedCount()) {
                            foodRelated.add(new ModelDialogItem(2, getString(R.string.action_reset_food), R.string.icon_restore));
                        }
                    } else if (isStateChangeProfileNothingToCooked()) {
                        if (food.hasCookedCount()) {
                            foodRelated.add(new ModelDialogItem(2, getString(R.string.action_reset_food), R.string.icon_restore));
                        }
                    } else {
                        if (isStateChangeProfileCookedToPrepared()) {
                            if (food.hasPreparedCount()) {
                                foodRelated.add(new ModelDialogItem(2, getString(R.string.action_reset_food_to_cooked), R.string.icon_restore));
                            }
                        }
                    }
                }

                // Order-level reset and cancel are offered only when the item allows them.
                if (modelFood.canResetOrder()) {
                    foodRelated.add(new ModelDialogItem(14, getString(R.string.quick_collect_menu_reset), R.string.icon_settings_backup_restore));
                }
                if (modelFood.canCancelOrder()) {
                    foodRelated.add(new ModelDialogItem(13, getString(R.string.dialog_storno_order_header_text), R.string.icon_cancel));
                }

                // Receipt printing and both previews are enabled together by one account setting.
                if (CommonAccountsSettingsUtils.hasEnabledReceiptPrintingInKds()) {
                    foodRelated.add(new ModelDialogItem(3, getString(R.string.option_type_print_receipt), R.string.icon_receipt));
                    foodRelated.add(new ModelDialogItem(6, getString(R.string.option_type_preview_receipt), R.string.icon_visibility));
                    foodRelated.add(new ModelDialogItem(7, getString(R.string.option_type_preview_kitchen_receipt), R.string.icon_visibility));
                }

                // At most one Italian fiscal option is shown. It registers a fiscal receipt when
                // the order has no stored transaction id yet, and prints a non-fiscal copy once
                // one exists.
                if (CommonCountryUtils.isItalyCountry()) {
                    if (ItFiscalPrefsUtils.canProceedItalianFiscalEvent(null)) {
                        if (!DatabaseUtils.getInstance().getOrderEntityDAO().hasTxnId(modelFood.getOrderServerId())) {
                            foodRelated.add(new ModelDialogItem(10, getString(R.string.settings_level_italian_fiscal)+" - "+getString(R.string.option_type_print_fiscal_receipt), R.string.icon_receipt));
                        } else {
                            foodRelated.add(new ModelDialogItem(11, getString(R.string.settings_level_italian_fiscal)+" - "+getString(R.string.order_options_non_fiscal_print_receipt), R.string.icon_receipt));
                        }
                    }
                }

                // Label preview is always added, so the list always has at least this option.
                foodRelated.add(new ModelDialogItem(5, getString(R.string.option_type_preview_label), R.string.icon_visibility));

                if (!foodRelated.isEmpty()) {
                    DialogUtils.displayList(getChildFragmentManager(), R.string.dialog_options
                            , foodRelated, 0, R.string.action_cancel, modelDialogItem -> {
                                // The item is looked up again by its ids because the list may have
                                // been reloaded while the dialog was open. If the food is gone,
                                // the choice is dropped without feedback.
                                ModelFood modelFoodAfterSync = getItemByIds(modelFood);
                                if (modelFoodAfterSync == null) {
                                    return;
                                }
                                if (modelDialogItem.isPrintLabelType()) {
                                    if (!PreferencesUtil.isLabelPrinterEnabled()) {
                                        CommonDialogUtils.displaySimple(getChildFragmentManager(),
                                                R.string.printer_not_enabled_title,
                                                R.string.printer_not_enabled_msg,
                                                R.string.menu_type_settings,
                                                R.string.action_cancel,
                                                new CommonSimpleDialogListener() {
                                                    @Override
                                                    public void onYes() {
                                                        EventBus.getDefault().post(new BaseActivityEvent(44));
                                                    }
                                                });
                                    } else {
                                        // A single food is printed directly through the manual
                                        // print path instead of being added to the queue as in the
                                        // row menu.
                                        Order order = DatabaseUtils.getInstance().getOrderEntityDAO().getByServerId(modelFoodAfterSync.getOrderServerId());
                                        if (order != null) {
                                            mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Option - Force print label", modelFoodAfterSync);
                                            createTimelineForManualPrintLabel(order, modelFoodAfterSync.getFood());
                                            manualPrintLabel(modelFoodAfterSync.getFood(), order, false);
                                        }
                                    }
                                } else if (modelDialogItem.isOrderSummaryPinOrderToLeftViewType()) {
                                    // Uses the order id of the item captured when the menu opened;
                                    // the ids match the re-fetched item.
                                    orderSummarySideView.updateLastScannedOrderId(modelFood.getOrderId());
                                    loadDataFromDb();
                                } else if (modelDialogItem.isPreviewReceiptType()) {
                                    displayReceiptPreview(modelFoodAfterSync.getOrder(), 0);
                                } else if (modelDialogItem.isPreviewKitchenReceiptType()) {
                                    displayReceiptPreview(modelFoodAfterSync.getOrder(), 1);
                                } else if (modelDialogItem.isPrintReceiptType()) {
                                    printReceipt(modelFoodAfterSync.getOrder());
                                } else if (modelDialogItem.isCancelOrderType()) {
                                    cancelOrderById(modelFoodAfterSync.getOrderId(), modelFoodAfterSync.getOrderPartnerSystemId());
                                } else if (modelDialogItem.isResetOrderType()) {
                                    resetOrderById(modelFoodAfterSync.getOrderId(), modelFoodAfterSync.getOrderPartnerSystemId());
                                } else if (modelDialogItem.isPickPackOrder()) {
                                    DialogUtils.displayPickPackOrder(getChildFragmentManager(), modelFoodAfterSync.getOrderId());
                                } else if (modelDialogItem.isPrepPackOrder()) {
                                    DialogUtils.displayPrepPackOrder(getChildFragmentManager(), modelFoodAfterSync.getOrderId());
                                } else if (modelDialogItem.isResetStateType()) {
                                    resetFoodState(modelFoodAfterSync);
                                } else if (modelDialogItem.isDisplayLabelType()) {
                                    createTimelineForPreviewLabel(modelFoodAfterSync.getOrder(), modelFoodAfterSync.getFood());
                                    mixpanelAPIHolder.trackFoodEventAndIncrement(getContext(), "Option - Preview label", modelFoodAfterSync);
                                    DialogUtils.displayLabelPreview(getChildFragmentManager(),
                                            LabelFormat.getMainFormat(getContext(),
                                                    DatabaseUtils.getInstance().getPrintRequestEntityDAO().generatePrintRequestFromFood(modelFoodAfterSync.getOrder(), modelFoodAfterSync.getFood()),
                                                    0));
                                } else if (modelDialogItem.isPrintFiscalReceiptType()) {
                                    // The transaction id is checked again at click time because
                                    // the menu may be stale. An order that already has one is
                                    // never registered twice.
                                    if (modelFoodAfterSync.hasOrder()) {
                                        if (DatabaseUtils.getInstance().getOrderEntityDAO().hasTxnId(modelFoodAfterSync.getOrderServerId())) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_invalid_ekasa_already_register_receipt);
                                        } else if (!ItFiscalPrefsUtils.hasItalianFiscalValidIpAddress()) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_empty_wifi_ip);
                                        } else if (!isNetworkAvailable()) {
                                            displayWarningWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_no_connection);
                                        } else {
                                            // Progress is shown before the task starts and hidden
                                            // first thing in the callback, so it clears on both
                                            // success and failure.
                                            displayProgress(R.string.toast_fiscal_receipt_registering);
                                            // The order passed to the fiscal device is read by
                                            // partner system id, while the transaction id is
                                            // stored against the item's order.
                                            Order order = DatabaseUtils.getInstance().getOrderEntityDAO().findOrderByPartnerSystemId(modelFoodAfterSync.getOrderPartnerSystemId());
                                            itFiscalTask = new ItFiscalRegisterFiscalReceiptTask(getContext(), order, itFiscalResultDTO -> {
                                                hideProgress();
                                                if (itFiscalResultDTO.isSuccess()) {
                                                    String txnId = itFiscalResultDTO.generateTxnId(modelFoodAfterSync.getOrder());
                                                    // The transaction id is saved locally before the
                                                    // server update is queued, so the local check blocks
                                                    // a second registration even while the upload is
                                                    // pending.
                                                    DatabaseUtils.getInstance().getOrderEntityDAO().saveTxnId(modelFoodAfterSync.getOrder(), txnId);
                                                    bufferRequestController.startUpdateOrderTxnIdTask(modelFoodAfterSync.getOrderServerId(), modelFoodAfterSync.getOrderPartnerSystemId(), txnId);
                                                } else {
                                                    displayErrorWithPrefix(R.string.settings_level_italian_fiscal, itFiscalResultDTO.getError(getContext()));
                                                }
                                            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    }
                                } else if (modelDialogItem.isPrintCopyOfFiscalReceiptType()) {
                                    if (modelFoodAfterSync.hasOrder()) {
                                        if (!DatabaseUtils.getInstance().getOrderEntityDAO().hasTxnId(modelFoodAfterSync.getOrderServerId())) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_invalid_ekasa_not_printed_receipt);
                                        } else if (!ItFiscalPrefsUtils.hasItalianFiscalValidIpAddress()) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_empty_wifi_ip);
                                        } else if (!isNetworkAvailable()) {
                                            displayWarningWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_no_connection);
                                        } else {
                                            // Copy and cancel rebuild the receipt data from the
                                            // stored transaction id. If it yields no receipt data,
                                            // an unknown error is shown and no task starts.
                                            ItFiscalFiscalReceiptResult fiscalResult = new ItFiscalFiscalReceiptResult(DatabaseUtils.getInstance().getOrderEntityDAO().getTxnId(modelFoodAfterSync.getOrderServerId()));
                                            if (!fiscalResult.hasFiscalReceiptData()) {
                                                displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_unknown, "");
                                            } else {
                                                displayProgress(R.string.toast_fiscal_receipt_print_copy_receipt);
                                                itFiscalTask = new ItFiscalRegisterNonFiscalReceiptTask(getContext(), fiscalResult, itFiscalResultDTO -> {
                                                    hideProgress();

                                                    // Success shows nothing beyond hiding the progress;
                                                    // only failures are reported.
                                                    if (!itFiscalResultDTO.isSuccess()) {
                                                        displayErrorWithPrefix(R.string.settings_level_italian_fiscal, itFiscalResultDTO.getError(getContext()));
                                                    }
                                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        }
                                    }
                                } else if (modelDialogItem.isPrintStornoForFiscalReceiptType()) {
                                    if (modelFoodAfterSync.hasOrder()) {
                                        if (!DatabaseUtils.getInstance().getOrderEntityDAO().hasTxnId(modelFoodAfterSync.getOrderServerId())) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_invalid_ekasa_not_printed_receipt);
                                        } else if (!ItFiscalPrefsUtils.hasItalianFiscalValidIpAddress()) {
                                            displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_empty_wifi_ip);
                                        } else if (!isNetworkAvailable()) {
                                            displayWarningWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_no_connection);
                                        } else {
                                            ItFiscalFiscalReceiptResult fiscalResult = new ItFiscalFiscalReceiptResult(DatabaseUtils.getInstance().getOrderEntityDAO().getTxnId(modelFoodAfterSync.getOrderServerId()));
                                            if (!fiscalResult.hasFiscalReceiptData()) {
                                                displayErrorWithPrefix(R.string.settings_level_italian_fiscal, R.string.toast_error_unknown, "");
                                            } else {
                                                displayProgress(R.string.toast_fiscal_receipt_canceling);
                                                // Cancelling follows the same checks as printing a
                                                // copy: the order needs a stored transaction id, a
                                                // valid device IP address and a network connection.
                                                itFiscalTask = new ItFiscalCancelFiscalReceiptTask(getContext(), fiscalResult, itFiscalResultDTO -> {
                                                    hideProgress();

                                                    if (!itFiscalResultDTO.isSuccess()) {
                                                        displayErrorWithPrefix(R.string.settings_level_italian_fiscal, itFiscalResultDTO.getError(getContext()));
                                                    }
                                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        }
                                    }
                                }
                            });
                } else {
                    displayWarning(R.string.menu_empty);
                }
            }
        }
    }

}
