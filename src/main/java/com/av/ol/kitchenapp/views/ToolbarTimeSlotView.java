/*
 * Shows today's delivery time slots as a scrollable toolbar strip, with previous and next arrows
 * and an optional courier-delay button. Construction inflates the layout, wires the views and
 * adapter, and starts a refresher that re-checks the selection every minute on the shared handler.
 * prepareData loads today's grouped slots into the adapter, picks the slot to select, and syncs
 * the arrows and scroll position. The adapter reports back through ToolbarTimeSlotListListener,
 * and selection changes and delay requests go to the controller listener passed to setListener.
 * hide stops the refresher and asks the controller to remove the view.
 */
package com.av.ol.kitchenapp.views;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonRecyclerViewUtils;
import com.av.ol.common.views.CommonSimpleTypefaceSpan;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.adapters.ToolbarTimeSlotsListAdapter;
import com.av.ol.kitchenapp.annotations.IntervalDialogType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.interfaces.ToolbarTimeSlotCodeListener;
import com.av.ol.kitchenapp.interfaces.ToolbarTimeSlotControllerListener;
import com.av.ol.kitchenapp.interfaces.ToolbarTimeSlotListListener;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;

import timber.log.Timber;

public class ToolbarTimeSlotView extends RelativeLayout implements ToolbarTimeSlotListListener {

  private CommonTextView txtTimeSlotsNext;
  private CommonTextView txtTimeSlotsPrevious;
  private CommonTextView txtTimeSlotsDelayCourier;
  private RecyclerView recyclerViewTimeSlots;
  private ToolbarTimeSlotsListAdapter timeSlotsAdapter;
  private View viewTimeSlotsDelimiterGlobal;
  /**
   * Created without a looper argument, so it posts to the looper of the thread that builds the
   * view. The refresher reschedules itself on it, and hide removes it from it.
   */
  public Handler handler = new Handler();

  private ToolbarTimeSlotControllerListener listener;

  public ToolbarTimeSlotView(@NonNull Context context) {
    super(context);
    init();
  }

  public ToolbarTimeSlotView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ToolbarTimeSlotView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }


  private void init() {
    inflate(getContext(), R.layout.view_toolbar_time_slot, this);
    findViews();
    setData();
    setListeners();
    initList();

    // Runs the first check right away. The runnable's finally block then schedules the next run,
    // so the one-minute loop starts here and lasts until hide removes it.
    timeSlotRefresher.run();
  }

  private void setData() {
    // The delay button appears only when the account setting allows it. The label, a newline and
    // "+" are set in the regular typeface, and the minute count after them is set in bold, split
    // at s_delay_courier.length().
    if (AccountsSettingsUtils.canDelayCourierFromKds()) {
      txtTimeSlotsDelayCourier.setVisibility(View.VISIBLE);
      String s_delay_courier = getContext().getString(R.string.time_slot_delay_courier) + "\n+";
      String text = s_delay_courier
          + getContext().getResources()
          .getQuantityString(R.plurals.plural_time_minute_short, 5, 5);
      SpannableStringBuilder toSetString = new SpannableStringBuilder(text);
      toSetString.setSpan(
          new CommonSimpleTypefaceSpan(
              CommonFontUtils.getTypeface(getContext(), FontType.MONTSERRAT_REGULAR)),
          0,
          s_delay_courier.length(),
          Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      toSetString.setSpan(
          new CommonSimpleTypefaceSpan(
              CommonFontUtils.getTypeface(getContext(), FontType.MONTSERRAT_BOLD)),
          s_delay_courier.length(),
          text.length(),
          Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      txtTimeSlotsDelayCourier.setText(toSetString);
    } else {
      txtTimeSlotsDelayCourier.setVisibility(View.GONE);
    }
  }


  private void findViews() {
    txtTimeSlotsNext = (CommonTextView) findViewById(R.id.time_slots_next_textview);
    txtTimeSlotsPrevious = (CommonTextView) findViewById(R.id.time_slots_previous_textview);
    txtTimeSlotsDelayCourier = (CommonTextView) findViewById(R.id.time_slots_delay_courier_textview);
    recyclerViewTimeSlots = (RecyclerView) findViewById(R.id.time_slots_recyclerview);
    viewTimeSlotsDelimiterGlobal = findViewById(R.id.time_slots_delimiter_global_view);
  }

  private void initList() {
    timeSlotsAdapter = new ToolbarTimeSlotsListAdapter();
    timeSlotsAdapter.setListener(this);
    recyclerViewTimeSlots.setHasFixedSize(true);
    recyclerViewTimeSlots.addItemDecoration(CommonRecyclerViewUtils.getHorizontalGreyDecoration(
        getContext()));
    recyclerViewTimeSlots.setAdapter(timeSlotsAdapter);
  }

  /**
   * Replaces the adapter's data with today's slots, then selects one and scrolls to it. Call this
   * after setListener, because findCurrentTimeSlot selects nothing while the listener is null.
   */
  public void prepareData() {
    timeSlotsAdapter.setData(
        DatabaseUtils.getInstance().getDeliveryTimeSlotEntityDAO().loadAllForTodayGrouped(-1, -1),
        false);
    findCurrentTimeSlot();
    updateView();
  }

  /**
   * Tries three passes in falling preference. First, the first slot at or after now that can be
   * suggested. Next, the first slot that can be suggested at all. Last, the first that passes
   * canSuggestSlot(true). For example, with slots [A, B, C], where only B is at or after now and
   * suggestable, position 1 is chosen. It returns false for an empty adapter or when no pass
   * matches.
   */
  private boolean findCurrentTimeSlot() {
    if (timeSlotsAdapter.hasData()) {
      Calendar calendar = Calendar.getInstance();

      int selectPos = -1;
      ArrayList<HolderTimeSlot> holderTimeSlots = timeSlotsAdapter.getData();
      for (int i = 0; i < holderTimeSlots.size(); i++) {
        HolderTimeSlot holderTimeSlot = holderTimeSlots.get(i);
        if (holderTimeSlot.isAboveOrInTimeSlot(calendar) && holderTimeSlot.canSuggestSlot()) {
          selectPos = i;
          break;
        }
      }
      // next valid time slot
      if (selectPos == -1) {
        for (int i = 0; i < holderTimeSlots.size(); i++) {
          HolderTimeSlot holderTimeSlot = holderTimeSlots.get(i);
          if (holderTimeSlot.canSuggestSlot()) {
            selectPos = i;
            break;
          }
        }
      }
      //next time slot
      if (selectPos == -1) {
        for (int i = 0; i < holderTimeSlots.size(); i++) {
          HolderTimeSlot holderTimeSlot = holderTimeSlots.get(i);
          if (holderTimeSlot.canSuggestSlot(true)) {
            selectPos = i;
            break;
          }
        }
      }
      // Without a listener, a found position is not applied and false is returned, so
      // checkSuggestedTimeSlots reloads the data instead.
      if (selectPos != -1 && listener != null) {
        timeSlotsAdapter.setSelectedAndCurrent(selectPos);

        return true;
      }
    }
    return false;
  }

  public void setListener(ToolbarTimeSlotControllerListener listener) {
    this.listener = listener;
  }

  private void setListeners() {
    // The arrows move the selection inside the adapter, which then calls back timeSlotChanged and
    // updateView here.
    txtTimeSlotsPrevious.setOnClickListener(v -> timeSlotsAdapter.jumpToPrevious());
    txtTimeSlotsNext.setOnClickListener(v -> timeSlotsAdapter.jumpToNext());
    txtTimeSlotsDelayCourier.setOnClickListener(v -> delayCourier());
    // A long click is always consumed, even when no dialog can be shown. This keeps it from also
    // firing the short-click delay.
    txtTimeSlotsDelayCourier.setOnLongClickListener(new OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        selectIntervalForDelayCourier();
        return true;
      }
    });
  }

  /**
   * Needs the controller's child FragmentManager. The interval chosen in the dialog is passed to
   * delayCourier(int).
   */
  private void selectIntervalForDelayCourier() {
    if (listener != null) {
      FragmentManager childFragmentManager = listener.getChildFragmentManager();
      if (childFragmentManager != null) {
        DialogUtils.displayIntervalDialog(childFragmentManager, IntervalDialogType.CHANGE_PICKUP_TIME_FOR_TIME_SLOT, this::delayCourier);
      }
    }
  }

  private void delayCourier() {
    delayCourier(5);
  }

  private void delayCourier(int interval) {
    if (listener != null) {
      listener.onDelayCourier(interval);
    }
  }

  /**
   * Called by the adapter when the selection moves, and forwards the newly selected holder to the
   * controller.
   */
  @Override
  public void timeSlotChanged() {
    if (listener != null) {
      listener.onTimeSlotChanged(timeSlotsAdapter.getSelectedHolderTimeSlot());
    }
  }

  /**
   * Enables each arrow only when the adapter has an enabled slot in that direction, and scrolls so
   * the selected slot is visible.
   */
  @Override
  public void updateView() {
    txtTimeSlotsPrevious.setEnabled(timeSlotsAdapter.hasEnabledPrevious());
    txtTimeSlotsNext.setEnabled(timeSlotsAdapter.hasEnabledNext());
    recyclerViewTimeSlots.scrollToPosition(timeSlotsAdapter.getSelectedTimeSlotPos());
  }

  /**
   * Errors from removing the callback are recorded rather than thrown, so listener.removeView
   * still runs.
   */
  public void hide() {
    try {
      handler.removeCallbacks(timeSlotRefresher);
    } catch (Exception e) {
      CrashUtils.recordError(e);
      Timber.e(e);
    }

    if (listener != null) {
      listener.removeView();
    }
  }

  public HolderTimeSlot getSelectedDeliveryTimeSlot() {
    if (timeSlotsAdapter != null) {
      return timeSlotsAdapter.getSelectedHolderTimeSlot();
    }
    return null;
  }


  /**
   * Acts only when the adapter allows an automatic change. A successful search just refreshes the
   * view. A failed one reloads from the database through prepareData, which searches again on the
   * fresh data.
   */
  private void checkSuggestedTimeSlots() {
    if (timeSlotsAdapter != null
        && timeSlotsAdapter.canAutomaticallyChangeTimeSlot()) {
      log("checkSuggestedTimeSlots?");
      if (findCurrentTimeSlot()) {

        //we found a time slot for today
        log("checkSuggestedTimeSlots FIND FOR TODAY");
        updateView();
      } else {
        //nothing found, reload the data and try again
        log("checkSuggestedTimeSlots RELOAD AND TRY AGAIN");
        prepareData();
      }
    }
  }

  private void log(String msg) {
  }

  /**
   * The finally block reschedules the next check even if checkSuggestedTimeSlots throws. 1 * 60 *
   * 1000 is 60000 ms, one minute.
   */
  private final Runnable timeSlotRefresher = new Runnable() {
    @Override
    public void run() {
      try {
        checkSuggestedTimeSlots();
      } finally {
        handler.postDelayed(timeSlotRefresher, 1 * 60 * 1000);
      }
    }
  };
}
