/*
 * Shows a food summary as a grid with a menu button and an empty-state message, and reads the
 * column count from preferences once, in init. Construction only inflates the layout and finds the
 * views; initData must follow to create the adapter, and until it does, updateData and updateOrder
 * do nothing. updateData passes the deliveries and the scheduled and highlighted integer sets to
 * the adapter. It then shows either the list with its top view or the empty text, depending on
 * whether the adapter reports data. Adapter callbacks for highlighting, finishing food for a
 * driver and collapsing are passed on to the FoodSummaryListener, and are dropped while none is
 * set.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonScreenUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.FoodSummaryGridAdapter;
import com.av.ol.kitchenapp.decorations.CustomFoodSummaryItemDecoration;
import com.av.ol.kitchenapp.interfaces.FoodSummaryAdapterListener;
import com.av.ol.kitchenapp.interfaces.FoodSummaryListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummary;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.List;

public class FoodSummaryGridView extends ConstraintLayout implements FoodSummaryAdapterListener {

    private CommonTextView txtFoodSummaryMenu, txtFoodSummaryTitle, txtFoodSummaryEmpty;
    private RecyclerView recyclerViewFoodSummary;
    private FoodSummaryGridAdapter foodSummaryGridAdapter;
    private FoodSummaryListener listener;
    private View viewListTop;

    public FoodSummaryGridView(@NonNull Context context) {
        super(context);

        init();
    }

    public FoodSummaryGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FoodSummaryGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_grid_food_summary, this);

        txtFoodSummaryMenu = findViewById(R.id.food_summary_menu_textview);
        txtFoodSummaryTitle = findViewById(R.id.food_summary_title_textview);
        txtFoodSummaryEmpty = findViewById(R.id.food_summary_empty_textview);
        viewListTop = findViewById(R.id.list_top_view);
        recyclerViewFoodSummary = findViewById(R.id.food_summary_recycler_view);
        // The column count is fixed when the view is built, so a later preference change does not
        // reach an existing view.
        recyclerViewFoodSummary.setLayoutManager(
                new GridLayoutManager(getContext(), PreferencesUtil.getFoodSummaryTypeAmountOfColumn()));
    }

    /**
     * Each call adds another item decoration and installs a new adapter; isCollapsed sets the
     * adapter's starting state.
     */
    public void initData(boolean isCollapsed) {
        setList(isCollapsed);
        setListeners();
    }

    private void setList(boolean isCollapsed) {
        // Lets RecyclerView skip measuring itself again when only the adapter contents change.
        recyclerViewFoodSummary.setHasFixedSize(true);
        // The 6 dp spacing is turned into pixels for the current screen density.
        recyclerViewFoodSummary.addItemDecoration(
                new CustomFoodSummaryItemDecoration(
                        getContext(), R.drawable.food_summary_decoration_drawable,
                        CommonScreenUtils.dpToPx(getContext(), 6)));
        foodSummaryGridAdapter = new FoodSummaryGridAdapter(getContext(), isCollapsed, this);
        recyclerViewFoodSummary.setAdapter(foodSummaryGridAdapter);
    }

    private void setListeners() {
        // The listener is looked up at click time, so a listener set after initData still receives
        // clicks; before that, clicks are ignored.
        txtFoodSummaryMenu.setOnClickListener(v -> {
            if (listener != null) {
                listener.showMenu();
            }
        });
    }

    public void setListener(FoodSummaryListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before initData; isCollapsed goes to the adapter together with the data.
     */
    public void updateData(List<Delivery> deliveryList, ArraySet<Integer> scheduledSet,
                           ArraySet<Integer> highlightedSet, boolean isCollapsed) {
        if (foodSummaryGridAdapter != null) {
            foodSummaryGridAdapter.updateData(deliveryList, scheduledSet, highlightedSet, isCollapsed);

            // viewListTop is shown and hidden together with the list, so it never appears over the
            // empty message.
            if (foodSummaryGridAdapter.hasData()) {
                recyclerViewFoodSummary.setVisibility(VISIBLE);
                viewListTop.setVisibility(VISIBLE);
                txtFoodSummaryEmpty.setVisibility(GONE);
            } else {
                recyclerViewFoodSummary.setVisibility(GONE);
                viewListTop.setVisibility(GONE);
                txtFoodSummaryEmpty.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void highlight(ModelFoodSummary foodSummary) {
        if (listener != null) {
            listener.highlight(foodSummary);
        }
    }

    @Override
    public void finishFoodForDriver(ModelFoodSummary foodSummary) {
        if (listener != null) {
            listener.finishFoodForDriver(foodSummary);
        }
    }

    @Override
    public void changeCollapseState() {
        if (listener != null) {
            listener.changeCollapseState();
        }
    }

    /**
     * Updates a single row in the adapter; ignored before initData.
     */
    public void updateOrder(ModelFood modelFood) {
        if (foodSummaryGridAdapter != null) {
            foodSummaryGridAdapter.updateRow(modelFood);
        }
    }
}
