/*
 * Shows the foods of one order as pick/pack rows, each with a rounded image, the name, a status
 * label and a coloured done-of-total counter. updateFoodsList builds the rows from an order,
 * skipping deal and pizza-deal foods; reloadFoodList and updateFoodInfo refresh the row models
 * afterwards. onBindViewHolder picks one of six looks in a fixed priority: out of stock, packed,
 * packing, picked, picking, then not picked. The are-all and started checks read the same rows to
 * report order progress, and row taps reach the listener only when the adapter was created with
 * canChangeData.
 */
package com.av.ol.kitchenapp.modules.pickpack.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.pickpack.interfaces.PickPackFoodListener;
import com.av.ol.kitchenapp.modules.pickpack.model.holders.ModelPickPackItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class PickPackItemAdapter extends RecyclerView.Adapter<PickPackItemAdapter.ItemHolder> {

	protected LayoutInflater layoutInflater;
	/**
	 * Read when each holder is created, so it decides once per adapter whether rows respond to
	 * taps at all.
	 */
	private final boolean canChangeData;
	private final PickPackFoodListener listener;
	/**
	 * Created in the constructor and afterwards only cleared and refilled; getItems hands out this
	 * same list.
	 */
	private final ArrayList<ModelPickPackItem> array;
	private final int imageRadius;

	public PickPackItemAdapter(Context context, boolean canChangeData, PickPackFoodListener listener) {
		layoutInflater = LayoutInflater.from(context);
		this.canChangeData = canChangeData;
		this.listener = listener;
		array = new ArrayList<>();

		imageRadius = context.getResources().getDimensionPixelSize(R.dimen.item_pick_pack_icon_radius);
	}

	public ModelPickPackItem getItem(int p) {
		return array.get(p);
	}

	public boolean hasData() {
		return ((array != null) && (!array.isEmpty()));
	}

	@Override
	public int getItemCount() {
		return (array != null ? array.size() : 0);
	}

	@NonNull
	@Override
	public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = layoutInflater.inflate(R.layout.item_pick_pack_food, parent, false);
		return new ItemHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
		ModelPickPackItem m = getItem(position);
		Food f = m.getModelFood().getFood();
		Context c = holder.itemView.getContext();

		Glide.with(holder.imgViewFood)
				.load(m.getImageUrl())
				.transform(new MultiTransformation<>(new CenterCrop(),
						new RoundedCorners(imageRadius)))
				.placeholder(R.drawable.image_placeholder)
				.error(R.drawable.image_placeholder)
				.into(holder.imgViewFood);

		holder.txtFoodName.setText(f.getShortNameOrName());

		// Out of stock is checked before any picking or packing state, so an out-of-stock food
		// shows that label even if it is also packed or picked.
		if(m.isOutOfStock()) {
			holder.ltRoot.setEnabled(true);

			holder.txtStatusDesc.setText(R.string.pick_pack_info_out_of_stock);

			holder.txtStatusDesc.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_out_of_stock_right));
			holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_out_of_stock_right));
			holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_out_of_stock_drawable);

			// The counter follows whichever stage the food has reached: with quantity 3, packing,
			// and 1 packed, it reads 1/3; before packing it shows the picked count instead.
			if(f.isPacked() || f.isPacking()) {
				setStatus(c, holder.txtStatus, f.getPackedCount(), f.getQuantity(),
						R.color.pick_pack_item_status_out_of_stock_count_left,
						R.color.pick_pack_item_status_out_of_stock_count_right);
			} else {
				setStatus(c, holder.txtStatus, f.getPickedCount(), f.getQuantity(),
						R.color.pick_pack_item_status_out_of_stock_count_left,
						R.color.pick_pack_item_status_out_of_stock_count_right);
			}
		} else if(f.isPacked()) {
			holder.ltRoot.setEnabled(true);

			holder.txtStatusDesc.setText(R.string.pick_pack_info_packed);

			holder.txtStatusDesc.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_all_packed_right));
			holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_all_packed_right));
			holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_packed_drawable);

			setStatus(c, holder.txtStatus, f.getPackedCount(), f.getQuantity(),
					R.color.pick_pack_item_status_all_packed_count_left,
					R.color.pick_pack_item_status_all_packed_count_right);
		} else if(f.isPacking()) {
			holder.ltRoot.setEnabled(true);

			holder.txtStatusDesc.setText(R.string.pick_pack_info_packing_item);

			holder.txtStatusDesc.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_all_packed_right));
			holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_all_packed_right));
			holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_packed_drawable);

			setStatus(c, holder.txtStatus, f.getPackedCount(), f.getQuantity(),
					R.color.pick_pack_item_status_all_packed_count_left,
					R.color.pick_pack_item_status_all_packed_count_right);
		} else if(f.isPicked()) {
			holder.ltRoot.setEnabled(true);

			holder.txtStatusDesc.setText(R.string.pick_pack_info_picked);

			holder.txtStatusDesc.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_all_picked_right));
			holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_all_picked_right));
			holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_picked_drawable);

			setStatus(c, holder.txtStatus, f.getPickedCount(), f.getQuantity(),
					R.color.pick_pack_item_status_all_picked_count_left,
					R.color.pick_pack_item_status_all_picked_count_right);
		} else if(f.isPicking()) {
			holder.ltRoot.setEnabled(true);

			holder.txtStatusDesc.setText(R.string.pick_pack_info_picking_item);

			holder.txtStatusDesc.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_all_picked_right));
			holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_all_picked_right));
			holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_all_picked_drawable);

			setStatus(c, holder.txtStatus, f.getPickedCount(), f.getQuantity(),
					R.color.pick_pack_item_status_all_picked_count_left,
					R.color.pick_pack_item_status_all_picked_count_right);
		} else {
			holder.ltRoot.setEnabled(true);

			holder.txtStatusDesc.setText(R.string.pick_pack_info_not_picked);

			holder.txtStatusDesc.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_not_picked_right));
			holder.txtStatusArrowIcon.setTextColor(ContextCompat.getColor(c, R.color.pick_pack_item_status_not_picked_right));
			holder.viewBtn.setBackgroundResource(R.drawable.btn_pick_pack_item_status_not_picked_drawable);

			setStatus(c, holder.txtStatus, f.getPickedCount(), f.getQuantity(),
					R.color.pick_pack_item_status_not_picked_count_left,
					R.color.pick_pack_item_status_not_picked_count_right);
		}
	}

	/**
	 * Builds a two-colour counter: num 2 and den 5 give l = "2/" and the text "2/5", with
	 * colorLeft over characters 0 to 2 ("2/") and colorRight over the rest ("5").
	 */
	private void setStatus(Context c, CommonTextView view, int num, int den, int colorLeft, int colorRight) {
		String l = num + "/";
		String r = Integer.toString(den);
		SpannableStringBuilder b = new SpannableStringBuilder(l + r);
		b.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, colorLeft)), 0, l.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		b.setSpan(new ForegroundColorSpan(ContextCompat.getColor(c, colorRight)), l.length(), b.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		view.setText(b);
	}

	public void updateFoodsList(ModelFood mo) {
		// Clearing first means a null model, or one without an order, leaves an empty list rather
		// than stale rows from the previous order.
		array.clear();
		if(mo != null && mo.hasOrder()) {
			Delivery d = mo.getDelivery();
			Order o = mo.getOrder();

			List<Food> foods = o.getFoods();
			if((foods != null) && (!foods.isEmpty())) {
				for(Food f : foods) {
					// Deal and pizza-deal foods get no row; every other food is wrapped together
					// with the delivery and the order.
					if(!f.isDefaultTypeDeal() && !f.isDefaultTypePizzaDeal()) {
						ModelFood mf = new ModelFood(d, o, f);
						array.add(new ModelPickPackItem(mf));
					}
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Re-derives each row's data in place through reinitData, then redraws all rows; the row
	 * objects themselves are kept.
	 */
	public void reloadFoodList() {
		if(hasData()) {
			for(int i = 0; i < array.size(); i++) {
				array.get(i).reinitData();
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Updates only the first row whose food matches the given model, and does not notify the
	 * adapter, so the change shows only after the caller triggers a redraw such as
	 * notifyDataSetChanged or reloadFoodList.
	 */
	public void updateFoodInfo(ModelFood mo) {
		if(hasData()) {
			for(ModelPickPackItem m : array) {
				if(m.getModelFood().isSameFoodByModel(mo)) {
					m.getModelFood().updateFoodStatus(mo);
					break;
				}
			}
		}
	}

	/**
	 * Rows without a food, or marked out of stock, are skipped, so an empty list, or one where
	 * every food is out of stock, counts as all packed.
	 */
	public boolean areAllFoodsPacked() {
		if(hasData()) {
			for(ModelPickPackItem m : array) {
				if(m.hasFood() && !m.isOutOfStock() && !m.isPacked()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Same rule as areAllFoodsPacked but for the picked stage; an empty list also returns true.
	 */
	public boolean areAllFoodsPicked() {
		if(hasData()) {
			for(ModelPickPackItem m : array) {
				if(m.hasFood() && !m.isOutOfStock() && !m.isPicked()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True as soon as any row with a food has a packed count above zero, even if that food is out
	 * of stock; an empty list returns false.
	 */
	public boolean isStartedPacking() {
		if(hasData()) {
			for(ModelPickPackItem m : array) {
				if(m.hasFood() && (m.getPackedCount() > 0)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it bypass the adapter's
	 * notifications.
	 */
	public ArrayList<ModelPickPackItem> getItems() {
		return array;
	}

	class ItemHolder extends RecyclerView.ViewHolder {
		View ltRoot;
		AppCompatImageView imgViewFood;
		CommonTextView txtFoodName;
		CommonTextView txtStatus;
		CommonTextView txtStatusArrowIcon;
		CommonTextView txtStatusDesc;
		View viewBtn;

		private ItemHolder(View v) {
			super(v);
			ltRoot = v.findViewById(R.id.ltRoot);
			imgViewFood = v.findViewById(R.id.imgViewFood);
			txtFoodName = v.findViewById(R.id.txtFoodName);
			txtStatus = v.findViewById(R.id.txtStatus);
			txtStatusArrowIcon = v.findViewById(R.id.txtStatusArrowIcon);
			txtStatusDesc = v.findViewById(R.id.txtStatusDesc);
			viewBtn = v.findViewById(R.id.viewBtn);

			if(canChangeData) {
				ltRoot.setOnClickListener(view -> {
					// Taps made while a full rebuild is pending report NO_POSITION and are
					// dropped.
					int i = getAdapterPosition();
					if((listener != null) && (i != RecyclerView.NO_POSITION)) {
						ModelPickPackItem m = getItem(i);
						listener.onFoodClick(m);
					}
				});
			}
		}
	}
}
