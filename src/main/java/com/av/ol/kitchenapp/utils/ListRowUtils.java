/*
 * Binds one kitchen list row, a ModelFood that wraps a delivery, an order and a food, into a
 * ListViewHolder for either the column-block layout or the vertical list layout. It also binds the
 * row that folds future orders. The fill methods compare the row with its neighbours,
 * lastModelFood and nextModelFood, through the canDisplay and isLast predicates. Those results
 * decide which delivery and order headers, spacers, delimiters and bottom edges appear. The fill
 * methods then hand off to setOrder, setFood, setDeal and the delivery setters, which read
 * options, colours, paddings, text styles and the current time from the shared
 * ListVariablesHolder. Each branch sets every view it touches to VISIBLE or GONE explicitly, so a
 * holder bound before shows no leftover state, and clicks reach the optional ItemListener as the
 * adapter position.
 */
package com.av.ol.kitchenapp.utils;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.utils.CommonHtmlUtils;
import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.DeliveryType;
import com.av.ol.kitchenapp.annotations.ItemPlaceType;
import com.av.ol.kitchenapp.annotations.TextStyleType;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.list.ListViewHolder;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;

/**
 * Holds only static helpers and no fields, so every bit of state comes in through the holder and
 * variable-holder arguments.
 */
public class ListRowUtils {

    /**
     * Binds a row of the column-block layout in three tiers. A row that starts a delivery or table
     * group shows the delivery title and the order header. A new order inside the same group shows
     * only the order header, and a continuation row of the same order hides all order-level views
     * and buttons. lastModelFood is read unless position is 0, and nextModelFood and size only
     * feed isLastMealInDeal. When food is null, the food-level views keep whatever an earlier
     * binding gave them.
     */
    public static void fillBlockListRow(ModelFood modelFood, ModelFood lastModelFood, ModelFood nextModelFood, int size, ListViewHolder listViewHolder, int position, ListVariablesHolder lvh, ItemListener itemListener) {
        Delivery delivery = modelFood.getDelivery();
        Order order = modelFood.getOrder();
        Food food = modelFood.getFood();

        // Order level
        if (canDisplayDeliveryHeader(position, modelFood, lastModelFood)) {
            // A new delivery or table group also shows the order header, the customer name and the
            // action buttons, together with the delivery title set by setBlockDelivery.
            listViewHolder.ltOrder.setVisibility(View.VISIBLE);
            setCustomerName(lvh, listViewHolder, modelFood, true);
            setBlockDelivery(listViewHolder, lvh, delivery);
            setCompleteAllItemsOrder(lvh, listViewHolder, position, order, itemListener, true);
            setOrder("COLUMN_BLOCKS", listViewHolder, lvh, order);
            // Only the order whose server id equals the one lvh holds as scanned gets the marker;
            // every other header hides it.
            listViewHolder.txtScannedOrder.setVisibility(lvh.getScannedOrderServerId() == order.getServerId() ? View.VISIBLE : View.GONE);
        } else {
            // Delivery no.
            listViewHolder.txtDriverArrival.setVisibility(View.GONE);

            // Same delivery, different order than the previous row: the order header appears
            // without the delivery title. txtDriverArrival is hidden just above because
            // setBlockDelivery, which hides it otherwise, is skipped on this path.
            if (canDisplayOrderHeader(position, modelFood, lastModelFood)) {
                listViewHolder.ltOrder.setVisibility(View.VISIBLE);
                setCustomerName(lvh, listViewHolder, modelFood, true);
                setCompleteAllItemsOrder(lvh, listViewHolder, position, order, itemListener, true);
                setOrder("COLUMN_BLOCKS", listViewHolder, lvh, order);
                listViewHolder.txtScannedOrder.setVisibility(lvh.getScannedOrderServerId() == order.getServerId() ? View.VISIBLE : View.GONE);
            } else {
                // Continuation row of the same order: setOrder is not called, so each order-level
                // view it may have made visible on an earlier binding is hidden here by hand.
                listViewHolder.ltOrder.setVisibility(View.GONE);

                listViewHolder.ltOrderInfo.setVisibility(View.GONE);
                listViewHolder.txtOrderPickupTime.setVisibility(View.GONE);
                listViewHolder.txtOrderRestaurantName.setVisibility(View.GONE);
                listViewHolder.txtError.setVisibility(View.GONE);
                listViewHolder.txtOrderNote.setVisibility(View.GONE);

                // Passing false hides both action buttons whatever the lvh flags say.
                setCompleteAllItemsOrder(lvh, listViewHolder, position, order, itemListener, false);
                setCustomerName(lvh, listViewHolder, modelFood, false);
                listViewHolder.txtScannedOrder.setVisibility(View.GONE);
            }
        }

        // The top and bottom continuous markers are cleared on every block row before the food is
        // bound.
        listViewHolder.hideTopContinuous();
        listViewHolder.hideBottomContinuous();

        // Food level
        if (food != null) {
            // A deal row shows the deal header instead of the food body. The padding of the nested
            // food container is reset to zero here, and setDeal then sets the deal indentation.
            if (food.isDeal()) {
                listViewHolder.ltDeal.setVisibility(View.VISIBLE);
                listViewHolder.ltFood.setVisibility(View.GONE);
                listViewHolder.ltFoodInDeal.setPadding(0, 0, 0, 0);
                setDeal(listViewHolder, lvh, food);
            } else {
                listViewHolder.ltDeal.setVisibility(View.GONE);
                listViewHolder.ltFood.setVisibility(View.VISIBLE);
                // isLastMealInDeal decides whether the delimiter under this food gets the extra
                // bottom gap that closes a deal group; see setFood.
                setFood(position, listViewHolder, lvh, order, food, isLastMealInDeal(position, size, modelFood, nextModelFood));
            }
        }
        // This runs after setDeal, which sets the delimiter GONE, so in the block layout the
        // delimiter ends up visible on deal rows too.
        listViewHolder.ltDelimiter.setVisibility(View.VISIBLE);

        // Listeners are attached only for rows that have a food that is not a deal. This method
        // does not touch the listeners of other rows.
        if (modelFood.hasFood() && !modelFood.isDeal()) {

            // Tap and long press on the left area both open the food menu for this position. The
            // null check sits inside the lambda, so with no itemListener the click does nothing.
            listViewHolder.ltFoodLeft.setOnClickListener(view -> {
                if (itemListener != null) {
                    itemListener.onFoodMenuClick(position);
                }
            });

            // Returning true consumes the long press, so Android does not also deliver an ordinary
            // click after it.
            listViewHolder.ltFoodLeft.setOnLongClickListener(view -> {
                if (itemListener != null) {
                    itemListener.onFoodMenuClick(position);
                }
                return true;
            });
            listViewHolder.ltFood.setOnLongClickListener(view -> {
                if (itemListener != null) {
                    itemListener.onFoodMenuClick(position);
                }
                return true;
            });

            // In view mode the skip area is disabled and not clickable, and no new tap listeners
            // are set on ltFoodRight or ltFood.
            if (lvh.isViewMode) {
                listViewHolder.ltFoodRight.setEnabled(false);
                listViewHolder.ltFoodRight.setClickable(false);
            } else {
                listViewHolder.ltFoodRight.setEnabled(true);
                listViewHolder.ltFoodRight.setClickable(true);
                // The right area reports a skip for this position, while a tap anywhere on the
                // food row reports an item click.
                listViewHolder.ltFoodRight.setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.onFoodSkipClick(position);
                    }
                });
                listViewHolder.ltFood.setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.onFoodItemClick(position);
                    }
                });
            }
        }
    }

    /**
     * Shows the customer name under the order header only when visible is true,
     * showCustomerNameBelowOrderInGrid is on and the row has a name. Every other case sets the
     * view GONE, so continuation rows never repeat the name.
     */
    private static void setCustomerName(ListVariablesHolder lvh, ListViewHolder listViewHolder, ModelFood modelFood, boolean visible) {
        if (visible) {
            if (lvh.showCustomerNameBelowOrderInGrid && modelFood.hasCustomerName()) {
                listViewHolder.txtCustomerName.setVisibility(View.VISIBLE);
                listViewHolder.txtCustomerName.setText(modelFood.getCustomerName());
            } else {
                listViewHolder.txtCustomerName.setVisibility(View.GONE);
            }
        } else {
            listViewHolder.txtCustomerName.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the prepare-all and finish-order buttons in the order header. With visible true,
     * each button appears only when its lvh permission holds and the list is not in view mode. The
     * finish check is made per order through canShowFinishOrderBtnForOrder. Both clicks pass the
     * row position, not the order, to the listener, which has to map it back.
     */
    private static void setCompleteAllItemsOrder(ListVariablesHolder lvh, ListViewHolder listViewHolder, int position, Order order, ItemListener itemListener, boolean visible) {
        if (visible) {
            if (lvh.canShowPrepareOrderBtn && !lvh.isViewMode) {
                listViewHolder.txtPrepareOrder.setVisibility(View.VISIBLE);
                listViewHolder.txtPrepareOrder.setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.prepareAllFoodsForOrder(position);
                    }
                });
            } else {
                listViewHolder.txtPrepareOrder.setVisibility(View.GONE);
            }

            if (lvh.canShowFinishOrderBtnForOrder(order) && !lvh.isViewMode) {
                listViewHolder.txtFinishOrder.setVisibility(View.VISIBLE);
                listViewHolder.txtFinishOrder.setOnClickListener(view -> {
                    if (itemListener != null) {
                        itemListener.finishOrder(position);
                    }
                });
            } else {
                listViewHolder.txtFinishOrder.setVisibility(View.GONE);
            }
        } else {
            listViewHolder.txtPrepareOrder.setVisibility(View.GONE);
            listViewHolder.txtFinishOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a row of the vertical list layout, where each delivery is drawn as a bordered group.
     * Like the block version, it picks the delivery header, the order header or a continuation by
     * comparing with the previous row. It also manages the top spacers, the delimiter between
     * foods of one order, and the bottom edge that closes a group or the list. It sets no click
     * listeners, and isFutureType and isLastInFuture are only passed on to isBottom.
     */
    public static void fillVerticalListRow(ModelFood modelFood, ModelFood lastModelFood, ModelFood nextModelFood, int size, ListViewHolder listViewHolder, int position,
                                           ListVariablesHolder lvh, boolean isFutureType, boolean isLastInFuture, ItemListener itemListener) {
        Delivery delivery = modelFood.getDelivery();
        Order order = modelFood.getOrder();
        Food food = modelFood.getFood();

        // Order level
        if (canDisplayDeliveryHeader(position, modelFood, lastModelFood)) {
            // The extra top space and top side edge appear at position 0 and on a delivery or
            // table change. They do not appear right after a future-orders row, even though the
            // delivery header is shown there.
            if (canDisplayDeliveryHeaderSpace(position, modelFood, lastModelFood)) {
                listViewHolder.spaceTop.setVisibility(View.VISIBLE);
                listViewHolder.ltListViewSideTop.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.ltListViewSideTop.setVisibility(View.GONE);
                listViewHolder.spaceTop.setVisibility(View.GONE);
            }

            listViewHolder.ltDeliveryHeader.setVisibility(View.VISIBLE);
            listViewHolder.ltOrder.setVisibility(View.VISIBLE);
            // The order header sits directly under the delivery header, so the order's own top
            // space is hidden.
            listViewHolder.spaceOrderTop.setVisibility(View.GONE);
            // Both branches set the same bordered background, so a reused holder always has it.
            listViewHolder.ltRoot.setBackgroundResource(com.av.ol.kitchenapp.R.drawable.background_delivery_white_border);
            setVerticalDelivery(listViewHolder, lvh, delivery);
            setCompleteAllItemsOrder(lvh, listViewHolder, position, order, itemListener, true);
            setOrder("LIST_VERTICAL", listViewHolder, lvh, order);
        } else {
            // Delivery no.
            listViewHolder.spaceTop.setVisibility(View.GONE);
            // No delivery header: the top side edge, top space, delivery header and driver arrival
            // are all hidden, because only the first row of a group shows them.
            listViewHolder.ltListViewSideTop.setVisibility(View.GONE);
            listViewHolder.ltDeliveryHeader.setVisibility(View.GONE);
            listViewHolder.txtDriverArrival.setVisibility(View.GONE);
            listViewHolder.ltRoot.setBackgroundResource(com.av.ol.kitchenapp.R.drawable.background_delivery_white_border);

            if (canDisplayOrderHeader(position, modelFood, lastModelFood)) {
                listViewHolder.ltOrder.setVisibility(View.VISIBLE);
                setCompleteAllItemsOrder(lvh, listViewHolder, position, order, itemListener, true);
                // Space above an order header inside a delivery appears only when both rows are
                // valid food rows of different orders. A row right after a future-orders row gets
                // none.
                if (canDisplayOrderHeaderSpace(position, modelFood, lastModelFood)) {
                    listViewHolder.spaceOrderTop.setVisibility(View.VISIBLE);
                } else {
                    listViewHolder.spaceOrderTop.setVisibility(View.GONE);
                }
                setOrder("LIST_VERTICAL", listViewHolder, lvh, order);
            } else {
                // Continuation row: every order-level view that setOrder may have made visible on
                // an earlier binding is hidden, including the order's top space, and both action
                // buttons are removed.
                listViewHolder.ltOrder.setVisibility(View.GONE);

                listViewHolder.ltOrderInfo.setVisibility(View.GONE);
                listViewHolder.txtOrderPickupTime.setVisibility(View.GONE);
                listViewHolder.txtOrderRestaurantName.setVisibility(View.GONE);
                listViewHolder.txtError.setVisibility(View.GONE);
                listViewHolder.txtOrderNote.setVisibility(View.GONE);
                listViewHolder.spaceOrderTop.setVisibility(View.GONE);

                setCompleteAllItemsOrder(lvh, listViewHolder, position, order, itemListener, false);
            }
        }

        // Food level
        if (food.isDeal()) {
            // A deal row shows the deal header. setDeal hides the delimiter, and nothing later in
            // this method shows it again.
            listViewHolder.ltDeal.setVisibility(View.VISIBLE);
            listViewHolder.ltFood.setVisibility(View.GONE);
            setDeal(listViewHolder, lvh, food);
        } else {
            listViewHolder.ltDeal.setVisibility(View.GONE);
            listViewHolder.ltFood.setVisibility(View.VISIBLE);

            // The delimiter under a food is drawn only when the next row is a valid food row with
            // the same delivery, table and order. The last row of the list never has one.
            if (canDisplayDelimiter(position, size, modelFood, nextModelFood)) {
                listViewHolder.ltDelimiter.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.ltDelimiter.setVisibility(View.GONE);
            }

            setFood(position, listViewHolder, lvh, order, food, isLastMealInDeal(position, size, modelFood, nextModelFood));
        }

        // BOTTOM
        if (isBottom(position, size, isFutureType, isLastInFuture, lvh)) {
            // The row that isBottom selects gets both the bottom space and the bottom side edge,
            // which closes the list.
            listViewHolder.spaceBottom.setVisibility(View.VISIBLE);
            listViewHolder.ltListViewSideBottom.setVisibility(View.VISIBLE);
        } else {
            listViewHolder.spaceBottom.setVisibility(View.GONE);

            // Any other row closes its delivery group with the side edge when the next valid food
            // row belongs to another delivery or table.
            if (isLastOrderInDelivery(position, modelFood, nextModelFood)) {
                listViewHolder.ltListViewSideBottom.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.ltListViewSideBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the order header for a layout name. tableType only selects colours and backgrounds,
     * through isListType and isGridType, and the two names passed from this class are
     * COLUMN_BLOCKS and LIST_VERTICAL. It sets, in order: the identifier and its colour; the
     * error, priority and timed icons; the brand and creator line; the pickup time and venue; the
     * deadline with backgrounds by order type; the type icon; and a combined note text.
     */
    private static void setOrder(String tableType, ListViewHolder listViewHolder, ListVariablesHolder lvh, Order order) {
        // Order id
        listViewHolder.txtOrderId.setText(order.getOrderIdentifier(lvh.orderIdentifierType));
        // Public-id mode with no public id: the colour depends on the deadline. Once the deadline
        // is before dtNow, list layouts use red and other layouts use white; before the deadline
        // every layout uses red. Outside this case grid layouts use white and all others dark
        // grey. Example: COLUMN_BLOCKS, public-id mode, id missing, deadline passed gives white,
        // because COLUMN_BLOCKS is not a list type.
        if (lvh.isOrderIdentifierTypeAsPublicSystemId() && !order.hasPublicSystemId()) {
            if (order.getDeadlineAt().before(lvh.dtNow)) {
                if (isListType(tableType)) {
                    listViewHolder.txtOrderId.setTextColor(ContextCompat.getColor(lvh.context, com.av.ol.kitchenapp.R.color.identity_red));
                } else {
                    listViewHolder.txtOrderId.setTextColor(ContextCompat.getColor(lvh.context, com.av.ol.kitchenapp.R.color.identity_white));
                }
            } else {
                listViewHolder.txtOrderId.setTextColor(ContextCompat.getColor(lvh.context, com.av.ol.kitchenapp.R.color.identity_red));
            }
        } else {
            if (isGridType(tableType)) {
                listViewHolder.txtOrderId.setTextColor(ContextCompat.getColor(lvh.context, com.av.ol.kitchenapp.R.color.identity_white));
            } else {
                listViewHolder.txtOrderId.setTextColor(ContextCompat.getColor(lvh.context, com.av.ol.kitchenapp.R.color.identity_grey_dark));
            }
        }

        // Decoration icons
        listViewHolder.txtError.setVisibility(order.isFailedUpdate() ? View.VISIBLE : View.GONE);
        // Each icon follows one order flag, and txtError above follows the failed-update flag.
        listViewHolder.txtIsPriority.setVisibility(order.isPriorityState() ? View.VISIBLE : View.GONE);
        listViewHolder.txtIsTimed.setVisibility(order.isTimedOrder() ? View.VISIBLE : View.GONE);

        // ltOrderInfo shows when either option is on, even if the order has neither value; in that
        // case both of its children are GONE and the container stays visible.
        if (lvh.canDisplayBrandName() || lvh.canDisplayCreatorName()) {
            listViewHolder.ltOrderInfo.setVisibility(View.VISIBLE);

            // Order brand name
            if (lvh.canDisplayBrandName() && order.hasBrandNameFromDb()) {
                listViewHolder.txtOrderBrandName.setVisibility(View.VISIBLE);
                listViewHolder.txtOrderBrandName.setText(getTextForTextStyle(lvh.txtTextStyleOrderBrandName, order.findBrandNameFromDb(lvh.context)));
            } else {
                listViewHolder.txtOrderBrandName.setVisibility(View.GONE);
            }

            // Order creator name
            if (lvh.canDisplayCreatorName() && order.hasCreatorFullName()) {
                listViewHolder.txtOrderCreatorName.setVisibility(View.VISIBLE);
                listViewHolder.txtOrderCreatorName.setText(getTextForTextStyle(lvh.txtTextStyleOrderBrandName, order.getCreatorFullNameOrEmpty()));
            } else {
                listViewHolder.txtOrderCreatorName.setVisibility(View.GONE);
            }
        } else {
            listViewHolder.ltOrderInfo.setVisibility(View.GONE);
        }

        // Order starts at
        if (lvh.canDisplayPickupTime() && order.hasStartsAt()) {
            listViewHolder.txtOrderPickupTime.setVisibility(View.VISIBLE);
            listViewHolder.txtOrderPickupTime.setText(getTextForTextStyle(lvh.txtTextStyleOrderPickupTime, order.getStartsAtWithInfo(lvh.context)));
        } else {
            listViewHolder.txtOrderPickupTime.setVisibility(View.GONE);
        }

        // Venue name
        if (lvh.canDisplayRestaurantName() && order.hasVenueName()) {
            listViewHolder.txtOrderRestaurantName.setVisibility(View.VISIBLE);
            listViewHolder.txtOrderRestaurantName.setText(getTextForTextStyle(lvh.txtTextStyleOrderRestaurantName, order.getVenueName()));
        } else {
            listViewHolder.txtOrderRestaurantName.setVisibility(View.GONE);
        }

        // Deadline at
        if (order.hasDeadlinedAt()) {
            // Header backgrounds are updated only when the order has a deadline. Without one, the
            // deadline text is hidden and the backgrounds keep whatever an earlier binding gave
            // them.
            listViewHolder.txtDeadlineAt.setVisibility(View.VISIBLE);

            // List layouts: when txtColorDelivery is -1, a shared drawable is used and the
            // deadline text turns colorTimeLate once the deadline is before dtNow. Otherwise a
            // drawable from lvh is chosen by order type, and an order of none of the three types
            // keeps its old backgrounds.
            if (isListType(tableType)) {
                if (lvh.txtColorDelivery == -1) {
                    listViewHolder.ltOrder.setBackgroundResource(com.av.ol.kitchenapp.R.drawable.background_order_bg_drawable);
                    listViewHolder.ltOrderInfo.setBackgroundResource(com.av.ol.kitchenapp.R.drawable.background_order_bg_drawable);
                    listViewHolder.txtOrderPickupTime.setBackgroundResource(com.av.ol.kitchenapp.R.drawable.background_order_bg_drawable);
                    listViewHolder.txtDeadlineAt.setTextColor(isOrderLate(order, lvh) ? lvh.colorTimeLate : lvh.colorTime);
                } else {
                    if (order.isDeliveryType()) {
                        listViewHolder.ltOrder.setBackground(lvh.bgColorDelivery);
                        listViewHolder.ltOrderInfo.setBackground(lvh.bgColorDelivery);
                        listViewHolder.txtOrderPickupTime.setBackground(lvh.bgColorDelivery);
                    } else if (order.isCollectionType()) {
                        listViewHolder.ltOrder.setBackground(lvh.bgColorCollection);
                        listViewHolder.ltOrderInfo.setBackground(lvh.bgColorCollection);
                        listViewHolder.txtOrderPickupTime.setBackground(lvh.bgColorCollection);
                    } else if (order.isStoreType()) {
                        listViewHolder.ltOrder.setBackground(lvh.bgColorInStore);
                        listViewHolder.ltOrderInfo.setBackground(lvh.bgColorInStore);
                        listViewHolder.txtOrderPickupTime.setBackground(lvh.bgColorInStore);
                    }
                }
            } else {
                // Other layouts: when txtColorDelivery is -1, lvh.setOrderHeaderBg styles each
                // part, including the customer and venue names. Otherwise one flat colour, chosen
                // by order type, fills all five parts.
                if (lvh.txtColorDelivery == -1) {
                    setOrderHeaderBg(listViewHolder.ltOrder, order, lvh);
                    setOrderHeaderBg(listViewHolder.ltOrderInfo, order, lvh);
                    setOrderHeaderBg(listViewHolder.txtOrderPickupTime, order, lvh);

                    setOrderHeaderBg(listViewHolder.txtCustomerName, order, lvh);
                    setOrderHeaderBg(listViewHolder.txtOrderRestaurantName, order, lvh);
                } else {
                    if (order.isDeliveryType()) {
                        listViewHolder.ltOrder.setBackgroundColor(lvh.txtColorDelivery);
                        listViewHolder.ltOrderInfo.setBackgroundColor(lvh.txtColorDelivery);
                        listViewHolder.txtOrderPickupTime.setBackgroundColor(lvh.txtColorDelivery);

                        listViewHolder.txtCustomerName.setBackgroundColor(lvh.txtColorDelivery);
                        listViewHolder.txtOrderRestaurantName.setBackgroundColor(lvh.txtColorDelivery);
                    } else if (order.isCollectionType()) {
                        listViewHolder.ltOrder.setBackgroundColor(lvh.txtColorCollection);
                        listViewHolder.ltOrderInfo.setBackgroundColor(lvh.txtColorCollection);
                        listViewHolder.txtOrderPickupTime.setBackgroundColor(lvh.txtColorCollection);

                        listViewHolder.txtCustomerName.setBackgroundColor(lvh.txtColorCollection);
                        listViewHolder.txtOrderRestaurantName.setBackgroundColor(lvh.txtColorCollection);
                    } else if (order.isStoreType()) {
                        listViewHolder.ltOrder.setBackgroundColor(lvh.txtColorInStore);
                        listViewHolder.ltOrderInfo.setBackgroundColor(lvh.txtColorInStore);
                        listViewHolder.txtOrderPickupTime.setBackgroundColor(lvh.txtColorInStore);

                        listViewHolder.txtCustomerName.setBackgroundColor(lvh.txtColorInStore);
                        listViewHolder.txtOrderRestaurantName.setBackgroundColor(lvh.txtColorInStore);
                    }
                }
            }

            // DateUtils builds the deadline text from lvh and the order.
            listViewHolder.txtDeadlineAt.setText(DateUtils.calculateDeadline(lvh, order));
        } else {
            listViewHolder.txtDeadlineAt.setVisibility(View.GONE);
        }

        // Order type icon
        if (order.getOrderTypeAsType() == OrderType.DELIVERY) {
            // An order type other than these three leaves the icon text from an earlier binding.
            listViewHolder.txtOrderType.setText(com.av.ol.kitchenapp.R.string.icon_motorcycle);
        } else if (order.getOrderTypeAsType() == OrderType.COLLECTION) {
            listViewHolder.txtOrderType.setText(com.av.ol.kitchenapp.R.string.icon_room_service);
        } else if (order.getOrderTypeAsType() == OrderType.STORE) {
            listViewHolder.txtOrderType.setText(com.av.ol.kitchenapp.R.string.icon_store);
        }

        // Order note, Customer name, Customer address, Customer Phone, Customer company name
        if (order.hasOrderNoteToDisplayForOrderType(lvh)
                || (lvh.canDisplayCustomerNameInNote && order.hasCustomerName())
                || (lvh.canDisplayCustomerAddressInNote && order.hasCustomerAddress())
                || (lvh.canDisplayCustomerPhoneInNote && order.hasCustomerPhoneNumber())
                || (lvh.canDisplayCustomerCompanyNameInNote && order.hasCustomerCompanyName())
                || (lvh.canDisplayOrderTable && order.hasTableName())
                || (lvh.canDisplayPaymentTypeInNote && order.hasPaymentType())) {

            // Each enabled part goes on its own line. The newline is added only when orderNote
            // already holds text, so the first part has no leading newline. Example: the note "No
            // onions" plus table T4 gives "No onions", a newline, then the base_info_order_table
            // string, a space and "T4".
            String orderNote = "";
            if (order.hasOrderNoteToDisplayForOrderType(lvh)) {
                orderNote += (CommonStringUtils.isEmpty(orderNote) ? "" : "\n");
                orderNote += order.getOrderNote();
            }

            if (lvh.canDisplayCustomerNameInNote && order.hasCustomerName()) {
                orderNote += (CommonStringUtils.isEmpty(orderNote) ? "" : "\n");
                orderNote += order.getCustomerName();
            }

            if (lvh.canDisplayCustomerAddressInNote && order.hasCustomerAddress()) {
                orderNote += (CommonStringUtils.isEmpty(orderNote) ? "" : "\n");
                orderNote += order.getCustomerAddress();
            }

            if (lvh.canDisplayCustomerPhoneInNote && order.hasCustomerPhoneNumber()) {
                orderNote += (CommonStringUtils.isEmpty(orderNote) ? "" : "\n");
                orderNote += order.getCustomerPhoneNumber();
            }

            if ((lvh.canDisplayCustomerCompanyNameInNote && order.hasCustomerCompanyName())) {
                orderNote += (CommonStringUtils.isEmpty(orderNote) ? "" : "\n");
                orderNote += order.getCustomerCompanyName();
            }

            if (lvh.canDisplayOrderTable && order.hasTableName()) {
                orderNote += (CommonStringUtils.isEmpty(orderNote) ? "" : "\n");
                // The table entry is the localized table label, one space, then the table name.
                orderNote += "" + lvh.context.getString(com.av.ol.kitchenapp.R.string.base_info_order_table) + " " + order.getTableName();
            }

            if (lvh.canDisplayPaymentTypeInNote && order.hasPaymentType()) {
                orderNote += (CommonStringUtils.isEmpty(orderNote) ? "" : "\n");
                orderNote += order.getPaymentType();
            }

            // The prefix and one space are added once, before the first line, and only when some
            // text was collected.
            if (orderNote.length() > 0 && lvh.hasPrefixOrderNote()) {
                orderNote = lvh.prefixOrderNote + " " + orderNote;
            }

            // The view shows whenever any of the conditions in the guard above matched, and the
            // text is styled with txtTextStyleOrderNote.
            listViewHolder.txtOrderNote.setVisibility(View.VISIBLE);
            listViewHolder.txtOrderNote.setText(getTextForTextStyle(lvh.txtTextStyleOrderNote, orderNote));
        } else {
            listViewHolder.txtOrderNote.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the background choice to lvh, which decides from the order. The parameter accepts any
     * View, and setOrder passes five different header parts through it.
     */
    private static void setOrderHeaderBg(View txtCustomerName, Order order, ListVariablesHolder lvh) {
        lvh.setOrderHeaderBg(txtCustomerName, order);
    }

    /**
     * Layout names that count as list layouts for colours. The match is exact and case-sensitive.
     */
    private static boolean isListType(String tableType) {
        return tableType.equals("LIST_VERTICAL")
                || tableType.equals("LIST_VERTICAL_FOOD_SUMMARY")
                || tableType.equals("LIST_VERTICAL_QUICK_COLLECT")
                || tableType.equals("FOOD_SUMMARY");
    }


    /**
     * Layout names that count as grid or column layouts. In the default identifier case of
     * setOrder, any name outside this set, list names included, gets dark grey.
     */
    private static boolean isGridType(String tableType) {
        return tableType.equals("COLUMN_BLOCKS")
                || tableType.equals("GRID_VIEW_FOOD_SUMMARY")
                || tableType.equals("GRID_VIEW_ORDER_SUMMARY")
                || tableType.equals("GRID_VIEW_QUICK_COLLECT")
                || tableType.equals("COLUMNS")
                || tableType.equals("COLUMNS_VIEW_FOOD_SUMMARY")
                || tableType.equals("COLUMNS_VIEW_QUICK_COLLECT");
    }

    /**
     * Exact, case-sensitive match on the TIME_SLOTS layout name.
     */
    private static boolean isTimeSlotsType(String tableType) {
        return tableType.equals("TIME_SLOTS");
    }

    /**
     * Exact, case-sensitive match on the PICK_AND_PACK layout name.
     */
    private static boolean isPickPackType(String tableType) {
        return tableType.equals("PICK_AND_PACK");
    }

    /**
     * Exact, case-sensitive match on the PREP_AND_PACK layout name.
     */
    private static boolean isPrepPackType(String tableType) {
        return tableType.equals("PREP_AND_PACK");
    }

    /**
     * Late means the deadline is strictly before lvh.dtNow, so a deadline equal to the current
     * time is not late yet.
     */
    private static boolean isOrderLate(Order order, ListVariablesHolder lvh) {
        return order.getDeadlineAt().before(lvh.dtNow);
    }

    /**
     * Sets the delivery title and driver name in the vertical header. A positive table id gives
     * the table text, formatted with lvh.stringTable and the upper-cased table name. Otherwise an
     * unassigned delivery gets its own label, and any other delivery gets the upper-cased delivery
     * label, followed by " #" and the id when canDisplayDeliveryId is set. Example: id 42 with ids
     * enabled gives the label in capitals followed by " #42".
     */
    private static void setVerticalDelivery(ListViewHolder listViewHolder, ListVariablesHolder lvh,
                                            Delivery delivery) {
        listViewHolder.txtDriverArrival.setVisibility(View.GONE);

        // Some layouts have no title view, so the title step is skipped when the field is null.
        if (listViewHolder.txtDeliveryTitle != null) {
            if (delivery.getTableId() > 0) {
                String tableText = String.format(lvh.defaultLocale, lvh.stringTable, delivery.getTableNameUpperCase());
                listViewHolder.txtDeliveryTitle.setText(tableText);
            } else {
                listViewHolder.txtDeliveryTitle.setText(delivery.getDeliveryType() == DeliveryType.UNASSIGNED ? lvh.context.getString(com.av.ol.kitchenapp.R.string
                        .delivery_state_unassigned) : lvh.context.getString(com.av.ol.kitchenapp.R.string
                        .receipt_delivery_label).toUpperCase() + (lvh.canDisplayDeliveryId ? (" #" + delivery.getId()) : ""));
            }
        }

        // The driver name shows only when the user id is not -1 and a name exists.
        if (delivery.getUserId() != -1 && delivery.hasDriverName()) {
            listViewHolder.txtDeliveryDriverName.setVisibility(View.VISIBLE);
            listViewHolder.txtDeliveryDriverName.setText(getTextForTextStyle(lvh.txtTextStyleDriver, delivery.getDriverName()));
        } else {
            listViewHolder.txtDeliveryDriverName.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same title rules as setVerticalDelivery and hides driver arrival, but has no
     * driver name line, because the block layout shows no driver.
     */
    private static void setBlockDelivery(ListViewHolder listViewHolder, ListVariablesHolder lvh, Delivery delivery) {
        listViewHolder.txtDriverArrival.setVisibility(View.GONE);

        if (listViewHolder.txtDeliveryTitle != null) {
            if (delivery.getTableId() > 0) {
                String tableText = String.format(lvh.defaultLocale, lvh.stringTable, delivery.getTableNameUpperCase());
                listViewHolder.txtDeliveryTitle.setText(tableText);
            } else {
                listViewHolder.txtDeliveryTitle.setText(delivery.getDeliveryType() == DeliveryType.UNASSIGNED ? lvh.context.getString(com.av.ol.kitchenapp.R.string
                        .delivery_state_unassigned) : lvh.context.getString(com.av.ol.kitchenapp.R.string
                        .receipt_delivery_label).toUpperCase() + (lvh.canDisplayDeliveryId ? (" #" + delivery.getId()) : ""));
            }
        }
    }

    /**
     * Binds a deal header: the styled name with the deal prefix, the quantity, a plural item count
     * and an indentation that grows with nesting depth. The name part, full or short, follows
     * nameVsShortNameConfiguration. The delimiter is hidden because the deal's items follow
     * directly below it.
     */
    private static void setDeal(ListViewHolder listViewHolder, ListVariablesHolder lvh, Food food) {
        listViewHolder.ltDelimiter.setVisibility(View.GONE);

        listViewHolder.txtDealName.setText(getTextForTextStyle(lvh.txtTextStyleDealName, food.getShortNameOrNameWithPrefix(lvh.prefixDeal, ItemPlaceType.IN_APPLICATION,
                lvh.nameVsShortNameConfiguration)));
        // Formats the quantity with the default locale followed by "x", so a quantity of 2 shows
        // as "2x".
        listViewHolder.txtDealQuantity.setText(String.format(lvh.defaultLocale, "%dx", food.getQuantity()));

        int dealItems = food.getDealsItems();
        // dealItems is passed twice: once to choose the plural form, and once as the number filled
        // into it.
        String counter = lvh.context.getResources().getQuantityString(com.av.ol.kitchenapp.R.plurals.plural_item_count, dealItems, dealItems);
        listViewHolder.txtDealCounter.setText(counter);

        ViewGroup ltDeal = listViewHolder.ltDeal;
        // The left padding is paddingV plus paddingVAddition for each nesting level; the top is
        // three times paddingH and the bottom one paddingH. Example: paddingV 16, addition 8 and
        // level 2 give a left padding of 32.
        ltDeal.setPadding(lvh.paddingV + lvh.paddingVAddition * food.getLevelCounter(), lvh.paddingH * 3, 0, lvh.paddingH);

        if (food.hasNote()) {
            listViewHolder.txtDealNote.setVisibility(View.VISIBLE);
            listViewHolder.txtDealNote.setText(getTextForTextStyle(lvh.txtTextStyleDealNote, food.getNoteWithPrefix(lvh.prefixItemNote)));
        } else {
            listViewHolder.txtDealNote.setVisibility(View.GONE);
        }
    }

    // 0: as is, 1: upper case, 2: lower case, 3: first letter of every word upper case
    private static String getTextForTextStyle(int textStyleType, String value) {
        // An unknown style code returns the value unchanged, the same as NORMAL.
        if (textStyleType == TextStyleType.NORMAL) {
            return value;
        } else if (textStyleType == TextStyleType.UPPER_CASE) {
            return CommonStringUtils.upperCase(value);
        } else if (textStyleType == TextStyleType.LOWER_CASE) {
            return CommonStringUtils.lowerCase(value);
        } else if (textStyleType == TextStyleType.EVERY_WORD_FIRST) {
            return CommonStringUtils.capitalizeFirstLetterInEveryWord(value);
        } else {
            return value;
        }
    }

    /**
     * Binds one food item: the styled name, the deal-member indentation, the optional description,
     * note, additions and ingredients, and paddings that put one bottom gap under the text. It
     * also sets the quantity, the state badge and arrow, and the menu icon. isLastMealInDeal only
     * matters when the food is a meal inside a deal.
     */
    private static void setFood(int position, ListViewHolder listViewHolder, ListVariablesHolder lvh, Order order, Food food, boolean isLastMealInDeal) {
        listViewHolder.txtFoodName.setText(getTextForTextStyle(lvh.txtTextStyleFoodName, food.getShortNameOrNameWithPrefix(lvh.prefixItem, ItemPlaceType.IN_APPLICATION,
                lvh.nameVsShortNameConfiguration)));

        // Styling deal
        if (food.isMealInDeal()) {
            listViewHolder.txtDealIcon.setVisibility(View.VISIBLE);
            // A meal inside a deal is indented one level less than its level counter. Example:
            // paddingV 16, addition 8 and level 2 give 16 + 8 × 1 = 24. The delimiter of the last
            // meal in the deal also gets three times paddingH below it.
            listViewHolder.ltFood.setPadding(lvh.paddingV + lvh.paddingVAddition * (food.getLevelCounter() - 1), 0, 0, 0);
            listViewHolder.ltDelimiter.setPadding(lvh.paddingV + lvh.paddingVAddition * (food.getLevelCounter() - 1), 0, 0, (isLastMealInDeal ? lvh.paddingH * 3 : 0));
        } else {
            listViewHolder.txtDealIcon.setVisibility(View.GONE);
            listViewHolder.ltFood.setPadding(0, 0, 0, 0);
            listViewHolder.ltDelimiter.setPadding(0, 0, 0, 0);
        }

        listViewHolder.ltFood.setBackgroundResource(com.av.ol.kitchenapp.R.drawable.clickable_orderitem_background);

        // The description needs both the lvh option and a value; setting the view GONE otherwise
        // keeps a reused holder from showing old text.
        if (lvh.canDisplayItemDescription && food.hasDescription()) {
            listViewHolder.txtFoodDescription.setVisibility(View.VISIBLE);
            listViewHolder.txtFoodDescription.setText(getTextForTextStyle(lvh.txtTextStyleFoodDescription, food.getDescriptionWithPrefix(lvh.prefixItemDescription)));
        } else {
            listViewHolder.txtFoodDescription.setVisibility(View.GONE);
        }

        if (food.hasNote()) {
            listViewHolder.txtFoodNote.setVisibility(View.VISIBLE);
            listViewHolder.txtFoodNote.setText(getTextForTextStyle(lvh.txtTextStyleFoodNote, food.getNoteWithPrefix(lvh.prefixItemNote)));
        } else {
            listViewHolder.txtFoodNote.setVisibility(View.GONE);
        }

        if (food.hasAdditions()) {
            listViewHolder.txtFoodAdditions.setVisibility(View.VISIBLE);
            listViewHolder.txtFoodAdditions.setText(getTextForTextStyle(lvh.txtTextStyleAdditions, food.getAdditions()));
        } else {
            listViewHolder.txtFoodAdditions.setVisibility(View.GONE);
        }

        if (food.hasIngredients()) {
            listViewHolder.txtFoodIngredients.setVisibility(View.VISIBLE);
            listViewHolder.txtFoodIngredients.setText(getTextForTextStyle(lvh.txtTextStyleIngredients, food.getIngredients()));
        } else {
            listViewHolder.txtFoodIngredients.setVisibility(View.GONE);
        }

        // The bottom gap goes on the ingredients when present, else on the additions, else on the
        // name when there is no note and no shown description. The name always gets the top gap.
        // With only a note or a shown description, no text view gets paddingFoodBottom in this
        // method.
        if (food.hasIngredients()) {
            listViewHolder.txtFoodName.setPadding(0, lvh.paddingFoodTop, 0, 0);
            listViewHolder.txtFoodAdditions.setPadding(0, 0, 0, 0);
            listViewHolder.txtFoodIngredients.setPadding(0, 0, 0, lvh.paddingFoodBottom);
            listViewHolder.txtFoodDescription.setPadding(0, 0, 0, 0);
        } else if (food.hasAdditions()) {
            listViewHolder.txtFoodName.setPadding(0, lvh.paddingFoodTop, 0, 0);
            listViewHolder.txtFoodAdditions.setPadding(0, 0, 0, lvh.paddingFoodBottom);
            listViewHolder.txtFoodIngredients.setPadding(0, 0, 0, 0);
            listViewHolder.txtFoodDescription.setPadding(0, 0, 0, 0);
        } else if (food.hasNote()) {
            listViewHolder.txtFoodName.setPadding(0, lvh.paddingFoodTop, 0, 0);
            listViewHolder.txtFoodAdditions.setPadding(0, 0, 0, 0);
            listViewHolder.txtFoodIngredients.setPadding(0, 0, 0, 0);
            listViewHolder.txtFoodDescription.setPadding(0, 0, 0, 0);
        } else if (lvh.canDisplayItemDescription && food.hasDescription()) {
            listViewHolder.txtFoodName.setPadding(0, lvh.paddingFoodTop, 0, 0);
            listViewHolder.txtFoodAdditions.setPadding(0, 0, 0, 0);
            listViewHolder.txtFoodIngredients.setPadding(0, 0, 0, 0);
            listViewHolder.txtFoodDescription.setPadding(0, 0, 0, 0);
        } else {
            listViewHolder.txtFoodName.setPadding(0, lvh.paddingFoodTop, 0, lvh.paddingFoodBottom);
            listViewHolder.txtFoodAdditions.setPadding(0, 0, 0, 0);
            listViewHolder.txtFoodIngredients.setPadding(0, 0, 0, 0);
            listViewHolder.txtFoodDescription.setPadding(0, 0, 0, 0);
        }

        // The quantity text is set by ItemRowUtils from the same holders.
        ItemRowUtils.setQuantityText(listViewHolder, lvh, food);

        // The status decoration and the menu icon are shown here, and canClickMenu below then
        // decides the menu icon again.
        listViewHolder.decoViewFoodStatus.setVisibility(View.VISIBLE);
        listViewHolder.txtMenuOrder.setVisibility(View.VISIBLE);

        // A deal keeps an INVISIBLE badge, which still takes its space, and an arrow in the
        // default colour. Prepared is checked before cooked, so a food that reports both shows
        // green.
        if (food.isDeal()) {
            listViewHolder.txtFoodState.setVisibility(View.INVISIBLE);
            listViewHolder.imgFoodNext.setVisibility(View.VISIBLE);
            listViewHolder.imgFoodNext.setColorFilter(lvh.colorArrowDefault, PorterDuff.Mode.SRC_ATOP);
        } else {
            // Prepared and cooked each colour the badge and the arrow alike: green for prepared,
            // orange for cooked.
            if (food.isPrepared()) {
                listViewHolder.txtFoodState.setVisibility(View.VISIBLE);
                listViewHolder.txtFoodState.setBackgroundColor(lvh.colorGreen);
                listViewHolder.txtFoodState.setText(com.av.ol.kitchenapp.R.string.food_state_prepared);
                listViewHolder.imgFoodNext.setVisibility(View.VISIBLE);
                listViewHolder.imgFoodNext.setColorFilter(lvh.colorGreen, PorterDuff.Mode.SRC_ATOP);
            } else if (food.isCooked()) {
                listViewHolder.txtFoodState.setVisibility(View.VISIBLE);
                listViewHolder.txtFoodState.setBackgroundColor(lvh.colorOrange);
                listViewHolder.txtFoodState.setText(com.av.ol.kitchenapp.R.string.food_state_cooked);
                listViewHolder.imgFoodNext.setVisibility(View.VISIBLE);
                listViewHolder.imgFoodNext.setColorFilter(lvh.colorOrange, PorterDuff.Mode.SRC_ATOP);
            } else {
                // Neither state: the badge stays INVISIBLE but gets the cooked text, so it keeps
                // the same width. In view mode the arrow is removed completely instead of tinted.
                listViewHolder.txtFoodState.setVisibility(View.INVISIBLE);
                listViewHolder.txtFoodState.setText(com.av.ol.kitchenapp.R.string.food_state_cooked);

                if (lvh.isViewMode) {
                    listViewHolder.imgFoodNext.setVisibility(View.GONE);
                } else {
                    listViewHolder.imgFoodNext.setVisibility(View.VISIBLE);
                    listViewHolder.imgFoodNext.setColorFilter(lvh.colorArrowDefault, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

        // Menu
        if (canClickMenu(food, lvh)) {
            listViewHolder.txtMenuOrder.setVisibility(View.VISIBLE);
        } else {
            listViewHolder.txtMenuOrder.setVisibility(View.GONE);
        }
    }

    /**
     * The stateChangeProfile string controls the menu. NCP and NP need a prepared or cooked count,
     * NC needs a cooked count, and CP needs a prepared count. Any other value returns false, which
     * hides the menu icon.
     */
    private static boolean canClickMenu(Food food, ListVariablesHolder lvh) {
        if (CommonObjectUtils.equals(lvh.stateChangeProfile, "NCP")) {
            return food.hasPreparedCount() || food.hasCookedCount();
        } else if (CommonObjectUtils.equals(lvh.stateChangeProfile, "NP")) {
            return food.hasPreparedCount() || food.hasCookedCount();
        } else if (CommonObjectUtils.equals(lvh.stateChangeProfile, "NC")) {
            return food.hasCookedCount();
        } else if (CommonObjectUtils.equals(lvh.stateChangeProfile, "CP")) {
            return food.hasPreparedCount();
        }
        return false;
    }

    /**
     * Decides whether this row starts a delivery group. Position 0 always does and never reads
     * lastModelFood, and a row right after a future-orders row does too. Between two valid food
     * rows, a change of delivery id or table id starts a group; any other pairing does not.
     * Example: the previous row has delivery 5 and table 0, and this row has delivery 5 and table
     * 3, so the result is true.
     */
    public static boolean canDisplayDeliveryHeader(int position, ModelFood modelFood, ModelFood lastModelFood) {
        if (position == 0) {
            return true;
        } else if (lastModelFood.isFutureOrderRow()) {
            return true;
        } else if (modelFood.isValidFoodRow() && lastModelFood.isValidFoodRow()) {
            return lastModelFood.getDeliveryId() != modelFood.getDeliveryId() || lastModelFood.getTableId() != modelFood.getTableId();
        } else {
            return false;
        }
    }

    /**
     * Follows canDisplayDeliveryHeader except after a future-orders row, where a header is shown
     * but this returns false and no top space is added.
     */
    private static boolean canDisplayDeliveryHeaderSpace(int position, ModelFood modelFood, ModelFood lastModelFood) {
        if (position == 0) {
            return true;
        } else if (lastModelFood.isFutureOrderRow()) {
            return false;
        } else if (modelFood.isValidFoodRow() && lastModelFood.isValidFoodRow()) {
            return lastModelFood.getDeliveryId() != modelFood.getDeliveryId() || lastModelFood.getTableId() != modelFood.getTableId();
        } else {
            return false;
        }
    }

    /**
     * Position 0 gets an order header unless the row is itself a future-orders row, and so does
     * the row after a future-orders row. Any other future-orders row never gets one. In all
     * remaining cases, an order id that differs from the previous row shows the header, without
     * checking that the rows are valid food rows.
     */
    public static boolean canDisplayOrderHeader(int position, ModelFood modelFood, ModelFood lastModelFood) {
        if (position == 0 && !modelFood.isFutureOrderRow()) {
            return true;
        } else if (lastModelFood.isFutureOrderRow()) {
            return true;
        } else if (modelFood.isFutureOrderRow()) {
            return false;
        } else {
            return lastModelFood.getOrderId() != modelFood.getOrderId();
        }
    }

    /**
     * Space above the order header appears at position 0 and when two valid food rows have
     * different order ids; after a future-orders row there is none.
     */
    private static boolean canDisplayOrderHeaderSpace(int position, ModelFood modelFood, ModelFood lastModelFood) {
        if (position == 0) {
            return true;
        } else if (lastModelFood.isFutureOrderRow()) {
            return false;
        } else {
            return modelFood.isValidFoodRow() && lastModelFood.isValidFoodRow() && lastModelFood.getOrderId() != modelFood.getOrderId();
        }
    }

    /**
     * True for the final row, checked before nextModelFood is read, and when the next row belongs
     * to another order. If either row is not a valid food row, the result is false. Otherwise it
     * is true when the next row is neither a deal nor a meal inside a deal, which ends the group.
     * Example: a meal of order 7 followed by a plain item of order 7 gives true.
     */
    private static boolean isLastMealInDeal(int position, int size, ModelFood modelFood, ModelFood nextModelFood) {
        if (position == size - 1) {
            return true;
        }

        if (!modelFood.isValidFoodRow() || !nextModelFood.isValidFoodRow()) {
            return false;
        }

        if (modelFood.getOrderId() != nextModelFood.getOrderId()) {
            return true;
        }

        return (!nextModelFood.isMealInDeal() && !nextModelFood.isDeal());
    }

    /**
     * Marks the last row of the list as the bottom. When grouping of future orders is on and the
     * row is not of the future type, the second-to-last row counts too. Example: size 10 with
     * grouping on and a non-future row makes positions 8 and 9 bottom rows; with grouping off,
     * only 9 is.
     */
    private static boolean isBottom(int position, int size, boolean isFutureType, boolean isLastInFuture, ListVariablesHolder lvh) {
        if (lvh.hasEnabledGroupingOfFutureOrders) {
            if (isFutureType) {
                if (isLastInFuture) {
                    if (position == size - 1) {
                        return true;
                    }
                } else {
                    if (position == size - 1) {
                        return true;
                    }
                }
            } else {
                if (position == size - 1 || position == size - 2) {
                    return true;
                }
            }
        }

        return position == size - 1;
    }

    /**
     * True when the next row is a valid food row with another delivery or table id. If either row
     * is not a valid food row, the result is false, so the side edge is not drawn there.
     */
    private static boolean isLastOrderInDelivery(int position, ModelFood modelFood, ModelFood nextModelFood) {
        if (modelFood.isValidFoodRow() && nextModelFood.isValidFoodRow()) {
            return nextModelFood.getDeliveryId() != modelFood.getDeliveryId() || nextModelFood.getTableId() != modelFood.getTableId();
        } else {
            return false;
        }
    }

    /**
     * The checks run in order: the last row, then row validity, then delivery, then table, then
     * order. The first one that fails hides the delimiter, so it only joins foods of the same
     * order in the same group.
     */
    private static boolean canDisplayDelimiter(int position, int size, ModelFood modelFood, ModelFood nextModelFood) {
        if (position == size - 1) {
            return false;
        }

        if (!modelFood.isValidFoodRow() || !nextModelFood.isValidFoodRow()) {
            return false;
        }

        if (nextModelFood.getDeliveryId() != modelFood.getDeliveryId()) {
            return false;
        }

        if (nextModelFood.getTableId() != modelFood.getTableId()) {
            return false;
        }

        return nextModelFood.getOrderId() == modelFood.getOrderId();
    }

    /**
     * Binds the row that folds future orders. With zero or fewer orders the row collapses: it is
     * hidden, its height is set to 0 and its spacers are removed. Otherwise the height becomes
     * lvh.futureOrdersHeight, which also restores a holder that was collapsed before. The text and
     * arrows depend on isExpanded.
     */
    public static void fillFutureVerticalListRow(ListViewHolder holder, ListVariablesHolder lvh, boolean isExpanded, int position, int size,
                                                 int numberOfFutureOrders) {
        if (numberOfFutureOrders <= 0) {
            holder.ltRoot.setVisibility(View.GONE);
            if (holder.viewFutureSpaceTop != null) {
                holder.viewFutureSpaceTop.setVisibility(View.GONE);
            }

            if (holder.viewFutureSpaceBottom != null) {
                holder.viewFutureSpaceBottom.setVisibility(View.GONE);
            }

            // The height is changed on the existing LayoutParams object; when the params are null,
            // that step is skipped.
            if (holder.ltRoot.getLayoutParams() != null) {
                holder.ltRoot.getLayoutParams().height = 0;
            }

            if (holder.spaceTop != null && holder.spaceBottom != null) {
                holder.spaceTop.setVisibility(View.GONE);
                holder.spaceBottom.setVisibility(View.GONE);
            }
        } else {
            // Every view hidden in the collapsed branch is shown again here, so one holder can
            // switch between both states.
            holder.ltRoot.setVisibility(View.VISIBLE);
            if (holder.viewFutureSpaceTop != null) {
                holder.viewFutureSpaceTop.setVisibility(View.VISIBLE);
            }

            if (holder.viewFutureSpaceBottom != null) {
                holder.viewFutureSpaceBottom.setVisibility(View.VISIBLE);
            }

            if (holder.ltRoot.getLayoutParams() != null) {
                holder.ltRoot.getLayoutParams().height = lvh.futureOrdersHeight;
            }

            if (holder.spaceTop != null && holder.spaceBottom != null) {
                // The spacers depend on where the row sits: a single row gets both, the first row
                // gets the top one, the last row gets the bottom one, and middle rows get none.
                // Both spacers are changed only when both exist.
                if (size == 1) {
                    holder.spaceTop.setVisibility(View.VISIBLE);
                    holder.spaceBottom.setVisibility(View.VISIBLE);
                } else if (position == 0) {
                    holder.spaceTop.setVisibility(View.VISIBLE);
                    holder.spaceBottom.setVisibility(View.GONE);
                } else if (position == size - 1) {
                    holder.spaceTop.setVisibility(View.GONE);
                    holder.spaceBottom.setVisibility(View.VISIBLE);
                } else {
                    holder.spaceTop.setVisibility(View.GONE);
                    holder.spaceBottom.setVisibility(View.GONE);
                }
            }

            // The count chooses the plural form and also fills the text, which is parsed as HTML.
            // isExpanded picks the hide or show wording and turns both arrow icons to point up
            // when expanded.
            holder.txtFutureOrders.setText(CommonHtmlUtils.fromHtml(lvh.context.getResources()
                    .getQuantityString(isExpanded ? com.av.ol.kitchenapp.R.plurals.plural_future_orders_hide_count : com.av.ol.kitchenapp.R.plurals.plural_future_orders_show_count,
                            numberOfFutureOrders, numberOfFutureOrders)));

            holder.txtArrowDown1.setText(isExpanded ? com.av.ol.kitchenapp.R.string.icon_keyboard_arrow_up : com.av.ol.kitchenapp.R.string.icon_keyboard_arrow_down);
            holder.txtArrowDown2.setText(isExpanded ? com.av.ol.kitchenapp.R.string.icon_keyboard_arrow_up : com.av.ol.kitchenapp.R.string.icon_keyboard_arrow_down);
        }
    }
}
