/*
 * Packs a flat list of food rows, built from deliveries, orders and nested foods, into a grid of
 * rows by columns blocks inside a swipe-to-refresh container. Once the view is laid out, redraw
 * walks the list from a start entry. It reuses or asynchronously inflates one row view per entry,
 * measures it at block width and counts block fills until every block is used. drawViews then
 * hands the collected views to the per-block layouts. The packing cursors, the cached views and
 * the isRedrawing flag are shared by that chain, so only one pass runs at a time. Block navigation
 * pages through the list with a stack of per-screen row counts.
 */
package com.av.ol.kitchenapp.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.collection.ArraySet;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.av.ol.common.annotations.GravityCorner;
import com.av.ol.common.controllers.SwitchAppViewController;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonRefreshUtils;
import com.av.ol.common.utils.CommonViewUtils;
import com.av.ol.common.views.CommonToast;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.FoodState;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.ColumnBlockDeliveryListListener;
import com.av.ol.kitchenapp.interfaces.ItemListener;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ModelUpdateFood;
import com.av.ol.kitchenapp.model.holders.ModelViewHolder;
import com.av.ol.kitchenapp.model.holders.ModelWarningColorsConfiguration;
import com.av.ol.kitchenapp.model.holders.OrderAdapterResult;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.list.ListViewHolder;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.ListRowUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

/**
 * Subclasses supply the grid size, the per-block layouts, the delimiters and the rules for when a
 * row moves to the next block or shows its top and bottom continuation parts. initDefault builds
 * the structure and starts drawing.
 */
public abstract class DeliveryBaseGridView extends SwipeRefreshLayout {

    protected ItemListener itemListener;
    protected ColumnBlockDeliveryListListener deliveryListListener;

    /**
     * Flat display list in screen order. With future grouping on it also holds the future-orders
     * marker entry, which most lookups skip.
     */
    protected final List<ModelFood> data = new ArrayList<>();
    /**
     * Holders for the rows accepted in the current pass, indexed from 0 at the first displayed row
     * and cleared at the start of every redraw.
     */
    protected final List<ModelViewHolder> viewHolders = new ArrayList<>();
    /**
     * Row views cached across passes at the same index as viewHolders, so later redraws can refill
     * them instead of inflating new ones.
     */
    protected final List<View> views = new ArrayList<>();

    protected ViewGroup ltDataRoot;
    protected ViewGroup ltData;

    /**
     * Single future-orders row view, inflated once and reused by every pass.
     */
    protected View viewFutureRow;

    protected LayoutInflater inflater;
    protected AsyncLayoutInflater asyncInflater;

    protected int viewWidth, viewHeight;
    protected int spaceTop;
    protected int heightTxtContinue, heightImgContinue, futureOrdersHeight;

    protected int rows, columns;
    protected int blockWidth, blockHeight;
    protected int delimiterSize, delimiterSizeCount;
    /**
     * Packing cursors for one pass: viewPosition indexes views and viewHolders, blockPos is the
     * block being filled, dataPosition indexes data, and occupiedHeightForBlock is the height
     * already used in the current block.
     */
    private int viewPosition;
    private int blockPos;
    private int dataPosition;
    private int maxBlock;
    private int occupiedHeightForBlock;
    /**
     * Count of future orders passed to updateNotFinishedList. Above zero it makes the marker row
     * clickable and counted by getRowItemCount.
     */
    protected int futureOrders;
    private int maxOccupiedHeight;
    private int currentlyDisplayedRows;

    protected Bitmap bitmapTop, bitmapBottom;
    protected BitmapDrawable bitmapDrawableTop, bitmapDrawableBottom;

    protected boolean isBlockNavigationEnabled;
    protected boolean hasEnabledGroupingOfFutureOrders;

    /**
     * Block navigation markers: startFoodModel is the first entry shown, nextFoodModel the first
     * entry that did not fit, and startDataPosition the index the current pass began at.
     */
    protected ModelFood startFoodModel;
    protected ModelFood nextFoodModel;
    protected int startDataPosition;
    /**
     * True while the first page is shown. redraw then starts at index 0 whatever startFoodModel
     * holds.
     */
    protected boolean isAtBeginning;

    /**
     * Set only once the view has been laid out and sized; until then redraw does nothing.
     */
    protected boolean canDrawFirstTime = false;
    protected DeliveryListGridView[][] layouts;
    /**
     * Stack of row counts shown on each earlier page. showNextRows pushes to it and
     * showPreviousRows pops from it to step back by the same number of entries.
     */
    protected ArrayList<Integer> rowsPerScreen = new ArrayList<>();
    protected ListVariablesHolder listVarsHolder;
    /**
     * stopInflating makes drawViews run once per pass. isRedrawing blocks a new pass, and the
     * navigation methods, until drawViews finishes.
     */
    private boolean stopInflating, isRedrawing;

    public DeliveryBaseGridView(@NonNull Context context) {
        super(context);
    }

    public DeliveryBaseGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Order matters here. The base layout must be inflated before findViews can look up the data
     * containers, and findViews must run before prepareStructure adds the block rows to ltData.
     * The columns and rows given here are replaced by getColumnTypeColumn and getColumnTypeRow
     * inside prepareStructure.
     */
    protected void initDefault(int baseId, int columns, int rows) {
        inflate(getContext(), baseId, this);

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        asyncInflater = new AsyncLayoutInflater(getContext());

        setDefaultColumnsRows(columns, rows);
        findViews();
        initControllers();
        prepareStructure();
        startRedraw();
    }

    /**
     * Drawing needs real view sizes, so the first pass runs only when the size listener reports
     * while the view is laid out; otherwise it tries again one second later. The swipe listener is
     * attached only after that first draw.
     */
    private void startRedraw() {
        CommonViewUtils.addListener(this, (viewW, viewH) -> {
            if (ViewCompat.isLaidOut(DeliveryBaseGridView.this)) {
                canDrawFirstTime = true;

                recalculateData(viewW, viewH);
                redraw();
                setListeners();
            } else {
                new Handler().postDelayed(this::startRedraw, 1000);
            }
        });
    }

    /**
     * Block size derives from the view size with integer division. Example: width 1200, 3 columns,
     * delimiterSizeCount 2 and delimiterSize 4 give blockWidth 400 - 8 = 392; height 900 with 2
     * rows gives blockHeight 450.
     */
    private void recalculateData(int viewW, int viewH) {
        viewWidth = viewW;
        viewHeight = viewH;

        // recalculate the width of the block
        blockWidth = (viewW / columns) - (delimiterSizeCount * delimiterSize);
        blockHeight = viewH / rows;
    }

    protected abstract void init();

    /**
     * Reads the grid size and navigation options, then loads the spacing dimensions and
     * horizontally tiled delimiter bitmaps. It builds one horizontal LinearLayout per grid row
     * with one subclass-made view per column, registers each through setViewForLayout and adds a
     * delimiter after each row.
     */
    private void prepareStructure() {
        rows = getColumnTypeRow();
        columns = getColumnTypeColumn();

        isBlockNavigationEnabled = PreferencesUtil.isBlockNavigationEnabled();
        hasEnabledGroupingOfFutureOrders = PreferencesUtil.hasEnabledGroupingOfFutureOrders();

        isAtBeginning = true;

        futureOrdersHeight = getContext().getResources().getDimensionPixelSize(R.dimen.item_row_future_order);
        spaceTop = getContext().getResources().getDimensionPixelSize(R.dimen.data_grid_space_height);
        heightTxtContinue = getContext().getResources().getDimensionPixelSize(R.dimen.data_grid_continue_height);
        heightImgContinue = getContext().getResources().getDimensionPixelSize(R.dimen.data_grid_continue_img_height);

        bitmapTop = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.grid_delimiter_top_line);
        bitmapBottom = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.grid_delimiter_bottom_line);

        bitmapDrawableTop = new BitmapDrawable(getContext().getResources(), bitmapTop);
        bitmapDrawableBottom = new BitmapDrawable(getContext().getResources(), bitmapBottom);

        // REPEAT along X lets the delimiter image span any block width.
        bitmapDrawableTop.setTileModeX(Shader.TileMode.REPEAT);
        bitmapDrawableBottom.setTileModeX(Shader.TileMode.REPEAT);

        ltData.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, rows));

        initLayoutViews(rows, columns);

        for (int i = 0; i < rows; i++) {
            LinearLayout ltBlocks = new LinearLayout(getContext());
            ltBlocks.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, columns));
            ltBlocks.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < columns; j++) {
                View view = generateLayoutView(i, j);
                // Every block gets weight 1, so the columns share the row width equally.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));

                setViewForLayout(i, j, view);

                ltBlocks.addView(view);
            }

            ltData.addView(ltBlocks);
            addLineDelimiter(i);
        }
    }

    protected abstract int getColumnTypeRow();

    protected abstract int getColumnTypeColumn();

    protected abstract void initLayoutViews(int rows, int columns);

    protected abstract View generateLayoutView(int i, int j);

    protected abstract void setViewForLayout(int i, int j, View view);

    protected abstract void addLineDelimiter(int i);

    /**
     * Returns the first non-marker entry that isSameFoodByModel matches, or null when nothing
     * matches or hasData is false.
     */
    public ModelFood getItemByIds(ModelFood model) {
        if (hasData()) {
            for (ModelFood modelFood : data) {
                if (modelFood.isFutureOrderRow()) {
                    continue;
                }

                if (modelFood.isSameFoodByModel(model)) {
                    return modelFood;
                }
            }
        }

        return null;
    }

    protected void setDefaultColumnsRows(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    /**
     * The offset passed is half the save_btn_circle dimension only when block navigation is on.
     * ltDataRoot is handed over through a lambda, read when the controller asks for it.
     */
    private void initControllers() {
        // used to switch the app Views
        SwitchAppViewController switchAppViewController = new SwitchAppViewController(GravityCorner.BOTTOM_RIGHT,
                (PreferencesUtil.isBlockNavigationEnabled() ? getContext().getResources().getDimensionPixelSize(R.dimen.save_btn_circle) / 2 : 0), () -> ltDataRoot);
        switchAppViewController.init();
    }

    /**
     * Looks up the two containers the grid is built in and sets the refresh spinner colours.
     */
    private void findViews() {
        ltDataRoot = (ViewGroup) findViewById(R.id.root_data_layout);
        ltData = (ViewGroup) findViewById(R.id.data_layout);

        setColorSchemeResources(R.color.identity_orange, R.color.identity_green, R.color.identity_red,
                R.color.identity_blue);
    }

    /**
     * listVarsHolder built here is read by every row fill, by clearData and by getFoodItems, so
     * this must run before data arrives.
     */
    public void setData(UserPermissions userPermissions, ModelNameVsShortNameConfiguration modelNameconfig,
                        ModelWarningColorsConfiguration warningConfig, boolean useAutomation,
                        ItemListener itemListener, ColumnBlockDeliveryListListener deliveryListListener) {
        this.itemListener = itemListener;
        this.deliveryListListener = deliveryListListener;
        listVarsHolder = new ListVariablesHolder(getContext(), userPermissions, modelNameconfig,
                warningConfig, useAutomation);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        // Pulling to refresh only notifies the listener. stopRefreshing at the end of drawViews
        // hides the spinner again.
        setOnRefreshListener(() -> {
            if (deliveryListListener != null) {
                deliveryListListener.onSwipeStartRefreshing();
            }
        });
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns null when out of range and also whenever hasData is false (see getRowItemCount).
     */
    public ModelFood getItem(int position) {
        if (hasData() && position > -1 && position < data.size()) {
            return data.get(position);
        }

        return null;
    }

    /**
     * Matches on delivery, order and food id together, skipping the marker entry. It replaces the
     * first match and redraws. With no match, or no data, nothing changes.
     */
    public void updateItem(ModelFood modelFood) {
        if (hasData()) {
            int length = data.size();
            int position = -1;
            for (int i = 0; i < length; i++) {
                ModelFood foodInList = data.get(i);

                if (foodInList.isFutureOrderRow()) {
                    continue;
                }

                // if the ids are the same for the Delivery, Order and Food
                if (foodInList.getDeliveryId() == modelFood.getDeliveryId()
                        && foodInList.getOrderId() == modelFood.getOrderId()
                        && foodInList.getFoodId() == modelFood.getFoodId()) {
                    position = i;
                    break;
                }
            }

            // update the data
            if (position != -1) {
                data.set(position, modelFood);

                redraw();
            }
        }
    }

    /**
     * Starts one packing pass, returning silently before first layout and while a pass is in
     * flight. The start index comes from startFoodModel only when block navigation finds it in the
     * list and the first page is not shown; any miss falls back to 0. Example: 2 rows and 3
     * columns at blockHeight 450 give maxBlock 6 and maxOccupiedHeight 2700.
     */
    protected void redraw() {
        if (!canDrawFirstTime) {
            return;
        }

        if (isRedrawing) {
            return;
        }
        isRedrawing = true;

        stopInflating = false;
        occupiedHeightForBlock = 0;
        blockPos = 0;
        viewPosition = 0;
        viewHolders.clear();
        maxOccupiedHeight = blockHeight * rows * columns;
        maxBlock = rows * columns;

        startDataPosition = getModelDataPosition(startFoodModel);
        if (isAtBeginning) {
            startDataPosition = 0;
        }
        if (startDataPosition < 0) {
            startDataPosition = 0;
        }

        dataPosition = startDataPosition;
        // Re-reads the start model at the chosen index, so later passes and showPreviousRows work
        // from the entry actually shown first.
        startFoodModel = getItem(dataPosition);

        inflateRows();
    }

    /**
     * Returns the index of the entry with the same identifier, where any marker entry matches a
     * marker model. Returns -1 when block navigation is off, the list is empty, the model is null
     * or nothing matches.
     */
    protected int getModelDataPosition(ModelFood model) {
        if (isBlockNavigationEnabled && hasDataWithFuture() && model != null) {
            int position = 0;

            for (ModelFood modelFood : data) {
                if (modelFood.isFutureOrderRow() && model.isFutureOrderRow()) {
                    return position;
                }

                if (modelFood.getIdentifier() == model.getIdentifier()) {
                    return position;
                }

                position++;
            }
        }

        return -1;
    }

    /**
     * Handles the entry at dataPosition, then calls itself, directly or via the async callback,
     * for the next one, so entries are placed strictly in order. The marker entry uses the shared
     * future row view. A food entry reuses the cached view at viewPosition, unless none exists or
     * it is the future row layout; then a new row is inflated asynchronously. The chain ends in
     * drawViews when the list runs out or all blocks are full.
     */
    private void inflateRows() {
        ModelFood modelFood = getItem(dataPosition);
        if (modelFood != null) {
            if (modelFood.isFutureOrderRow()) {
                forceGenerateFutureRow();
            } else {
                if (views.isEmpty() || viewPosition >= views.size()) {
                    generateAsyncRow();
                } else {
                    if (views.get(viewPosition).findViewById(R.id.future_order_textview) != null) {
                        generateAsyncRow();
                    } else {
                        View rowView = views.get(viewPosition);

                        // Reuse path: the cached view is refilled for this entry synchronously, so
                        // views keeps it at the same index.
                        ListViewHolder viewHolder = new ListViewHolder(rowView, getContext(), "COLUMN_BLOCKS", listVarsHolder, false);

                        // get the neighbour elements
                        ModelFood previousModel = previousModel(dataPosition);
                        ModelFood nextModel = nextModel(dataPosition);

                        ListRowUtils.fillBlockListRow(modelFood, previousModel, nextModel, getItemCount(), viewHolder, dataPosition, listVarsHolder, itemListener);

                        // Must be measured before calculateRowView, which reads the measured
                        // height.
                        measureView(rowView);

                        boolean needToDisplayOrderHeader = ListRowUtils.canDisplayOrderHeader(dataPosition, modelFood, previousModel);
                        ModelViewHolder rowViewHolder = new ModelViewHolder(calculateRowView(rowView),
                                isNewOrder(modelFood, previousModel, nextModel), needToDisplayOrderHeader, modelFood.isDealHeader(), viewHolder);

                        // Packing rule: a row that fits in the rest of the current block is added
                        // to it; otherwise it opens the next block with its own height. Example:
                        // blockHeight 450 with 400 used and a row of 80 gives 480 > 450, so
                        // blockPos advances and 80 is used in the new block.
                        boolean skipAndGoToNextBlock = jumpToNextBlock(rowViewHolder);
                        if (skipAndGoToNextBlock) {
                            occupiedHeightForBlock = getRowHeight(rowViewHolder);
                            blockPos++;
                        } else {
                            if ((occupiedHeightForBlock + getRowHeight(rowViewHolder) <= blockHeight)) {
                                occupiedHeightForBlock += getRowHeight(rowViewHolder);
                            } else {
                                occupiedHeightForBlock = getRowHeight(rowViewHolder);
                                blockPos++;
                            }
                        }

                        // A row that would open a block past the last one is not kept. It becomes
                        // the first entry not shown, and drawing starts.
                        if (blockPos < maxBlock) {
                            viewHolders.add(rowViewHolder);
                            viewPosition++;
                            dataPosition++;

                            inflateRows();
                        } else {
                            drawViews();
                        }
                    }
                }
            }
        } else {
            drawViews();
        }
    }

    // measure the child view for block width and keep the height
    private void measureView(View view) {
        // AT_MOST block width with an unspecified height makes the row wrap at block width and
        // report its natural height.
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(blockWidth, View.MeasureSpec.AT_MOST);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(childWidthSpec, childHeightSpec);
    }

    protected boolean hasFutureOrders() {
        return futureOrders > 0;
    }

    /**
     * False when no listener is set.
     */
    private boolean isShowingFuture() {
        return (itemListener != null) && itemListener.isShowingFutureOrders();
    }

    /**
     * Continues inflateRows for an asynchronously inflated food row, called back on the main
     * thread. It goes straight to drawViews when there is no entry at dataPosition or all blocks
     * are used. Otherwise it fills and packs the row like the reuse path, then stores the new view
     * in the cache at viewPosition, appending or replacing, so a later pass can reuse it.
     */
    private final AsyncLayoutInflater.OnInflateFinishedListener onInflateFinishedListener = new AsyncLayoutInflater.OnInflateFinishedListener() {
        @Override
        public void onInflateFinished(@NonNull View view, int i, @Nullable ViewGroup viewGroup) {
            ModelFood model = getItem(dataPosition);

            // check if viewHolder display Row next or draw all views
            if (model != null && blockPos < maxBlock) {
                ListViewHolder viewHolder = new ListViewHolder(view, getContext(), "COLUMN_BLOCKS", listVarsHolder, false);

                // get the neighbour elements
                ModelFood previousModel = previousModel(dataPosition);
                ModelFood nextModel = nextModel(dataPosition);

                ListRowUtils.fillBlockListRow(model, previousModel, nextModel, getItemCount(), viewHolder, dataPosition, listVarsHolder, itemListener);

                measureView(view);

                boolean needToDisplayOrderHeader = ListRowUtils.canDisplayOrderHeader(dataPosition, model, previousModel);
                ModelViewHolder rowViewHolder = new ModelViewHolder(calculateRowView(view),
                        isNewOrder(model, previousModel, nextModel), needToDisplayOrderHeader, model.isDealHeader(), viewHolder);

                boolean skipAndGoToNextBlock = jumpToNextBlock(rowViewHolder);
                if (skipAndGoToNextBlock) {
                    occupiedHeightForBlock = getRowHeight(rowViewHolder);
                    blockPos++;
                } else {
                    if ((occupiedHeightForBlock + getRowHeight(rowViewHolder) <= blockHeight)) {
                        occupiedHeightForBlock += getRowHeight(rowViewHolder);
                    } else {
                        occupiedHeightForBlock = getRowHeight(rowViewHolder);
                        blockPos++;
                    }
                }

                if (blockPos < maxBlock) {
                    viewHolders.add(rowViewHolder);
                    if (viewPosition >= views.size()) {
                        views.add(view);
                    } else {
                        views.set(viewPosition, view);
                    }
                    dataPosition++;
                    viewPosition++;

                    inflateRows();
                } else {
                    drawViews();
                }
            } else {
                drawViews();
            }
        }
    };

    /**
     * Places the marker entry using one shared view, inflated synchronously on first use. It is
     * processed only while occupiedHeightForBlock is below maxOccupiedHeight; otherwise drawing
     * starts. The row is clickable only when there are future orders, and a click toggles their
     * visibility through itemListener. jumpToNextBlock returns false for marker rows, so this row
     * never takes the deal jump.
     */
    private void forceGenerateFutureRow() {
        if (viewFutureRow == null) {
            viewFutureRow = inflater.inflate(R.layout.item_column_block_future_orders, null);
        }

        if (occupiedHeightForBlock < maxOccupiedHeight) {
            ListViewHolder viewHolder = new ListViewHolder(viewFutureRow, getContext(), "COLUMN_BLOCKS", listVarsHolder, true);
            ListRowUtils.fillFutureVerticalListRow(viewHolder, listVarsHolder, isShowingFuture(), -1, getItemCount(), futureOrders);

            measureView(viewFutureRow);

            if (hasFutureOrders()) {
                viewHolder.ltRoot.setOnClickListener((view) -> {
                    if (itemListener != null) {
                        itemListener.switchFutureOrdersVisibility();
                    }
                });
            }

            ModelViewHolder rowViewHolder = new ModelViewHolder(viewFutureRow, true);

            boolean skipAndGoToNextBlock = jumpToNextBlock(rowViewHolder);
            if (skipAndGoToNextBlock) {
                occupiedHeightForBlock = getRowHeight(rowViewHolder);
                blockPos++;
            } else {
                if ((occupiedHeightForBlock + getRowHeight(rowViewHolder) <= blockHeight)) {
                    occupiedHeightForBlock += getRowHeight(rowViewHolder);
                } else {
                    occupiedHeightForBlock = getRowHeight(rowViewHolder);
                    blockPos++;
                }
            }

            if (blockPos < maxBlock) {
                viewHolders.add(rowViewHolder);
                // The same view is stored in the cache. inflateRows later recognises this slot by
                // its future_order_textview and inflates a fresh food row there instead of reusing
                // it.
                if (viewPosition >= views.size()) {
                    views.add(viewFutureRow);
                } else {
                    views.set(viewPosition, viewFutureRow);
                }
                dataPosition++;
                viewPosition++;
                inflateRows();
            } else {
                drawViews();
            }
        } else {
            drawViews();
        }
    }

    /**
     * Inflation runs off the main thread; onInflateFinishedListener resumes the chain.
     */
    private void generateAsyncRow() {
        asyncInflater.inflate(R.layout.item_column_block_food, null, onInflateFinishedListener);
    }

    /**
     * Caps a row at one block, so a row taller than a block counts as exactly one full block when
     * packing.
     */
    private int getRowHeight(ModelViewHolder viewHolder) {
        return Math.min(viewHolder.rowHeight, blockHeight);
    }

    private int calculateRowView(View rowView) {
        return rowView.getMeasuredHeight();
    }

    /**
     * Distributes the accepted rows over the block layouts in iteration order. dataPos runs across
     * all blocks, so each block starts at the first row the previous one did not take. Within a
     * block, rows are added until canMoveToNextBlock says the current row belongs in the next
     * block; that row is then tried again there. Afterwards it finds the first entry not shown and
     * updates the navigation buttons. Any exception is logged and recorded, and the spinner stop
     * and isRedrawing reset still run.
     */
    private void drawViews() {
        if (stopInflating) {
            return;
        }

        // The height may have changed since the pass began, so block sizes are recomputed with the
        // current height while keeping the width.
        if (viewHeight != getHeight()) {
            recalculateData(viewWidth, getHeight());
        }
        stopInflating = true;

        currentlyDisplayedRows = 0;
        try {
            int dataPos, currentViewIndex = -1;
            dataPos = 0;

            for (DeliveryListGridView[] deliveryListGridViews : layouts) {
                for (DeliveryListGridView listGridView : deliveryListGridViews) {
                    int currentColumnHeight = 0;
                    currentViewIndex++;

                    // Each block is emptied before refill, so rows from the previous pass don't
                    // remain.
                    listGridView.removeData();
                    int currentRowInColumn = 0;
                    ModelViewHolder middleViewHolder = getViewHolder(dataPos);

                    while ((middleViewHolder != null)) {
                        // Neighbours come back null outside the rows accepted in this pass.
                        ModelViewHolder previousViewHolder = getViewHolder(dataPos - 1);
                        ModelViewHolder nextViewHolder = getViewHolder(dataPos + 1);

                        if (dataPos >= views.size()) {
                            break;
                        }

                        View view = views.get(dataPos < 0 ? 0 : dataPos);

                        changeVisibilityForTopLayout(previousViewHolder, middleViewHolder, currentViewIndex, currentRowInColumn);

                        measureView(view);

                        boolean canMoveToNextBlock = canMoveToNextBlock(previousViewHolder, middleViewHolder, nextViewHolder, currentColumnHeight, currentViewIndex, currentRowInColumn, dataPos);
                        if (canMoveToNextBlock) {
                            // adjust the row height to the block width
                            middleViewHolder.updateRowHeight(blockWidth);
                            break;
                        }

                        if (middleViewHolder.isFutureOrderRow) {
                            // A view can have only one parent, so it is detached from its old
                            // block before being added to the new one; addView would otherwise
                            // throw.
                            removeViewFromParent(viewFutureRow);
                            listGridView.addRow(viewFutureRow);
                        } else {
                            removeViewFromParent(view);
                            middleViewHolder.updateRowHeight(blockWidth);

                            // The bottom continuation part is shown in two cases. One is when the
                            // subclass asks for it. The other is when the next row is a plain row,
                            // not a header or marker, that would itself be pushed into the next
                            // block.
                            if (canDisplayBottomContinuousForCurrentRow(previousViewHolder, middleViewHolder, nextViewHolder, bitmapBottom, blockHeight, currentViewIndex, currentRowInColumn)) {
                                middleViewHolder.showBottomContinuous();
                            } else if (nextViewHolder != null && !nextViewHolder.isDisplayingHeader && !nextViewHolder.isFutureOrderRow && canMoveToNextBlock(middleViewHolder, nextViewHolder, getViewHolder(dataPos + 2),
                                    currentColumnHeight + middleViewHolder.rowHeight, currentViewIndex, currentRowInColumn + 1, dataPos + 1)) {
                                middleViewHolder.showBottomContinuous();
                            } else {
                                middleViewHolder.hideBottomContinuous();
                            }

                            middleViewHolder.updateRowHeight(blockWidth);
                            listGridView.addRow(view);
                        }

                        // currentlyDisplayedRows counts rows across all blocks. showNextRows
                        // pushes it so showPreviousRows can step back by the same amount.
                        currentColumnHeight += middleViewHolder.getSimpleRowTotalHeight();
                        currentlyDisplayedRows++;

                        currentRowInColumn++;
                        dataPos += 1;
                        middleViewHolder = getViewHolder(dataPos);
                    }
                }
            }

            // After the loops dataPos is the number of rows shown; adding the start index turns it
            // into the data index of the first hidden entry. Example: start index 10 and 7 rows
            // shown give nextFoodModel = data[17], or null past the end.
            if (startFoodModel != null) {
                int offset = getModelDataPosition(startFoodModel);
                if (offset > -1) {
                    dataPos += offset;
                }
            }

            nextFoodModel = getItem(dataPos);
            // isAtBeginning and the previous/next button states are updated only with block
            // navigation on and a listener set.
            if (deliveryListListener != null && isBlockNavigationEnabled) {
                isAtBeginning = (startDataPosition == 0);

                deliveryListListener.changeBtnVisibility(
                        startDataPosition != 0,
                        (nextFoodModel != null));
            }
        } catch (Exception error) {
            if (isDebug()) {
                CommonToast.displayError(getContext(), "ERROR - " + error.getMessage());
            }
            Timber.e(error);
            CrashUtils.recordError(error);
        }

        stopRefreshing();
        isRedrawing = false;
    }

    protected abstract void changeVisibilityForTopLayout(ModelViewHolder previousViewHolder, ModelViewHolder middleViewHolder, int currentViewIndex, int currentRowInColumn);

    protected abstract boolean canDisplayBottomContinuousForCurrentRow(ModelViewHolder previousViewHolder, ModelViewHolder middleViewHolder,
                                                                       ModelViewHolder nextViewHolder, Bitmap bitmapBottom, int blockHeight,
                                                                       int currentViewIndex, int currentRowInColumn);

    protected abstract boolean canMoveToNextBlock(ModelViewHolder previousViewHolder, ModelViewHolder middleViewHolder, ModelViewHolder nextViewHolder,
                                                  int currentColumnHeight, int currentViewIndex, int currentRowInColumn,
                                                  int position);

    /**
     * Debug toasts and log output stay off because this returns false.
     */
    private boolean isDebug() {
        return false;
    }

    protected void log(String msg) {
        if (isDebug()) {
            Timber.d(msg);
        }
    }

    /**
     * Bounds-checked access to the current pass's holders, returning null outside them.
     */
    private ModelViewHolder getViewHolder(int position) {
        if (position < 0) {
            return null;
        }
        if (position >= viewHolders.size()) {
            return null;
        }


        return viewHolders.get(position);
    }

    /**
     * Marker rows never jump. For a deal row it looks at the holder at viewPosition + 1, if one
     * exists. It returns true when that row's height added to the space already used reaches the
     * block height, and the caller then starts a new block.
     */
    private boolean jumpToNextBlock(ModelViewHolder viewHolder) {
        if (viewHolder.isFutureOrderRow) {
            return false;
        }

        if (viewHolder.isDeal) {
            if (viewPosition + 1 < viewHolders.size()) {
                ModelViewHolder nextViewHolder = viewHolders.get(viewPosition + 1);

                // if next order deals overflows the current block, its better move it to next block
                return (occupiedHeightForBlock + nextViewHolder.rowHeight) >= blockHeight;
            }
        }

        return false;
    }

    private void removeViewFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Decides whether the current entry starts a new order relative to the previous one. The first
     * entry gives false, an entry right after the marker gives true and the marker itself gives
     * false. Otherwise it is true when delivery, table or order id differs.
     */
    private boolean isNewOrder(ModelFood currentModel, ModelFood previousModel, ModelFood nextModel) {
        if (previousModel == null) {
            return false;
        }

        if (previousModel.isFutureOrderRow()) {
            return true;
        }

        if (currentModel.isFutureOrderRow()) {
            return false;
        }

        return (previousModel.getDeliveryId() != currentModel.getDeliveryId()
                || previousModel.getTableId() != currentModel.getTableId()
                || previousModel.getOrderId() != currentModel.getOrderId());
    }

    /**
     * Returns null for the first entry and, through getItem, whenever hasData is false.
     */
    private ModelFood previousModel(int position) {
        if (position == 0) {
            return null;
        }

        return getItem(position - 1);
    }

    /**
     * Returns null for the last entry. For an empty list getItemCount() - 1 is -1, so position 0
     * goes to getItem, which also returns null.
     */
    private ModelFood nextModel(int position) {
        if (position == getItemCount() - 1) {
            return null;
        }

        return getItem(position + 1);
    }

    /**
     * Rebuilds the display list from deliveries. A delivery passes when no driver filter is set or
     * its driver id is in driversIds. An order passes when it is neither finished nor deleted,
     * when its foods are not all at the final state for the station profile (unless print-flow
     * mode is on), and when its type is in orderTypes; a null orderTypes rejects every order. A
     * null list clears the data and redraws.
     */
    public void updateNotFinishedList(
            List<Delivery> notFinishedList,
            int futureOrders,
            ArraySet<Integer> orderTypes,
            ArraySet<Integer> driversIds,
            boolean isPrintFlowMode) {

        // Stored first, so getRowItemCount and the marker row use the new count even on the
        // null-list path.
        this.futureOrders = futureOrders;

        if (notFinishedList != null) {
            List<ModelFood> tempList = new ArrayList<>();
            boolean isAlreadyAddedFuture = false;

            // filtering data with flows, profile and display all option
            String preparationStationCookingProfile = PreferencesUtil.getStateChangeProfile();
            // One result object is carried through every order, so its food item total covers the
            // whole list.
            OrderAdapterResult orderAdapterResult = new OrderAdapterResult();
            for (Delivery delivery : notFinishedList) {
                if (canAddDelivery(delivery, driversIds)) {
                    for (Order order : delivery.getOrders()) {
                        if (canAddOrder(order, orderTypes, preparationStationCookingProfile, isPrintFlowMode)) {
                            // With grouping, a marker entry is inserted before the first future
                            // order; the result object may also report that one was placed.
                            if (hasEnabledGroupingOfFutureOrders && order.isOrderInFuture() && !isAlreadyAddedFuture) {
                                tempList.add(new ModelFood(true));
                                isAlreadyAddedFuture = true;
                            }

                            orderAdapterResult = addModelFood(delivery, order, tempList, order.getFoods(),
                                    orderAdapterResult, 0);

                            if (hasEnabledGroupingOfFutureOrders && !isAlreadyAddedFuture) {
                                isAlreadyAddedFuture = orderAdapterResult.isAlreadyAddedFuture();
                            }
                        }
                    }
                }
            }

            // If no marker has been recorded yet, one is appended at the end. getRowItemCount
            // discounts one entry for it when futureOrders is 0.
            if (hasEnabledGroupingOfFutureOrders && !isAlreadyAddedFuture) {
                tempList.add(new ModelFood(true));
            }
            updateListItems(tempList, orderAdapterResult.getFoodItems());
        } else {
            clearData();
            redraw();
        }
    }

    private boolean canAddDelivery(Delivery delivery, ArraySet<Integer> driversIds) {
        if (driversIds != null && !driversIds.isEmpty()) {
            return (delivery.hasDriverServerId() && driversIds.contains(delivery.getDriverServerId()));
        }

        return true;
    }

    private boolean canAddOrder(Order order, ArraySet<Integer> orderTypes,
                                String profile, boolean isPrintFlowMode) {
        return !order.hasFinishedAt()
                && !order.hasDeletedAt()
                && (isPrintFlowMode || !order.hasAllFoodMaxToDisplay(profile))
                && (orderTypes != null) && orderTypes.contains(order.getOrderTypeAsType());
    }

    /**
     * Needs setData to have run, since it clears the stats held in listVarsHolder.
     */
    private void clearData() {
        listVarsHolder.clearStats();
        data.clear();
    }

    /**
     * Refreshes the profile and time snapshot in listVarsHolder before redraw, so every row filled
     * in this pass sees the same current values.
     */
    private void updateListItems(List<ModelFood> newItemsList, int receivedFoodItems) {
        listVarsHolder.stateChangeProfile = PreferencesUtil.getStateChangeProfile();
        listVarsHolder.calendarNow = Calendar.getInstance();
        listVarsHolder.dtNow = DateUtils.getShiftedDate();
        listVarsHolder.foodItems = receivedFoodItems;

        data.clear();
        data.addAll(newItemsList);
        redraw();
    }

    /**
     * Walks foods depth first: a food is added only when its level counter equals the current
     * depth, and its nested items follow it immediately. Example: food A at level 0 with child B
     * at level 1 yields A then B. Quantities count toward the total only when canIncreaseQuantity
     * is true.
     */
    private OrderAdapterResult addModelFood(Delivery delivery, Order order, List<ModelFood> tempList,
                                            List<Food> foods, OrderAdapterResult orderAdapterResult,
                                            int level) {
        for (Food food : foods) {
            if (food.getLevelCounter() == level) {
                if (food.canIncreaseQuantity()) {
                    orderAdapterResult.increaseFoodItems(food.getQuantity());
                }
                tempList.add(new ModelFood(delivery, order, food));
            }

            List<Food> receivedFoods = food.getItems();
            if ((receivedFoods != null) && !receivedFoods.isEmpty()) {
                orderAdapterResult = addModelFood(delivery, order, tempList, receivedFoods, orderAdapterResult,
                        level + 1);
            }
        }

        return orderAdapterResult;
    }

    /**
     * Counts only real rows via getRowItemCount; hasDataWithFuture counts the marker too.
     */
    public boolean hasData() {
        return getRowItemCount() > 0;
    }

    public boolean hasDataWithFuture() {
        return getItemCount() != 0;
    }

    /**
     * With grouping on, the future-orders marker entry is discounted unless futureOrders > 0. Five
     * entries with no future orders give 4; an empty list gives -1. With grouping off there is no
     * marker, so every entry counts.
     */
    public int getRowItemCount() {
        int count = data.size() - (hasEnabledGroupingOfFutureOrders ? 1 : 0);

        return hasEnabledGroupingOfFutureOrders && hasFutureOrders() ? count + 1 : count;
    }

    public void stopRefreshing() {
        CommonRefreshUtils.setRefreshing(this, false);
    }

    public int getFoodItems() {
        return listVarsHolder.foodItems;
    }

    // used for Block navigation option

    public void showFirstRows() {
        if (isRedrawing) {
            return;
        }

        isAtBeginning = true;
        startDataPosition = 0;
        rowsPerScreen.clear();

        redraw();
    }

    /**
     * Steps back one page by popping the last stored row count and moving the start entry back by
     * it. Example: start at index 17 with 7 on the stack gives start index 10. An empty stack or
     * an error falls back to showFirstRows. When no valid start is found, both markers are
     * cleared, and getModelDataPosition(null) then makes redraw begin at index 0.
     */
    public void showPreviousRows() {
        if (isRedrawing) {
            return;
        }
        boolean valid = false;

        if (isValidStartFoodModel()) {
            int dataPos = getModelDataPosition(startFoodModel);

            if (dataPos != -1) {
                try {
                    int lastIndex = rowsPerScreen.size() - 1;

                    if ((lastIndex >= 0 && lastIndex < rowsPerScreen.size())) {
                        int rows = rowsPerScreen.get(lastIndex);
                        rowsPerScreen.remove(rowsPerScreen.size() - 1);

                        int position = dataPos - rows;

                        startFoodModel = getItem(position);
                        if (startFoodModel != null) {
                            valid = true;
                        }
                    } else {
                        showFirstRows();
                    }
                } catch (Exception error) {
                    showFirstRows();
                }
            }
        }

        if (!valid) {
            startFoodModel = null;
            nextFoodModel = null;
        }

        redraw();
    }

    /**
     * Advances one page: the count of rows just shown is pushed first, then the first hidden entry
     * becomes the start. Without a valid next entry both markers are cleared and redraw begins at
     * index 0.
     */
    public void showNextRows() {
        if (isRedrawing) {
            return;
        }

        boolean valid = false;
        if (isValidNextFoodModel()) {
            rowsPerScreen.add(currentlyDisplayedRows);

            startFoodModel = nextFoodModel;
            isAtBeginning = false;
            valid = true;
        }

        if (!valid) {
            startFoodModel = null;
            nextFoodModel = null;
        }

        redraw();
    }

    /**
     * A marker counts as valid only while getModelDataPosition still finds it, which also requires
     * block navigation to be on.
     */
    private boolean isValidNextFoodModel() {
        return nextFoodModel != null && getModelDataPosition(nextFoodModel) != -1;
    }

    private boolean isValidStartFoodModel() {
        return startFoodModel != null && getModelDataPosition(startFoodModel) != -1;
    }

    /**
     * Collects the entries for which hasOrder is true; returns an empty list when hasData is
     * false.
     */
    public ArrayList<ModelFood> getAllFoods() {
        ArrayList<ModelFood> list = new ArrayList<>();
        if (hasData()) {
            for (ModelFood model : data) {
                if (!model.hasOrder()) {
                    continue;
                }

                list.add(model);
            }
        }

        return list;
    }

    /**
     * Order server ids of all entries that have one; the set drops repeats from foods of the same
     * order.
     */
    public HashSet<Integer> getAllOrderServerIds() {
        HashSet<Integer> ids = new HashSet<>();
        if (hasData()) {
            for (ModelFood model : data) {
                if (!model.hasOrderServerId()) {
                    continue;
                }

                ids.add(model.getOrderServerId());
            }
        }

        return ids;
    }

    /**
     * Returns entries with an order whose getOrderId equals orderId, in list order.
     */
    public ArrayList<ModelFood> getAllFoodsForOrderItem(final int orderId) {
        ArrayList<ModelFood> list = new ArrayList<>();
        if (hasData()) {
            for (ModelFood model : data) {
                if (!model.hasOrder()) {
                    continue;
                }

                if (model.getOrderId() == orderId) {
                    list.add(model);
                }
            }
        }

        return list;
    }

    /**
     * Works on each entry that matches the driver and the food name and is still unfinished under
     * the station profile. It clears the stored auto-preparation start and marks the food cooked
     * and/or prepared for its full quantity, depending on the profile code. It records one update
     * per state changed and saves the food. Food objects are changed in place, and the save runs
     * even when neither state changed.
     */
    public ArrayList<ModelUpdateFood> getFoodsForDriverAndMaxStatus(String foodName,
                                                                    int foodMaxStatus, int driverServerId) {
        ArrayList<ModelUpdateFood> list = new ArrayList<>();
        if (hasData()) {
            String preparationStationCookingProfile = PreferencesUtil.getStateChangeProfile();
            ModelUpdateFood updateFood;

            for (ModelFood model : data) {
                if (model.isSameDriver(driverServerId) && model.isSameFoodByName(foodName) &&
                        model.hasUnfinishedByProfile(preparationStationCookingProfile)) {
                    Food food = model.getFood();

                    // remove the started auto preparation from the database
                    DatabaseUtils.getInstance()
                            .getFoodAutomationEntityDAO()
                            .removeAutoPreparedStarted(food);

                    // NCP, NC and NP include the cooked step. A food already cooked is left alone
                    // and adds no update.
                    if (preparationStationCookingProfile.equals("NCP") ||
                            preparationStationCookingProfile.equals("NC") ||
                            preparationStationCookingProfile.equals("NP")) {
                        if (!food.isCooked()) {
                            updateFood = new ModelUpdateFood(food,
                                    food.getQuantity(),
                                    FoodState.COOKED);
                            list.add(updateFood);

                            food.setCookedCount(food.getQuantity());
                        }
                    }

                    // NCP, CP and NP include the prepared step, checked separately from cooking,
                    // so NCP and NP can add two updates for one food.
                    if (preparationStationCookingProfile.equals("NCP") ||
                            preparationStationCookingProfile.equals("CP") ||
                            preparationStationCookingProfile.equals("NP")) {
                        if (!food.isPrepared()) {
                            updateFood = new ModelUpdateFood(food,
                                    food.getQuantity(),
                                    FoodState.PREPARED);
                            list.add(updateFood);

                            food.setPreparedCount(food.getQuantity());
                        }
                    }

                    DatabaseUtils.getInstance()
                            .getFoodEntityDAO()
                            .updateFoodForCookedPreparedStatus(food);
                }
            }
        }

        return list;
    }

    /**
     * True when the barcode parses as a long equal to some entry's order server id. A non-numeric
     * barcode or no data gives false.
     */
    public boolean hasFindOrderIdByBarcode(final String barcode) {
        if (hasData() && CommonNumberUtils.isValidLong(barcode)) {
            long id = CommonNumberUtils.parseToLong(barcode);

            for (ModelFood model : data) {
                if (model.hasOrderServerId()) {
                    if (model.getOrderServerId() == id) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Only stores the id in listVarsHolder; no redraw is started here.
     */
    public void updateScannedOrderId(int scannedOrderServerId) {
        listVarsHolder.setScannedOrderServerId(scannedOrderServerId);
    }

}
