/*
 * Shows receipt print rows as an on-screen preview in a RecyclerView. updateData stores the
 * printer settings and keeps only the rows that allow preview. getItemViewType maps each row to a
 * line, QR code, barcode, image or text kind, and onCreateViewHolder and onBindViewHolder use that
 * same value to pick a layout and cast the holder. Each holder binds its own content and then
 * calls shared adapter helpers: applyLayoutPadding styles the row by its position, and text-like
 * rows also get size and font from the row's settings. The item count stays zero until updateData
 * has run, so no row binds before printerData and receiptWidth are set.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.modules.printers.general.annotations.PreviewVisualizationRowType;
import com.av.ol.common.modules.printers.general.annotations.PrintAlignType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextCaseStyleType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextFontType;
import com.av.ol.common.modules.printers.general.annotations.PrintTextStyleType;
import com.av.ol.common.modules.printers.general.annotations.PrinterStarOutputType;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptPrintData;
import com.av.ol.common.modules.printers.general.utils.QrCodeUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.utils.CommonTextSizeUtils;
import com.av.ol.common.views.CommonDelimiterView;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;

public class PrintPreviewVisualizationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows being shown, holding only entries whose canPreview() was true. It is null until the
     * first updateData, which getItemCount and hasData treat as an empty list.
     */
    private ArrayList<ReceiptPrintData> data;
    /**
     * Settings of the target printer, set in updateData. isStarImageFontTypeCustomizable reads it
     * to choose which font rules applyTypeface uses.
     */
    private PrinterData printerData;
    /**
     * Characters per line of the printer, passed to the delimiter view so drawn lines span the
     * receipt width.
     */
    private int receiptWidth;
    private boolean canDebugText;
    /**
     * txtSize is the base pixel size that applyTextSize multiplies. paddingH and paddingHSmall are
     * passed as the top and bottom arguments of setPadding, while paddingV is passed as left and
     * right.
     */
    private final int txtSize, paddingH, paddingHSmall, paddingV;

    public PrintPreviewVisualizationAdapter(Context context) {
        super();
        txtSize = context.getResources().getDimensionPixelSize(R.dimen.customization_screen_visualization_left);
        // Fixed at zero, so preview rows get no left or right padding.
        paddingV = 0;
        paddingH = context.getResources().getDimensionPixelSize(R.dimen.dialog_print_style_size_padding_h);
        paddingHSmall = context.getResources().getDimensionPixelSize(R.dimen.dialog_print_style_size_padding_h_small);
    }

    public void switchDebug() {
    }

    /**
     * Replaces the printer settings and rows, then redraws the whole list. Rows whose canPreview()
     * is false are dropped, so adapter positions can differ from positions in modifiedData: 5 rows
     * with 2 not previewable give 3 items. A null or empty modifiedData leaves an empty list and
     * zero items.
     */
    public void updateData(PrinterData printerData, ArrayList<ReceiptPrintData> modifiedData) {
        this.printerData = printerData;
        // printerData is dereferenced without a check, so callers must pass a non-null value.
        receiptWidth = printerData.getCharactersPerLine();
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        if (modifiedData != null && !modifiedData.isEmpty()) {
            data = new ArrayList<>();
            for (final ReceiptPrintData printData : modifiedData) {
                if (printData.canPreview()) {
                    data.add(printData);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && data.size() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The flags are tested in a fixed order (single line, double line, QR code, barcode,
        // image), so a row reporting several kinds takes the first match. A row with none of them
        // is text. onCreateViewHolder and onBindViewHolder depend on this exact value to choose
        // and cast the holder.
        if (hasData()) {
            if (data.get(position).isSingleLine()) {
                return PreviewVisualizationRowType.SINGLE_LINE;
            } else if (data.get(position).isDoubleLine()) {
                return PreviewVisualizationRowType.DOUBLE_LINE;
            } else if (data.get(position).isQrCode()) {
                return PreviewVisualizationRowType.QR_CODE;
            } else if (data.get(position).isBarcode()) {
                return PreviewVisualizationRowType.BARCODE;
            } else if (data.get(position).isImage()) {
                return PreviewVisualizationRowType.IMAGE;
            }
        }
        return PreviewVisualizationRowType.TEXT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int viewType) {
        // Both line kinds share one layout and LineViewHolder; the holder tells them apart by the
        // view type given to its onBind.
        if (viewType == PreviewVisualizationRowType.SINGLE_LINE || viewType == PreviewVisualizationRowType.DOUBLE_LINE) {
            return new LineViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_item_print_preview_line, viewGroup, false));
        } else if (viewType == PreviewVisualizationRowType.QR_CODE) {
            return new QrCodeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_item_print_preview_qr_code, viewGroup, false));
        } else if (viewType == PreviewVisualizationRowType.BARCODE) {
            return new BarcodeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_item_print_preview_barcode, viewGroup, false));
        } else if (viewType == PreviewVisualizationRowType.IMAGE) {
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_item_print_preview_image, viewGroup, false));
        }
        return new TextViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_item_print_preview, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The type is recomputed from the row, so it matches the type that created this holder as
        // long as the data has not changed without a notify. A mismatch would make the cast below
        // throw ClassCastException.
        final int viewType = getItemViewType(position);
        if (viewType == PreviewVisualizationRowType.SINGLE_LINE || viewType == PreviewVisualizationRowType.DOUBLE_LINE) {
            ((LineViewHolder) viewHolder).onBind(getItem(position), viewType);
        } else if (viewType == PreviewVisualizationRowType.BARCODE) {
            ((BarcodeViewHolder) viewHolder).onBind(getItem(position));
        } else if (viewType == PreviewVisualizationRowType.IMAGE) {
            ((ImageViewHolder) viewHolder).onBind(getItem(position));
        } else if (viewType == PreviewVisualizationRowType.QR_CODE) {
            ((QrCodeViewHolder) viewHolder).onBind(getItem(position));
        } else if (viewType == PreviewVisualizationRowType.TEXT) {
            ((TextViewHolder) viewHolder).onBind(getItem(position));
        }
    }

    private boolean isFirst(final int position) {
        return position == 0;
    }

    /**
     * Compares with the last index of data; applyLayoutPadding uses it to style the bottom row.
     */
    private boolean isLast(final int position) {
        return data.size() - 1 == position;
    }

    private ReceiptPrintData getItem(final int position) {
        return data.get(position);
    }

    /**
     * Text row: applies alignment, font, case style, position-based padding and size taken from
     * the row.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup ltRoot;
        private final CommonTextView txtName;

        TextViewHolder(@NonNull final View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            txtName = itemView.findViewById(R.id.name_textview);
        }

        public void onBind(final ReceiptPrintData printData) {
            // An align type other than LEFT, CENTER or RIGHT sets no gravity, so a recycled view
            // keeps the gravity from its previous bind.
            if (printData.getPrintAlignType() == PrintAlignType.LEFT) {
                txtName.setGravity(Gravity.LEFT);
            } else if (printData.getPrintAlignType() == PrintAlignType.CENTER) {
                txtName.setGravity(Gravity.CENTER);
            } else if (printData.getPrintAlignType() == PrintAlignType.RIGHT) {
                txtName.setGravity(Gravity.RIGHT);
            }
            applyTypeface(txtName, printData);
            txtName.setText(textCaseStyle(printData.getContent(), printData.getPrintTextCaseStyleType()));
            txtName.setDebugText(canDebugText);

            // getAdapterPosition gives the row's current place, which decides top, middle or
            // bottom styling.
            applyLayoutPadding(getAdapterPosition(), ltRoot, printData);
            applyTextSize(txtName, printData);
        }
    }

    /**
     * Draws the row content as a QR code, sized by the stored QR text dimension preference.
     */
    public class QrCodeViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup ltRoot;
        private final AppCompatImageView imageView;

        QrCodeViewHolder(@NonNull final View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            imageView = itemView.findViewById(R.id.image_view);
        }

        public void onBind(final ReceiptPrintData printData) {
            final Bitmap bitmap = QrCodeUtils.generateQrCode(printData.getContent(), PreferencesUtil.getReceiptPrinterCustomQrCodeTextDimension());
            // Setting null when generation fails stops a recycled view from still showing the
            // previous row's code.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageBitmap(null);
            }
            applyLayoutPadding(getAdapterPosition(), ltRoot, printData);
        }
    }

    /**
     * Draws a delimiter across receiptWidth characters. Single lines also pass the row's type to
     * drawSingleLine; double lines do not.
     */
    public class LineViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup ltRoot;
        private final CommonDelimiterView viewReceiptLine;

        LineViewHolder(@NonNull final View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            viewReceiptLine = itemView.findViewById(R.id.receipt_line_view);
        }

        public void onBind(final ReceiptPrintData printData, final int viewType) {
            if (viewType == PreviewVisualizationRowType.SINGLE_LINE) {
                viewReceiptLine.drawSingleLine(receiptWidth, printData.getType());
                viewReceiptLine.setDebugText(canDebugText);
                applyLayoutPadding(getAdapterPosition(), ltRoot, printData);

                // CommonDelimiterView is passed as a TextView, so the row's size type also scales
                // the drawn line.
                applyTextSize(viewReceiptLine, printData);
            } else if (viewType == PreviewVisualizationRowType.DOUBLE_LINE) {
                viewReceiptLine.drawDoubleLine(receiptWidth);
                viewReceiptLine.setDebugText(canDebugText);
                applyLayoutPadding(getAdapterPosition(), ltRoot, printData);

                applyTextSize(viewReceiptLine, printData);
            }
        }
    }

    /**
     * Shows a logo decoded from the file path held by the row.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ViewGroup ltRoot;
        private final AppCompatImageView imageView;

        ImageViewHolder(@NonNull final View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            imageView = itemView.findViewById(R.id.image_view);
        }

        public void onBind(final ReceiptPrintData printData) {
            // Both validity checks must pass. Otherwise no image or padding is set, and the view
            // keeps what it had from an earlier bind.
            if (printData.hasValidLogoHolderData()) {
                if (printData.getLogoHolder().hasValidData()) {
                    // decodeFile returns null when the file is missing or cannot be decoded, and
                    // the next check then clears the view.
                    final Bitmap bitmap = BitmapFactory.decodeFile(printData.getLogoHolder().getFilePath().getPath());
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setImageBitmap(null);
                    }
                    applyLayoutPadding(getAdapterPosition(), ltRoot, printData);
                }
            }

        }
    }

    /**
     * Draws the content as a CODE_128 barcode through the same generator as QR rows, with the
     * fixed values 300 and 150 in place of the preference size.
     */
    public class BarcodeViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup ltRoot;
        private final AppCompatImageView imageView;

        BarcodeViewHolder(@NonNull final View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            imageView = itemView.findViewById(R.id.image_view);
        }

        public void onBind(final ReceiptPrintData printData) {
            final Bitmap bitmap = QrCodeUtils.generateQrCode(printData.getContent(),
                    300, 150, BarcodeFormat.CODE_128);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageBitmap(null);
            }
            applyLayoutPadding(getAdapterPosition(), ltRoot, printData);
        }
    }

    /**
     * True only for a Star printer whose output type is IMAGE; only then do the per-row font types
     * apply.
     */
    private boolean isStarImageFontTypeCustomizable() {
        return printerData != null && printerData.isVendorStar() && printerData.getStarOutputType() == PrinterStarOutputType.IMAGE;
    }

    /**
     * Uses one of two rule sets. For Star image output, the row's font type selects a system
     * monospace style or a custom monospace font, and unknown values fall back to normal
     * monospace. Otherwise only the text style is used: BOLD gives the custom bold monospace font
     * and any other value the custom normal one. A null view is skipped.
     */
    private void applyTypeface(final CommonTextView textView, final ReceiptPrintData printData) {
        if (textView != null) {
            if (isStarImageFontTypeCustomizable()) {
                if (printData.getPrintTextFontType() == PrintTextFontType.MONOSPACE_NORMAL) {
                    textView.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
                } else if (printData.getPrintTextFontType() == PrintTextFontType.MONOSPACE_BOLD) {
                    textView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                } else if (printData.getPrintTextFontType() == PrintTextFontType.MONOSPACE_ITALIC) {
                    textView.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
                } else if (printData.getPrintTextFontType() == PrintTextFontType.MONOSPACE_BOLD_ITALIC) {
                    textView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
                } else if (printData.getPrintTextFontType() == PrintTextFontType.MONOSPACE_BOLD_ITALIC) {
                    textView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
                } else if (printData.getPrintTextFontType() == PrintTextFontType.CUSTOM_MONOSPACE_NORMAL) {
                    textView.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
                } else if (printData.getPrintTextFontType() == PrintTextFontType.CUSTOM_MONOSPACE_BOLD) {
                    textView.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD);
                } else if (printData.getPrintTextFontType() == PrintTextFontType.CUSTOM_MONOSPACE_BOLD_ITALIC) {
                    textView.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD_ITALIC);
                } else if (printData.getPrintTextFontType() == PrintTextFontType.CUSTOM_MONOSPACE_ITALIC) {
                    textView.setCustomFont(FontType.CUSTOM_MONOSPACE_ITALIC);
                } else {
                    textView.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
                }
            } else {
                if (printData.getPrintTextStyleType() == PrintTextStyleType.NORMAL) {
                    textView.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
                } else if (printData.getPrintTextStyleType() == PrintTextStyleType.BOLD) {
                    textView.setCustomFont(FontType.CUSTOM_MONOSPACE_BOLD);
                } else {
                    textView.setCustomFont(FontType.CUSTOM_MONOSPACE_NORMAL);
                }
            }
        }
    }

    /**
     * Chooses padding and background from the row's place in the list. In a list of 3, position 0
     * gets paddingH on top, paddingHSmall below and the top drawable. Position 2 gets the reverse
     * with the bottom drawable, and position 1 gets paddingHSmall on both sides. A single row is
     * both first and last, which is why that case is tested first; otherwise it would match only
     * isFirst. printData is not read here.
     */
    private void applyLayoutPadding(int postion, final ViewGroup viewGroup, final ReceiptPrintData printData) {
        if (isFirst(postion) && isLast(postion)) {
            viewGroup.setPadding(paddingV, paddingH, paddingV, paddingH);
            viewGroup.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
        } else if (isFirst(postion)) {
            viewGroup.setPadding(paddingV, paddingH, paddingV, paddingHSmall);
            viewGroup.setBackgroundResource(R.drawable.common_printer_setting_row_top_drawable);
        } else if (isLast(postion)) {
            viewGroup.setPadding(paddingV, paddingHSmall, paddingV, paddingH);
            viewGroup.setBackgroundResource(R.drawable.common_printer_setting_row_bottom_drawable);
        } else {
            viewGroup.setPadding(paddingV, paddingHSmall, paddingV, paddingHSmall);
            viewGroup.setBackgroundResource(R.drawable.common_printer_setting_row_both_drawable);
        }
    }

    /**
     * Size types 1, 2 and 3 multiply txtSize by that factor before CommonTextSizeUtils adjusts it.
     * For example, txtSize 12px with type 2 passes 24f. Any other type leaves the view's current
     * size, which may come from an earlier bind.
     */
    private void applyTextSize(final TextView textView, final ReceiptPrintData printData) {
        if (printData.getPrintSizeType() == 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(txtSize * 1f));
        } else if (printData.getPrintSizeType() == 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(txtSize * 2f));
        } else if (printData.getPrintSizeType() == 3) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonTextSizeUtils.applyTextSizeForSize(txtSize * 3f));
        }
    }

    /**
     * Any unknown type returns the text unchanged. toUpperCase and toLowerCase without a Locale
     * use the device default locale.
     */
    private String textCaseStyle(final String text, final int type) {
        if (type == PrintTextCaseStyleType.NORMAL) { //simple
            return text;
        } else if (type == PrintTextCaseStyleType.UPPERCASE) { //uppercase
            return text.toUpperCase();
        } else if (type == PrintTextCaseStyleType.LOWERCASE) { //lowercase
            return text.toLowerCase();
        } else if (type == PrintTextCaseStyleType.EVERY_WORD_FIRST_LETTER) { //capitalize first
            return CommonStringUtils.capitalizeFirstLetterInEveryWord(text);
        }
        return text;
    }
}
