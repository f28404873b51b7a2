/*
 * Shows a preview of label print styles as a RecyclerView list, with one row for each entry in the
 * ordered dataTypes array. setData walks dataTypes, matches each one to a PrintStyleInfo by type
 * and builds CustomizeDbStyleRow entries. Unmatched types become plain label rows, the four order
 * fields merge into one shared row, and other fields get their own row only when visible.
 * getItemViewType then picks a line, image or text holder for each row. The text and image holders
 * use isFirst and isLast to choose edge padding and top, bottom or full background drawables, and
 * taps on them pass the row's first model to the listener.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.modules.printers.general.annotations.PrintAlignType;
import com.av.ol.common.modules.printers.general.annotations.PrintSizeType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextCaseStyleType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextStyleType;
import com.av.ol.common.modules.printers.general.models.holders.LabelImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.LabelPrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.LabelStyleVisualizationItemListener;
import com.av.ol.kitchenapp.printers.receipt.general.models.holders.CustomizeDbStyleRow;
import com.av.ol.kitchenapp.views.LabelLineView;

import java.util.ArrayList;

//////////////////
// Used to draw visualization of the label styles in a list
//////////////////
public class LabelStyleVisualizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows built by setData. The same list instance is cleared and refilled on each call and is
     * returned by getData, so holders and getData callers see its current contents.
     */
    private ArrayList<CustomizeDbStyleRow> data;
    /**
     * Optional. Click handlers check it for null, so rows ignore taps until setListener is called.
     */
    private LabelStyleVisualizationItemListener listener;

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder. Any code
     * other than 2 or 4 gets a text holder.
     */
    private final static int ROW_TYPE_TEXT = 1;
    private final static int ROW_TYPE_SINGLE_LINE = 2;
    private final static int ROW_TYPE_IMAGE = 4;

    /**
     * Edge padding in pixels. The holders' onBind applies paddingV to the start and end sides and
     * paddingH to the top and bottom.
     */
    private final int paddingV;
    private final int paddingH;

    /**
     * Base text sizes in pixels. When a text row is bound, they are multiplied by the size-type
     * factor from CommonAnnotationUtils.
     */
    private final float txtSizeLeft;
    private final float txtSizeRight;

    /**
     * Rows are built without notifying, since no observer can be registered before construction
     * ends. Stable ids are turned on here, so each row's getId must stay unique and fixed for
     * RecyclerView to match views across data changes.
     */
    public LabelStyleVisualizationAdapter(Context context,ArrayList<PrintStyleInfo> data,String[] dataTypes) {
        this.txtSizeLeft = context.getResources().getDimension(R.dimen.customization_screen_visualization_left);
        this.txtSizeRight = context.getResources().getDimension(R.dimen.customization_screen_visualization_right);
        this.paddingV = context.getResources().getDimensionPixelSize(R.dimen.dialog_print_style_size_padding_v);
        this.paddingH = context.getResources().getDimensionPixelSize(R.dimen.dialog_print_style_size_padding_h);
        setData(data,dataTypes,false);
        setHasStableIds(true);
    }

    public void setListener(LabelStyleVisualizationItemListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Used by RecyclerView because stable ids are on. The position must be within data, since
        // getItem does no bounds check.
        CustomizeDbStyleRow receiptData = getItem(position);
        return receiptData.getId();
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows.
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && data.size() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The single-line check runs first, so a single-line row is drawn as a line even if its
        // first model is an image style. With no data, every position reports the text type.
        if(hasData()) {
            if(data.get(position).isSingleLine())
                return ROW_TYPE_SINGLE_LINE;
            else {
                if(data.get(position).getFirstModel() instanceof LabelImagePrintStyleInfo)
                    return ROW_TYPE_IMAGE;
            }
        }
        return ROW_TYPE_TEXT;
    }


    //////////////////
    // Method that is called upon list item creation and returns a view holder
    //////////////////
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ROW_TYPE_SINGLE_LINE)
            return new LineViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_label_style_visualization_line_item, parent, false));
        else if (viewType == ROW_TYPE_IMAGE)
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_label_style_visualization_image, parent, false));
        else
            return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_label_style_visualization_item, parent, false));
    }

    //////////////////
    // Method that is called upon data binding and is responsible for the actual getting of data to the list item
    //////////////////
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type code. Each holder reads its own
        // row for the position.
        if(holder instanceof TextViewHolder){
            ((TextViewHolder)holder).onBind(getItem(position));
        }
        else if(holder instanceof LineViewHolder)
            ((LineViewHolder)holder).onBind(getItem(position));
        else if(holder instanceof ImageViewHolder)
            ((ImageViewHolder)holder).onBind(getItem(position));
    }

    //////////////////
    // Viewholder for when we display text
    //////////////////
    public class TextViewHolder extends RecyclerView.ViewHolder {

        private CommonTextView txtLeftName;
        private CommonTextView txtRightName;
        private ViewGroup ltRoot;

        TextViewHolder(View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            txtLeftName = itemView.findViewById(R.id.left_name_textview);
            txtRightName = itemView.findViewById(R.id.right_name_textview);
            // The position is read again at tap time because rows may have moved since binding.
            // NO_POSITION means the holder is detached or pending removal, so the tap is dropped.
            // hasData guards taps after setData emptied the list. Only the row's first model is
            // passed, even for a merged order row.
            ltRoot.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                if(listener != null && hasData() && adapterPosition != RecyclerView.NO_POSITION) {
                    CustomizeDbStyleRow row = getItem(adapterPosition);
                    listener.onItemClick(row.getFirstModel());
                }
            });
        }

        public void onBind(CustomizeDbStyleRow row) {
            int adapterPosition = getAdapterPosition();

            PrintStyleInfo item = row.getFirstModel();

            // A lone row gets top and bottom padding with the full drawable. The first row gets
            // only top padding and the top drawable, the last gets only bottom padding and the
            // bottom drawable, and middle rows get no vertical padding. Example: with three rows,
            // position 0 is top, 1 is middle and 2 is bottom.
            if(isFirst(adapterPosition) && isLast(adapterPosition)) {
                ltRoot.setPaddingRelative(paddingV, paddingH, paddingV, paddingH);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
            }
            else if(isFirst(adapterPosition)) {
                ltRoot.setPaddingRelative(paddingV, paddingH, paddingV, 0);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_top_drawable);
            }
            else if(isLast(adapterPosition)) {
                ltRoot.setPaddingRelative(paddingV, 0, paddingV, paddingH);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_bottom_drawable);
            }
            else {
                ltRoot.setPaddingRelative(paddingV, 0, paddingV, 0);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
            }
            // Alignment is applied to the left text only. Any other align value leaves the gravity
            // the recycled view already had.
            if(item.getAlignType() == PrintAlignType.LEFT) {
                txtLeftName.setGravity(Gravity.START);
            }
            else if(item.getAlignType() == PrintAlignType.CENTER){
                txtLeftName.setGravity(Gravity.CENTER);
            }
            else if(item.getAlignType() == PrintAlignType.RIGHT){
                txtLeftName.setGravity(Gravity.END);
            }
            // Only NORMAL and BOLD set a font. Other style values keep the font the recycled view
            // already had.
            if(item.getTextStyleType() == PrintTextStyleType.NORMAL)
                txtLeftName.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
            else if(item.getTextStyleType() == PrintTextStyleType.BOLD)
                txtLeftName.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD);

            // set title
            String title;
            // A merged row takes its combined title from the row itself, and no case style is
            // applied to it. A single row uses its model's title with the model's case style.
            if(row.hasMultipleData())
                title = row.getTypeAsTutorial(itemView.getContext());
            else {
                title = item.getTypeAsTutorial(itemView.getContext());
                if(!CommonStringUtils.isEmpty(title)) {
                    //////////////////
                    // Handle text case style
                    //////////////////
                    title = textCaseStyle(title,item.getTextCaseStyleType());
                }
            }

            //////////////////
            // Draw text on multiple lines based on settings for amount of character per line
            //////////////////
            title = generateLines(title,item.getMaxCharactersPerLine());

            // An empty title makes the left view INVISIBLE, so it keeps its space in the layout.
            // An empty right text below uses GONE instead and frees that space.
            if(!CommonStringUtils.isEmpty(title)) {
                txtLeftName.setVisibility(View.VISIBLE);
                txtLeftName.setText(title);
            }
            else
                txtLeftName.setVisibility(View.INVISIBLE);

            // Both views share the same size factor. Example: a factor of 2 with a left base of 12
            // px gives 24 px.
            txtLeftName.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonAnnotationUtils.getPrintSizeTypeToTextSize(item.getSizeType())* txtSizeLeft);
            txtRightName.setTextSize(TypedValue.COMPLEX_UNIT_PX,CommonAnnotationUtils.getPrintSizeTypeToTextSize(item.getSizeType())* txtSizeRight);

            String tutorialRight;
            // Same rules as the title: merged rows use the row's text without case styling. The
            // first model's max characters per line wraps both texts.
            if(row.hasMultipleData())
                tutorialRight = row.getTypeAsTutorialRight(itemView.getContext());
            else {
                tutorialRight = item.getTypeAsTutorialRight(itemView.getContext());
                if(!CommonStringUtils.isEmpty(tutorialRight)) {
                    //////////////////
                    // Handle text case style
                    //////////////////
                    tutorialRight = textCaseStyle(tutorialRight,item.getTextCaseStyleType());
                }
            }
            //////////////////
            // Draw text on multiple lines based on settings for amount of character per line
            //////////////////
            tutorialRight = generateLines(tutorialRight,item.getMaxCharactersPerLine());

            if(!CommonStringUtils.isEmpty(tutorialRight)) {
                txtRightName.setVisibility(View.VISIBLE);
                txtRightName.setText(tutorialRight);
            }
            else
                txtRightName.setVisibility(View.GONE);

            // A disabled root does not fire its click listener, so rows that are not customizable
            // are still shown but ignore taps.
            if(item.isCustomizable())
                ltRoot.setEnabled(true);
            else
                ltRoot.setEnabled(false);
        }
    }

    //////////////////
    // Viewholder for when we display a line instead of text
    //////////////////
    public class LineViewHolder extends RecyclerView.ViewHolder {

        private LabelLineView viewLabelLine;

        LineViewHolder(View itemView) {
            super(itemView);
            viewLabelLine = itemView.findViewById(R.id.label_line_view);
            // Forced visible in the constructor whatever the layout's default, since onBind never
            // changes visibility.
            viewLabelLine.setVisibility(View.VISIBLE);
        }

        /**
         * The row's content is ignored; every line row draws the same single line.
         */
        public void onBind(CustomizeDbStyleRow row) {
            viewLabelLine.drawSingleLine();
        }
    }

    //////////////////
    // Viewholder for when we display an image instead of text
    //////////////////
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup ltRoot;
        private AppCompatImageView imgLogo;

        ImageViewHolder(View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            imgLogo = itemView.findViewById(R.id.image_view);
            // Same tap handling as text rows: the position is read at tap time, stale or empty
            // cases are dropped, and the first model is passed.
            ltRoot.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                if(listener != null && hasData() && adapterPosition != RecyclerView.NO_POSITION) {
                    CustomizeDbStyleRow row = getItem(adapterPosition);
                    listener.onItemClick(row.getFirstModel());
                }
            });

        }

        public void onBind(CustomizeDbStyleRow row) {
            int adapterPosition = getAdapterPosition();

            // Same edge padding and drawable rules as text rows.
            if(isFirst(adapterPosition) && isLast(adapterPosition)) {
                ltRoot.setPaddingRelative(paddingV, paddingH, paddingV, paddingH);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
            }
            else if(isFirst(adapterPosition)) {
                ltRoot.setPaddingRelative(paddingV, paddingH, paddingV, 0);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_top_drawable);
            }
            else if(isLast(adapterPosition)) {
                ltRoot.setPaddingRelative(paddingV, 0, paddingV, paddingH);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_bottom_drawable);
            }
            else {
                ltRoot.setPaddingRelative(paddingV, 0, paddingV, 0);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
            }
            // The tint is set before the image. Every image row shows the same logo tinted black
            // through SRC_ATOP, whatever the row's style model holds.
            imgLogo.setColorFilter(ContextCompat.getColor(itemView.getContext(),R.color.identity_black), PorterDuff.Mode.SRC_ATOP);
            imgLogo.setImageResource(R.drawable.logo);
        }
    }

    //////////////////
    // Method to handle text case style
    //////////////////
    private String textCaseStyle(String data, int caseType) {
        // Callers pass only non-empty text. A case type not listed falls through to the final
        // return and leaves the text unchanged.
        if (caseType == PrintTextCaseStyleType.NORMAL)
            return data;
        else if(caseType == PrintTextCaseStyleType.UPPERCASE)
            return data.toUpperCase();
        else if(caseType == PrintTextCaseStyleType.LOWERCASE)
            return data.toLowerCase();
        else if(caseType == PrintTextCaseStyleType.EVERY_WORD_FIRST_LETTER)
            return CommonStringUtils.capitalizeFirstLetterInEveryWord(data);
        return data;
    }

    //////////////////
    // Method to split the text into multiple lines if we have set that we want a maximum of X amount of characters per line
    //////////////////
    private String generateLines(String data, int maxCharactersPerLine) {
        // Hard-wraps by character count without regard to word boundaries. Null or empty input
        // gives an empty string, and a limit of zero or less keeps the text on one line. Example:
        // "ABCDEFG" with 3 builds "ABC" at i=0, "\nDEF" at i=3 and "\nG" at i=6, then stops at
        // i=9. Math.min keeps the last chunk inside the string.
        StringBuilder stringBuilder = new StringBuilder();
        if(!CommonStringUtils.isEmpty(data)) {
            if(maxCharactersPerLine <= 0) // infinite
                stringBuilder.append(data);
            else {
                int i = 0;
                int max = data.length();
                while(i < max) {
                    if(stringBuilder.length() > 0)
                        stringBuilder.append("\n");
                    stringBuilder.append(data.substring(i, Math.min(max, i + maxCharactersPerLine)));
                    i += maxCharactersPerLine;
                }
            }

        }
        return stringBuilder.toString();
    }

    private boolean isFirst(int position) {
        return position == 0;
    }

    /**
     * Reads data.size, which is safe after construction because the constructor's setData call
     * always creates the list.
     */
    private boolean isLast(int position) {
        return data.size() - 1 == position;
    }

    private CustomizeDbStyleRow getItem(int position) {
        return data.get(position);
    }

    //////////////////
    // Prepare data and set to display in this adapters list
    //////////////////
    public void setData(ArrayList<PrintStyleInfo> items, String[] dataTypes) {
        // Does not notify, so a caller that has already attached the adapter must notify on its
        // own.
        setData(items,dataTypes,false);
    }

    public void setData(ArrayList<PrintStyleInfo> items, String[] dataTypes, boolean shouldNotify) {
        // The existing list instance is reused, so references taken from getData stay valid.
        if(data == null)
            data = new ArrayList<>();
        else
            data.clear();
        if(items != null && !items.isEmpty()) {
            CustomizeDbStyleRow lastShownData = null;
            // Row order follows dataTypes, not items. dataTypes must be non-null whenever items
            // has entries.
            for (String dataType : dataTypes) {
                // Linear search in which the first item with a matching type wins. A repeated
                // dataType matches the same item again.
                int indexOfDataType = -1;
                for(int i = 0; i < items.size(); i++) {
                    if(items.get(i).getType().equals(dataType)) {
                        indexOfDataType = i;
                        break;
                    }
                }
                //////////////////
                // Using this one as a label
                //////////////////
                if(indexOfDataType == -1) {
                    // A dataType with no matching item becomes a text row built from the dataType
                    // string itself. It is added regardless of any visibility flag.
                    data.add(new CustomizeDbStyleRow(new LabelPrintStyleInfo("label",dataType,true,false,false,false,false,false,false,false,PrintSizeType.SIZE_1__00,PrintTextStyleType.NORMAL,PrintTextCaseStyleType.NORMAL,PrintAlignType.LEFT)));
                    continue;
                }
                PrintStyleInfo currentData = items.get(indexOfDataType);
                //////////////////
                // Check if we need to join the order fields into one row or not
                //////////////////
                if(currentData.getLabelType().equals("order_type") || currentData.getLabelType().equals("order_header")
                        || currentData.getLabelType().equals("order_count_in_quantity") || currentData.getLabelType().equals("order_number")) {
                    // The four order fields share one row object: the first one met creates it and
                    // later ones are appended. The row is added to data only when the order_header
                    // item is reached, and only if any item at indexes 0 to 3 is visible. So items
                    // must hold at least four entries by then, or get throws. Order fields after
                    // the header are appended to the row already listed, and if no header appears
                    // the merged row is never shown.
                    if(lastShownData == null)
                        lastShownData = new CustomizeDbStyleRow(items.get(indexOfDataType));
                    else
                        lastShownData.add(items.get(indexOfDataType));
                    if(currentData.getLabelType().equals("order_header")) {
                        if(isVisible(items.get(0)) || isVisible(items.get(1)) || isVisible(items.get(2)) || isVisible(items.get(3)))
                            data.add(lastShownData);
                    }

                }
                //////////////////
                // No need to join the row together with any other field(s)
                //////////////////
                else if(currentData.isVisible()) {
                    // Other fields get their own row only when visible. Hidden ones are skipped
                    // with no placeholder.
                    data.add(new CustomizeDbStyleRow(items.get(indexOfDataType)));
                }
            }
        }
        // With shouldNotify false, the list changes without any notify call.
        if(shouldNotify)
            notifyDataSetChanged();

    }

    private boolean isVisible(PrintStyleInfo printStyleInfo) {
        return printStyleInfo.isVisible();
    }

    /**
     * Returns true only when the last item is visible and is not any kind of line. A null or empty
     * list gives false.
     */
    private boolean canAddLine(ArrayList<PrintStyleInfo> items) {
        if(items == null || items.isEmpty())
            return false;
        PrintStyleInfo lastItem = items.get(items.size() - 1);
        if(lastItem.isAnyTypeOfLine())
            return false;
        return lastItem.isVisible();
    }

    //////////////////
    // Get data from this adapter
    //////////////////
    public ArrayList<CustomizeDbStyleRow> getData() {
        // Returns the live list rather than a copy, so changes made through it show in the adapter
        // but still need a notify call.
        return data;
    }

}
