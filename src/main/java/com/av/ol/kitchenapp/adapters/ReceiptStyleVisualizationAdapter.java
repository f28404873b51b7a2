/*
 * Shows a preview of a receipt's layout in a RecyclerView, one row per PrintStyleInfo, ordered by
 * a given list of type keys. setData builds that list from the stored style entries, and
 * getItemViewType sorts each entry into a text row, a single-line row, a double-line row or an
 * image row, each with its own holder. Text rows take their font, case, alignment and size from
 * the entry, and the typeface rules depend on the printer's vendor and output type. Taps on text
 * and image rows go to the optional ReceiptStyleVisualizationItemListener with the tapped entry.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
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
import com.av.ol.common.modules.printers.general.annotations.PrintTextFontType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextStyleType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarOutputType;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintStyleInfo;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonReceiptLineView;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ReceiptStyleVisualizationItemListener;
import com.av.ol.kitchenapp.model.holders.PrinterData;

import java.util.ArrayList;

/**
 * Responsible for handling receipt data view.
 */
public class ReceiptStyleVisualizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. setData clears and refills this same list rather than replacing it,
     * so the list returned by getData stays the live backing list.
     */
    private ArrayList<PrintStyleInfo> data;
    /**
     * Optional. Click handlers check it for null, so rows are inert until setListener is called.
     */
    private ReceiptStyleVisualizationItemListener listener;
    /**
     * Pixel sizes read once in the constructor. In the row holders, paddingV goes on the left and
     * right, and paddingH or paddingHSmall goes on the top and bottom.
     */
    private final int paddingV;
    private final int paddingH;
    private final int paddingHSmall;
    /**
     * Base text sizes in pixels. Each is multiplied by the factor for the entry's print size to
     * get the shown size.
     */
    private final float txtSizeLeft;
    private final float txtSizeRight;
    /**
     * May be null. In that case the Star image-output font rules are never used.
     */
    private final PrinterData printerData;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * LineViewHolder.onBind.
     */
    private static final int ROW_TYPE_TEXT = 1;
    private static final int ROW_TYPE_SINGLE_LINE = 2;
    private static final int ROW_TYPE_DOUBLE_LINE = 3;
    private static final int ROW_TYPE_IMAGE = 4;

    /**
     * Dimensions are loaded before setData. No notify is needed here because nothing observes the
     * adapter yet.
     */
    public ReceiptStyleVisualizationAdapter(Context context, String devideId, PrinterData printerData,
                                            ArrayList<PrintStyleInfo> printStyleInfoArrayList, String[] types) {
        Resources resources = context.getResources();
        txtSizeLeft = resources.getDimension(R.dimen.customization_screen_visualization_left);
        txtSizeRight = resources.getDimension(R.dimen.customization_screen_visualization_right);
        paddingV = resources.getDimensionPixelSize(R.dimen.dialog_print_style_size_padding_v);
        paddingH = resources.getDimensionPixelSize(R.dimen.dialog_print_style_size_padding_h);
        paddingHSmall = resources.getDimensionPixelSize(R.dimen.dialog_print_style_size_padding_h_small);
        this.printerData = printerData;
        setData(devideId, printStyleInfoArrayList, types);
        // Called in the constructor because RecyclerView rejects a change to stable ids once
        // observers are registered. Ids come from each entry's getId, so entries in one list need
        // distinct ids.
        setHasStableIds(true);
    }

    public void setListener(ReceiptStyleVisualizationItemListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemCount() {
        // Returns zero both when the list is null and when it is empty.
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && data.size() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The single-line and double-line checks run before the image check, so an image entry
        // that reports itself as a line is drawn as a line. Anything unmatched, including every
        // row when there is no data, is drawn as text.
        if (hasData()) {
            if (data.get(position).isSingleLine()) {
                return ROW_TYPE_SINGLE_LINE;
            } else if (data.get(position).isDoubleLine()) {
                return ROW_TYPE_DOUBLE_LINE;
            } else if (data.get(position) instanceof ReceiptImagePrintStyleInfo) {
                return ROW_TYPE_IMAGE;
            }
        }
        return ROW_TYPE_TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Both line types share one layout; LineViewHolder chooses what to draw from the view
        // type.
        if (viewType == ROW_TYPE_SINGLE_LINE || viewType == ROW_TYPE_DOUBLE_LINE) {
            return new LineViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_view_receipt_style_visualization_line_item, viewGroup, false));
        } else if (viewType == ROW_TYPE_IMAGE) {
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_view_receipt_style_visualization_image, viewGroup, false));
        } else {
            return new TextViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_view_receipt_style_visualization_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class. The line holder also gets the view type so it can tell a
        // single line from a double line.
        if (holder instanceof ReceiptStyleVisualizationAdapter.TextViewHolder) {
            ((ReceiptStyleVisualizationAdapter.TextViewHolder) holder).onBind(getItem(position));
        } else if (holder instanceof ReceiptStyleVisualizationAdapter.LineViewHolder) {
            ((ReceiptStyleVisualizationAdapter.LineViewHolder) holder).onBind(getItem(position), getItemViewType(position));
        } else if (holder instanceof ReceiptStyleVisualizationAdapter.ImageViewHolder) {
            ((ReceiptStyleVisualizationAdapter.ImageViewHolder) holder).onBind(getItem(position));
        }
    }

    /**
     * True only when printer data is present, the vendor is Star and the Star output type is
     * IMAGE. Only then is the entry's own font type used for the preview.
     */
    private boolean isStarImageFontTypeCustomizable() {
        return printerData != null && printerData.isVendorStar()
                && printerData.getStarOutputType() == PrinterStarOutputType.IMAGE;
    }

    /**
     * The same font goes to both sides of the row. In Star image mode the font type chooses
     * between the system monospace typeface in some style and a custom monospace font, and an
     * unmatched value falls back to plain monospace. In other modes only the text style matters:
     * BOLD gives the custom bold monospace font, and everything else gives the normal one.
     */
    private void applyTypeface(CommonTextView txtLeftName, CommonTextView txtRightName, PrintStyleInfo printStyle) {
        if (txtLeftName == null || txtRightName == null) {
            return;
        }
        if (isStarImageFontTypeCustomizable()) {
            if (printStyle.getTextFontType() == PrintTextFontType.MONOSPACE_NORMAL) {
                txtLeftName.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
                txtRightName.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
            } else if (printStyle.getTextFontType() == PrintTextFontType.MONOSPACE_BOLD) {
                txtLeftName.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                txtRightName.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
            } else if (printStyle.getTextFontType() == PrintTextFontType.MONOSPACE_ITALIC) {
                txtLeftName.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
                txtRightName.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
            } else if (printStyle.getTextFontType() == PrintTextFontType.MONOSPACE_BOLD_ITALIC) {
                txtLeftName.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
                txtRightName.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
            } else if (printStyle.getTextFontType() == PrintTextFontType.MONOSPACE_BOLD_ITALIC) {
                txtLeftName.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
                txtRightName.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
            } else if (printStyle.getTextFontType() == PrintTextFontType.CUSTOM_MONOSPACE_NORMAL) {
                txtLeftName.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
                txtRightName.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
            } else if (printStyle.getTextFontType() == PrintTextFontType.CUSTOM_MONOSPACE_BOLD) {
                txtLeftName.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD);
                txtRightName.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD);
            } else if (printStyle.getTextFontType() == PrintTextFontType.CUSTOM_MONOSPACE_BOLD_ITALIC) {
                txtLeftName.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD_ITALIC);
                txtRightName.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD_ITALIC);
            } else if (printStyle.getTextFontType() == PrintTextFontType.CUSTOM_MONOSPACE_ITALIC) {
                txtLeftName.setCustomFont(FontType.CUSTOM_MONOSPACE_ITALIC);
                txtRightName.setCustomFont(FontType.CUSTOM_MONOSPACE_ITALIC);
            } else {
                txtLeftName.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
                txtRightName.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
            }
        } else if (printStyle.getTextStyleType() == PrintTextStyleType.NORMAL) {
            txtLeftName.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
            txtRightName.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
        } else if (printStyle.getTextStyleType() == PrintTextStyleType.BOLD) {
            txtLeftName.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD);
            txtRightName.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD);
        } else {
            txtLeftName.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
            txtRightName.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
        }
    }

    /**
     * Unknown case types leave the text unchanged, the same as NORMAL.
     */
    private String textCaseStyle(String value, int textCaseStyleType) {
        if (textCaseStyleType == PrintTextCaseStyleType.NORMAL) {
            return value;
        } else if (textCaseStyleType == PrintTextCaseStyleType.UPPERCASE) {
            return value.toUpperCase();
        } else if (textCaseStyleType == PrintTextCaseStyleType.LOWERCASE) {
            return value.toLowerCase();
        } else if (textCaseStyleType == PrintTextCaseStyleType.EVERY_WORD_FIRST_LETTER) {
            return CommonStringUtils.capitalizeFirstLetterInEveryWord(value);
        } else {
            return value;
        }
    }

    /**
     * Compared with the adapter position, so the last row is the one at data.size() - 1.
     */
    private boolean isLast(int position) {
        return data.size() - 1 == position;
    }

    private PrintStyleInfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Fills the list without notifying; use the four-argument form when views are already
     * attached.
     */
    public void setData(String devideId, ArrayList<PrintStyleInfo> existingPrintStyleInfoArrayList, String[] types) {
        setData(devideId, existingPrintStyleInfoArrayList, types, false);
    }

    /**
     * Updates local data of the adapter.
     */
    public void setData(String devideId, ArrayList<PrintStyleInfo> existingPrintStyleInfoArrayList, String[] types, boolean notify) {
        // Reuses the existing list, which keeps the reference returned by getData valid.
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }

        // With no stored entries the list stays empty, even if types is non-empty, because the
        // default-entry branch below needs a previous row.
        if (existingPrintStyleInfoArrayList != null && !existingPrintStyleInfoArrayList.isEmpty()) {
            // Rows follow the order of types. For each key the first stored entry with that type
            // is used, and it is added only if visible. For example, with types A, B, C and stored
            // entries A (visible) and C (hidden): A is added; B is missing, so canAddLine checks A
            // and a default B is added; C is skipped.
            for (String type : types) {
                int index = -1;
                for (int i = 0; i < existingPrintStyleInfoArrayList.size(); i++) {
                    if (existingPrintStyleInfoArrayList.get(i).getType().equals(type)) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    if (existingPrintStyleInfoArrayList.get(index).isVisible()) {
                        data.add(existingPrintStyleInfoArrayList.get(index));
                    }
                } else {
                    // A missing type gets a default entry only when the previous row exists, is
                    // visible and is not a line. So a missing first type, or one right after a
                    // line, is dropped.
                    if (canAddLine(data)) {
                        // Default style: size SIZE_1__00, NORMAL text style, NORMAL case, LEFT
                        // alignment.
                        data.add(new ReceiptPrintStyleInfo(devideId, type, true, false, false, false, false, false,
                                false, false, PrintSizeType.SIZE_1__00, PrintTextStyleType.NORMAL, PrintTextCaseStyleType.NORMAL, PrintAlignType.LEFT));
                    }
                }
            }
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Looks only at the last element of the given list, which is the list being built. An empty or
     * null list returns false.
     */
    private boolean canAddLine(ArrayList<PrintStyleInfo> existingPrintStyleInfoArrayList) {
        if (existingPrintStyleInfoArrayList == null || existingPrintStyleInfoArrayList.isEmpty()) {
            return false;
        }
        PrintStyleInfo lastPrintStyleInfo = existingPrintStyleInfoArrayList.get(existingPrintStyleInfoArrayList.size() - 1);
        return !lastPrintStyleInfo.isAnyTypeOfLine() && lastPrintStyleInfo.isVisible();
    }

    public ArrayList<PrintStyleInfo> getData() {
        return data;
    }

    /**
     * The finders in the field initializers run after super(view) has set itemView, so the views
     * are ready when the constructor body adds the click listener.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup ltRoot = itemView.findViewById(R.id.root_layout);
        private CommonTextView txtLeftName = itemView.findViewById(R.id.left_name_textview);
        private CommonTextView txtRightName = itemView.findViewById(R.id.right_name_textview);

        TextViewHolder(View view) {
            super(view);
            // The position is read at click time and NO_POSITION is skipped, so a tap during a
            // pending removal or update does not index a stale row.
            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                if (listener != null && hasData() && position != RecyclerView.NO_POSITION) {
                    PrintStyleInfo printStyleInfo = ReceiptStyleVisualizationAdapter.this.getItem(position);
                    listener.onItemClick(printStyleInfo);
                }
            });
        }

        /**
         * The position decides the shape of the row's background. A lone row uses the both-ends
         * drawable with full padding. The first row uses the top drawable with a small bottom
         * padding, and the last row uses the bottom drawable with a small top padding. Middle rows
         * use the both-ends drawable with small padding.
         */
        public void onBind(PrintStyleInfo printStyleInfo) {
            int position = getAdapterPosition();
            if (isFirst(position) && isLast(position)) {
                ltRoot.setPadding(paddingV, paddingH, paddingV, paddingH);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
            } else if (isFirst(position)) {
                ltRoot.setPadding(paddingV, paddingH, paddingV, paddingHSmall);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_top_drawable);
            } else if (isLast(position)) {
                ltRoot.setPadding(paddingV, paddingHSmall, paddingV, paddingH);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_bottom_drawable);
            } else {
                ltRoot.setPadding(paddingV, paddingHSmall, paddingV, paddingHSmall);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
            }
            // Alignment is applied to the left text only; the right text keeps its layout gravity.
            if (printStyleInfo.getAlignType() == PrintAlignType.LEFT) {
                txtLeftName.setGravity(Gravity.LEFT);
            } else if (printStyleInfo.getAlignType() == PrintAlignType.CENTER) {
                txtLeftName.setGravity(Gravity.CENTER);
            } else if (printStyleInfo.getAlignType() == PrintAlignType.RIGHT) {
                txtLeftName.setGravity(Gravity.RIGHT);
            }
            applyTypeface(txtLeftName, txtRightName, printStyleInfo);
            txtLeftName.setText(textCaseStyle(printStyleInfo.getTypeAsTutorial(itemView.getContext()), printStyleInfo.getTextCaseStyleType()));
            // Size is the print-size factor times the base pixel size. For example, a factor of 2
            // with a 14px base gives 28px text. The right side uses the same factor with its own
            // base.
            txtLeftName.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonAnnotationUtils.getPrintSizeTypeToTextSize(printStyleInfo.getSizeType()) * txtSizeLeft);
            txtRightName.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonAnnotationUtils.getPrintSizeTypeToTextSize(printStyleInfo.getSizeType()) * txtSizeRight);
            // The right text is removed with GONE when empty, so the row shows only the left text.
            String secondItemValue = printStyleInfo.getTypeAsTutorialRight(itemView.getContext());
            if (!CommonStringUtils.isEmpty(secondItemValue)) {
                txtRightName.setVisibility(View.VISIBLE);
                txtRightName.setText(textCaseStyle(secondItemValue, printStyleInfo.getTextCaseStyleType()));
            } else {
                txtRightName.setVisibility(View.GONE);
            }
            // A disabled root does not fire its click listener, so rows that are not customizable
            // never reach the listener.
            ltRoot.setEnabled(printStyleInfo.isCustomizable());
        }
    }

    public class LineViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set once in the constructor, made visible there, and redrawn on every bind.
         */
        private CommonReceiptLineView viewReceiptLine;

        LineViewHolder(View view) {
            super(view);
            viewReceiptLine = itemView.findViewById(R.id.receipt_line_view);
            viewReceiptLine.setVisibility(View.VISIBLE);
        }

        /**
         * A single line is drawn from the entry's type string; a double line needs no data from
         * the entry.
         */
        public void onBind(PrintStyleInfo printStyleInfo, int viewType) {
            if (viewType == ROW_TYPE_SINGLE_LINE) {
                viewReceiptLine.drawSingleLine(printStyleInfo.getType());
            } else if (viewType == ROW_TYPE_DOUBLE_LINE) {
                viewReceiptLine.drawDoubleLine();
            }
        }
    }

    /**
     * Used with isLast by both row holders to choose padding and background.
     */
    private boolean isFirst(int position) {
        return position == 0;
    }

    /**
     * Shares the click and position-based background rules of TextViewHolder.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup ltRoot = itemView.findViewById(R.id.root_layout);
        private AppCompatImageView imgLogo = itemView.findViewById(R.id.image_view);

        ImageViewHolder(View view) {
            super(view);
            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                if (listener != null && hasData() && position != RecyclerView.NO_POSITION) {
                    PrintStyleInfo printStyleInfo = ReceiptStyleVisualizationAdapter.this.getItem(position);
                    listener.onItemClick(printStyleInfo);
                }
            });
        }

        public void onBind(PrintStyleInfo printStyleInfo) {
            int position = getAdapterPosition();
            if (isFirst(position) && isLast(position)) {
                ltRoot.setPadding(paddingV, paddingH, paddingV, paddingH);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
            } else if (isFirst(position)) {
                ltRoot.setPadding(paddingV, paddingH, paddingV, paddingHSmall);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_top_drawable);
            } else if (isLast(position)) {
                ltRoot.setPadding(paddingV, paddingHSmall, paddingV, paddingH);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_bottom_drawable);
            } else {
                ltRoot.setPadding(paddingV, paddingHSmall, paddingV, paddingHSmall);
                ltRoot.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
            }
            // The image is tinted black with SRC_ATOP, which keeps the logo's shape and replaces
            // its colours.
            imgLogo.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.identity_black),
                    PorterDuff.Mode.SRC_ATOP);
            // Every image row shows the same logo drawable, whatever the entry holds.
            imgLogo.setImageResource(R.drawable.logo);
        }
    }
}
