/*
 * Shows a cancelable dialog listing the available list view types, loads the current default type
 * and the user's permissions on a background task, and reports a newly chosen type to a
 * ChangeViewTypeListener. onCreateDialog finds the views, builds the adapter, wires the buttons
 * and starts the load, in that order, because later steps use the views and adapter set by earlier
 * ones. The load callback fills defaultListType and userPermissions. The Set button later compares
 * defaultListType against the adapter's selection. The adapter calls back into displayImages to
 * show preview images for a type, and onDestroy closes the pending load task.
 */
package com.av.ol.kitchenapp.dialogs;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.utils.CommonAsyncTaskUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.ChangeViewTypeValueAdapter;
import com.av.ol.kitchenapp.interfaces.ChangeViewTypeItemListener;
import com.av.ol.kitchenapp.interfaces.ChangeViewTypeListener;
import com.av.ol.kitchenapp.model.holders.ChangeViewTypeLoadDataHolder;
import com.av.ol.kitchenapp.model.holders.ModelViewType;
import com.av.ol.kitchenapp.model.holders.UserPermissions;
import com.av.ol.kitchenapp.tasks.ChangeViewTypeLoadDataTask;
import com.av.ol.kitchenapp.utils.DialogUtils;

public class ChangeViewTypeDialogFragment extends BaseDialogFragment implements
                                                                               ChangeViewTypeItemListener {

  private RecyclerView                              recyclerView;
  private TextView                                  txtReset;
  private TextView                                  txtSet;
  private TextView                                  txtCancel;
  private ChangeViewTypeValueAdapter                adapter;
  private ChangeViewTypeListener                    listener;
  private UserPermissions                           userPermissions;
  /**
   * Default type delivered by the load task; it stays null until the task's callback runs, and
   * while it is null the Set button reports nothing.
   */
  private String defaultListType;
  /**
   * Kept so onDestroy can close the load if the dialog goes away before the task finishes.
   */
  private AsyncTask<Void, Void, ChangeViewTypeLoadDataHolder> changeViewTypeLoadDataTask;

  /**
   * Creates the fragment with no arguments; the listener has to be supplied through setListener
   * and is held only in a field.
   */
  public static ChangeViewTypeDialogFragment newInstance() {

    return new ChangeViewTypeDialogFragment();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {

    // getDialog() may return null here, so the cancel flags are set only when a dialog exists;
    // with them, back press and outside taps close it.
    if (getDialog() != null) {
      getDialog().setCancelable(true);
      getDialog().setCanceledOnTouchOutside(true);
    }
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    dialog = new Dialog(requireContext());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_view_type_list);

    // findViews must come first because setList and setListeners use the view fields, and setList
    // must precede loadData so the adapter exists when the callback arrives.
    findViews(dialog);
    setList();
    setListeners();
    loadData();

    return dialog;
  }

  private void loadData() {

    // Runs on the shared thread pool rather than the serial default executor, so the load is not
    // queued behind other AsyncTasks.
    changeViewTypeLoadDataTask = new ChangeViewTypeLoadDataTask(
            holder -> {

                // The callback can arrive after the dialog is gone; a null context then skips the
                // update instead of touching a detached fragment.
                if (adapter != null && getContext() != null) {
                  defaultListType = holder.getDefaultListType();
                  userPermissions = holder.getUserPermissions();
                  adapter.setData(getContext(), userPermissions, true);
                  // Scrolls so the currently selected type is visible once the data is in.
                  recyclerView.scrollToPosition(adapter.getSelectedPos());
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  private void setList() {

    recyclerView.addItemDecoration(
            CommonRecyclerViewUtils.getVerticalDecoration(requireContext(),
                                                          R.drawable.common_list_divider_dark));

    adapter = new ChangeViewTypeValueAdapter(getActivity());
    adapter.setListener(this);
    recyclerView.setAdapter(adapter);
  }

  private void setListeners() {

    txtCancel.setOnClickListener((v) -> {

      hideKeyboard();
      dismiss();
    });
    txtSet.setOnClickListener((v) -> {

      hideKeyboard();

      // Reports only a real change: if the default is "LIST_VERTICAL" and that row is still
      // selected, nothing is sent, and if the load hasn't finished, defaultListType is null and
      // nothing is sent either. The dialog closes in every case.
      if (listener != null && defaultListType != null) {
        if (!defaultListType.equals(adapter.getSelectedType())) {
          listener.valueChanged(adapter.getSelectedType());
        }
      }
      dismiss();
    });
    txtReset.setOnClickListener((v) -> {

      hideKeyboard();
      // Reset only moves the adapter's selection to "LIST_VERTICAL"; nothing reaches the listener
      // until Set is pressed.
      adapter.updateSelected("LIST_VERTICAL");
      recyclerView.smoothScrollToPosition(adapter.getSelectedPos());
    });
  }

  private void findViews(Dialog dialog) {

    recyclerView = dialog.findViewById(R.id.recyclerView);
    txtReset = dialog.findViewById(R.id.txtReset);
    txtSet = dialog.findViewById(R.id.txtSet);
    txtCancel = dialog.findViewById(R.id.txtCancel);
  }

  public void setListener(ChangeViewTypeListener listener) {

    this.listener = listener;
  }

  @Override
  public void displayImages(ModelViewType type) {

    // Shown through the child fragment manager so the preview belongs to this dialog rather than
    // the activity.
    DialogUtils.displayImageListPreview(getChildFragmentManager(),
                                        type.getName(),
                                        type.getImagesIds());
  }

  @Override
  public void onDestroy() {

    super.onDestroy();
    // Closes the load task so its callback doesn't run against a destroyed fragment.
    CommonAsyncTaskUtils.closeTask(changeViewTypeLoadDataTask);
  }
}
