/*
 * Shows a dialog with a 12-step seek bar for picking the app-wide text size. The chosen size is
 * previewed live on the description text and saved through CommonPreferencesUtil only when Set is
 * tapped. onCreateDialog builds the dialog, finds the views, loads the stored size into the seek
 * bar and then wires the buttons, in that order because the later steps use the found views.
 * convertToValue and convertToType translate between AppTextSizeType values and seek bar positions
 * 0 to 11. A listener given through setListener is told after a changed size is saved.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.av.ol.common.R;
import com.av.ol.common.annotations.AppTextSizeType;
import com.av.ol.kitchenapp.interfaces.AppTextSizeListener;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonTextSizeUtils;
import com.av.ol.common.views.CommonTextView;

public class CommonAppTextSizeDialogFragment extends CommonDialogFragment {

    private CommonTextView txtTitle;
    private CommonTextView txtDesc;
    private CommonTextView txtCancel;
    private CommonTextView txtReset;
    private CommonTextView txtSet;

    private CommonTextView txtValueMin;
    private CommonTextView txtValueMax;

    private AppCompatSeekBar seekbarValue;

    /**
     * Size type stored when the dialog opened; Set compares the chosen type against it so that
     * nothing is saved or reported when the size is unchanged.
     */
    private int defaultTextSize;

    private static final String ARG_CONTENT_VIEW_ID = "ARG_CONTENT_VIEW_ID";

    /**
     * A contentViewId of -1 makes onCreateDialog fall back to the built-in interval layout; any
     * other value is used as the layout resource.
     */
    public static CommonAppTextSizeDialogFragment newInstance(int contentViewId) {
        CommonAppTextSizeDialogFragment dialogFragment = new CommonAppTextSizeDialogFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_CONTENT_VIEW_ID, contentViewId);
        dialogFragment.setArguments(args);

        // Back can cancel the dialog, which closes it without saving.
        dialogFragment.setCancelable(true);

        return dialogFragment;
    }

    private AppTextSizeListener listener;

    public void setListener(AppTextSizeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The -1 default of getInt also covers a missing argument.
        if (requireArguments().getInt(ARG_CONTENT_VIEW_ID, -1) != -1) {
            dialog.setContentView(requireArguments().getInt(ARG_CONTENT_VIEW_ID));
        } else {
            dialog.setContentView(R.layout.common_dialog_simple_interval);
        }

        findViews(dialog);
        setData();
        setListeners();

        return dialog;
    }

    private void setData() {
        defaultTextSize = CommonPreferencesUtil.getAppTextSize();

        // A max of 11 gives positions 0 to 11, one for each case in convertToValue, convertToType
        // and getValueText.
        seekbarValue.setMax(11);
        seekbarValue.setProgress(convertToValue(defaultTextSize));

        // The min and max labels are optional and are filled and shown only when the layout has
        // both views.
        if (txtValueMin != null && txtValueMax != null) {
            txtValueMin.setText(getValueText(convertToValue(AppTextSizeType.SIZE_0__25)));
            txtValueMax.setText(getValueText(convertToValue(AppTextSizeType.SIZE_3__00)));

            txtValueMin.setVisibility(View.VISIBLE);
            txtValueMax.setVisibility(View.VISIBLE);
        }

        // Fills the label and preview for the starting position, because setProgress above runs
        // before the change listener is attached and so triggers no callback.
        setValueText(seekbarValue.getProgress());
    }

    private String getValueText(int seekBarValue) {
        switch (seekBarValue) {
            case 0:
                return getString(R.string.text_size_type_size_0__25);
            case 1:
                return getString(R.string.text_size_type_size_0__50);
            case 2:
                return getString(R.string.text_size_type_size_0__75);
            case 3:
                return getString(R.string.text_size_type_default);
            case 4:
                return getString(R.string.text_size_type_size_1__25);
            case 5:
                return getString(R.string.text_size_type_size_1__50);
            case 6:
                return getString(R.string.text_size_type_size_1__75);
            case 7:
                return getString(R.string.text_size_type_size_2__00);
            case 8:
                return getString(R.string.text_size_type_size_2__25);
            case 9:
                return getString(R.string.text_size_type_size_2__50);
            case 10:
                return getString(R.string.text_size_type_size_2__75);
            case 11:
                return getString(R.string.text_size_type_size_3__00);
        }

        // Positions outside 0 to 11 show the default label.
        return getString(R.string.text_size_type_default);
    }

    private void setValueText(int seekBarValue) {
        txtDesc.setText(getValueText(seekBarValue));
        // The preview size is the common_font_large dimension in pixels times the factor that
        // CommonTextSizeUtils.applyTextSize returns for the matching size type, so the text grows
        // and shrinks as the seek bar moves.
        txtDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.common_font_large) * CommonTextSizeUtils.applyTextSize(convertToType(seekBarValue)));
    }

    private void findViews(Dialog dialog) {
        txtTitle = dialog.findViewById(R.id.title_textview);
        txtDesc = dialog.findViewById(R.id.desc_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);
        txtReset = dialog.findViewById(R.id.reset_textview);
        txtSet = dialog.findViewById(R.id.set_textview);

        txtValueMin = dialog.findViewById(R.id.txtValueMin);
        txtValueMax = dialog.findViewById(R.id.txtValueMax);

        seekbarValue = dialog.findViewById(R.id.value_seekbar);

        txtTitle.setText(R.string.settings_text_size_title);
    }

    private void setListeners() {
        txtCancel.setOnClickListener(v -> dismiss());
        txtSet.setOnClickListener(v -> {
            int newSize = convertToType(seekbarValue.getProgress());

            // Saving and the listener call happen only for a new size, while dismiss runs either
            // way, so Set on an unchanged position just closes the dialog.
            if (newSize != defaultTextSize) {
                CommonPreferencesUtil.setAppTextSize(newSize);

                if (listener != null) {
                    listener.textSizeChanged();
                }
            }

            dismiss();
        });

        seekbarValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs for programmatic setProgress calls such as the reset button,
                // which keeps the label and preview in step with the bar.
                setValueText(seekbarValue.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The reset button is optional in the layout; when present it only moves the seek bar to
        // the default position, and the user still has to tap Set to save.
        if (txtReset != null) {
            txtReset.setVisibility(View.VISIBLE);
            txtReset.setOnClickListener(v -> seekbarValue.setProgress(convertToValue(CommonAnnotationUtils.getAppTextSize(AppTextSizeType.DEFAULT))));
        }
    }

    // Maps a stored text size type to its seek bar position
    private int convertToValue(int typeSize) {
        if (typeSize == AppTextSizeType.SIZE_0__25) return 0;
        else if (typeSize == AppTextSizeType.SIZE_0__50)
            return 1;
        else if (typeSize == AppTextSizeType.SIZE_0__75)
            return 2;
        else if (typeSize == AppTextSizeType.DEFAULT)
            return 3;
        else if (typeSize == AppTextSizeType.SIZE_1__25)
            return 4;
        else if (typeSize == AppTextSizeType.SIZE_1__50)
            return 5;
        else if (typeSize == AppTextSizeType.SIZE_1__75)
            return 6;
        else if (typeSize == AppTextSizeType.SIZE_2__00)
            return 7;
        else if (typeSize == AppTextSizeType.SIZE_2__25)
            return 8;
        else if (typeSize == AppTextSizeType.SIZE_2__50)
            return 9;
        else if (typeSize == AppTextSizeType.SIZE_2__75)
            return 10;
        else if (typeSize == AppTextSizeType.SIZE_3__00)
            return 11;

        // Unrecognised values fall back to the DEFAULT position, and the recursive call ends at
        // once with 3; for example, SIZE_1__50 maps to 5 and an unknown value maps to 3.
        return convertToValue(AppTextSizeType.DEFAULT);
    }

    // Maps a seek bar position back to the stored text size type
    private int convertToType(int seekBarValue) {
        if (seekBarValue == 0) return AppTextSizeType.SIZE_0__25;
        else if (seekBarValue == 1)
            return AppTextSizeType.SIZE_0__50;
        else if (seekBarValue == 2)
            return AppTextSizeType.SIZE_0__75;
        else if (seekBarValue == 3)
            return AppTextSizeType.DEFAULT;
        else if (seekBarValue == 4)
            return AppTextSizeType.SIZE_1__25;
        else if (seekBarValue == 5)
            return AppTextSizeType.SIZE_1__50;
        else if (seekBarValue == 6)
            return AppTextSizeType.SIZE_1__75;
        else if (seekBarValue == 7)
            return AppTextSizeType.SIZE_2__00;
        else if (seekBarValue == 8)
            return AppTextSizeType.SIZE_2__25;
        else if (seekBarValue == 9)
            return AppTextSizeType.SIZE_2__50;
        else if (seekBarValue == 10)
            return AppTextSizeType.SIZE_2__75;
        else if (seekBarValue == 11)
            return AppTextSizeType.SIZE_3__00;

        // Positions outside 0 to 11 map to DEFAULT, the same fallback that convertToValue uses.
        return AppTextSizeType.DEFAULT;
    }

}
