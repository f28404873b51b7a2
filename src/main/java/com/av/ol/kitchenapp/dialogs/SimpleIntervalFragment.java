/*
 * Shows a dialog with a seek bar for picking one integer setting, where the dialog type chosen at
 * creation fixes the title, range, step, unit text and starting value. onCreateDialog finds the
 * views, then setData loads the per-type limits and positions the bar, then setListeners wires the
 * buttons and the bar. Bar positions and values convert through convertToProgress and
 * convertToValue, which both depend on the minValue and step fields that loadArguments fills. Set
 * hands the picked value to the listener, and the dialog writes nothing back itself.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.av.ol.common.interfaces.CommonOnSeekBarChangeListener;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.IntervalDialogType;
import com.av.ol.kitchenapp.interfaces.CustomIntervalClickListener;
import com.av.ol.kitchenapp.modules.ordersummary.utils.OrderSummaryPreferencesUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.Date;

public class SimpleIntervalFragment extends BaseDialogFragment {

    /**
     * Bundle keys. The last-interval entry holds -1 when the caller gave no value, which lets
     * loadArguments keep the stored or fixed starting value.
     */
    private static final String ARG_INTERVAL_DIALOG_TYPE = "ARG_INTERVAL_DIALOG_TYPE";
    private static final String ARG_INTERVAL_LAST_INTERVAL = "ARG_INTERVAL_LAST_INTERVAL";

    private TextView txtTitle;
    private TextView txtDesc;
    private TextView txtCancel;
    private TextView txtReset;
    private TextView txtSet;
    private TextView txtValueMin;
    private TextView txtValueMax;

    /**
     * A value in the type's units, not a bar position. It is where the bar starts and where Reset
     * moves it back to.
     */
    private int lastDuration;

    private int intervalDialogType;
    private AppCompatSeekBar seekbarValue;

    /**
     * Range and step of the chosen type, in value units. progressMax is the bar's top position,
     * and suffix is appended to the percentage texts.
     */
    private int minValue;
    private int maxValue;
    private int step;
    private int progressMax;
    private String suffix;

    /**
     * Optional receiver of the chosen value. When it is null, Set only closes the dialog.
     */
    private CustomIntervalClickListener listener;

    public static SimpleIntervalFragment newInstance(int intervalDialogType) {
        // Passes the -1 marker, so the dialog opens at the type's stored or fixed starting value.
        return newInstance(intervalDialogType, -1);
    }

    public static SimpleIntervalFragment newInstance(int intervalDialogType, int lastInterval) {
        // Type and starting value go into the arguments bundle and are read back through
        // requireArguments when the dialog is built.
        SimpleIntervalFragment f = new SimpleIntervalFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INTERVAL_DIALOG_TYPE, intervalDialogType);
        args.putInt(ARG_INTERVAL_LAST_INTERVAL, lastInterval);
        f.setArguments(args);
        f.setCancelable(true);
        return f;
    }

    public void setListener(CustomIntervalClickListener customIntervalClickListener) {
        listener = customIntervalClickListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // findViews must run before setData, which writes into the views. setData also positions
        // the bar before setListeners attaches the bar listener, so that first move fires no
        // callback.
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_dialog_simple_interval);
        findViews(dialog);
        setData();
        setListeners();
        return dialog;
    }

    private void setData() {
        txtReset.setVisibility(View.VISIBLE);

        // Read before loadArguments, which branches on this field.
        intervalDialogType = requireArguments().getInt(ARG_INTERVAL_DIALOG_TYPE);
        loadArguments();

        // Example for TEXT_SIZE_IN_LIST: (300 - 30) / 5 = 54 positions, and position 54 maps back
        // to 300. For a type loadArguments does not handle, step stays 0 and this division throws
        // ArithmeticException.
        progressMax = (maxValue - minValue) / step;
        seekbarValue.setMax(progressMax);
        seekbarValue.setProgress(convertToProgress(lastDuration));

        // The min and max labels are filled only when the layout provides both views. They show
        // the values of the first and last positions, for example -1440 and 1440 for
        // SHIFT_THE_TIME.
        if (txtValueMin != null && txtValueMax != null) {
            txtValueMin.setText(String.valueOf(convertToValue(0)));
            txtValueMax.setText(String.valueOf(convertToValue(seekbarValue.getMax())));
            txtValueMin.setVisibility(View.VISIBLE);
            txtValueMax.setVisibility(View.VISIBLE);
        }

        // No bar listener is attached yet, so the description is filled here directly from
        // lastDuration.
        setValueText(lastDuration);
    }

    /**
     * Each branch sets title, range, step, suffix and starting value for one type. A type with no
     * branch leaves them at their defaults.
     */
    private void loadArguments() {
        if (intervalDialogType == IntervalDialogType.TEXT_SIZE_IN_LIST) {
            txtTitle.setText(R.string.settings_list_row_height);
            minValue = 30;
            maxValue = 300;
            step = 5;
            suffix = "%";
            lastDuration = PreferencesUtil.getExpandSize();
        } else if (intervalDialogType == IntervalDialogType.COOK_TIME) {
            txtTitle.setText(R.string.settings_default_auto_prepare_interval);
            minValue = 0;
            maxValue = 600;
            step = 30;
            suffix = "s";
            lastDuration = PreferencesUtil.getCookTimeDefaultInterval();
        } else if (intervalDialogType == IntervalDialogType.GRID_LAYOUT_MODE_ROWS) {
            txtTitle.setText(R.string.settings_grid_mode_rows);
            minValue = 1;
            maxValue = 4;
            step = 1;
            suffix = "";
            lastDuration = PreferencesUtil.getColumnTypeRow();
        } else if (intervalDialogType == IntervalDialogType.GRID_LAYOUT_MODE_COLUMNS) {
            txtTitle.setText(R.string.settings_grid_mode_columns);
            minValue = 1;
            maxValue = 10;
            step = 1;
            suffix = "";
            lastDuration = PreferencesUtil.getColumnTypeColumn();
        } else if (intervalDialogType == IntervalDialogType.GRID_VIEW_WITH_CATEGORIES_COLUMNS) {
            txtTitle.setText(R.string.settings_grid_mode_columns);
            minValue = 1;
            maxValue = 10;
            step = 1;
            suffix = "";
            lastDuration = PreferencesUtil.getGridViewWithCategoriesColumns();
        } else if (intervalDialogType == IntervalDialogType.FOOD_SUMMARY_TYPE_COLUMNS) {
            txtTitle.setText(R.string.settings_grid_mode_columns);
            minValue = 1;
            maxValue = 4;
            step = 1;
            suffix = "";
            lastDuration = PreferencesUtil.getFoodSummaryTypeAmountOfColumn();
        } else if (intervalDialogType == IntervalDialogType.DOWNLOAD_USERS_INTERVAL) {
            txtTitle.setText(R.string.settings_kds_driver_status_update_interval);
            minValue = 1;
            maxValue = 30;
            step = 1;
            suffix = "";
            lastDuration = (int) PreferencesUtil.getKdsDriverStatusUpdateInterval();
        } else if (intervalDialogType == IntervalDialogType.FOOD_SUMMARY_PANEL_WIDTH) {
            txtTitle.setText(R.string.settings_kds_food_summary_panel_width);
            minValue = 10;
            maxValue = 80;
            step = 5;
            suffix = "%";
            lastDuration = PreferencesUtil.getFoodSummaryPanelWidth();
        } else if (intervalDialogType == IntervalDialogType.ORDER_SUMMARY_PANEL_WIDTH) {
            txtTitle.setText(R.string.kds_order_summary_panel_width);
            minValue = 10;
            maxValue = 80;
            step = 5;
            suffix = "%";
            lastDuration = OrderSummaryPreferencesUtils.getOrderSummaryPanelWidth();
        } else if (intervalDialogType == IntervalDialogType.QUICK_COLLECT_PANEL_PANEL_WIDTH) {
            txtTitle.setText(R.string.settings_kds_quick_collect_panel_width);
            minValue = 10;
            maxValue = 80;
            step = 5;
            suffix = "%";
            lastDuration = PreferencesUtil.getQuickCollectPanelWidth();
        } else if (intervalDialogType == IntervalDialogType.WARNING_COLORS_TIME_THRESHOLD) {
            txtTitle.setText(R.string.warning_colors_title_threshold);
            minValue = 0;
            maxValue = 180;
            step = 1;
            suffix = "";
            // Types with a fixed start, such as this one, RECEIPT_MAX_LINES_TO_PRINT and
            // CHANGE_PICKUP_TIME_FOR_TIME_SLOT, open at that value unless the caller passes a last
            // interval.
            lastDuration = 0;
        } else if (intervalDialogType == IntervalDialogType.SHIFT_THE_TIME) {
            // Two description lines leave room for the start -> end times that setValueText adds
            // for this type.
            txtDesc.setMaxLines(2);
            txtTitle.setText(R.string.settings_kds_time_shift_type_shift_the_time);
            // Minus to plus one day in minutes gives 2880 positions, and the midpoint 1440 stands
            // for a shift of 0.
            minValue = -(60 * 24);
            maxValue = (60 * 24);
            step = 1;
            suffix = "";
            lastDuration = PreferencesUtil.getTimeShiftMinutesDiff();
        } else if (intervalDialogType == IntervalDialogType.SCROLL_LIMITATION_FOR_LIST) {
            txtDesc.setMaxLines(2);
            txtTitle.setText(R.string.settings_enable_scroll_limitation_for_list);
            minValue = 0;
            maxValue = 3000;
            step = 100;
            suffix = "";
            lastDuration = PreferencesUtil.getScrollLimitationForList();
        } else if (intervalDialogType == IntervalDialogType.RECEIPT_MAX_LINES_TO_PRINT) {
            txtDesc.setMaxLines(2);
            txtTitle.setText(R.string.settings_receipt_printer_maximum_number_lines_to_print);
            minValue = 1;
            maxValue = 10;
            step = 1;
            suffix = "";
            lastDuration = 1;
        } else if (intervalDialogType == IntervalDialogType.CHANGE_PICKUP_TIME_FOR_TIME_SLOT) {
            txtDesc.setMaxLines(2);
            txtTitle.setText(R.string.time_slot_delay_courier);
            minValue = 1;
            maxValue = 60;
            step = 1;
            suffix = "";
            lastDuration = 5;
        }

        // An explicitly passed interval overrides the stored preference
        if (requireArguments().getInt(ARG_INTERVAL_LAST_INTERVAL) != -1) {
            // Any value other than -1 wins. convertToProgress later drops the part of it that is
            // not a whole step.
            lastDuration = requireArguments().getInt(ARG_INTERVAL_LAST_INTERVAL, -1);
        }
    }

    private void setProgress(int progress) {
        // Called by the bar listener with a position, which is turned into a value before the text
        // is updated.
        setValueText(convertToValue(progress));
    }

    /**
     * The parameter is a value in the type's units, not a bar position. The two "disabled" checks
     * read the bar's current position instead, so COOK_TIME and SCROLL_LIMITATION_FOR_LIST show
     * the disabled text at value 0 rather than a zero count.
     */
    private void setValueText(int progress) {
        if (convertToValue(seekbarValue.getProgress()) == minValue && intervalDialogType == IntervalDialogType.COOK_TIME) {
            txtDesc.setText(R.string.pin_data_type_disabled);

        } else if (convertToValue(seekbarValue.getProgress()) == minValue && intervalDialogType == IntervalDialogType.SCROLL_LIMITATION_FOR_LIST) {
            txtDesc.setText(R.string.pin_data_type_disabled);

        } else if (intervalDialogType == IntervalDialogType.COOK_TIME) {
            // The value serves both as the plural quantity and as the format argument.
            txtDesc.setText(getResources().getQuantityString(R.plurals.plural_time_second_short, progress, progress));

        } else if (intervalDialogType == IntervalDialogType.TEXT_SIZE_IN_LIST) {
            txtDesc.setText((progress + suffix));

        } else if (intervalDialogType == IntervalDialogType.GRID_LAYOUT_MODE_ROWS) {
            txtDesc.setText("" + progress);

        } else if (intervalDialogType == IntervalDialogType.GRID_LAYOUT_MODE_COLUMNS) {
            txtDesc.setText("" + progress);

        } else if (intervalDialogType == IntervalDialogType.GRID_VIEW_WITH_CATEGORIES_COLUMNS) {
            txtDesc.setText("" + progress);

        } else if (intervalDialogType == IntervalDialogType.FOOD_SUMMARY_TYPE_COLUMNS) {
            txtDesc.setText("" + progress);

        } else if (intervalDialogType == IntervalDialogType.DOWNLOAD_USERS_INTERVAL) {
            txtDesc.setText(getResources().getQuantityString(R.plurals.plural_time_minute_long, progress, progress));

        } else if (intervalDialogType == IntervalDialogType.FOOD_SUMMARY_PANEL_WIDTH) {
            txtDesc.setText((progress + suffix));

        } else if (intervalDialogType == IntervalDialogType.ORDER_SUMMARY_PANEL_WIDTH) {
            txtDesc.setText((progress + suffix));

        } else if (intervalDialogType == IntervalDialogType.QUICK_COLLECT_PANEL_PANEL_WIDTH) {
            txtDesc.setText((progress + suffix));

        } else if (intervalDialogType == IntervalDialogType.WARNING_COLORS_TIME_THRESHOLD) {
            txtDesc.setText(getResources().getQuantityString(R.plurals.plural_time_minute_long, progress, progress));

        } else if (intervalDialogType == IntervalDialogType.CHANGE_PICKUP_TIME_FOR_TIME_SLOT) {
            txtDesc.setText(getResources().getQuantityString(R.plurals.plural_time_minute_long, progress, progress));

        } else if (intervalDialogType == IntervalDialogType.SCROLL_LIMITATION_FOR_LIST) {
            txtDesc.setText(getResources().getQuantityString(R.plurals.plural_time_millisecond_short, progress, progress));

        } else if (intervalDialogType == IntervalDialogType.RECEIPT_MAX_LINES_TO_PRINT) {
            txtDesc.setText(getResources().getQuantityString(R.plurals.plural_lines, progress, progress));

        } else if (intervalDialogType == IntervalDialogType.SHIFT_THE_TIME) {
            // The plural form is chosen from the absolute minutes, so a negative shift gets the
            // same wording as a positive one, while the signed number is what gets shown. Example
            // with -30: the text reads -30 minutes, then the current time and the time 30 minutes
            // earlier.
            String timeDesc = getResources().getQuantityString(R.plurals.plural_time_minute_long, Math.abs(progress), progress);
            Date date = new Date();
            String start = CommonDateTimeUtils.getTimeShortFormatter().format(date);
            // Minutes become milliseconds, 60000 each, in long arithmetic to match Date's long
            // time.
            date.setTime(date.getTime() + ((long) progress * 60000));
            String end = CommonDateTimeUtils.getTimeShortFormatter().format(date);
            String desc = timeDesc + "\n" + start + " -> " + end;
            txtDesc.setText(desc);
        }
    }

    /**
     * Later code uses every view here without a null check, except the min and max labels, so the
     * layout must provide the others.
     */
    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtDesc = dialog.findViewById(R.id.desc_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtSet = dialog.findViewById(R.id.set_textview);
        txtValueMin = dialog.findViewById(R.id.txtValueMin);
        txtValueMax = dialog.findViewById(R.id.txtValueMax);
        seekbarValue = dialog.findViewById(R.id.value_seekbar);
    }

    private void setListeners() {
        // Cancel closes without calling the listener.
        txtCancel.setOnClickListener(view -> dismiss());

        txtSet.setOnClickListener(view -> {
            // Example for COOK_TIME: position 4 gives 4 * 30 + 0 = 120.
            int interval = convertToValue(seekbarValue.getProgress());
            if (listener != null) {
                listener.onIntervalChanged(interval);
            }
            dismiss();
        });

        // Reset moves the bar to a per-type default, and the bar listener then refreshes the text.
        // For RECEIPT_MAX_LINES_TO_PRINT the default is the caller's last interval when one was
        // passed; otherwise lastDuration keeps its current value. Reset does not call the
        // listener, so the value is only passed on when Set is pressed.
        txtReset.setOnClickListener(view -> {
            if (intervalDialogType == IntervalDialogType.TEXT_SIZE_IN_LIST) {
                lastDuration = 100;
            } else if (intervalDialogType == IntervalDialogType.COOK_TIME) {
                lastDuration = 0;
            } else if (intervalDialogType == IntervalDialogType.SCROLL_LIMITATION_FOR_LIST) {
                lastDuration = 500;
            } else if (intervalDialogType == IntervalDialogType.GRID_LAYOUT_MODE_ROWS) {
                lastDuration = 2;
            } else if (intervalDialogType == IntervalDialogType.GRID_LAYOUT_MODE_COLUMNS) {
                lastDuration = 3;
            } else if (intervalDialogType == IntervalDialogType.GRID_VIEW_WITH_CATEGORIES_COLUMNS) {
                lastDuration = 3;
            } else if (intervalDialogType == IntervalDialogType.FOOD_SUMMARY_TYPE_COLUMNS) {
                lastDuration = 2;
            } else if (intervalDialogType == IntervalDialogType.DOWNLOAD_USERS_INTERVAL) {
                lastDuration = 1;
            } else if (intervalDialogType == IntervalDialogType.FOOD_SUMMARY_PANEL_WIDTH) {
                lastDuration = 40;
            } else if (intervalDialogType == IntervalDialogType.ORDER_SUMMARY_PANEL_WIDTH) {
                lastDuration = 40;
            } else if (intervalDialogType == IntervalDialogType.QUICK_COLLECT_PANEL_PANEL_WIDTH) {
                lastDuration = 40;
            } else if (intervalDialogType == IntervalDialogType.WARNING_COLORS_TIME_THRESHOLD) {
                lastDuration = 0;
            } else if (intervalDialogType == IntervalDialogType.SHIFT_THE_TIME) {
                lastDuration = 0;
            } else if (intervalDialogType == IntervalDialogType.CHANGE_PICKUP_TIME_FOR_TIME_SLOT) {
                lastDuration = 5;
            } else if (intervalDialogType == IntervalDialogType.RECEIPT_MAX_LINES_TO_PRINT) {
                if (requireArguments().getInt(ARG_INTERVAL_LAST_INTERVAL) != -1) {
                    lastDuration = requireArguments().getInt(ARG_INTERVAL_LAST_INTERVAL, -1);
                }
            }
            seekbarValue.setProgress(convertToProgress(lastDuration));
        });

        // Any change, by touch or from code, refreshes the description.
        seekbarValue.setOnSeekBarChangeListener(new CommonOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SimpleIntervalFragment.this.setProgress(progress);
            }
        });
    }

    // Maps a stored value to a seek bar position
    private int convertToProgress(int value) {
        int progress = value;
        // Zero skips the division, which would also give 0. For SHIFT_THE_TIME, 0 then becomes 0 -
        // (-1440) = 1440, the bar's midpoint.
        if (progress != 0) {
            // In integer division (value * step) / step / step comes to value / step, dropping any
            // remainder. Example for TEXT_SIZE_IN_LIST: 100 gives 20, minus 30 / 5 = 6, so
            // position 14.
            progress = (progress * step) / step / step;
        }
        progress = progress - minValue / step;
        return progress;
    }

    // Maps a seek bar position back to a value
    private int convertToValue(int progress) {
        int value = progress;
        // Position 0 needs no scaling and maps straight to minValue. Example for
        // TEXT_SIZE_IN_LIST: 14 * 5 + 30 = 100, which undoes convertToProgress.
        if (value > 0) {
            value = value * step;
        }
        value = value + minValue;
        return value;
    }
}
