/*
 * Shows time slots as rows, with one slot selected and one marked current, and lets the user step
 * or tap between them. setData fills the rows from a map in its iteration order, and the caller
 * then marks a slot with setSelectedAndCurrent. jumpToPrevious, jumpToNext and row taps move only
 * the selected position, recheck whether it still equals the current one, and report to the
 * listener. canAutomaticallyChangeTimeSlot lets the caller tell whether the user has moved away
 * from the current slot.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.ToolbarTimeSlotListListener;
import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public class ToolbarTimeSlotsListAdapter extends RecyclerView.Adapter<ToolbarTimeSlotsListAdapter.ItemHolder> {

  private ToolbarTimeSlotListListener listener;

  // contains the data to be displayed in each row
  private ArrayList<HolderTimeSlot> data;

  // pos of the time slot that should be shown as current
  private int currentTimeSlotPos = -1;

  // pos of the selected time slots IN THE ADAPTER
  private int selectedTimeSlotPos = -1;

  /**
   * True while the selected slot is the current one; a jump or tap that leaves the current slot
   * sets it false.
   */
  private boolean canAutomaticallyChangeTimeSlot = true;

  /**
   * Captured at construction and again on each setData, so every bind compares slots against that
   * same moment, not the live clock.
   */
  private Calendar calendar;

  public ToolbarTimeSlotsListAdapter() {
    calendar = Calendar.getInstance();

    setHasStableIds(true);
  }

  public void setListener(ToolbarTimeSlotListListener listener) {
    this.listener = listener;
  }

  @Override
  public long getItemId(int position) {
    // Server ids serve as stable ids, so each slot must have a distinct server id.
    return getItem(position).getServerId();
  }

  /**
   * Only the map values are kept, in the map's iteration order, which for a LinkedHashMap is
   * insertion order. When updateView is false, the caller must trigger the redraw. The selected
   * and current positions keep their old values.
   */
  public void setData(LinkedHashMap<String, HolderTimeSlot> fullData, boolean updateView) {
    calendar = Calendar.getInstance();

    if (data == null) {
      data = new ArrayList<>();
    } else {
      data.clear();
    }

    if ((fullData != null) && !fullData.isEmpty()) {
      for (Map.Entry<String, HolderTimeSlot> entry : fullData.entrySet()) {
        HolderTimeSlot timeSlot = entry.getValue();

        data.add(timeSlot);
      }
    }

    if (updateView) {
      notifyDataSetChanged();
    }
  }

  /**
   * Returns the adapter's live list, not a copy.
   */
  public ArrayList<HolderTimeSlot> getData() {
    return data;
  }

  /**
   * Sets selection and current to one position, so selection matches current again; -1 clears
   * both.
   */
  public void setSelectedAndCurrent(int selectedPos) {

    selectedTimeSlotPos = selectedPos;
    currentTimeSlotPos = selectedPos;

    notifyDataSetChanged();
  }

  public HolderTimeSlot getSelectedHolderTimeSlot() {
    // the current selected HolderTimeSlot
    return (selectedTimeSlotPos != -1) ? data.get(selectedTimeSlotPos) : null;
  }

  public void jumpToPrevious() {
    // Example with 4 slots, current 1 and selected 1: jumpToNext moves to 2 and clears the flag,
    // and jumpToPrevious moves back to 1 and sets it again.
    if (hasEnabledPrevious()) {
      selectedTimeSlotPos--;

      checkAutoChangeLogicStatus();
      timeSlotChanged();

      notifyDataSetChanged();
    }

    // The listener's updateView runs even when the jump was not allowed.
    updateView();
  }

  public void jumpToNext() {
    if (hasEnabledNext()) {
      selectedTimeSlotPos++;

      checkAutoChangeLogicStatus();
      timeSlotChanged();

      notifyDataSetChanged();
    }

    updateView();
  }

  private void timeSlotChanged() {
    if (listener != null) {
      listener.timeSlotChanged();
    }
  }

  private void updateView() {
    if (listener != null) {
      listener.updateView();
    }
  }

  public int getSelectedTimeSlotPos() {
    // Falls back to 0 when nothing is selected, so a caller with a non-empty list always gets a
    // valid index.
    return ((selectedTimeSlotPos != -1) ? selectedTimeSlotPos : 0);
  }

  private void checkAutoChangeLogicStatus() {
    if (selectedTimeSlotPos == currentTimeSlotPos) {
      canAutomaticallyChangeTimeSlot = true;
    } else {
      canAutomaticallyChangeTimeSlot = false;
    }
  }

  private HolderTimeSlot getItem(int position) {
    return data.get(position);
  }

  public boolean hasData() {
    return (getItemCount() > 0);
  }

  @Override
  public int getItemCount() {
    return (data != null) ? data.size() : 0;
  }

  @NonNull
  @Override
  public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_time_slot_item, viewGroup, false);
    return new ItemHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
    final HolderTimeSlot holderTimeSlot = getItem(position);

    holderTimeSlot.setTitle(holder.txtTimeSlots);
    holderTimeSlot.setSubtitle(holder.txtTimeSlotsInfo);

    // Enabled state comes from isAboveOrInTimeSlot against the calendar captured at the last
    // setData.
    holder.txtTimeSlots.setEnabled(holderTimeSlot.isAboveOrInTimeSlot(calendar));
    holder.txtTimeSlotsInfo.setEnabled(holderTimeSlot.isAboveOrInTimeSlot(calendar));

    holder.txtTimeSlotsCurrentIcon.setVisibility((position == currentTimeSlotPos) ? View.VISIBLE : View.GONE);

    holder.viewDelimiterTimeSlots.setVisibility((isSelected(position)) ? View.VISIBLE : View.GONE);
  }

  private boolean isSelected(int position) {
    return (hasData() && (selectedTimeSlotPos == position));
  }

  public boolean hasEnabledPrevious() {
    return (hasSelectedTimeSlot() && hasData() && (selectedTimeSlotPos > 0));
  }

  public boolean hasEnabledNext() {
    // Example: with 4 slots and selected 3, the test 3 < 3 fails, so next is disabled on the last
    // slot.
    return (hasSelectedTimeSlot() && hasData() && (selectedTimeSlotPos < (data.size() - 1)));
  }

  private boolean hasCurrentTimeSlot() {
    return (currentTimeSlotPos != -1);
  }

  private boolean hasSelectedTimeSlot() {
    return (selectedTimeSlotPos != -1);
  }

  public boolean canAutomaticallyChangeTimeSlot() {
    return canAutomaticallyChangeTimeSlot;
  }

  public class ItemHolder extends RecyclerView.ViewHolder {

    private View ltRoot;
    private CommonTextView txtTimeSlots;
    private CommonTextView txtTimeSlotsInfo;
    private CommonTextView txtTimeSlotsCurrentIcon;
    private View viewDelimiterTimeSlots;

    public ItemHolder(View itemView) {
      super(itemView);

      ltRoot = itemView.findViewById(R.id.root_layout);
      txtTimeSlots = (CommonTextView) itemView.findViewById(R.id.time_slots_textview);
      txtTimeSlotsInfo = (CommonTextView) itemView.findViewById(R.id.time_slots_info_textview);
      txtTimeSlotsCurrentIcon = (CommonTextView) itemView.findViewById(R.id.time_slots_current_icon_textview);
      viewDelimiterTimeSlots = itemView.findViewById(R.id.time_slots_delimiter_view);

      ltRoot.setOnClickListener(v -> {
        final int pos = getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
          // A tap changes the selection but never the current slot, so tapping away from current
          // clears the flag and tapping current sets it again.
          selectedTimeSlotPos = pos;

          checkAutoChangeLogicStatus();

          // The listener gets timeSlotChanged before updateView, and both run before the rows are
          // redrawn.
          timeSlotChanged();
          updateView();

          notifyDataSetChanged();
        }
      });
    }
  }
}
