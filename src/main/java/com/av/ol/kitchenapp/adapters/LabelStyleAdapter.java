/*
 * Feeds a RecyclerView with label print style entries, using one row layout for image entries and
 * another for text entries. setData keeps only the customizable entries in the shown list and
 * parks the rest in a second list, and getData joins both back so no entry is lost. Row clicks
 * edit the shown item in place through dialogs, popups or the listener, then updateData tells the
 * LabelStyleListener and redraws that one row. highlightItem marks an entry by id and redraws it,
 * and the bind that follows, when the item allows it, clears the mark and flashes the row
 * background.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.modules.printers.general.models.holders.LabelImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyleInfo;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonDialogUtils;
import com.av.ol.common.views.CommonSwitchCompat;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.LabelStyleListener;
import com.av.ol.kitchenapp.popups.PrinterCustomizationPopupGenerator;

import java.util.ArrayList;

/**
 * Every position maps to an item in data, the customizable subset, so positions from the
 * RecyclerView, the click handlers and the listener all index that list and never excludedData.
 */
public class LabelStyleAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; any new row type has to be added in all three.
     */
    private final int ROW_TYPE_TEXT = 1;
    private final int ROW_TYPE_IMAGE = 2;

    /**
     * Resolved once from resources in the constructor so the highlight animation does not look
     * colours up on every bind.
     */
    private final int colorWhite;
    private final int colorHighlighted;

    /**
     * Rows actually shown; after construction it is never null, since setData creates it and later
     * only clears and refills it.
     */
    private ArrayList<PrintStyleInfo> data;
    /**
     * Entries that are not customizable; they get no row but are kept so getData can return the
     * full set.
     */
    private ArrayList<PrintStyleInfo> excludedData;

    /**
     * May be null: updateData and the max-characters click check for it before use.
     */
    private final LabelStyleListener listener;

    /**
     * The one-argument setData does not notify, since no RecyclerView can be observing the adapter
     * yet inside the constructor.
     */
    public LabelStyleAdapter(Context context, ArrayList<PrintStyleInfo> data, LabelStyleListener listener) {
        this.colorWhite = ContextCompat.getColor(context, R.color.identity_white);
        this.colorHighlighted = ContextCompat.getColor(context, R.color.identity_orange_lighter);
        this.listener = listener;
        setData(data);
        // Stable ids come from getItemId, so each shown item needs a distinct getId() value or
        // RecyclerView may mix up rows during change animations.
        setHasStableIds(true);
    }

    /**
     * The choice rests on the runtime class of the item, so an image entry always gets
     * ImageViewHolder and the casts in onBindViewHolder and the image click handlers hold.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof LabelImagePrintStyleInfo) {
            return ROW_TYPE_IMAGE;
        } else {
            return ROW_TYPE_TEXT;
        }
    }

    /**
     * Uses the item's own id, not its position, so highlightItem's id lookup and the stable-id
     * animations refer to the same identity.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    /**
     * Returns 0 for an empty list; after construction data is never null, so this equals
     * data.size().
     */
    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public boolean hasData(){
        return data != null && data.size() > 0;
    }

    /**
     * Inflates item_label_image_style for image rows and item_label_style for everything else,
     * matching the two holder classes.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ROW_TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_label_image_style, parent, false);
            return new ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_label_style, parent, false);
            return new TextViewHolder(view);
        }
    }

    /**
     * Asks getItemViewType again rather than checking the holder's class; both come from the same
     * instanceof test, so the holder type and the cast always agree.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ROW_TYPE_IMAGE) {
            ((ImageViewHolder) holder).onBind((LabelImagePrintStyleInfo) getItem(position));
        } else if (getItemViewType(position) == ROW_TYPE_TEXT) {
            ((TextViewHolder) holder).onBind(getItem(position));
        }
    }

    private void setVisible(View... view) {
        setVisibility(View.VISIBLE, view);
    }

    private void setGone(View... view) {
        setVisibility(View.GONE, view);
    }

    /**
     * Shared by setVisible and setGone; the varargs form lets a bind switch a whole settings
     * section in one call.
     */
    private void setVisibility(int visibility, View... view) {
        for (View v : view) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside data; callers guard with hasData and
     * the -1 check.
     */
    public PrintStyleInfo getItem(int position) {
        return data.get(position);
    }


    /**
     * Replaces the contents without notifying; a caller changing an already shown list must use
     * the two-argument form with update true or the RecyclerView keeps drawing old rows.
     */
    public void setData(ArrayList<PrintStyleInfo> data) {
        setData(data, false);
    }

    /**
     * Example: input [A customizable, B not, C customizable] leaves data as [A, C] and
     * excludedData as [B]. A null or empty input leaves both lists empty.
     */
    public void setData(ArrayList<PrintStyleInfo> data, boolean update) {
        // The adapter's own lists are cleared and refilled, so the caller's list object is never
        // held, though the item objects themselves are shared and edited in place by the rows.
        if (this.data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data.clear();
        }

        if (this.excludedData == null) {
            this.excludedData = new ArrayList<>();
        } else {
            this.excludedData.clear();
        }

        if (data != null && !data.isEmpty()) {
            for (PrintStyleInfo item : data) {
                if (item.isCustomizable()) {
                    this.data.add(item);
                } else {
                    this.excludedData.add(item);
                }
            }
        }

        // notifyDataSetChanged redraws everything; there is no finer diff because the whole list
        // is rebuilt.
        if (update) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Order changes from the input: customizable items come first, then the excluded ones, so [A,
     * B, C] from the setData example comes back as [A, C, B].
     */
    public ArrayList<PrintStyleInfo> getData() {
        ArrayList<PrintStyleInfo> out = new ArrayList<>();
        out.addAll(data);
        out.addAll(excludedData);
        return out;
    }

    /**
     * Searches only the shown list by id and returns the row index, or -1 when the list is empty
     * or no shown item matches, which includes any item in excludedData. Example: ids [5, 9, 12]
     * and an item with id 9 return 1. A null item throws a NullPointerException on getId().
     */
    public int highlightItem(PrintStyleInfo item) {
        int position = -1;

        if (hasData()) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() == item.getId()) {
                    position = i;
                    break;
                }
            }

            // Only the first match is marked; with duplicate ids later rows are never highlighted.
            if (position != -1) {
                data.get(position).setHighlight(true);
                notifyItemChanged(position);
            }
        }

        return position;
    }

    /**
     * Writes the count straight into the shown item at that position, then goes through updateData
     * so the listener and the row both see the change.
     */
    public void updateMaxCharactersPerLineForRow(int position, int count) {
        getItem(position).setMaxCharactersPerLine(count);
        updateData(position);
    }

    /**
     * Stores -1 as the count; the row text for it comes from CommonAnnotationUtils like any other
     * value.
     */
    public void disableMaxCharactersPerLineForRow(int position) {
        updateMaxCharactersPerLineForRow(position, -1);
    }

    /**
     * The listener is told first and the row redrawn second, and both happen on every edit path in
     * this adapter.
     */
    private void updateData(int position) {
        if(listener != null) {
            listener.updateData();
        }

        notifyItemChanged(position);
    }

    /**
     * Row for image entries: four numeric settings (width, height, X offset, Y offset) edited
     * through integer input dialogs, plus a visibility toggle.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private View ltContent;

        private CommonSwitchCompat switchVisibility;

        private View viewVisibility;
        private View viewImageWidth;
        private View viewImageHeight;
        private View viewImageOffsetX;
        private View viewImageOffsetY;

        private CommonTextView txtName;
        private CommonTextView txtVisibilityTitle;
        private CommonTextView txtImageWidthTitle;
        private CommonTextView txtImageHeightTitle;
        private CommonTextView txtImageOffsetXTitle;
        private CommonTextView txtImageOffsetYTitle;

        private CommonTextView txtImageWidthValue;
        private CommonTextView txtImageWidthExpand;

        private CommonTextView txtImageHeightValue;
        private CommonTextView txtImageHeightExpand;

        private CommonTextView txtImageOffsetXValue;
        private CommonTextView txtImageOffsetXExpand;

        private CommonTextView txtImageOffsetYValue;
        private CommonTextView txtImageOffsetYExpand;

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
            txtImageWidthValue = itemView.findViewById(R.id.text_image_width_value_textview);
            txtImageWidthExpand = itemView.findViewById(R.id.text_image_width_expand_textview);

            txtImageHeightTitle = itemView.findViewById(R.id.text_image_height_title_textview);
            txtImageHeightValue = itemView.findViewById(R.id.text_image_height_value_textview);
            txtImageHeightExpand = itemView.findViewById(R.id.text_image_height_expand_textview);

            txtImageOffsetXTitle = itemView.findViewById(R.id.text_image_offset_x_title_textview);
            txtImageOffsetXValue = itemView.findViewById(R.id.text_image_offset_x_value_textview);
            txtImageOffsetXExpand = itemView.findViewById(R.id.text_image_offset_x_expand_textview);

            txtImageOffsetYTitle = itemView.findViewById(R.id.text_image_offset_y_title_textview);
            txtImageOffsetYValue = itemView.findViewById(R.id.text_image_offset_y_value_textview);
            txtImageOffsetYExpand = itemView.findViewById(R.id.text_image_offset_y_expand_textview);

            // The position is read at click time, not bind time, so a row that has moved since its
            // last bind still edits the right item; -1 is RecyclerView's NO_POSITION while the row
            // is being removed or laid out again.
            viewVisibility.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (hasData() && position != -1) {
                    getItem(position).switchVisibility();
                    updateData(position);
                }
            });

            viewImageWidth.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (hasData() && position != -1) {
                    // The dialog's callback writes to the row at the position captured when the
                    // dialog opened, then redraws that row through updateData. The same pattern is
                    // used for height and both offsets.
                    CommonDialogUtils.changeIntInput(listener.getChildFragmentManager(),
                            R.string.printer_setting_logo_option_image_width,
                            ((LabelImagePrintStyleInfo) getItem(position)).getImageWidth(),
                            true, 0, 2, (value) -> {
                                ((LabelImagePrintStyleInfo) getItem(position)).setImageWidth(value);
                                updateData(position);
                            });
                }
            });

            viewImageHeight.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (hasData() && position != -1) {
                    CommonDialogUtils.changeIntInput(listener.getChildFragmentManager(),
                            R.string.printer_setting_logo_option_image_height,
                            ((LabelImagePrintStyleInfo) getItem(position)).getImageHeight(),
                            true, 0, 2, (value) -> {
                                ((LabelImagePrintStyleInfo) getItem(position)).setImageHeight(value);
                                updateData(position);
                            });
                }
            });

            viewImageOffsetX.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (hasData() && position != -1) {
                    CommonDialogUtils.changeIntInput(listener.getChildFragmentManager(),
                            R.string.printer_setting_logo_option_image_offset_x,
                            ((LabelImagePrintStyleInfo) getItem(position)).getImageOffsetX(),
                            true, 0, 2, (value) -> {
                                ((LabelImagePrintStyleInfo) getItem(position)).setImageOffsetX(value);
                                updateData(position);
                            });
                }
            });

            viewImageOffsetY.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (hasData() && position != -1) {
                    CommonDialogUtils.changeIntInput(listener.getChildFragmentManager(),
                            R.string.printer_setting_logo_option_image_offset_y,
                            ((LabelImagePrintStyleInfo) getItem(position)).getImageOffsetY(),
                            true, 0, 2, (value) -> {
                                ((LabelImagePrintStyleInfo) getItem(position)).setImageOffsetY(value);
                                updateData(position);
                            });
                }
            });
        }

        /**
         * Every view is set on each bind because holders are recycled, so a section hidden for one
         * item must be shown again for the next.
         */
        public void onBind(LabelImagePrintStyleInfo item) {
            txtName.setText(item.getTypeAsName());

            txtName.setText(item.getTypeAsName());
            switchVisibility.setChecked(item.isVisible());

            // A hidden item keeps only its name and switch; all four numeric settings and their
            // tap areas are removed, so they cannot be clicked.
            if (item.isVisible()) {
                setVisible(txtImageWidthExpand, txtImageWidthTitle, txtImageWidthValue, viewImageWidth,
                        txtImageHeightExpand, txtImageHeightTitle, txtImageHeightValue, viewImageHeight,
                        txtImageOffsetXExpand, txtImageOffsetXTitle, txtImageOffsetXValue, viewImageOffsetX,
                        txtImageOffsetYExpand, txtImageOffsetYTitle, txtImageOffsetYValue, viewImageOffsetY);

                // Only positive values are shown as pixels, for example 120 becomes "120 px"; 0 or
                // a negative value shows the default label text. The same rule applies to height
                // and both offsets, so an offset of 0 also reads as default.
                txtImageWidthValue.setText(item.getImageWidth() > 0 ? item.getImageWidth() + " px"
                        : itemView.getContext().getString(R.string.settings_default_label));

                txtImageHeightValue.setText(item.getImageHeight() > 0 ? item.getImageHeight() + " px"
                        : itemView.getContext().getString(R.string.settings_default_label));

                txtImageOffsetXValue.setText(item.getImageOffsetX() > 0 ? item.getImageOffsetX() + " px"
                        : itemView.getContext().getString(R.string.settings_default_label));

                txtImageOffsetYValue.setText(item.getImageOffsetY() > 0 ? item.getImageOffsetY() + " px"
                        : itemView.getContext().getString(R.string.settings_default_label));
            } else {
                setGone(txtImageWidthExpand, txtImageWidthTitle, txtImageWidthValue, viewImageWidth,
                        txtImageHeightExpand, txtImageHeightTitle, txtImageHeightValue, viewImageHeight,
                        txtImageOffsetXExpand, txtImageOffsetXTitle, txtImageOffsetXValue, viewImageOffsetX,
                        txtImageOffsetYExpand, txtImageOffsetYTitle, txtImageOffsetYValue, viewImageOffsetY);
            }

            // The item's highlight flag on the list element at this holder's position, the same
            // object passed in here, is set to false before the flash starts.
            if (item.canHighlight()) {
                data.get(getAdapterPosition()).setHighlight(false);
                // ObjectAnimator drives setBackgroundColor on the content layout; ArgbEvaluator
                // blends each colour channel separately, where plain int interpolation would pass
                // through unrelated colours.
                ValueAnimator colorAnimation = ObjectAnimator.ofInt(ltContent, "backgroundColor",
                        colorWhite, colorHighlighted, colorWhite);
                colorAnimation.setEvaluator(new ArgbEvaluator());
                colorAnimation.setDuration(750);
                // One repeat in REVERSE mode plays the white, highlight, white sweep twice, 750 ms
                // each, so the image row flashes for 1500 ms in total.
                colorAnimation.setRepeatCount(1);
                colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimation.start();
            }
        }
    }

    /**
     * Row for text entries: size and text case chosen from popups, max characters per line handed
     * to the listener, plus a visibility toggle.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {

        private View ltContent;

        private CommonSwitchCompat switchVisibility;

        private View viewVisibility;
        private View viewSize;
        private View viewTextCase;
        private View viewMaxCharsPerLine;

        private CommonTextView txtName;
        private CommonTextView txtVisibilityTitle;
        private CommonTextView txtSizeTitle;
        private CommonTextView txtTextCaseTitle;
        private CommonTextView txtMaxCharsPerLineTitle;

        private CommonTextView txtSizeValue;
        private CommonTextView txtSizeExpand;

        private CommonTextView txtTextCaseValue;
        private CommonTextView txtTextCaseExpand;

        private CommonTextView txtMaxCharsPerLineValue;
        private CommonTextView txtMaxCharsPerLineExpand;

        TextViewHolder(View itemView) {
            super(itemView);
            ltContent = itemView.findViewById(R.id.content_layout);
            switchVisibility = itemView.findViewById(R.id.visibility_switch);

            viewVisibility = itemView.findViewById(R.id.visibility_view);
            viewSize = itemView.findViewById(R.id.size_view);
            viewTextCase = itemView.findViewById(R.id.text_case_view);
            viewMaxCharsPerLine = itemView.findViewById(R.id.max_chars_per_line_view);

            txtName = itemView.findViewById(R.id.name_textview);
            txtVisibilityTitle = itemView.findViewById(R.id.visibility_title_textview);
            txtSizeTitle = itemView.findViewById(R.id.size_title_textview);
            txtTextCaseTitle = itemView.findViewById(R.id.text_case_title_textview);
            txtMaxCharsPerLineTitle = itemView.findViewById(R.id.max_chars_per_line_title_textview);

            txtSizeValue = itemView.findViewById(R.id.size_value_textview);
            txtSizeExpand = itemView.findViewById(R.id.size_expand_textview);

            txtTextCaseValue = itemView.findViewById(R.id.text_case_value_textview);
            txtTextCaseExpand = itemView.findViewById(R.id.text_case_expand_textview);

            txtMaxCharsPerLineValue = itemView.findViewById(R.id.max_chars_per_line_value_textview);
            txtMaxCharsPerLineExpand = itemView.findViewById(R.id.max_chars_per_line_expand_textview);

            viewVisibility.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (hasData() && position != -1) {
                    getItem(position).switchVisibility();
                    updateData(position);
                }
            });

            // The popup is anchored to the size row itself and hands back the chosen size type,
            // which is stored on the item at the position captured at click time before that row
            // is redrawn; the text case popup below works the same way.
            viewSize.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (hasData() && position != -1) {
                    PrinterCustomizationPopupGenerator.displayLabelTextSizeOptions(v.getContext(), viewSize,
                            getItem(position).getSizeType(), sizeType -> {
                                getItem(position).setSizeType(sizeType);
                                updateData(position);
                            });
                }
            });

            viewTextCase.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (hasData() && position != -1) {
                    PrinterCustomizationPopupGenerator.displayLabelTextCaseStyleOptions(v.getContext(), viewTextCase,
                            getItem(position).getTextCaseStyleType(), textCaseStyleType -> {
                        getItem(position).setTextCaseStyleType(textCaseStyleType);
                        updateData(position);
                    });
                }
            });

            // Only the position is passed on; the adapter's updateMaxCharactersPerLineForRow and
            // disableMaxCharactersPerLineForRow exist to write a result back for that row. Nothing
            // happens when there is no listener.
            viewMaxCharsPerLine.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (hasData() && position != -1 && listener != null) {
                    listener.displayMaxCharsPerLine(position);
                }
            });
        }

        /**
         * Unlike the image row, each text setting has its own gate: a section appears only when
         * the item is visible and that setting is customizable.
         */
        public void onBind(PrintStyleInfo item) {
            txtName.setText(item.getTypeAsName());
            switchVisibility.setChecked(item.isVisible());

            if (item.isVisible()) {
                if (item.isTextSizeCustomizable()) {
                    setVisible(txtSizeTitle, viewSize, txtSizeValue, txtSizeExpand);
                    // The chosen size type is turned into display text by CommonAnnotationUtils
                    // using the row's context; the text case and max characters values are shown
                    // the same way.
                    txtSizeValue.setText(CommonAnnotationUtils.getPrintSizeTypeToString(item.getSizeType(), itemView.getContext()));
                } else {
                    setGone(txtSizeTitle, viewSize, txtSizeValue, txtSizeExpand);
                }

                if (item.isTextCaseStyleCustomizable()) {
                    setVisible(txtTextCaseTitle, viewTextCase, txtTextCaseValue, txtTextCaseExpand);
                    txtTextCaseValue.setText(CommonAnnotationUtils.getPrintTextCaseStyleTypeToString(
                            item.getTextCaseStyleType(), itemView.getContext()));
                } else {
                    setGone(txtTextCaseTitle, viewTextCase, txtTextCaseValue, txtTextCaseExpand);
                }

                if (item.isMaxCharactersPerLineCustomizable()) {
                    setVisible(txtMaxCharsPerLineTitle, viewMaxCharsPerLine, txtMaxCharsPerLineValue, txtMaxCharsPerLineExpand);

                    txtMaxCharsPerLineValue.setText(CommonAnnotationUtils.getPrintMaxCharsPerLineStyleTypeToString(
                                    item.getMaxCharactersPerLine(), itemView.getContext()));
                } else {
                    setGone(txtMaxCharsPerLineTitle, viewMaxCharsPerLine, txtMaxCharsPerLineValue, txtMaxCharsPerLineExpand);
                }

            } else {
                // A hidden item drops all three sections at once, whatever their customizable
                // flags say.
                setGone(txtSizeTitle, viewSize, txtSizeValue, txtSizeExpand,
                        txtTextCaseTitle, viewTextCase, txtTextCaseValue, txtTextCaseExpand,
                        txtMaxCharsPerLineTitle, viewMaxCharsPerLine, txtMaxCharsPerLineValue, txtMaxCharsPerLineExpand);
            }

            // The highlight flag is cleared the same way as in the image row before the flash
            // starts.
            if (item.canHighlight()) {
                data.get(getAdapterPosition()).setHighlight(false);
                ValueAnimator colorAnimation = ObjectAnimator.ofInt(ltContent, "backgroundColor",
                        colorWhite, colorHighlighted, colorWhite);
                colorAnimation.setEvaluator(new ArgbEvaluator());
                colorAnimation.setDuration(750);
                // With zero repeats the repeat mode has no effect: the text row flashes once for
                // 750 ms, where the image row flashes twice.
                colorAnimation.setRepeatCount(0);
                colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
                colorAnimation.start();
            }
        }
    }
}
