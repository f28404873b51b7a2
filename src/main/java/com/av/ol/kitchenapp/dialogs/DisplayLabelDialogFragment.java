/*
 * Shows a fullscreen preview of a label built from the text passed to newInstance. The user picks
 * a print density and a size unit and enters a width and height. Generate validates both sizes,
 * converts them to inches, checks the network and runs GetLabelTask on the thread pool. The task's
 * listener either shows the returned bitmap in a zoomable PhotoView or shows an error message. A
 * button toggles a view of the raw input text. A delayed click produces the first preview, and
 * onDestroy hands any task to CommonAsyncTaskUtils.closeTask.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.av.ol.common.components.photoview.PhotoView;
import com.av.ol.common.dialogs.CommonFullscreenDialogFragment;
import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonCircularProgressView;
import com.av.ol.common.views.CommonSpinner;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.DisplayLabelListener;
import com.av.ol.kitchenapp.model.holders.LabelSizeModel;
import com.av.ol.kitchenapp.model.holders.PrintDensityModel;
import com.av.ol.kitchenapp.tasks.GetLabelTask;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class DisplayLabelDialogFragment extends CommonFullscreenDialogFragment {
    /**
     * Bundle key under which newInstance stores the label text and onCreateDialog reads it back.
     */
    private static final String ARG_MESSAGE = "ARG_MESSAGE";

    private PhotoView photoView;
    private CommonCircularProgressView progressView;
    private TextView txtMessage;
    private View scrollViewInput;
    private TextView txtInput;
    private CommonSpinner printDensitySpinner;
    private CommonSpinner labelSizeSpinner;
    private AppCompatEditText labelSizeWidthInput;
    private AppCompatEditText labelSizeHeightInput;
    private TextView txtGenerate;
    private TextView txtDisplayInput;
    private TextView txtCancel;

    /**
     * The most recently started preview task; each Generate click replaces it, and onDestroy
     * closes it.
     */
    private AsyncTask<Void, Void, GetLabelTask.GetLabelResult> getLabelTask;

    /**
     * Label text read from the arguments. It is sent to GetLabelTask and also shown in the input
     * view.
     */
    private String message;

    /**
     * Caller passes the label text, which the dialog keeps across recreation in its arguments.
     */
    public static DisplayLabelDialogFragment newInstance(String message) {

        DisplayLabelDialogFragment fragment = new DisplayLabelDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        fragment.setCancelable(true);

        return fragment;
    }

    /**
     * Sizes the window to fill the screen and gives it a transparent background. This runs in
     * onStart because the window exists by then.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_display_label);

        photoView = dialog.findViewById(R.id.photo_view);
        progressView = dialog.findViewById(R.id.progress_view);
        txtMessage = dialog.findViewById(R.id.message_textview);
        scrollViewInput = dialog.findViewById(R.id.input_scrollview);
        txtInput = dialog.findViewById(R.id.input_textview);
        printDensitySpinner = dialog.findViewById(R.id.print_density_spinner);
        labelSizeSpinner = dialog.findViewById(R.id.label_size_spinner);
        labelSizeWidthInput = dialog.findViewById(R.id.label_size_width_input);
        labelSizeHeightInput = dialog.findViewById(R.id.label_size_height_input);
        txtGenerate = dialog.findViewById(R.id.generate_textview);
        txtDisplayInput = dialog.findViewById(R.id.display_input_textview);
        txtCancel = dialog.findViewById(R.id.cancel_textview);

        // Must follow the view lookups, because it fills the spinners and the size inputs.
        setDefaultData();

        // requireArguments throws when no arguments were set, so the fragment has to be made
        // through newInstance.
        Bundle bundle = requireArguments();
        message = bundle.getString(ARG_MESSAGE);

        log("##### Label: " + message);

        txtGenerate.setOnClickListener(view -> {
            log("##### Label: " + message);
            // Hides the soft keyboard before generating, so the preview area is not covered.
            UIUtil.hideKeyboard(requireActivity());

            // The casts hold because setDefaultData fills the spinners only with LabelSizeModel
            // and PrintDensityModel items.
            LabelSizeModel labelSizeModel = (LabelSizeModel) labelSizeSpinner.getSelectedItem();
            double multiplier = labelSizeModel.getValue();
            PrintDensityModel printDensityModel = (PrintDensityModel) printDensitySpinner.getSelectedItem();
            String printDensity = printDensityModel.getValue();

            // An empty width marks the field and stops the click. Otherwise any earlier error mark
            // is cleared.
            if (CommonStringUtils.isEmpty(labelSizeWidthInput.getText().toString())) {
                labelSizeWidthInput.setError(getString(R.string.display_label_empty_width));
                return;
            } else
                labelSizeWidthInput.setError(null);

            // Same check for height. It is reached only after the width passed.
            if (CommonStringUtils.isEmpty(labelSizeHeightInput.getText().toString())) {
                labelSizeHeightInput.setError(getString(R.string.display_label_empty_height));
                return;
            } else
                labelSizeHeightInput.setError(null);

            // The sizes are converted to inches. For example, 10 cm gives 10 × 0.393701 = 3.93701
            // in, and the defaults 4 and 6 in inches stay 4 × 6. A comma counts as the decimal
            // point, and text that is no number counts as 0.
            double width = multiplier * CommonNumberUtils.parseToDouble(labelSizeWidthInput.getText().toString());
            double height = multiplier * CommonNumberUtils.parseToDouble(labelSizeHeightInput.getText().toString());

            // When isNetworkAvailable returns false, the click ends without starting a task or
            // changing the preview area.
            if (!isNetworkAvailable())
                return;

            // The spinner replaces any earlier image or message while the task runs.
            displayProgress();
            // Width and height are already in inches, and the density is sent as its string value,
            // such as "8". A bitmap goes to the photo view, and an error text goes to the message
            // view.
            getLabelTask = new GetLabelTask(width, height, printDensity, message, new DisplayLabelListener() {
                @Override
                public void success(Bitmap bitmap) {
                    displayImage(bitmap);
                }

                @Override
                public void error(String message) {
                    displayMessage(message);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        // The current visibility of the input scroll view decides the direction. The button label
        // then names the action that the next tap will perform.
        txtDisplayInput.setOnClickListener(view -> {
            if (scrollViewInput.getVisibility() == View.VISIBLE) {
                hideInput();
                txtDisplayInput.setText(R.string.display_label_display_input);
            } else {
                displayInput();
                txtDisplayInput.setText(R.string.display_label_hide_input);
            }
        });
        // Closing also ends the pending delayed click, because that click checks getContext()
        // before firing.
        txtCancel.setOnClickListener(view -> dismiss());

        // The 500 ms delayed click produces the first preview from the defaults: 4 × 6 inches at
        // density "8". It is skipped when the dialog was closed within those 500 ms.
        txtGenerate.postDelayed(() -> {
            if (getContext() != null) txtGenerate.performClick();
        }, 500);

        return dialog;
    }

    /**
     * Fills both spinners and the size inputs with their defaults, then clears the preview area.
     */
    private void setDefaultData() {
        // Each density pairs a display string with the value passed to GetLabelTask: "6", "8",
        // "12" or "24".
        ArrayList<PrintDensityModel> densityList = new ArrayList<>();
        densityList.add(new PrintDensityModel(getString(R.string.settings_print_density_6), "6"));
        densityList.add(new PrintDensityModel(getString(R.string.settings_print_density_8), "8"));
        densityList.add(new PrintDensityModel(getString(R.string.settings_print_density_12), "12"));
        densityList.add(new PrintDensityModel(getString(R.string.settings_print_density_24), "24"));

        ArrayAdapter<PrintDensityModel> densityAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_normal_item, densityList);
        densityAdapter.setDropDownViewResource(R.layout.spinner_normal_dropdown_item);
        printDensitySpinner.setAdapter(densityAdapter);
        // Index 1 preselects density "8". The false argument skips the selection animation.
        printDensitySpinner.setSelection(1, false);

        // Multipliers convert the entered unit to inches
        ArrayList<LabelSizeModel> printSizeList = new ArrayList<>();
        printSizeList.add(new LabelSizeModel(getString(R.string.settings_print_size_inch), 1.0));
        printSizeList.add(new LabelSizeModel(getString(R.string.settings_print_size_cm), 0.393701));
        printSizeList.add(new LabelSizeModel(getString(R.string.settings_print_size_mm), 0.0393701));

        ArrayAdapter<LabelSizeModel> printSizeAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_normal_item, printSizeList);
        printSizeAdapter.setDropDownViewResource(R.layout.spinner_normal_dropdown_item);
        labelSizeSpinner.setAdapter(printSizeAdapter);
        // Index 0 preselects inches, whose multiplier 1.0 leaves the entered numbers unchanged.
        labelSizeSpinner.setSelection(0, false);

        labelSizeWidthInput.setText("4");
        labelSizeHeightInput.setText("6");

        // Starts with no image, message or spinner showing until the first generate.
        clearAll();

    }

    private void clearAll() {
        // Resource id 0 removes any image from the photo view.
        photoView.setImageResource(0);
        photoView.setVisibility(View.GONE);
        txtMessage.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Progress state for a running task. The image and message are hidden so that only the spinner
     * shows.
     */
    private void displayProgress() {
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();
        photoView.setVisibility(View.GONE);
        txtMessage.setVisibility(View.GONE);
    }

    /**
     * Error state: the task's message is shown, and the image and spinner are hidden.
     */
    private void displayMessage(String message) {
        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.setText(message);
        photoView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Success state: the bitmap is shown, and the message and spinner are hidden.
     */
    private void displayImage(Bitmap bitmap) {
        photoView.setVisibility(View.VISIBLE);
        photoView.setImageBitmap(bitmap);
        txtMessage.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Refills the text view from message each time the input is shown.
     */
    private void displayInput() {
        scrollViewInput.setVisibility(View.VISIBLE);
        txtInput.setText(message);
    }

    /**
     * Hides the input panel. The text is reset from message, so it is current the next time the
     * panel opens.
     */
    private void hideInput() {
        scrollViewInput.setVisibility(View.GONE);
        txtInput.setText(message);
    }

    @Override
    public void onDestroy() {
        // getLabelTask is still null when no generate ever ran past validation and the network
        // check.
        CommonAsyncTaskUtils.closeTask(getLabelTask);
        super.onDestroy();
    }
}
