/*
 * Shows a vertical timeline of ModelTimeline entries and lets a Filter narrow them by a search
 * phrase. setData fills both the shown list and a master copy. The filter searches the master
 * copy, and publishResults swaps a fresh list into data, so the shown list and the master copy
 * differ until the next setData. Binding links each row to its neighbours: connector lines are
 * solid when adjacent entries share an order id and dashed otherwise, and the bullet style follows
 * from those lines. Every change goes through onDataChanged, which tells the listener and then
 * redraws all rows.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTimeLineView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.FastScrollSectionIndexer;
import com.av.ol.kitchenapp.interfaces.TimelineItemListener;
import com.av.ol.kitchenapp.model.holders.ModelTimeline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ItemHolder> implements FastScrollSectionIndexer, Filterable {

  /**
   * The same formatter serves the row time text and the fast-scroll section label, so both show
   * the same time string.
   */
  private final SimpleDateFormat simpleDateFormat = CommonDateTimeUtils.getTimeLongFormatter();
  private ArrayList<ModelTimeline> data;
  private TimelineItemListener listener;
  /**
   * Set by the filter, trimmed and lower-cased, or null when no phrase is active; binding reads it
   * to bold matching text.
   */
  private String searchPhrase;

  // save original array for filter
  private ArrayList<ModelTimeline> originalArray;
  /**
   * Created lazily by getFilter and then reused, so every filter run writes searchPhrase and data
   * on this one adapter.
   */
  private CustomFilter filter;

  /**
   * Copies into the adapter's own lists rather than keeping the caller's list, so later changes to
   * modelTimeline do not reach the adapter. A null or empty argument leaves both lists empty. The
   * filter is not rerun here, so data holds every entry until the next filter call, while
   * searchPhrase still drives highlighting.
   */
  public void setData(ArrayList<ModelTimeline> modelTimeline) {
    if (data == null) {
      data = new ArrayList<>();
    } else {
      data.clear();
    }

    if ((modelTimeline != null) && !modelTimeline.isEmpty()) {
      data.addAll(modelTimeline);
    }

    // data for filter
    if (originalArray == null) {
      originalArray = new ArrayList<>();
    } else {
      originalArray.clear();
    }

    if ((data != null) && !data.isEmpty()) {
      // originalArray is refilled from data after data is rebuilt, so both start with the same
      // entries in the same order.
      originalArray.addAll(data);
    }

    onDataChanged();
  }

  @Override
  public int getItemCount() {
    return (data != null) ? data.size() : 0;
  }

  @NonNull
  @Override
  public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_view_timeline, viewGroup, false);
    return new ItemHolder(v);
  }

  public void setListener(TimelineItemListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
    final ModelTimeline modelTimeline = getItem(position);

    // Colour and background come from the entry as resource ids; the colour id is resolved here
    // against the row's context.
    holder.txtTime.setText(modelTimeline.getTime(simpleDateFormat));
    holder.txtTime.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), modelTimeline.getTimeColor()));
    holder.txtTime.setBackgroundResource(modelTimeline.getTimeBg());

    setAndHighlightText(holder.itemView.getContext(), holder.txtTitle, modelTimeline.getTitle());
    setAndHighlightText(holder.itemView.getContext(), holder.txtDesc, modelTimeline.getDescription());
    setAndHighlightText(holder.itemView.getContext(), holder.txtInfo, modelTimeline.getInfo());

    holder.txtBulletIcon.setBackgroundResource(modelTimeline.getBulletIconColor());
    // An icon of 0 means the entry has none, and the text is cleared so a recycled row does not
    // keep the previous entry's icon.
    if (modelTimeline.getBulletIcon() != 0) {
      holder.txtBulletIcon.setText(modelTimeline.getBulletIcon());
      holder.txtBulletIcon.setTextColor(modelTimeline.getBulletIconColor(holder.itemView.getContext()));
    } else {
      holder.txtBulletIcon.setText("");
    }

    // The first row has no line above and the last row has no line below; INVISIBLE rather than
    // GONE keeps the space the line takes.
    final boolean validStart = canDisplayStartLine(position);
    if (validStart) {
      holder.lineStart.setVisibility(View.VISIBLE);
      setStartLineType(holder.itemView.getContext(), holder.lineStart, position);
    } else {
      holder.lineStart.setVisibility(View.INVISIBLE);
    }

    final boolean validEnd = canDisplayEndLine(position);
    if (validEnd) {
      holder.lineEnd.setVisibility(View.VISIBLE);
      holder.txtLineEndArrow.setVisibility(View.VISIBLE);

      setEndLineType(holder.itemView.getContext(), holder.lineEnd, holder.txtLineEndArrow, position);
    } else {
      holder.lineEnd.setVisibility(View.INVISIBLE);
      holder.txtLineEndArrow.setVisibility(View.INVISIBLE);
    }

    // Example with order ids A, A, B: row 1 has a solid start line because it matches row 0, so it
    // gets the outer bullet. Row 2 has a dashed start line and no end line, so it gets the stroke
    // bullet.
    if ((validStart && holder.lineStart.getLineStyle() == CommonTimeLineView.LineStyle.NORMAL) ||
        (validEnd && holder.lineEnd.getLineStyle() == CommonTimeLineView.LineStyle.NORMAL)) {
      holder.viewBullet.setBackgroundResource(R.drawable.order_bullet_outer);
    } else {
      holder.viewBullet.setBackgroundResource(R.drawable.order_bullet_stroke);
    }
  }

  /**
   * Empty text hides the view, so a recycled row never shows stale text. The match is
   * case-insensitive because text is lower-cased here and searchPhrase already is; a match styles
   * the phrase with the bold font.
   */
  private void setAndHighlightText(Context context, TextView textView, String text) {
    if (!CommonStringUtils.isEmpty(text)) {
      textView.setVisibility(View.VISIBLE);

      if (!CommonStringUtils.isEmpty(searchPhrase) && text.toLowerCase().contains(searchPhrase)) {
        textView.setText(CommonStringUtils.highlightSearchKey(text, searchPhrase, true, true, true, CommonFontUtils.getTypeface(context, FontType.MONTSERRAT_BOLD)));
      } else {
        textView.setText(text);
      }
    } else {
      textView.setVisibility(View.GONE);
    }
  }

  private boolean isFirst(final int position) {
    return position == 0;
  }

  private boolean canDisplayStartLine(final int position) {
    return !isFirst(position);
  }

  private boolean canDisplayEndLine(final int position) {
    return !isLast(position);
  }

  /**
   * The line is solid and darker when the previous entry has the same order id. Otherwise it is
   * dashed and lighter, which marks a switch to another order.
   */
  private void setStartLineType(Context context, CommonTimeLineView lineView, final int position) {
    final ModelTimeline itemCurrent = getItem(position);
    final int index = position - 1;
    if (existsItem(index)) {
      final ModelTimeline itemPrev = getItem(index);

      if (itemCurrent.hasSameOrderId(itemPrev)) {
        lineView.setLineColor(ContextCompat.getColor(context, R.color.md_grey_300));
        lineView.setLineStyle(CommonTimeLineView.LineStyle.NORMAL);
        return;
      }
    }

    lineView.setLineColor(ContextCompat.getColor(context, R.color.md_grey_200));
    lineView.setLineStyle(CommonTimeLineView.LineStyle.DASHED);
  }

  /**
   * Applies the same rule as setStartLineType, but against the next entry; the arrow text takes
   * the line's colour so both match.
   */
  private void setEndLineType(Context context, CommonTimeLineView lineView, TextView textView, final int position) {
    final ModelTimeline itemCurrent = getItem(position);
    final int index = position + 1;
    if (existsItem(index)) {
      final ModelTimeline itemNext = getItem(index);

      if (itemCurrent.hasSameOrderId(itemNext)) {
        lineView.setLineColor(ContextCompat.getColor(context, R.color.md_grey_300));
        textView.setTextColor(ContextCompat.getColor(context, R.color.md_grey_300));
        lineView.setLineStyle(CommonTimeLineView.LineStyle.NORMAL);
        return;
      }
    }

    lineView.setLineColor(ContextCompat.getColor(context, R.color.md_grey_200));
    textView.setTextColor(ContextCompat.getColor(context, R.color.md_grey_200));
    lineView.setLineStyle(CommonTimeLineView.LineStyle.DASHED);
  }

  private boolean existsItem(final int index) {
    return (index >= 0 && index < getItemCount()) ? true : false;
  }

  /**
   * There is no bounds check, so callers must pass a position below getItemCount.
   */
  private ModelTimeline getItem(int position) {
    return data.get(position);
  }

  private boolean isLast(int position) {
    return (position == getItemCount() - 1);
  }

  public boolean hasData() {
    return (getItemCount() > 0);
  }

  @Override
  public String getSectionText(int position) {
    // The fast-scroll label is the row's time in upper case, or null when the list is empty.
    return (hasData()) ? getItem(position).getTime(simpleDateFormat).toUpperCase() : null;
  }

  /**
   * Re-notifies the listener and redraws without touching either list, for when row content
   * changes in place.
   */
  public void updateLoading() {
    onDataChanged();
  }

  /**
   * The listener hears of the change before the rows are redrawn.
   */
  private void onDataChanged() {
    if (listener != null) {
      listener.onDataChanged();
    }

    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new CustomFilter();
    }

    return filter;
  }

  private void log(String msg) {
  }

  static class ItemHolder extends RecyclerView.ViewHolder {

    private View ltRoot;
    private CommonTimeLineView lineStart;
    private CommonTimeLineView lineEnd;
    private TextView txtLineEndArrow;
    private View viewBullet;
    private TextView txtTime;
    private TextView txtTitle;
    private TextView txtDesc;
    private TextView txtInfo;
    private TextView txtBulletIcon;

    ItemHolder(View itemView) {
      super(itemView);

      ltRoot = itemView.findViewById(R.id.root_layout);
      lineStart = (CommonTimeLineView) itemView.findViewById(R.id.line_start);
      lineEnd = (CommonTimeLineView) itemView.findViewById(R.id.line_end);
      txtLineEndArrow = (TextView) itemView.findViewById(R.id.line_end_arrow_textview);
      viewBullet = itemView.findViewById(R.id.bullet_view);
      txtTime = (TextView) itemView.findViewById(R.id.time_textview);
      txtTitle = (TextView) itemView.findViewById(R.id.title_textview);
      txtDesc = (TextView) itemView.findViewById(R.id.desc_textview);
      txtInfo = (TextView) itemView.findViewById(R.id.info_textview);
      txtBulletIcon = (TextView) itemView.findViewById(R.id.bullet_icon_textview);
    }
  }

  private class CustomFilter extends Filter {

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
      // Example: "  Soup " becomes "soup". A null or empty constraint clears the phrase and
      // returns every entry.
      if ((constraint != null) && (constraint.length() > 0)) {
        searchPhrase = constraint.toString();
        // normalize search phrase
        searchPhrase = searchPhrase.trim(); // remove leading & trailing whitespace
        searchPhrase = searchPhrase.toLowerCase();
      } else {
        searchPhrase = null;
      }

      log("performFiltering " + searchPhrase);

      FilterResults results = new FilterResults();
      if ((searchPhrase == null) || (searchPhrase.length() == 0)) {
        // This is a copy rather than originalArray itself. setData clears data and then refills
        // originalArray from data, so if both pointed at one list, that refill would empty it.
        ArrayList<ModelTimeline> fullList = new ArrayList<>(originalArray);

        results.values = fullList;
        results.count = fullList.size();
      } else {
        ArrayList<ModelTimeline> filteredList = new ArrayList<>();
        // The else-if chain adds each entry at most once, even when its title, description and
        // info all match; the order follows originalArray.
        for (ModelTimeline key : originalArray) {
          if (key.hasTitle() && key.getTitleAsLowerCase().contains(searchPhrase)) {
            filteredList.add(key);
          } else if (key.hasDescription() && key.getDescriptionAsLowerCase().contains(searchPhrase)) {
            filteredList.add(key);
          } else if (key.hasInfo() && key.getInfoAsLowerCase().contains(searchPhrase)) {
            filteredList.add(key);
          }
        }

        results.values = filteredList;
        results.count = filteredList.size();
      }

      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // data becomes the list carried by the results. That is a new list on every run.
      data = (ArrayList<ModelTimeline>) results.values;

      // Goes through onDataChanged so the listener also learns of the filtered list.
      onDataChanged();
    }
  }
}
