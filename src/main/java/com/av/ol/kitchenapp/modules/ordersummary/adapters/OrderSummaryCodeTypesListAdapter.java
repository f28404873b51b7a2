/*
 * Backs the settings list where the user picks barcode code types, showing one row per type with a
 * check icon, its name and a sample barcode drawn from that type's test text. setData must run
 * before the list is shown or read: it rebuilds the fixed thirteen rows and marks them selected
 * either from a stored id list or all at once. Tapping a row changes that row's selection in
 * place. getSelected reads the current selections back as a JSON array string for the caller to
 * store.
 */
package com.av.ol.kitchenapp.modules.ordersummary.adapters;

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
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryAnnotationUtils;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.utils.BarcodeScannerUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;

import java.util.ArrayList;

import org.json.JSONArray;

public class OrderSummaryCodeTypesListAdapter extends RecyclerView.Adapter<OrderSummaryCodeTypesListAdapter.ItemHolder> {

    /**
     * Rows in display order. The list is null until the first setData call, and getItemCount
     * treats that as an empty list; later calls clear and refill the same list.
     */
    private ArrayList<ModelIntRow>  array;
    /**
     * Check icon text colors for unselected and selected rows, resolved once from the context
     * given to the constructor.
     */
    private final int               checkUnselected;
    private final int               checkSelected;
    /**
     * Pixel size passed to the barcode generator for each row's sample image, read from dimension
     * resources.
     */
    private final int               imgW;
    private final int               imgH;

    class ItemHolder extends RecyclerView.ViewHolder {
        private final View                  ltRoot;
        private final TextView              txtTitle;
        private final TextView              txtCheck;
        private final TextView              txtBarcodeValue;
        private final AppCompatImageView    imgBarcode;

        private ItemHolder(View itemView) {
            super(itemView);
            ltRoot          = itemView.findViewById(R.id.root_layout);
            txtTitle        = itemView.findViewById(R.id.title_textview);
            txtCheck        = itemView.findViewById(R.id.checkbox_icon_textview);
            txtBarcodeValue = itemView.findViewById(R.id.txtBarcodeValue);
            imgBarcode      = itemView.findViewById(R.id.imgBarcode);

            ltRoot.setOnClickListener(view -> {
                // getAdapterPosition can be NO_POSITION, for example while a data change is
                // pending; skipping such clicks avoids indexing the list with -1.
                int pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    // The model is changed through changeSelected and written back at the same
                    // index. Then only this row is rebound, so its check icon and color refresh.
                    ModelIntRow model = getItem(pos);
                    model.changeSelected();
                    array.set(pos, model);
                    notifyItemChanged(pos);
                }
            });

        }
    }

    /**
     * Reads colors and barcode image sizes once; the row list stays null until setData.
     */
    public OrderSummaryCodeTypesListAdapter(Context ctx) {
        this.checkUnselected    = ContextCompat.getColor(ctx, R.color.identity_grey);
        this.checkSelected      = ContextCompat.getColor(ctx, R.color.identity_black);
        this.imgW               = ctx.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_w);
        this.imgH               = ctx.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_h);
    }

    /**
     * selected true marks every row, which the dialog's Reset uses. With no id list and false,
     * every row comes out unselected.
     */
    public void setData(Context ctx, boolean selected) {
        setData(ctx, null, selected);
    }

    /**
     * Marks only rows whose code type is in list; a null or empty list leaves every row
     * unselected.
     */
    public void setData(Context ctx, ArrayList<Integer> list) {
        setData(ctx, list, false);
    }

    public void setData(Context ctx, ArrayList<Integer> list, boolean selected) {
        // Reuses the existing list when there is one, so rows from earlier calls never accumulate.
        if (array == null) {
            array = new ArrayList<>();
        } else {
            array.clear();
        }

        // Supported code types: Aztec, Codabar, Code 39, Code 93, Code 128, Data Matrix,
        // EAN-8, EAN-13, ITF, PDF417, QR Code, UPC-A, UPC-E
        addRow(ctx, array, list, selected,
                BarcodeScannerCodeType.AZTEC,
                BarcodeScannerCodeType.CODABAR,
                BarcodeScannerCodeType.CODE_39,
                BarcodeScannerCodeType.CODE_93,
                BarcodeScannerCodeType.CODE_128,
                BarcodeScannerCodeType.DATA_MATRIX,
                BarcodeScannerCodeType.EAN_8,
                BarcodeScannerCodeType.EAN_13,
                BarcodeScannerCodeType.ITF,
                BarcodeScannerCodeType.PDF_417,
                BarcodeScannerCodeType.QR_CODE,
                BarcodeScannerCodeType.UPC_A,
                BarcodeScannerCodeType.UPC_E
        );

        // The whole row set is replaced, so every visible row must be rebound.
        notifyDataSetChanged();
    }

    /**
     * Appends one row per code type in argument order, each labelled via
     * OrderSummaryAnnotationUtils; the third ModelIntRow argument is always null here.
     */
    private void addRow(Context ctx, ArrayList<ModelIntRow> array, ArrayList<Integer> list, boolean selected, int... codeTypes) {
        for(int item : codeTypes) {
            array.add(new ModelIntRow(item, OrderSummaryAnnotationUtils.getOrderSummaryCodeTypeToString(ctx, item),
                null, isSelected(selected, list, item)));
        }
    }

    /**
     * selected overrides the list. Otherwise a linear scan runs: with list [A, B] and code B it
     * returns true at the second element, and duplicates in the list change nothing.
     */
    private boolean isSelected(boolean selected, ArrayList<Integer> list, int code) {
        if (selected) return true;
        if (list == null || list.isEmpty()) return false;
        for(Integer item : list) {
            if (item == code) return true;
        }
        return false;
    }

    public ModelIntRow getItem(int index) {
        return array.get(index);
    }

    /**
     * Collects ids of selected rows in row order, which is the fixed order from setData, so the
     * result does not depend on tap order. Call it only after setData, since it iterates the row
     * list directly.
     */
    public String getSelected() {
        JSONArray array = new JSONArray();

        for(ModelIntRow item : this.array) {
            if (item.isSelected()) {
                array.put(item.getId());
            }
        }

        // Returns null rather than "[]" when nothing is selected, so callers receive null for an
        // empty choice.
        return array.length() > 0 ? array.toString() : null;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public OrderSummaryCodeTypesListAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode_scanner_code_type, parent, false);
        return new OrderSummaryCodeTypesListAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderSummaryCodeTypesListAdapter.ItemHolder holder, int position) {
        ModelIntRow model = getItem(position);

        // The sample is regenerated on every bind at imgW x imgH pixels. A WriterException means
        // the sample text could not be encoded, so the caption is hidden and the placeholder shown.
        try {
            String barcodeStr = OrderSummaryPreferencesUtils.getBarcodeFormatTestText(model.getId());
            Bitmap bitmap = BarcodeScannerUtils.generateBarcode(
                barcodeStr,
                OrderSummaryPreferencesUtils.getBarcodeFormat(model.getId()),
                imgW,
                imgH
            );

            Glide.with(holder.imgBarcode).load(bitmap)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(holder.imgBarcode);

            holder.txtBarcodeValue.setText(barcodeStr);
            holder.txtBarcodeValue.setVisibility(View.VISIBLE);
        } catch(WriterException e) {
            e.printStackTrace();
            holder.txtBarcodeValue.setVisibility(View.GONE);
            // Clearing first cancels any Glide request still pending for this recycled view, which
            // would otherwise replace the placeholder set next.
            Glide.with(holder.imgBarcode).clear(holder.imgBarcode);
            holder.imgBarcode.setImageResource(R.drawable.image_placeholder);
        }

        // Title and check state are set after the try, so they refresh whether or not the sample
        // barcode could be built.
        holder.txtTitle.setText(model.getName());
        holder.txtCheck.setText(model.isSelected() ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        holder.txtCheck.setTextColor(model.isSelected() ? checkSelected : checkUnselected);
    }

}
