/*
 * Shows a selectable list of barcode code types. Each row has a generated sample barcode image,
 * its sample text, a name and a check icon. setData rebuilds the fixed list of thirteen types,
 * selecting rows either all at once or by membership in a given id list. Tapping a row toggles its
 * selection in place, and getSelected reads the chosen ids back as JSON array text. Sample text
 * and formats come from QaScanPreferencesUtils, the bitmap comes from BarcodeScannerUtils, and
 * Glide draws it.
 */
package com.av.ol.kitchenapp.modules.qascan.adapters;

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
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanAnnotationUtils;
import com.av.ol.kitchenapp.modules.qascan.utils.QaScanPreferencesUtils;
import com.av.ol.kitchenapp.utils.BarcodeScannerUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * It is responsible for display the list of code types
 *
 */
public class QaScanCodeTypesListAdapter extends RecyclerView.Adapter<QaScanCodeTypesListAdapter.ItemHolder> {

    /**
     * Stays null until the first setData call, and getItemCount reports 0 until then. Later calls
     * clear and reuse the same list instance.
     */
    private ArrayList<ModelIntRow> array;

    /**
     * Check icon colours are resolved once in the constructor, so binding a row does no colour
     * lookups.
     */
    private final int checkUnselected, checkSelected;
    /**
     * Pixel size of every generated barcode bitmap, read once from dimension resources.
     */
    private final int imgW, imgH;

    public QaScanCodeTypesListAdapter(@NonNull Context context) {
        checkUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        checkSelected = ContextCompat.getColor(context, R.color.identity_black);
        imgW = context.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_w);
        imgH = context.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_h);
    }

    /**
     * With markAllAsChecked true every row is selected. With false and no id list, every row
     * starts unselected.
     */
    public void setData(@NonNull Context context, boolean markAllAsChecked) {
        setData(context, null, markAllAsChecked);
    }

    public void setData(@NonNull Context context, ArrayList<Integer> checkedCodeTypes) {
        setData(context, checkedCodeTypes, false);
    }

    /**
     * Rows are always rebuilt in the fixed order below, whatever ids are passed. Ids in
     * checkedCodeTypes outside these thirteen are ignored, and markAllAsChecked overrides the id
     * list.
     */
    public void setData(@NonNull Context context, ArrayList<Integer> checkedCodeTypes, boolean markAllAsChecked) {
        if (array == null) {
            array = new ArrayList<>();
        } else {
            array.clear();
        }
        addRow(context, array, checkedCodeTypes, markAllAsChecked,
                BarcodeScannerCodeType.AZTEC, BarcodeScannerCodeType.CODABAR, BarcodeScannerCodeType.CODE_39, BarcodeScannerCodeType.CODE_93, BarcodeScannerCodeType.CODE_128, BarcodeScannerCodeType.DATA_MATRIX, BarcodeScannerCodeType.EAN_8, BarcodeScannerCodeType.EAN_13, BarcodeScannerCodeType.ITF, BarcodeScannerCodeType.PDF_417, BarcodeScannerCodeType.QR_CODE, BarcodeScannerCodeType.UPC_A, BarcodeScannerCodeType.UPC_E);
        // Uses a full refresh because every row may have changed.
        notifyDataSetChanged();
    }

    private void addRow(@NonNull Context context, @NonNull ArrayList<ModelIntRow> array, ArrayList<Integer> checkedCodeTypes, boolean markAllAsChecked, int... requiredTypes) {
        for (int i : requiredTypes) {
            array.add(new ModelIntRow(i, QaScanAnnotationUtils.getQaScanCodeTypeToString(context, i), null, isSelected(markAllAsChecked, checkedCodeTypes, i)));
        }
    }

    /**
     * Searches the checked list linearly for each row. For example, checked [CODE_128, QR_CODE]
     * selects exactly those two rows. A null or empty list selects none unless markAllAsChecked is
     * set.
     */
    private boolean isSelected(boolean markAllAsChecked, ArrayList<Integer> checkedCodeTypes, int id) {
        if (markAllAsChecked) {
            return true;
        } else if (checkedCodeTypes != null && !checkedCodeTypes.isEmpty()) {
            for (Integer codeType : checkedCodeTypes) {
                if (codeType == id) {
                    return true;
                }
            }
        }
        return false;
    }

    public ModelIntRow getItem(int position) {
        return array.get(position);
    }

    /**
     * Collects the selected ids in row order. It returns null rather than "[]" when nothing is
     * selected, so callers see null for an empty selection.
     */
    public String getSelected() {
        JSONArray selectedDisplayedAs = new JSONArray();
        for (ModelIntRow item : array) {
            if (item.isSelected()) {
                selectedDisplayedAs.put(item.getId());
            }
        }
        return selectedDisplayedAs.length() > 0 ? selectedDisplayedAs.toString() : null;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public QaScanCodeTypesListAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode_scanner_code_type, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull QaScanCodeTypesListAdapter.ItemHolder holder, int position) {
        ModelIntRow item = getItem(position);
        // Barcode generator
        try {
            // The barcode is regenerated on every bind. A WriterException from generateBarcode
            // hides the value text and shows the placeholder image instead.
            String contents = QaScanPreferencesUtils.getBarcodeFormatTestText(item.getId());
            Bitmap bitmap = BarcodeScannerUtils.generateBarcode(contents, QaScanPreferencesUtils.getBarcodeFormat(item.getId()), imgW, imgH);
            Glide.with(holder.imgBarcode).load(bitmap).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(holder.imgBarcode);
            holder.txtBarcodeValue.setText(contents);
            holder.txtBarcodeValue.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            e.printStackTrace();
            holder.txtBarcodeValue.setVisibility(View.GONE);
            // Clearing Glide first cancels any pending load for this recycled view, so that load
            // cannot overwrite the placeholder set next.
            Glide.with(holder.imgBarcode).clear(holder.imgBarcode);
            holder.imgBarcode.setImageResource(R.drawable.image_placeholder);
        }
        holder.txtTitle.setText(item.getName());
        // Selection is shown both by the icon glyph and by its colour.
        holder.txtCheck.setText(item.isSelected() ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        holder.txtCheck.setTextColor(item.isSelected() ? checkSelected : checkUnselected);
    }


    /**
     * It is responsible for view holder management
     *
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        private final View ltRoot;
        private final TextView txtTitle, txtCheck, txtBarcodeValue;
        private final AppCompatImageView imgBarcode;

        private ItemHolder(View v) {
            super(v);
            ltRoot = v.findViewById(R.id.root_layout);
            txtTitle = v.findViewById(R.id.title_textview);
            txtCheck = v.findViewById(R.id.checkbox_icon_textview);
            txtBarcodeValue = v.findViewById(R.id.txtBarcodeValue);
            imgBarcode = v.findViewById(R.id.imgBarcode);
            /**
             * Click listener
             */
            ltRoot.setOnClickListener(v1 -> {
                // getAdapterPosition returns NO_POSITION while the list is being updated, and the
                // tap is ignored in that case. changeSelected flips the flag on the same object
                // the list holds. Only this row is then rebound.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    ModelIntRow item = getItem(position);
                    item.changeSelected();
                    array.set(position, item);
                    notifyItemChanged(position);
                }
            });
        }

    }

}
