/*
 * Shows a selectable list of barcode code types; each row has a sample barcode image with its
 * text, a title and a check icon. setData rebuilds the rows in a fixed order and marks them
 * selected, either all at once or from a list of codes. Tapping a row toggles its selection in
 * place. getSelected turns the current choices back into JSON array text of codes. Sample text and
 * formats come from PrepPackPreferencesUtils, images are drawn by BarcodeScannerUtils and loaded
 * through Glide.
 */
package com.av.ol.kitchenapp.modules.preppack.adapters;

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
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackAnnotationUtils;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.utils.BarcodeScannerUtils;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;

import java.util.ArrayList;

import org.json.JSONArray;

public class PrepPackCodeTypesListAdapter extends RecyclerView.Adapter<PrepPackCodeTypesListAdapter.ItemHolder>
{
    /**
     * The check icon colours and the pixel size of generated barcode images are resolved once in
     * the constructor and reused on every bind.
     */
    private final int checkUnselected;
    private final int checkSelected;
    private final int imgW, imgH;
    /**
     * Null until the first setData call. getItemCount reports 0 meanwhile, but getItem and
     * getSelected need setData to have run first.
     */
    private ArrayList<ModelIntRow> array;

    public PrepPackCodeTypesListAdapter(Context context)
    {
        this.checkUnselected = ContextCompat.getColor(context,R.color.identity_grey);
        this.checkSelected = ContextCompat.getColor(context,R.color.identity_black);
        this.imgW = context.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_w);
        this.imgH = context.getResources().getDimensionPixelSize(R.dimen.barcode_scanner_code_type_img_h);

    }

    /**
     * Both shorter overloads call the three-argument form: select_all true checks every row, while
     * a codes list checks only the matching rows.
     */
    public void setData(Context context, boolean select_all ){ setData (context, null, select_all ); }
    public void setData(Context context, ArrayList<Integer> selected_items_codes){ setData (context, selected_items_codes, false); }
    public void setData(Context context, ArrayList<Integer> selected_items_codes, boolean select_all)
    {
        // Reusing and clearing the same list means rows never pile up when setData is called
        // repeatedly.
        if( this.array == null ){ this.array = new ArrayList<>(); }else{ this.array.clear();}

        // Thirteen code types in this fixed order become the row positions, so position 0 is AZTEC
        // and position 12 is UPC_E.
        addRow( context,this.array, selected_items_codes, select_all,
                BarcodeScannerCodeType.AZTEC, BarcodeScannerCodeType.CODABAR, BarcodeScannerCodeType.CODE_39, BarcodeScannerCodeType.CODE_93,
                BarcodeScannerCodeType.CODE_128, BarcodeScannerCodeType.DATA_MATRIX, BarcodeScannerCodeType.EAN_8, BarcodeScannerCodeType.EAN_13,
                BarcodeScannerCodeType.ITF, BarcodeScannerCodeType.PDF_417, BarcodeScannerCodeType.QR_CODE, BarcodeScannerCodeType.UPC_A,
                BarcodeScannerCodeType.UPC_E
        );

        // The whole list is replaced, so a full refresh is issued instead of per-item
        // notifications.
        notifyDataSetChanged();

    }

    private void addRow(Context context, ArrayList<ModelIntRow> array, ArrayList<Integer> selected_items_codes, boolean select_all, int... items_types )
    {
        for( int code : items_types )
        {
            // Each row keeps the code as its id and a display name from PrepPackAnnotationUtils;
            // isSelected decides its selection.
            array.add( new ModelIntRow( code, PrepPackAnnotationUtils.getPrepPackCodeTypeToString(context,code), null, isSelected( select_all, selected_items_codes, code )));
        }
    }

    /**
     * select_all overrides the list. Otherwise a row is selected only if its code appears in
     * selected_items_codes, and a null or empty list selects nothing. The list must not hold null
     * entries, because the comparison unboxes them.
     */
    private boolean isSelected(boolean select_all, ArrayList<Integer> selected_items_codes, int current_code ){
        if( select_all ){ return true; }
        else
        {
            if( selected_items_codes != null && !selected_items_codes.isEmpty() )
            {
                for( Integer item_code : selected_items_codes )
                {
                    if( item_code == current_code )
                    {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public ModelIntRow getItem(int position)
    {
        return array.get(position);
    }

    /**
     * Collects the ids of selected rows in row order; if rows 1 and 4 are selected, their two
     * codes appear in that order. When nothing is selected it returns null rather than an empty
     * array.
     */
    public String getSelected()
    {
        JSONArray json = new JSONArray();
        for( ModelIntRow row : array )
        {
            if( row.isSelected() )
            {
                json.put( row.getId() );
            }
        }
        return (json.length() > 0) ? json.toString() : null;
    }

    @Override
    public int getItemCount()
    {
        return ((array != null) ? array.size() : 0);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode_scanner_code_type,parent,false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position)
    {
        ModelIntRow item = getItem(position);
        // Refresh barcode value
        try {

            // The same id drives both the sample text and the format, so the image and the caption
            // under it describe one code type.
            String barcodeValue =  PrepPackPreferencesUtils.getBarcodeFormatTestText(item.getId());
            Bitmap bitmap = BarcodeScannerUtils.generateBarcode(barcodeValue, PrepPackPreferencesUtils.getBarcodeFormat(item.getId()), imgW, imgH);
            // Glide loads the in-memory bitmap into the view, and tying the request to the view
            // lets a recycled holder replace an earlier load.
            Glide.with(holder.imgBarcode).load(bitmap)
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder).into(holder.imgBarcode);

            holder.txtBarcodeValue.setText(barcodeValue);
            holder.txtBarcodeValue.setVisibility(View.VISIBLE);

        }catch (WriterException e){
            // When the writer rejects the sample, the caption is hidden and any pending Glide
            // request is cleared before the placeholder is set. This stops a load started for the
            // view's previous row from overwriting it.
            e.printStackTrace();
            holder.txtBarcodeValue.setVisibility(View.GONE);
            Glide.with(holder.imgBarcode).clear(holder.imgBarcode);
            holder.imgBarcode.setImageResource(R.drawable.image_placeholder);
        }

        holder.txtTitle.setText   ( item.getName() );
        // The icon glyph and its colour both follow the row's selected flag and are redrawn on
        // each notifyItemChanged after a tap.
        holder.txtCheck.setText   ( (item.isSelected()) ? R.string.icon_check_box : R.string.icon_check_box_outline_blank );
        holder.txtCheck.setTextColor( (item.isSelected()) ? checkSelected : checkUnselected );
    }

    /**
     * An inner class, so its click handler can reach the adapter's rows and notify the adapter
     * directly.
     */
    class ItemHolder extends RecyclerView.ViewHolder
    {
        private final View ltRoot;
        private final TextView  txtTitle;
        private final TextView txtCheck;
        private final TextView txtBarcodeValue;
        private final AppCompatImageView imgBarcode;

        private ItemHolder(View view)
        {
            super(view);
            this.ltRoot = view.findViewById(R.id.root_layout);
            this.txtTitle = view.findViewById(R.id.title_textview);
            this.txtCheck = view.findViewById(R.id.checkbox_icon_textview);
            this.txtBarcodeValue = view.findViewById(R.id.txtBarcodeValue);
            this.imgBarcode = view.findViewById(R.id.imgBarcode);

            // Toggles the tapped row and redraws only that position. NO_POSITION is skipped
            // because the holder may be detached, or its row pending removal, during layout
            // changes.
            this.ltRoot.setOnClickListener( v -> {
                int position = this.getAdapterPosition();
                if( position != RecyclerView.NO_POSITION )
                {
                    ModelIntRow item = getItem(position);
                    // Do Change Selection
                    item.changeSelected();
                    // Set Data
                    PrepPackCodeTypesListAdapter.this.array.set(position,item);
                    // Notify Change
                    PrepPackCodeTypesListAdapter.this.notifyItemChanged(position);
                }
            });
        }
    }
}
