/*
 * Shows a food summary in a RecyclerView with a menu button and an empty-state message, with the
 * same call order and listener relay as the grid view but a list decorator and no top view.
 * Construction only inflates the layout and finds the views; initData creates the adapter, and
 * until then updateData and updateOrder do nothing. updateData hands the deliveries and the
 * scheduled and highlighted sets to the adapter, then shows either the list or the empty text
 * depending on whether the adapter reports data. Highlight, finish and collapse callbacks from the
 * adapter are passed on to the FoodSummaryListener when one is set.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.FoodSummaryListAdapter;
import com.av.ol.kitchenapp.decorations.FoodSummaryListDecorator;
import com.av.ol.kitchenapp.interfaces.FoodSummaryAdapterListener;
import com.av.ol.kitchenapp.interfaces.FoodSummaryListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelFoodSummary;
import com.av.ol.kitchenapp.model.main.Delivery;

import java.util.List;

public class FoodSummaryListView extends ConstraintLayout implements FoodSummaryAdapterListener {

    private CommonTextView txtFoodSummaryMenu, txtFoodSummaryTitle, txtFoodSummaryEmpty;
    private RecyclerView recyclerViewFoodSummary;
    private FoodSummaryListAdapter foodSummaryListAdapter;
    private FoodSummaryListener listener;

    public FoodSummaryListView(@NonNull Context context) {
        super(context);

        init();
    }

    public FoodSummaryListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FoodSummaryListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // No layout manager is set in code here, unlike the grid view.
        inflate(getContext(), R.layout.view_food_summary, this);

        txtFoodSummaryMenu = findViewById(R.id.food_summary_menu_textview);
        txtFoodSummaryTitle = findViewById(R.id.food_summary_title_textview);
        txtFoodSummaryEmpty = findViewById(R.id.food_summary_empty_textview);
        recyclerViewFoodSummary = findViewById(R.id.food_summary_recycler_view);
    }

    /**
     * Each call adds another decorator and installs a new adapter; isCollapsed sets the adapter's
     * starting state.
     */
    public void initData(boolean isCollapsed) {
        setList(isCollapsed);
        setListeners();
    }

    private void setList(boolean isCollapsed) {
        // Lets RecyclerView skip measuring itself again when only the adapter contents change.
        recyclerViewFoodSummary.setHasFixedSize(true);
        recyclerViewFoodSummary.addItemDecoration(new FoodSummaryListDecorator(getContext()));
        foodSummaryListAdapter = new FoodSummaryListAdapter(getContext(), isCollapsed, this);
        recyclerViewFoodSummary.setAdapter(foodSummaryListAdapter);
    }

    private void setListeners() {
        // The listener is looked up at click time, so it can be set before or after initData.
        txtFoodSummaryMenu.setOnClickListener(v -> {
            if (listener != null) {
                listener.showMenu();
            }
        });
    }

    public void setListener(FoodSummaryListener listener) {
        this.listener = listener;
    }

    public void updateData(List<Delivery> deliveryList, ArraySet<Integer> scheduledSet,
                           ArraySet<Integer> highlightedSet, boolean isCollapsed) {
        if (foodSummaryListAdapter != null) {
            foodSummaryListAdapter.updateData(deliveryList, scheduledSet, highlightedSet, isCollapsed);

            // The list and the empty text are always toggled together, so exactly one of them is
            // visible after each update.
            if (foodSummaryListAdapter.hasData()) {
                recyclerViewFoodSummary.setVisibility(VISIBLE);
                txtFoodSummaryEmpty.setVisibility(GONE);
            } else {
                recyclerViewFoodSummary.setVisibility(GONE);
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
        if (foodSummaryListAdapter != null) {
            foodSummaryListAdapter.updateRow(modelFood);
        }
    }
}
