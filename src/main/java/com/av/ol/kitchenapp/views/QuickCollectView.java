/*
 * Runs a panel of orders waiting to be collected. init reads the row design and three order-type
 * display flags from preferences once, and initData then builds a swipe or expandable adapter from
 * the row type and sets whether the info text shows. updateData pushes deliveries into the adapter
 * and builds a per-type count line from it. Adapter callbacks such as collect, revert, reset,
 * highlight and showInPos go on to the QuickCollectListener; the boolean ones return false when no
 * listener is set. When the row type matches neither design, no adapter is made, so updateData and
 * updateOrder do nothing.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.QuickCollectAdapter;
import com.av.ol.kitchenapp.adapters.QuickCollectExpandAdapter;
import com.av.ol.kitchenapp.adapters.QuickCollectSwipeAdapter;
import com.av.ol.kitchenapp.annotations.QuickCollectDesignRowType;
import com.av.ol.kitchenapp.callbacks.QuickCollectItemTouchHelperCallback;
import com.av.ol.kitchenapp.decorations.QuickCollectListDecorator;
import com.av.ol.kitchenapp.interfaces.QuickCollectAdapterListener;
import com.av.ol.kitchenapp.interfaces.QuickCollectListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelQuickCollectBase;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.List;

public class QuickCollectView extends ConstraintLayout implements QuickCollectAdapterListener {

    private CommonTextView txtQuickCollectMenu;
    private CommonTextView txtQuickCollectTitle;
    private CommonTextView txtQuickCollectInfo;
    private CommonTextView txtQuickCollectCount;
    private RecyclerView recyclerViewQuickCollect;
    /**
     * Read once in init, so a later preference change is not seen by an existing view.
     */
    private int rowType;
    @Nullable
    private QuickCollectListener listener;
    private boolean displayDelivery;
    private boolean displayCollection;
    private boolean displayStore;
    private QuickCollectAdapter quickCollectAdapter;

    public QuickCollectView(@NonNull Context context) {
        super(context);
        init();
    }

    public QuickCollectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuickCollectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_quick_collect, this);

        rowType = PreferencesUtil.getQuickCollectDesignRowType();
        displayDelivery = PreferencesUtil.canDisplayQuickCollectOrderDelivery();
        displayCollection = PreferencesUtil.canDisplayQuickCollectOrderCollection();
        displayStore = PreferencesUtil.canDisplayQuickCollectOrderInStore();

        txtQuickCollectMenu = findViewById(R.id.quick_collect_menu_textview);
        txtQuickCollectTitle = findViewById(R.id.quick_collect_title_textview);
        txtQuickCollectCount = findViewById(R.id.quick_collect_count_textview);
        txtQuickCollectInfo = findViewById(R.id.quick_collect_info_textview);
        recyclerViewQuickCollect = findViewById(R.id.quick_collect_recycler_view);
    }

    public void initData(String quickCollectSearchText, boolean isSwitchedOn) {
        // Counts the enabled order types. With 0 or 1 enabled the info text shows. For example,
        // with delivery and store on the count is 2, so the text is blanked and made INVISIBLE,
        // which keeps its layout space.
        int countEnabledTypes = 0;
        if (displayDelivery) {
            countEnabledTypes++;
        }
        if (displayCollection) {
            countEnabledTypes++;
        }
        if (displayStore) {
            countEnabledTypes++;
        }
        if (countEnabledTypes <= 1) {
            txtQuickCollectInfo.setVisibility(View.VISIBLE);
        } else {
            txtQuickCollectInfo.setText("");

            txtQuickCollectInfo.setVisibility(View.INVISIBLE);
        }

        setList(quickCollectSearchText, isSwitchedOn);
        setListeners();
    }

    private void setList(String quickCollectSearchText, boolean isSwitchedOn) {
        recyclerViewQuickCollect.setHasFixedSize(true);
        recyclerViewQuickCollect.addItemDecoration(new QuickCollectListDecorator(getContext()));
        // Row type 0 uses swipe rows, row type 1 uses expandable rows
        if (rowType == QuickCollectDesignRowType.SWIPE) {
            quickCollectAdapter = new QuickCollectSwipeAdapter(getContext(), quickCollectSearchText, isSwitchedOn, this);
            recyclerViewQuickCollect.setAdapter(quickCollectAdapter);

            // Only the swipe design gets an ItemTouchHelper, and its callback receives both the
            // adapter and this view as listener; the expandable design has no touch handling here.
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new QuickCollectItemTouchHelperCallback(getContext(), quickCollectAdapter, this));
            itemTouchHelper.attachToRecyclerView(recyclerViewQuickCollect);
        } else if (rowType == QuickCollectDesignRowType.EXPAND) {
            quickCollectAdapter = new QuickCollectExpandAdapter(getContext(), quickCollectSearchText, isSwitchedOn, this);
            recyclerViewQuickCollect.setAdapter(quickCollectAdapter);
        }
    }

    private void setListeners() {
        txtQuickCollectMenu.setOnClickListener(view -> {
            if (listener != null) {
                listener.showMenu();
            }
        });
    }

    public void setListener(@Nullable QuickCollectListener listener) {
        this.listener = listener;
    }

    public void updateData(List<Delivery> data) {
        if (quickCollectAdapter != null) {
            quickCollectAdapter.updateData(data);

            // Each enabled type that has orders adds a plural string, and the count is passed
            // twice: once to choose the plural form and once as the format argument. For example,
            // with 2 deliveries, 1 in-store order and collection off, the result is the delivery
            // text, ", " and the store text.
            StringBuilder stringBuilder = new StringBuilder();
            if (displayDelivery && quickCollectAdapter.hasDeliveryOrders()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(getResources().getQuantityString(R.plurals.plural_order_type_delivery, quickCollectAdapter.getDeliveryCount(), quickCollectAdapter.getDeliveryCount()));
            }
            if (displayCollection && quickCollectAdapter.hasCollectionOrders()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(getResources().getQuantityString(R.plurals.plural_order_type_collection, quickCollectAdapter.getCollectionCount(), quickCollectAdapter.getCollectionCount()));
            }
            if (displayStore && quickCollectAdapter.hasStoreOrders()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(getResources().getQuantityString(R.plurals.plural_order_type_store, quickCollectAdapter.getStoreCount(), quickCollectAdapter.getStoreCount()));
            }

            // The empty-list text also shows when all three display flags are off, even if the
            // adapter holds orders.
            if (stringBuilder.length() > 0) {
                txtQuickCollectCount.setText(stringBuilder.toString());
            } else {
                txtQuickCollectCount.setText(R.string.data_list_empty);
            }
        }
    }

    @Override
    public void showInPos(ModelQuickCollectBase modelQuickCollect) {
        if (listener != null) {
            listener.showInPos(modelQuickCollect);
        }
    }

    @Override
    public boolean collect(ModelQuickCollectBase modelQuickCollect) {
        if (listener != null) {
            // The result of finishOrder is passed back so the adapter can act on whether
            // collection worked.
            return listener.finishOrder(modelQuickCollect);
        }
        return false;
    }

    @Override
    public void revert(ModelQuickCollectBase modelQuickCollect) {
        if (listener != null) {
            listener.revertOrder(modelQuickCollect);
        }
    }

    @Override
    public boolean reset(ModelQuickCollectBase modelQuickCollect) {
        if (listener != null) {
            return listener.resetOrder(modelQuickCollect);
        }
        return false;
    }

    @Override
    public void highlight(ModelQuickCollectBase modelQuickCollect) {
        if (listener != null) {
            listener.highlightOrder(modelQuickCollect);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Exposes the list so that the adapter side can reach the RecyclerView it is shown in.
        return recyclerViewQuickCollect;
    }

    public void updateOrder(ModelFood modelFood) {
        if (quickCollectAdapter != null) {
            quickCollectAdapter.updateRow(modelFood);
        }
    }
}
