/*
 * Shows a fixed list of thirteen barcode code types as checkable rows, each with a sample barcode
 * image and its sample text. setData must run before the list shows anything; it rebuilds the rows
 * and sets each row's selection either all on or from a list of ids. Tapping a row changes that
 * row's selection in place, and getSelected reads the current selections back out as a JSON array
 * of ids. Colours and image size are read from resources once in the constructor and reused on
 * every bind.
 */
package com.av.ol.kitchenapp.modules.pickpack.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.BarcodeScannerCodeType;
import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.pickpack.utils.PickPackAnnotationUtils;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.utils.BarcodeScannerUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;

import java.util.ArrayList;

import org.json.JSONArray;

public class PickPackCodeTypesListAdapter extends RecyclerView.Adapter<PickPackCodeTypesListAdapter.ItemHolder> {

	/**
	 * Stays null until the first setData call, which getItemCount treats as an empty list; later
	 * calls clear and reuse the same list.
	 */
	private ArrayList<ModelIntRow> array;

	private final int checkUnselected;
	private final int checkSelected;
	/**
	 * Bitmap dimensions handed to the barcode generator on each bind.
	 */
	private final int imgW;
	private final int imgH;

	public PickPackCodeTypesListAdapter(Context c) {
		checkUnselected = ContextCompat.getColor(c, R.color.identity_grey);
		checkSelected = ContextCompat.getColor(c, R.color.identity_black);

		imgW = c.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_w);
		imgH = c.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_h);
	}

	public void setData(Context c, boolean forceSelectAll) {
		setData(c, null, forceSelectAll);
	}

	public void setData(Context c, ArrayList<Integer> selected) {
		setData(c, selected, false);
	}

	public void setData(Context c, ArrayList<Integer> selected, boolean forceSelectAll) {
		if(array == null) {
			array = new ArrayList<>();
		} else {
			array.clear();
		}

		// Supported pick-pack code type ids
		addRow(c, array, selected, forceSelectAll,
				BarcodeScannerCodeType.AZTEC, BarcodeScannerCodeType.CODABAR, BarcodeScannerCodeType.CODE_39, BarcodeScannerCodeType.CODE_93, BarcodeScannerCodeType.CODE_128, BarcodeScannerCodeType.DATA_MATRIX, BarcodeScannerCodeType.EAN_8, BarcodeScannerCodeType.EAN_13, BarcodeScannerCodeType.ITF, BarcodeScannerCodeType.PDF_417, BarcodeScannerCodeType.QR_CODE, BarcodeScannerCodeType.UPC_A, BarcodeScannerCodeType.UPC_E);

		notifyDataSetChanged();
	}

	private void addRow(Context c, ArrayList<ModelIntRow> array,
	                    ArrayList<Integer> selected, boolean forceSelectAll,
	                    int... ids) {
		for(int i : ids) {
			array.add(new ModelIntRow(i,
					PickPackAnnotationUtils.getPickPackCodeTypeToString(c, i),
					null, isSelected(forceSelectAll, selected, i)));
		}
	}

	/**
	 * forceSelectAll wins over the list, and a null or empty list selects nothing; otherwise a
	 * linear scan runs, so with selected [3, 7] type 7 gives true and type 4 gives false.
	 */
	private boolean isSelected(boolean forceSelectAll, ArrayList<Integer> selected, int type) {
		if(forceSelectAll) {
			return true;
		}
		if(selected == null || selected.isEmpty()) {
			return false;
		}
		for(Integer i : selected) {
			if(i == type) {
				return true;
			}
		}
		return false;
	}

	public ModelIntRow getItem(int position) {
		return array.get(position);
	}

	/**
	 * Collects the ids of selected rows in list order, so rows 3 and 7 selected give the string
	 * [3,7]; with none selected it returns null instead of an empty array.
	 */
	public String getSelected() {
		JSONArray array1 = new JSONArray();
		for(ModelIntRow m : array) {
			if(m.isSelected()) {
				array1.put(m.getId());
			}
		}
		if(array1.length() > 0) {
			return array1.toString();
		}
		return null;
	}

	@Override
	public int getItemCount() {
		return (array != null ? array.size() : 0);
	}

	@NonNull
	@Override
	public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode_scanner_code_type, parent, false);
		return new ItemHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
		ModelIntRow m = getItem(position);

		// If the barcode cannot be encoded, the error is logged, the placeholder is shown and the
		// title and check box are still bound below.
		try {
			// The same id picks both the sample text and the barcode format, so the encoded image
			// matches the text set in txtBarcodeValue.
			String valueToEncode = PrepPackPreferencesUtils.getBarcodeFormatTestText(m.getId());
			holder.txtBarcodeValue.setText(valueToEncode);

			Bitmap bmp = BarcodeScannerUtils.generateBarcode(valueToEncode,
					PrepPackPreferencesUtils.getBarcodeFormat(m.getId()), imgW, imgH);

			Glide.with(holder.imgBarcode)
					.load(bmp)
					.placeholder(R.drawable.image_placeholder)
					.error(R.drawable.image_placeholder)
					.into(holder.imgBarcode);

		} catch (WriterException e) {
			e.printStackTrace();
			// Clearing first cancels any Glide load still pending from an earlier bind of this
			// recycled view, so that load cannot later replace the placeholder set next.
			Glide.with(holder.imgBarcode).clear(holder.imgBarcode);
			holder.imgBarcode.setImageResource(R.drawable.image_placeholder);
		}

		holder.txtTitle.setText(m.getName());
		// Both the icon and its colour follow the row's current selection, so the
		// notifyItemChanged from a tap redraws them.
		holder.txtCheck.setText(m.isSelected() ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
		holder.txtCheck.setTextColor(m.isSelected() ? checkSelected : checkUnselected);
	}

	class ItemHolder extends RecyclerView.ViewHolder {
		private final View ltRoot;
		private final TextView txtTitle;
		private final TextView txtCheck;

		private final TextView txtBarcodeValue;
		private final AppCompatImageView imgBarcode;

		private ItemHolder(View v) {
			super(v);
			ltRoot = v.findViewById(R.id.root_layout);
			txtTitle = v.findViewById(R.id.title_textview);
			txtCheck = v.findViewById(R.id.checkbox_icon_textview);

			txtBarcodeValue = v.findViewById(R.id.txtBarcodeValue);
			imgBarcode = v.findViewById(R.id.imgBarcode);

			ltRoot.setOnClickListener(v1 -> {
				// The position can be NO_POSITION while the list is being rebuilt, for example
				// right after setData, and such taps are ignored.
				int i = getAdapterPosition();
				if(i != RecyclerView.NO_POSITION) {
					ModelIntRow m = getItem(i);
					m.changeSelected();
					array.set(i, m);
					// Rebinds only this row so its check icon and colour reflect the changed
					// selection; getSelected later reads the same row object.
					notifyItemChanged(i);
				}
			});
		}
	}
}
