/*
 * Spinner dialog with a message, optionally cancelable and optionally in a dark color scheme, all
 * fixed by newInstance arguments. onCreateDialog builds a full-screen dialog, applies the cancel
 * flags, binds views, starts the spinner animation and recolors the views for dark mode. When the
 * user cancels the dialog, onCancel reports it to an optional ProgressDialogListener. The message
 * can be replaced later through updateMessage.
 */
package com.av.ol.common.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.av.ol.common.R;
import com.av.ol.common.interfaces.ProgressDialogListener;
import com.av.ol.common.views.CommonCircularProgressView;

public class CommonProgressFragment extends CommonDialogFragment {
  private static final String ARG_MESSAGE = "ARG_MESSAGE";
  private static final String ARG_IS_CANCELLABLE = "ARG_IS_CANCELLABLE";
  private static final String ARG_IS_DARK_MODE = "ARG_IS_DARK_MODE";
  private View ltRoot;
  private TextView txtMessage;
  private CommonCircularProgressView progressView;
  private ProgressDialogListener listener;

  /**
   * Default form: cancelable and in the light scheme.
   */
  public static CommonProgressFragment newInstance(String message) {
    return newInstance(message, true, false);
  }

  public static CommonProgressFragment newInstance(String message, boolean isCancellable, boolean isDarkMode) {
    CommonProgressFragment fragment = new CommonProgressFragment();
    Bundle bundle = new Bundle();
    bundle.putString(ARG_MESSAGE, message);
    bundle.putBoolean(ARG_IS_CANCELLABLE, isCancellable);
    bundle.putBoolean(ARG_IS_DARK_MODE, isDarkMode);
    fragment.setArguments(bundle);
    // The cancel flag is stored both in the arguments, which onCreateDialog reads through
    // isCancellable, and on the fragment itself.
    fragment.setCancelable(isCancellable);
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity());
    applyFocusableLogic(dialog);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    // Applies the same flag to back-press and outside taps, so a non-cancelable progress blocks
    // both.
    dialog.setCancelable(isCancellable());
    dialog.setCanceledOnTouchOutside(isCancellable());
    dialog.setContentView(R.layout.common_dialog_progress);
    findViews(dialog);
    setData();

    // Dark mode swaps the root background to a dark grey and turns the text and spinner white;
    // otherwise the layout's own colors stay.
    if (requireArguments().getBoolean(ARG_IS_DARK_MODE)) {
      ltRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.identity_grey_darker_pressed));
      txtMessage.setTextColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
      progressView.setColor(ContextCompat.getColor(requireContext(), R.color.identity_white));
    }

    return dialog;
  }

  private void findViews(Dialog dialog) {
      ltRoot = dialog.findViewById(R.id.ltRoot);
      progressView = dialog.findViewById(R.id.progressWheel);
      txtMessage = dialog.findViewById(R.id.txtMessage);
  }

  private void setData() {
      // The spinner is started here, so it runs from the moment the dialog is built.
      progressView.startAnimation();
      txtMessage.setText(requireArguments().getString(ARG_MESSAGE));
  }

  private boolean isCancellable() {
      // Falls back to true when the flag is missing from the arguments.
      return requireArguments().getBoolean(ARG_IS_CANCELLABLE, true);
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialogInterface) {
      // Android calls onCancel only for a user cancel such as back-press or an outside tap, not
      // for dismiss(), so the listener hears only about user cancels.
      super.onCancel(dialogInterface);
      if (listener != null) {
          listener.cancelled();
      }
  }

  public void setListener(ProgressDialogListener listener) {
      this.listener = listener;
  }

  public void updateMessage(String message) {
      // Ignored while txtMessage is still null, that is, before onCreateDialog has bound the
      // views.
      if (txtMessage != null) {
          txtMessage.setText(message);
      }
  }
}
