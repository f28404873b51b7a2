/*
 * Shows one checkbox row per scanner code type, each with a sample barcode rendered from a stored
 * test text, and returns the ticked type ids as a JSON array string. Both public setData overloads
 * go through the private three-argument setData, which rebuilds the shared row list and notifies
 * the whole list. The constructor only resolves colors and image size, so the list stays empty
 * until a setData call. Taps in the holder flip a row's selection in that list and redraw just
 * that row; getSelected then reads the list back.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerAnnotationUtils;
import com.av.ol.kitchenapp.modules.barcodescanner.utils.BarcodeScannerPreferencesUtils;
import com.av.ol.kitchenapp.utils.BarcodeScannerUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;

import java.util.ArrayList;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Checkbox list of the barcode code types the scanner accepts, each row with a sample barcode of
 * its type.
 */
public class BarcodeScannerCodeTypesListAdapter extends RecyclerView.Adapter<BarcodeScannerCodeTypesListAdapter.ItemHolder> {

    private final ArrayList<ModelIntRow> array = new ArrayList<>();
    private final int checkUnselected, checkSelected;
    /**
     * Target bitmap size in pixels, taken from dimension resources; every bind generates its
     * sample barcode at this size.
     */
    private final int imgW, imgH;

    public BarcodeScannerCodeTypesListAdapter(@NonNull Context context) {
        checkUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        checkSelected = ContextCompat.getColor(context, R.color.identity_black);
        imgW = context.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_w);
        imgH = context.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_h);
    }

    /**
     * With false, checkedCodeTypes is null, so every row starts unticked.
     */
    public void setData(@NonNull Context context, boolean markAllAsChecked) {
        setData(context, null, markAllAsChecked);
    }

    /**
     * A null list ticks nothing, because the private setData checks for null before calling
     * contains.
     */
    public void setData(@NonNull Context context, @Nullable ArrayList<Integer> checkedCodeTypes) {
        setData(context, checkedCodeTypes, false);
    }

    /**
     * Rebuilds every row in the order of getBarcodeScannerCodeTypes. markAllAsChecked overrides
     * checkedCodeTypes.
     */
    private void setData(@NonNull Context context, @Nullable ArrayList<Integer> checkedCodeTypes, boolean markAllAsChecked) {
        // Clearing first makes each call a full rebuild rather than an append.
        array.clear();
        // Rows follow the order of the returned types, and that order carries through to
        // getSelected.
        for (int type : BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypes()) {
            array.add(new ModelIntRow(type, BarcodeScannerAnnotationUtils.getBarcodeScannerCodeTypeToString(context, type), null,
                    markAllAsChecked || (checkedCodeTypes != null && checkedCodeTypes.contains(type))));
        }
        // Always notifies the whole list, because every check mark may have changed.
        notifyDataSetChanged();
    }

    /**
     * The selected code types as a JSON array string in row order; null when nothing is selected.
     */
    @Nullable
    public String getSelected() {
        // Ids are written in row order, not tap order.
        JSONArray selected = new JSONArray();
        for (ModelIntRow row : array) {
            if (row.isSelected()) {
                selected.put(row.getId());
            }
        }
        // Null when no row is ticked, instead of an empty array string.
        return selected.length() > 0 ? selected.toString() : null;
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode_scanner_code_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelIntRow item = array.get(position);
        // The barcode is regenerated on every bind, including the rebind that follows a tap on the
        // checkbox.
        try {
            String contents = BarcodeScannerPreferencesUtils.getBarcodeFormatTestText(item.getId());
            // Encoding runs during binding on the UI thread, with the type's stored test text and
            // its barcode format.
            Bitmap bitmap = BarcodeScannerUtils.generateBarcode(contents, BarcodeScannerPreferencesUtils.getBarcodeFormat(item.getId()), imgW, imgH);
            // Glide loads the in-memory bitmap into the view; if that load fails, the placeholder
            // drawable is shown.
            Glide.with(holder.imgBarcode).load(bitmap).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(holder.imgBarcode);
            // The caption shows the same string that was encoded.
            holder.txtBarcodeValue.setText(contents);
            holder.txtBarcodeValue.setVisibility(View.VISIBLE);
        } catch (WriterException e) {
            // A sample that cannot be encoded hides the value; title and checkbox are still bound.
            Timber.e(e);
            // Clearing Glide first cancels any pending load on this recycled view. That keeps an
            // earlier row's barcode from landing after the placeholder is set.
            Glide.with(holder.imgBarcode).clear(holder.imgBarcode);
            holder.imgBarcode.setImageResource(R.drawable.image_placeholder);
            holder.txtBarcodeValue.setVisibility(View.GONE);
        }
        // Title and check mark are bound after the try, so both branches show them.
        holder.txtTitle.setText(item.getName());
        holder.txtCheck.setText(item.isSelected() ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        holder.txtCheck.setTextColor(item.isSelected() ? checkSelected : checkUnselected);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView txtTitle, txtCheck, txtBarcodeValue;
        private final AppCompatImageView imgBarcode;

        private ItemHolder(View v) {
            super(v);
            txtTitle = v.findViewById(R.id.title_textview);
            txtCheck = v.findViewById(R.id.checkbox_icon_textview);
            txtBarcodeValue = v.findViewById(R.id.txtBarcodeValue);
            imgBarcode = v.findViewById(R.id.imgBarcode);

            v.findViewById(R.id.root_layout).setOnClickListener(v1 -> {
                int position = getAdapterPosition();
                // Taps made while the position is unknown are dropped rather than toggling the
                // wrong row.
                if (position != RecyclerView.NO_POSITION) {
                    array.get(position).changeSelected();
                    // Rebinds only this row, which also regenerates its barcode image.
                    notifyItemChanged(position);
                }
            });
        }
    }
}
