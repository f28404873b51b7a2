/*
 * Feeds an order-history table: the columns come from the enabled rows of the saved column config,
 * and each loaded HistoryRow becomes one table row whose cells are drawn by view holders chosen by
 * column type. addData builds the columns on its first call and then appends rows. It keeps data
 * in the same order as the table rows, so a cell's row index is also its index into data. Binding
 * needs a listener with a context, and the listener hears about data changes and each bound row.
 * clearAll empties everything, and the next addData rebuilds the columns.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.annotations.OrderHistoryColumnType;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ItemHistoryListener;
import com.av.ol.kitchenapp.model.holders.HistoryRow;
import com.av.ol.kitchenapp.model.holders.ModelOrderHistoryColumnsConfig;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.models.CellModel;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.models.ColumnHeaderModel;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.models.RowHeaderModel;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.views.OrderHistoryBlockMediumViewHolder;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.views.OrderHistoryBlockSmallViewHolder;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.views.OrderHistoryBooleanStatusViewHolder;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.views.OrderHistoryColumnHeaderViewHolder;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.views.OrderHistoryContentViewHolder;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.views.OrderHistoryOrderTypeViewHolder;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.views.OrderHistoryRowHeaderViewHolder;
import com.av.ol.kitchenapp.model.viewholders.orderhistory.views.OrderHistoryTotalPriceViewHolder;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryOrdersAdapter extends AbstractTableAdapter<ColumnHeaderModel,
		RowHeaderModel, CellModel> {

	/**
	 * Every loaded row in table order; index i here is table row i, which onBindCellViewHolder
	 * relies on. Null until the first addData.
	 */
	private ArrayList<HistoryRow> data;


	/**
	 * Column type of each enabled column, by column index; getCellItemViewType and
	 * getColumnHeaderItemViewType read it, so they need addData to have run first.
	 */
	private ArrayList<Integer> types;

	private ItemHistoryListener listener;

	/**
	 * Null means the columns have not been built yet; addData uses that to tell a first load from
	 * an appended batch, and clearAll sets it back to null.
	 */
	private List<ColumnHeaderModel> mColumnHeaderModelList;

	private final ModelOrderHistoryColumnsConfig configModel;
	private final String currency;

	@SuppressWarnings("unchecked")
	public SearchHistoryOrdersAdapter(String currency) {
		super();
		this.currency = currency;
		// Read once here, so later changes to the saved column config reach the table only through
		// a new adapter.
		this.configModel = PreferencesUtil.getOrderHistoryColumnsConfigAsModel();

	}

	@NonNull
	@Override
	public AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType) {
		log("onCreateCellViewHolder, viewType: "+viewType);
		// viewType comes from getCellItemViewType, i.e. the configured type of the column; any
		// type not matched below falls back to the medium block layout.
		if (viewType == OrderHistoryColumnType.CONTENT) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_content, parent, false);
			return new OrderHistoryContentViewHolder(view);
		} else if (viewType == OrderHistoryColumnType.ORDER_TYPE) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_order_type, parent, false);
			return new OrderHistoryOrderTypeViewHolder(view);
		} else if (viewType == OrderHistoryColumnType.BLOCK_SMALL) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_block_small, parent, false);
			return new OrderHistoryBlockSmallViewHolder(view);
		} else if (viewType == OrderHistoryColumnType.BOOLEAN_STATUS) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_boolean_status, parent, false);
			return new OrderHistoryBooleanStatusViewHolder(view);
		} else if (viewType == OrderHistoryColumnType.PRICE_VALUE) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_total_price, parent, false);
			return new OrderHistoryTotalPriceViewHolder(view);
		} else {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_block_medium, parent, false);
			return new OrderHistoryBlockMediumViewHolder(view);
		}
	}

	@Override
	public void onBindCellViewHolder(@NonNull AbstractViewHolder holder, @Nullable
	CellModel cellModel, int positionX, int positionY) {
		// A null model leaves the holder untouched.
		if(cellModel != null){
			log("onBindCellViewHolder, posX: "+positionX+", posY: "+
					positionY+", type: "+cellModel.getType()+", id: "
					+cellModel.getId());
			// Without a listener or its context nothing is bound, and a recycled holder keeps
			// whatever it showed before.
			if(listener == null)
				return;
			if(listener.getContext() == null)
				return;
			// Every branch passes the same arguments; the row's order is looked up by positionY,
			// not by the cell's id.
			if (holder instanceof OrderHistoryContentViewHolder) {
				log("onBindCellViewHolder Content");
				((OrderHistoryContentViewHolder) holder).setCellModel(listener.getContext(),
						cellModel.getType(),
						data.get(positionY).getOrder(),positionX, positionY, currency);
			} else if (holder instanceof OrderHistoryOrderTypeViewHolder) {
				log("onBindCellViewHolder Order Type");
				((OrderHistoryOrderTypeViewHolder) holder).setCellModel(listener.getContext(),
						cellModel.getType(),
						data.get(positionY).getOrder(),positionX, positionY, currency);
			} else if (holder instanceof OrderHistoryBooleanStatusViewHolder) {
				log("onBindCellViewHolder Boolean Status");
				((OrderHistoryBooleanStatusViewHolder) holder).setCellModel(listener.getContext(),
						cellModel.getType(),
						data.get(positionY).getOrder(),positionX, positionY, currency);
			} else if (holder instanceof OrderHistoryBlockSmallViewHolder) {
				log("onBindCellViewHolder Block Small");
				((OrderHistoryBlockSmallViewHolder) holder).setCellModel(listener.getContext(),
						cellModel.getType(),
						data.get(positionY).getOrder(),positionX, positionY, currency);
			} else if (holder instanceof OrderHistoryBlockMediumViewHolder) {
				log("onBindCellViewHolder Block Medium");
				((OrderHistoryBlockMediumViewHolder) holder).setCellModel(listener.getContext(),
						cellModel.getType(),
						data.get(positionY).getOrder(),positionX, positionY, currency);
			} else if (holder instanceof OrderHistoryTotalPriceViewHolder) {
				log("onBindCellViewHolder Total Price");
				((OrderHistoryTotalPriceViewHolder)holder).setCellModel(listener.getContext(),
						cellModel.getType(),
						data.get(positionY).getOrder(),positionX, positionY, currency);
			} else {
				log("onBindCellViewHolder ELSE");
			}
		}
	}

	@Override
	public int getCellItemViewType(int positionX) {
		log("getCellItemViewType, position "+positionX);
		// Maps the column index to its configured type and then to a view type, e.g. the third
		// enabled column uses types.get(2). Column headers use the same mapping, so a column's
		// header and cells pick matching layouts.
		return configModel.getItemViewType(types.get(positionX));
	}

	@Override
	@NonNull
	public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
		log("onCreateRowHeaderViewHolder, viewType "+viewType);
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
				.common_item_order_history_row_header, parent, false);
		return new OrderHistoryRowHeaderViewHolder(view);
	}

	@Override
	public void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder, @Nullable
	RowHeaderModel rowHeaderModel, int positionY) {
		log("onBindRowHeaderViewHolder, posY " + positionY);
		// Header binding is skipped without a listener or a model.
		if(listener == null || rowHeaderModel == null)
			return;
		((OrderHistoryRowHeaderViewHolder) holder).setRowHeaderModel(listener.getContext(),
				rowHeaderModel.getPos());
		// Reports the bound row index and the number of loaded rows on every row header bind.
		listener.onDisplayedRow(positionY, data.size());
	}

	@Override
	public int getRowHeaderItemViewType(int position) {
		log("getRowHeaderItemViewType, position "+position);
		// There is a single row header type, so onCreateRowHeaderViewHolder ignores viewType.
		return OrderHistoryColumnType.ROW_HEADER;
	}

	@Override
	public int getColumnHeaderItemViewType(int position) {
		log("getColumnHeaderItemViewType, position "+position);
		return configModel.getItemViewType(types.get(position));
	}

	@NonNull
	@Override
	public AbstractSorterViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int
			viewType) {
		log("onCreateColumnHeaderViewHolder, viewType "+viewType);
		// Same type mapping as the cell holders; every branch makes an
		// OrderHistoryColumnHeaderViewHolder and only the inflated layout differs.
		if (viewType == OrderHistoryColumnType.CONTENT) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_header_content, parent, false);
			return new OrderHistoryColumnHeaderViewHolder(view);
		} else if (viewType == OrderHistoryColumnType.ORDER_TYPE) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_header_order_type, parent, false);
			return new OrderHistoryColumnHeaderViewHolder(view);
		} else if (viewType == OrderHistoryColumnType.BLOCK_SMALL) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_header_block_small, parent, false);
			return new OrderHistoryColumnHeaderViewHolder(view);
		} else if (viewType == OrderHistoryColumnType.BOOLEAN_STATUS) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_header_boolean_status, parent, false);
			return new OrderHistoryColumnHeaderViewHolder(view);
		} else if (viewType == OrderHistoryColumnType.PRICE_VALUE) {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_header_total_price, parent, false);
			return new OrderHistoryColumnHeaderViewHolder(view);
		} else {
			final View view = LayoutInflater.from(parent.getContext()).inflate
					(R.layout.common_item_order_history_header_block_medium, parent, false);
			return new OrderHistoryColumnHeaderViewHolder(view);
		}
	}

	@Override
	public void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder, @Nullable
	ColumnHeaderModel columnHeaderModel, int positionX) {
		log("onBindColumnHeaderViewHolder, posX " + positionX);
		if(listener == null || columnHeaderModel == null)
			return;
		((OrderHistoryColumnHeaderViewHolder) holder).setColumnHeaderModel(listener.getContext(),
				columnHeaderModel.getType());
	}

	@NonNull
	@Override
	public View onCreateCornerView(@NonNull ViewGroup parent) {
		log("onCreateCornerView");
		// Inflated with no parent, so the root layout parameters of the corner layout are not
		// applied by the inflater.
		return LayoutInflater.from(parent.getContext()).inflate(R.layout
				.common_item_order_history_corner, null);
	}

	public int getItemCount() {
		// Counts loaded rows, 0 when nothing is loaded.
		return hasData() ? data.size() : 0;
	}

	/**
	 * Empty body, so each log call in this class does nothing.
	 */
	private void log(@SuppressWarnings("unused") String log) {
	}

	public boolean hasData() {
		return data !=null && !data.isEmpty();
	}


	/**
	 * Finds the first row whose partner system id matches, then walks back to the nearest earlier
	 * row that has an order, skipping rows without one. With rows A(order), B(no order), C, asking
	 * for C returns A's order. Returns null when the id is not loaded or no earlier row has an
	 * order.
	 */
	public Order getPreviousOrderFromList(String currentOrderPartnerSystemId) {
		if(hasData()) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).getOrderPartnerSystemId().equals(currentOrderPartnerSystemId)) {
					for (int j = i - 1; j >= 0; j--) {
						if (data.get(j).hasOrder()) {
							return data.get(j).getOrder();
						}
					}
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Same search scanning forward: with rows A, B(no order), C(order), asking for A returns C's
	 * order; null for the last row, an unknown id or no later row with an order.
	 */
	public Order getNextOrderFromList(String currentOrderPartnerSystemId) {
		if(hasData()) {
			for (int i = 0; i < data.size(); i++) {
				if (data.get(i).getOrderPartnerSystemId().equals(currentOrderPartnerSystemId)) {
					if(i + 1 < data.size()) {
						for (int j = i + 1; j < data.size(); j++) {
							if (data.get(j).hasOrder()) {
								return data.get(j).getOrder();
							}
						}
					}
					return null;
				}
			}
		}
		return null;
	}

	public void addData(ArrayList<HistoryRow> dataResponse) {
		boolean isInitialData = false;
		// First call, or first after clearAll: build the columns from the enabled config rows in
		// config order, with types kept parallel to the headers.
		if(mColumnHeaderModelList==null){
			isInitialData = true;
			mColumnHeaderModelList = new ArrayList<>();
			types = new ArrayList<>();
			for(ModelOrderHistoryColumnsConfig.ModelOrderHistoryColumnsConfigRow row : configModel.getConfig()) {
				if (row.isEnabled()){
					mColumnHeaderModelList.add(new ColumnHeaderModel(row.getType()));
					types.add(row.getType());
				}
			}
			data = new ArrayList<>();
		}
		final List<RowHeaderModel> rowList = new ArrayList<>();
		final List<List<CellModel>> cellList = new ArrayList<>();
		for(int i=0; i < dataResponse.size(); i++) {
			HistoryRow row = dataResponse.get(i);
			// dataId is the row's index in data before it is appended, e.g. 20 when 20 rows are
			// already loaded.
			final int dataId = data.size();
			data.add(row);
			List<CellModel> cells = new ArrayList<>();
			// Cells use the same enabled-row filter and order as the headers, so each cell lines
			// up with its column's type.
			for(ModelOrderHistoryColumnsConfig.ModelOrderHistoryColumnsConfigRow rowConfig : configModel.getConfig()) {
				if (rowConfig.isEnabled()){
					cells.add(new CellModel(rowConfig.getType(), dataId));
				}
			}
			cellList.add(cells);
			// The row header adapter still holds the old count here, so numbering continues: with
			// 20 rows shown and 5 new, the headers get 20 to 24.
			rowList.add(new RowHeaderModel(i+getRowHeaderRecyclerViewAdapter().getItemCount()));
		}
		log("setCellItems");
		// A first load replaces the whole table, column headers included; later loads append rows
		// after the current last row.
		if (isInitialData){
			setAllItems(mColumnHeaderModelList,rowList, cellList);
		} else {
			addRowRange(getRowHeaderRecyclerViewAdapter().getItemCount(),
					rowList, cellList);
		}
		// The listener is told only after the table has been given the new rows.
		if(listener != null)
			listener.onDataChanged();
	}

	public void clearAll() {
		// Does nothing when nothing is loaded.
		if(data != null && !data.isEmpty()) {
			data.clear();
			mColumnHeaderModelList.clear();
			// Null marks the columns as unbuilt, so the next addData rebuilds them and calls
			// setAllItems instead of addRowRange.
			mColumnHeaderModelList = null;
			setAllItems(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
			onDataChanged();
		}
	}

	public Order getOrder(int position) {
		// No bounds check: rows must be loaded and position must be a valid index into them.
		return data.get(position).getOrder();
	}

	public void setListener(ItemHistoryListener listener) {
		this.listener = listener;
	}

	/**
	 * Notifies the listener first, then refreshes the adapter; clearAll uses this after emptying
	 * the table.
	 */
	private void onDataChanged() {
		if (listener != null) {
			listener.onDataChanged();
		}
		notifyDataSetChanged();
	}
}
