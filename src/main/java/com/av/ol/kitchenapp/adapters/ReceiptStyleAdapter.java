/*
 * Backs a RecyclerView list of receipt print-style entries for a printer settings screen, letting
 * the user toggle each entry's visibility and edit its text or image options. setData splits the
 * incoming entries: customizable ones become the visible rows, the rest are held aside, and
 * getData joins both lists again for saving. Each row is either a text row or an image row, chosen
 * by the entry's runtime class, and each row type has its own view holder that binds the values
 * and handles taps. Every edit changes the shared entry object in place, then goes through
 * updateData, which informs the listener before the row is rebound. highlightItem marks a row so
 * that its next bind flashes the row background once.
 */
package com.av.ol.kitchenapp.adapters;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.modules.printers.general.annotations.PrinterStarOutputType;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptImagePrintStyleInfo;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.views.CommonSwitchCompat;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ReceiptStyleListener;
import com.av.ol.kitchenapp.model.holders.PrinterData;
import com.av.ol.kitchenapp.popups.PrinterCustomizationPopupGenerator;

import java.util.ArrayList;

/**
 * Row type codes returned by getItemViewType and checked again in onCreateViewHolder and
 * onBindViewHolder, so the three methods must agree on them.
 */
public class ReceiptStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int ROW_TYPE_TEXT = 1, ROW_TYPE_IMAGE = 2;

    /**
     * Both colors are resolved once from resources in the constructor and are the start, middle
     * and end values of the highlight flash.
     */
    private final int colorWhite, colorHighlighted;

    /**
     * Read only by isStarImageFontTypeCustomizable and may be null, in which case the font type
     * option is never shown.
     */
    private final PrinterData printerData;
    /**
     * May be null; each method that uses it checks for null first, except the image dialogs, which
     * call it directly to get a fragment manager.
     */
    private final ReceiptStyleListener listener;

    /**
     * data holds only the rows on screen, and every adapter position indexes into it. excludedData
     * keeps the non-customizable entries so that getData can return them unchanged.
     */
    private ArrayList<PrintStyleInfo> data, excludedData;

    /**
     * setData runs with isRefreshData false because no observer is attached yet, and
     * setHasStableIds must be called before one is registered or RecyclerView throws.
     */
    public ReceiptStyleAdapter(Context context, PrinterData printerData, ArrayList<PrintStyleInfo> data, ReceiptStyleListener listener) {

        this.colorWhite = ContextCompat.getColor(context, R.color.identity_white);
        this.colorHighlighted = ContextCompat.getColor(context, R.color.md_orange_200);
        this.printerData = printerData;
        this.listener = listener;
        setData(data);
        setHasStableIds(true);
    }

    /**
     * An entry whose class is ReceiptImagePrintStyleInfo or a subclass of it gets the image row,
     * and every other entry gets the text row.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof ReceiptImagePrintStyleInfo) {
            return ROW_TYPE_IMAGE;
        } else {
            return ROW_TYPE_TEXT;
        }
    }

    /**
     * Stable ids come from the entry's own id, so RecyclerView can match rows across
     * notifyDataSetChanged calls. Entries with the same id would break that matching.
     */
    @Override
    public long getItemId(int position)
    {
        return getItem(position).getId();
    }

    /**
     * Returns 0 when data is null or empty.
     */
    @Override
    public int getItemCount() {
        return hasData() ?  data.size() : 0;
    }

    public boolean hasData() {
        return  data != null && data.size() > 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ROW_TYPE_IMAGE) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_receipt_image_style, parent, false));
        } else {
            return new TextViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_receipt_style, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The casts line up with the holders because the view type comes from the same instanceof
        // test that picked the holder in onCreateViewHolder. The view type is computed again for
        // each branch, and any other value binds nothing.
        if (getItemViewType(position) == ROW_TYPE_IMAGE) {
            ((ImageViewHolder) holder).onBind((ReceiptImagePrintStyleInfo) getItem(position));
        } else if (getItemViewType(position) == ROW_TYPE_TEXT) {
            ((TextViewHolder) holder).onBind(getItem(position));
        }
    }

    /**
     * Depends only on the printer and not on the entry, so the font type option shows on every
     * visible text row or on none. For example, a printer that is a Star vendor with IMAGE output
     * shows it, and the same vendor with any other output type hides it.
     */
    private boolean isStarImageFontTypeCustomizable() {
        return printerData != null
                && printerData.isVendorStar()
                && printerData.getStarOutputType() == PrinterStarOutputType.IMAGE;
    }

    /**
     * Helpers shared by both view holders to show or hide a group of views in one call. Every view
     * passed in must be non-null.
     */
    private void setVisible(View... views) {
        setVisibility(View.VISIBLE, views);
    }
    private void setGone(View... views) {
        setVisibility(View.GONE, views);
    }
    private void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Indexes only the visible list, so positions from RecyclerView or from callers never reach
     * the excluded entries. A position out of range throws IndexOutOfBoundsException.
     */
    private PrintStyleInfo getItem(int position) {
        return data.get(position);
    }

    /**
     * Fills the lists without notifying RecyclerView; callers that change data after the adapter
     * is attached should use the two-argument form with isRefreshData true.
     */
    public void setData(ArrayList<PrintStyleInfo> printStyleInfos) {
        setData(printStyleInfos, false);
    }

    /**
     * The existing list objects are cleared and refilled rather than replaced, so their identity
     * is kept. Null or empty input leaves both lists empty.
     */
    public void setData(ArrayList<PrintStyleInfo> printStyleInfos, boolean isRefreshData) {
        if (data == null) {
            data = new ArrayList<>();
        } else {
            data.clear();
        }
        if (excludedData == null) {
            excludedData = new ArrayList<>();
        } else {
            excludedData.clear();
        }
        if(printStyleInfos != null && !printStyleInfos.isEmpty()) {
            for (PrintStyleInfo receiptStyleInfo : printStyleInfos) {
                // Entries are split only by isCustomizable. For example, input [A customizable, B
                // not, C customizable] gives data [A, C] and excludedData [B].
                if(receiptStyleInfo.isCustomizable()) {
                    data.add(receiptStyleInfo);
                } else {
                    excludedData.add(receiptStyleInfo);
                }
            }
        }
        // Only a full refresh is posted, because the split can change both the count and the order
        // of rows.
        if(isRefreshData)
            notifyDataSetChanged();
    }

    /**
     * Returns a new list each call, with the visible entries first and the excluded ones after
     * them, so the input order is not always kept: the example [A, B, C] from setData comes back
     * as [A, C, B]. The entries are the same objects that were edited in the rows.
     */
    public ArrayList<PrintStyleInfo> getData() {
        ArrayList<PrintStyleInfo> items = new ArrayList<>();
        items.addAll(data);
        items.addAll(excludedData);
        return items;
    }

    /**
     * <p>Updates the max lines to print of the item at the given position.</p>
     **/
    public void updateMaxLinesToPrint(int position, int max) {
        // position counts rows in the visible list, the same positions passed out through the
        // listener's customize callbacks.
        if (hasData() ) {
            try {
                // An out-of-range position throws here and is caught below, so updateData is
                // skipped and neither the listener nor the row is updated.
                getItem(position).setMaxLinesToPrint(max);
                updateData(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>Updates the prefix of the item at the given position; an empty prefix is stored as null.</p>
     **/
    public void updatePrefix(int position, @Nullable String prefix) {
        if (hasData()) {
            try {
                // Only an exact empty string is cleared; a string of spaces such as " " is stored
                // as given.
                if(prefix == null || prefix.equals("")) {
                    getItem(position).setPrefix(null);
                } else {
                    getItem(position).setPrefix(prefix);
                }
                updateData(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>Updates the suffix of the item at the given position; an empty suffix is stored as null.</p>
     **/
    public void updateSuffix(int position, @Nullable String suffix) {
        if (hasData()) {
            try {
                // Same rule as updatePrefix: null and "" both become null, and any other value is
                // stored as given.
                if(suffix == null || suffix.equals("")) {
                    getItem(position).setSuffix(null);
                } else {
                    getItem(position).setSuffix(suffix);
                }
                updateData(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>Marks the row with the same id as the given item for highlighting and returns its position, or -1.</p>
     **/
    public int highlightItem(PrintStyleInfo item) {
        // Only visible rows are searched, so an entry held in excludedData always gives -1. The
        // first row with a matching id wins.
        int position = -1;
        if (hasData()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == item.getId()) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                // Setting the flag does not animate anything here; notifyItemChanged causes a
                // rebind, and the holder's onBind plays the flash and clears the flag.
                data.get(position).setHighlight(true);
                notifyItemChanged(position);
            }
        }
        return position;
    }

    /**
     * Every edit made through the adapter ends here. The listener is told about the change before
     * the row is rebound, so it sees the already changed entry.
     */
    private void updateData(int position) {
        if (listener != null) {
            listener.updateData();
        }
        notifyItemChanged(position);
    }

    /**
     * Binds one text style entry and turns taps on its option rows into edits of that entry. Each
     * option has a title, a value, an expand label and a tappable row, which are always shown or
     * hidden as a group of four.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        private CommonTextView txtName, txtVisibilityTitle;
        private CommonTextView txtSizeTitle, txtSizeValue, txtSizeExpand;
        private CommonTextView txtTextStyleTitle, txtTextStyleValue, txtTextStyleExpand;
        private CommonTextView txtTextCaseTitle, txtTextCaseValue, txtTextCaseExpand;
        private CommonTextView txtTextFontTypeTitle, txtTextFontTypeValue, txtTextFontTypeExpand;
        private CommonTextView txtTextMaxLinesTitle, txtTextMaxLinesValue, txtTextMaxLinesExpand;
        private CommonTextView txtPrefixTitle, txtPrefixValue, txtPrefixExpand;
        private CommonTextView txtSuffixTitle, txtSuffixValue, txtSuffixExpand;
        private CommonSwitchCompat switchVisibility;
        private View ltContent, viewVisibility, viewSize, viewTextStyle, viewTextCaseStyle, viewTextFontType,
                viewTextMaxLinesStyle, viewPrefix, viewSuffix;

        TextViewHolder(View itemView) {
            super(itemView);
            ltContent = itemView.findViewById(R.id.content_layout);
            switchVisibility = itemView.findViewById(R.id.visibility_switch);

            viewVisibility = itemView.findViewById(R.id.visibility_view);
            viewSize = itemView.findViewById(R.id.size_view);
            viewTextStyle = itemView.findViewById(R.id.text_style_view);
            viewTextCaseStyle = itemView.findViewById(R.id.text_case_view);
            viewTextFontType = itemView.findViewById(R.id.text_font_type_view);
            viewTextMaxLinesStyle = itemView.findViewById(R.id.text_max_lines_view);
            viewPrefix = itemView.findViewById(R.id.view_prefix);
            viewSuffix = itemView.findViewById(R.id.view_suffix);

            txtName = itemView.findViewById(R.id.name_textview);
            txtVisibilityTitle = itemView.findViewById(R.id.visibility_title_textview);
            txtSizeTitle = itemView.findViewById(R.id.size_title_textview);
            txtTextStyleTitle = itemView.findViewById(R.id.text_style_title_textview);
            txtTextCaseTitle = itemView.findViewById(R.id.text_case_title_textview);
            txtTextFontTypeTitle = itemView.findViewById(R.id.text_font_type_title_textview);
            txtTextMaxLinesTitle = itemView.findViewById(R.id.text_max_lines_title_textview);

            txtSizeValue = itemView.findViewById(R.id.size_value_textview);
            txtSizeExpand = itemView.findViewById(R.id.size_expand_textview);
            txtTextStyleValue = itemView.findViewById(R.id.text_style_value_textview);
            txtTextStyleExpand = itemView.findViewById(R.id.text_style_expand_textview);
            txtTextCaseValue = itemView.findViewById(R.id.text_case_value_textview);
            txtTextFontTypeValue = itemView.findViewById(R.id.text_font_type_value_textview);
            txtTextMaxLinesValue = itemView.findViewById(R.id.text_max_lines_value_textview);
            txtTextCaseExpand = itemView.findViewById(R.id.text_case_expand_textview);
            txtTextFontTypeExpand = itemView.findViewById(R.id.text_font_type_expand_textview);
            txtTextMaxLinesExpand = itemView.findViewById(R.id.text_max_lines_expand_textview);

            txtPrefixTitle = itemView.findViewById(R.id.text_prefix_title_textview);
            txtPrefixValue = itemView.findViewById(R.id.text_prefix_value_textview);
            txtPrefixExpand = itemView.findViewById(R.id.text_prefix_expand_textview);
            txtSuffixTitle = itemView.findViewById(R.id.text_suffix_title_textview);
            txtSuffixValue = itemView.findViewById(R.id.text_suffix_value_textview);
            txtSuffixExpand = itemView.findViewById(R.id.text_suffix_expand_textview);


            // The position is read at tap time, not at bind time, because rows are recycled.
            // NO_POSITION means the row is being removed or laid out again, so the tap is ignored.
            viewVisibility.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    getItem(currentPosition).switchVisibility();
                    updateData(currentPosition);
                }
            });

            // The selection callback uses the position captured when the popup opened, and writes
            // the chosen size to the entry at that position before rebinding it.
            viewSize.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    PrinterCustomizationPopupGenerator.displayReceiptTextSizeOptions(v.getContext(),
                            viewSize, getItem(currentPosition).getSizeType(), selectedType -> {
                                getItem(currentPosition).setSizeType(selectedType);
                                updateData(currentPosition);
                            });
                }
            });

            viewTextStyle.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    PrinterCustomizationPopupGenerator.displayReceiptTextStyleOptions(v.getContext(),
                            viewTextStyle, getItem(currentPosition).getTextStyleType(), selectedType -> {
                                getItem(currentPosition).setTextStyleType(selectedType);
                                updateData(currentPosition);
                            });
                }
            });

            viewTextCaseStyle.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    PrinterCustomizationPopupGenerator.displayReceiptTextCaseStyleOptions(v.getContext(),
                            viewTextCaseStyle, getItem(currentPosition).getTextCaseStyleType(), selectedType -> {
                                getItem(currentPosition).setTextCaseStyleType(selectedType);
                                updateData(currentPosition);
                            });
                }
            });

            viewTextFontType.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    PrinterCustomizationPopupGenerator.displayReceiptTextFontTypeOptions(v.getContext(),
                            viewTextFontType, getItem(currentPosition).getTextFontType(), selectedType -> {
                                getItem(currentPosition).setTextFontType(selectedType);
                                updateData(currentPosition);
                            });
                }
            });

            // Max lines, prefix and suffix are edited by the listener rather than in this adapter.
            // The listener is expected to report the result back through updateMaxLinesToPrint,
            // updatePrefix or updateSuffix with the same position.
            viewTextMaxLinesStyle.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION && listener != null) {
                    listener.customizeMaxLines(currentPosition, getItem(currentPosition));
                }
            });

            viewPrefix.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION && listener != null) {
                    listener.customizePrefix(currentPosition, getItem(currentPosition));
                }
            });

            viewSuffix.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION && listener != null) {
                    listener.customizeSuffix(currentPosition, getItem(currentPosition));
                }
            });
        }

        /**
         * Both branches set the visibility of every option view, so a recycled holder keeps
         * nothing from the entry it showed before.
         */
        public void onBind(PrintStyleInfo printStyleInfo) {
            txtName.setText(printStyleInfo.getTypeAsName());
            txtName.setText(printStyleInfo.getTypeAsName());
            switchVisibility.setChecked(printStyleInfo.isVisible());
            // A hidden entry collapses to its name and switch, whatever its customizable flags
            // say. A visible entry shows only the options it reports as customizable, plus font
            // type when the printer allows it.
            if(printStyleInfo.isVisible()) {
                if(printStyleInfo.isTextSizeCustomizable()) {
                    setVisible(txtSizeTitle, viewSize, txtSizeValue, txtSizeExpand);
                    txtSizeValue.setText(CommonAnnotationUtils
                            .getPrintSizeTypeToString(printStyleInfo.getSizeType(), itemView.getContext()));
                } else {
                    setGone(txtSizeTitle, viewSize, txtSizeValue, txtSizeExpand);
                }
                if(printStyleInfo.isTextStyleCustomizable()) {
                    setVisible(txtTextStyleTitle, viewTextStyle, txtTextStyleValue, txtTextStyleExpand);
                    txtTextStyleValue.setText(CommonAnnotationUtils
                            .getPrintTextStyleTypeToString(printStyleInfo.getTextStyleType(), itemView.getContext()));
                } else {
                    setGone(txtTextStyleTitle, viewTextStyle, txtTextStyleValue, txtTextStyleExpand);
                }
                if(printStyleInfo.isTextCaseStyleCustomizable()) {
                    setVisible(txtTextCaseTitle, viewTextCaseStyle, txtTextCaseValue, txtTextCaseExpand);
                    txtTextCaseValue.setText(CommonAnnotationUtils
                            .getPrintTextCaseStyleTypeToString(printStyleInfo.getTextCaseStyleType(), itemView.getContext()));
                } else {
                    setGone(txtTextCaseTitle, viewTextCaseStyle, txtTextCaseValue, txtTextCaseExpand);
                }

                if(isStarImageFontTypeCustomizable()) {
                    setVisible(txtTextFontTypeTitle, viewTextFontType, txtTextFontTypeValue, txtTextFontTypeExpand);
                    txtTextFontTypeValue.setText(CommonAnnotationUtils
                            .getPrintTextFontTypeToString(printStyleInfo.getTextFontType(), itemView.getContext()));

                } else {
                    setGone(txtTextFontTypeTitle, viewTextFontType, txtTextFontTypeValue, txtTextFontTypeExpand);
                }
                if(printStyleInfo.isMaxLinesToPrintCustomizable()) {
                    setVisible(txtTextMaxLinesTitle, viewTextMaxLinesStyle, txtTextMaxLinesValue, txtTextMaxLinesExpand);
                    txtTextMaxLinesValue.setText(CommonAnnotationUtils
                            .getPrintMaxLinesToPrintToString(printStyleInfo.getMaxLinesToPrint(), itemView.getContext()));
                } else {
                    setGone(txtTextMaxLinesTitle, viewTextMaxLinesStyle, txtTextMaxLinesValue, txtTextMaxLinesExpand);
                }
                if(printStyleInfo.isPrefixCustomizable()) {
                    // The prefix and suffix values are turned into text by a shared utility, which
                    // is also given a null prefix or suffix, the form used by updatePrefix and
                    // updateSuffix for empty input.
                    setVisible(txtPrefixTitle, viewPrefix, txtPrefixExpand, txtPrefixValue);
                    txtPrefixValue.setText(CommonAnnotationUtils
                            .getPrintPrefixToString(printStyleInfo.getPrefix(), itemView.getContext()));
                } else {
                    setGone(txtPrefixTitle, viewPrefix, txtPrefixExpand, txtPrefixValue);
                }
                if(printStyleInfo.isSuffixCustomizable()) {
                    setVisible(txtSuffixTitle, viewSuffix, txtSuffixExpand, txtSuffixValue);
                    txtSuffixValue.setText(CommonAnnotationUtils
                            .getPrintSuffixToString(printStyleInfo.getSuffix(), itemView.getContext()));
                } else {
                    setGone(txtSuffixTitle, viewSuffix, txtSuffixExpand, txtSuffixValue);
                }
            } else {
                setGone(txtSizeTitle, viewSize, txtSizeValue, txtSizeExpand,
                        txtTextStyleTitle, viewTextStyle, txtTextStyleValue, txtTextStyleExpand,
                        txtTextMaxLinesTitle, viewTextMaxLinesStyle, txtTextMaxLinesValue, txtTextMaxLinesExpand,
                        txtTextCaseTitle, viewTextCaseStyle, txtTextCaseValue, txtTextCaseExpand,
                        txtTextFontTypeTitle, viewTextFontType, txtTextFontTypeValue, txtTextFontTypeExpand,
                        txtPrefixTitle, viewPrefix, txtPrefixExpand, txtPrefixValue, txtSuffixTitle,
                        viewSuffix, txtSuffixExpand, txtSuffixValue);
            }
            // The flag is cleared on the shared entry before the animation starts, so a later
            // rebind of the same row does not flash again.
            if (printStyleInfo.canHighlight()) {
                // Reads from data by the holder's current adapter position rather than using the
                // bound entry directly, so it depends on that position being valid while the row
                // is bound.
                data.get(getAdapterPosition()).setHighlight(false);
                // ArgbEvaluator blends each color channel separately; without it, ofInt would step
                // through the packed integer values and show unrelated colors in between.
                ValueAnimator anim = ObjectAnimator.ofInt(ltContent, "backgroundColor", colorWhite, colorHighlighted, colorWhite);
                anim.setEvaluator(new ArgbEvaluator());
                // One repeat in REVERSE plays the white-to-orange-to-white path forward and then
                // back, so the row flashes twice over 2 x 750 = 1500 ms.
                anim.setDuration(750);
                anim.setRepeatCount(1);
                anim.setRepeatMode(ValueAnimator.REVERSE);
                anim.start();
            }
        }
    }

    /**
     * Binds one image style entry, whose four size and position values are all edited through a
     * numeric input dialog. Unlike the text row, every option is shown whenever the entry is
     * visible, with no per-option customizable check.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private CommonTextView txtName, txtVisibilityTitle, txtImageWidthValue, txtImageWidthExpand,
                txtImageWidthTitle, txtImageHeightValue, txtImageHeightExpand, txtImageHeightTitle,
                txtImageOffsetXValue, txtImageOffsetXExpand, txtImageOffsetXTitle,txtImageOffsetYValue,
                txtImageOffsetYExpand, txtImageOffsetYTitle;
        private CommonSwitchCompat switchVisibility;
        private View ltContent, viewVisibility, viewImageWidth, viewImageHeight, viewImageOffsetX, viewImageOffsetY;

        ImageViewHolder(View itemView) {
            super(itemView);
            ltContent = itemView.findViewById(R.id.content_layout);
            switchVisibility = itemView.findViewById(R.id.visibility_switch);

            viewVisibility = itemView.findViewById(R.id.visibility_view);
            viewImageWidth = itemView.findViewById(R.id.view_image_width);
            viewImageHeight = itemView.findViewById(R.id.view_image_height);
            viewImageOffsetX = itemView.findViewById(R.id.view_image_offset_x);
            viewImageOffsetY = itemView.findViewById(R.id.view_image_offset_y);

            txtName = itemView.findViewById(R.id.name_textview);
            txtVisibilityTitle = itemView.findViewById(R.id.visibility_title_textview);
            txtImageWidthTitle = itemView.findViewById(R.id.text_image_width_title_textview);
            txtImageHeightTitle = itemView.findViewById(R.id.text_image_height_title_textview);
            txtImageOffsetXTitle = itemView.findViewById(R.id.text_image_offset_x_title_textview);
            txtImageOffsetYTitle = itemView.findViewById(R.id.text_image_offset_y_title_textview);

            txtImageWidthValue = itemView.findViewById(R.id.text_image_width_value_textview);
            txtImageWidthExpand = itemView.findViewById(R.id.text_image_width_expand_textview);
            txtImageHeightValue = itemView.findViewById(R.id.text_image_height_value_textview);
            txtImageHeightExpand = itemView.findViewById(R.id.text_image_height_expand_textview);

            txtImageOffsetXValue = itemView.findViewById(R.id.text_image_offset_x_value_textview);
            txtImageOffsetXExpand = itemView.findViewById(R.id.text_image_offset_x_expand_textview);
            txtImageOffsetYValue = itemView.findViewById(R.id.text_image_offset_y_value_textview);
            txtImageOffsetYExpand = itemView.findViewById(R.id.text_image_offset_y_expand_textview);


            // Same visibility toggle as the text row: it flips the flag on the entry, and the
            // rebind that follows shows or hides the option rows.
            viewVisibility.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    getItem(currentPosition).switchVisibility();
                    updateData(currentPosition);
                }
            });

            // The cast to ReceiptImagePrintStyleInfo relies on this holder being created only for
            // the image view type. The dialog opens with the current width, and its callback
            // stores the new value at the position captured at tap time.
            viewImageWidth.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    CommonDialogUtils.changeIntInput(listener.getChildFragmentManager(),
                                    R.string.printer_setting_logo_option_image_width,
                            ((ReceiptImagePrintStyleInfo) getItem(currentPosition)).getImageWidth(),
                            true, 0, 2,
                            changedValue -> {
                                ((ReceiptImagePrintStyleInfo) getItem(currentPosition)).setImageWidth(changedValue);
                                updateData(currentPosition);
                            });
                }
            });

            // Height follows the same dialog flow and arguments as width, and only the title
            // resource, getter and setter differ.
            viewImageHeight.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    CommonDialogUtils.changeIntInput(listener.getChildFragmentManager(),
                            R.string.printer_setting_logo_option_image_height,
                            ((ReceiptImagePrintStyleInfo) getItem(currentPosition)).getImageHeight(),
                            true, 0, 2,
                            changedValue -> {
                                ((ReceiptImagePrintStyleInfo) getItem(currentPosition)).setImageHeight(changedValue);
                                updateData(currentPosition);
                            });
                }
            });

            // Horizontal offset uses the same dialog flow, with its value read from and written
            // back to the same entry.
            viewImageOffsetX.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    CommonDialogUtils.changeIntInput(listener.getChildFragmentManager(),
                            R.string.printer_setting_logo_option_image_offset_x,
                            ((ReceiptImagePrintStyleInfo) getItem(currentPosition)).getImageOffsetX(),
                            true, 0, 2,
                            changedValue -> {
                                ((ReceiptImagePrintStyleInfo) getItem(currentPosition)).setImageOffsetX(changedValue);
                                updateData(currentPosition);
                            });
                }
            });

            // Vertical offset uses the same dialog flow as the other three image values.
            viewImageOffsetY.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                if(hasData() && currentPosition != RecyclerView.NO_POSITION) {
                    CommonDialogUtils.changeIntInput(listener.getChildFragmentManager(),
                            R.string.printer_setting_logo_option_image_offset_y,
                            ((ReceiptImagePrintStyleInfo) getItem(currentPosition)).getImageOffsetY(),
                            true, 0, 2,
                            changedValue -> {
                                ((ReceiptImagePrintStyleInfo) getItem(currentPosition)).setImageOffsetY(changedValue);
                                updateData(currentPosition);
                            });
                }
            });
        }

        public void onBind(ReceiptImagePrintStyleInfo receiptImagePrintStyleInfo) {
            txtName.setText(receiptImagePrintStyleInfo.getTypeAsName());
            txtName.setText(receiptImagePrintStyleInfo.getTypeAsName());
            switchVisibility.setChecked(receiptImagePrintStyleInfo.isVisible());
            // Visibility alone picks the branch, and each branch sets all sixteen option views, so
            // a recycled holder keeps nothing from its earlier entry.
            if(receiptImagePrintStyleInfo.isVisible()) {
                setVisible(
                        txtImageWidthExpand, txtImageWidthTitle, txtImageWidthValue, viewImageWidth,
                        txtImageHeightExpand, txtImageHeightTitle, txtImageHeightValue, viewImageHeight,
                        txtImageOffsetXExpand, txtImageOffsetXTitle, txtImageOffsetXValue, viewImageOffsetX,
                        txtImageOffsetYExpand, txtImageOffsetYTitle, txtImageOffsetYValue, viewImageOffsetY);
                // Only positive values are shown in pixels; zero or a negative value shows the
                // default label. For example, a width of 120 shows "120 px" and a width of 0 shows
                // the default label. The same rule applies to the offsets, so an offset of 0 also
                // reads as default.
                txtImageWidthValue.setText(receiptImagePrintStyleInfo.getImageWidth() > 0 ?
                        receiptImagePrintStyleInfo.getImageWidth()+ " px" :
                        itemView.getContext().getString(R.string.settings_default_label));
                txtImageHeightValue.setText(receiptImagePrintStyleInfo.getImageHeight() > 0 ?
                        receiptImagePrintStyleInfo.getImageHeight()+ " px" :
                        itemView.getContext().getString(R.string.settings_default_label));
                txtImageOffsetXValue.setText(receiptImagePrintStyleInfo.getImageOffsetX() > 0 ?
                        receiptImagePrintStyleInfo.getImageOffsetX()+ " px" :
                        itemView.getContext().getString(R.string.settings_default_label));
                txtImageOffsetYValue.setText(receiptImagePrintStyleInfo.getImageOffsetY() > 0 ?
                        receiptImagePrintStyleInfo.getImageOffsetY()+ " px" :
                        itemView.getContext().getString(R.string.settings_default_label));
            } else {
                setGone(
                        txtImageWidthExpand, txtImageWidthTitle, txtImageWidthValue, viewImageWidth,
                        txtImageHeightExpand, txtImageHeightTitle, txtImageHeightValue, viewImageHeight,
                        txtImageOffsetXExpand, txtImageOffsetXTitle, txtImageOffsetXValue, viewImageOffsetX,
                        txtImageOffsetYExpand, txtImageOffsetYTitle, txtImageOffsetYValue, viewImageOffsetY);
            }
            // Same one-time flash as the text row: the flag is cleared first, then the background
            // runs white, highlight, white and back again over 1500 ms.
            if (receiptImagePrintStyleInfo.canHighlight()) {
                data.get(getAdapterPosition()).setHighlight(false);
                ValueAnimator anim = ObjectAnimator.ofInt(ltContent, "backgroundColor", colorWhite, colorHighlighted, colorWhite);
                anim.setEvaluator(new ArgbEvaluator());
                anim.setDuration(750);
                anim.setRepeatCount(1);
                anim.setRepeatMode(ValueAnimator.REVERSE);
                anim.start();
            }
        }
    }
}
