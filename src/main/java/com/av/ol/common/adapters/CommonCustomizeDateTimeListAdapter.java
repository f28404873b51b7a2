/*
 * Builds a selectable, searchable list of date/time pattern strings for a RecyclerView, each shown
 * next to a sample rendering of one fixed moment. The constructor picks a pattern set by mode,
 * renders every pattern once into a row model, copies the rows into a master list and loads the
 * current choice from preferences. Binding shows the pattern and sample, highlights the search
 * phrase and marks the row whose pattern equals the stored choice. The filter rebuilds the visible
 * list from the master list, a row tap stores that row's pattern as the choice, and callers read
 * it back through the getter.
 */
package com.av.ol.common.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.annotations.DateTimeType;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The selection is kept as a pattern string rather than a position, so it survives filtering: a
 * row is checked whenever its pattern equals the stored string, whatever its index in the visible
 * list.
 */
public class CommonCustomizeDateTimeListAdapter extends RecyclerView.Adapter<CommonCustomizeDateTimeListAdapter.CustomViewHolder> implements Filterable {

    /**
     * Created lazily by getFilter and then reused, so each call hands back the same filter
     * instance.
     */
    private CustomFilter filter;
    /**
     * Rows currently shown; replaced wholesale by each filter result, and after an empty search it
     * is the same list object as originalArray.
     */
    private ArrayList<ModelDateTimeInfo> data;
    /**
     * Full unfiltered rows for the mode; the filter searches this list, never data, so narrowing
     * and then widening a search brings rows back.
     */
    private ArrayList<ModelDateTimeInfo> originalArray;
    /**
     * Pattern string of the checked row, compared with equals against each row's format.
     */
    private String selectedDateTimeFormatType;
    /**
     * Starts at the construction moment; the constructor overwrites month, day and time fields,
     * but year and milliseconds keep their current values.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Lower-cased, accent-stripped search text written by the filter and read while binding to
     * decide on highlighting.
     */
    private String searchPhrase;

    /**
     * The calendar fields must be set before any addInfo call, because each row renders its sample
     * from this calendar when it is created; moving these lines below would give samples of the
     * current time. A mode matching none of the branches leaves the list empty, so the adapter
     * shows no rows.
     */
    public CommonCustomizeDateTimeListAdapter(int mode) {

        // sample date "November 25, 3:42:53 PM" of the current year
        calendar.set(Calendar.MONTH, Calendar.NOVEMBER);
        calendar.set(Calendar.DATE, 25);
        calendar.set(Calendar.HOUR_OF_DAY, 15);
        calendar.set(Calendar.MINUTE, 42);
        calendar.set(Calendar.SECOND, 53);

        data = new ArrayList<>();

        if (mode == DateTimeType.DATE_TIME) {

            // With the fixed moment and an English default locale, "MM/dd/yyyy @ hh:mm a" renders
            // as "11/25/<current year> @ 03:42 PM" and "HH:mm" as "15:42"; month names from MMM
            // and MMMM and the a marker follow the device locale.
            addInfo(data, "MM/dd/yyyy @ hh:mm a", "MM/dd/yyyy @ HH:mm", "MM/dd/yyyy, HH:mm", "MM/dd/yyyy, hh:mm a",
                    "MM.dd.yyyy @ hh:mm a", "MM.dd.yyyy @ HH:mm", "MM.dd.yyyy, HH:mm", "MM.dd.yyyy, hh:mm a",
                    "dd/MM/yyyy @ hh:mm a", "dd/MM/yyyy @ HH:mm", "dd/MM/yyyy, HH:mm", "dd/MM/yyyy, hh:mm a",
                    "dd.MM.yyyy @ hh:mm a", "dd.MM.yyyy @ HH:mm", "dd.MM.yyyy, HH:mm", "dd.MM.yyyy, hh:mm a",
                    "hh:mm a @ MM/dd/yyyy", "HH:mm @ MM/dd/yyyy", "HH:mm, MM/dd/yyyy", "hh:mm a, MM/dd/yyyy",
                    "hh:mm a @ MM.dd.yyyy", "HH:mm @ MM.dd.yyyy", "HH:mm, MM.dd.yyyy", "hh:mm a, MM.dd.yyyy",
                    "hh:mm a @ dd/MM/yyyy", "HH:mm @ dd/MM/yyyy", "HH:mm, dd/MM/yyyy", "hh:mm a, dd/MM/yyyy",
                    "hh:mm a @ dd.MM.yyyy", "HH:mm @ dd.MM.yyyy", "HH:mm, dd.MM.yyyy", "hh:mm a, dd.MM.yyyy",
                    "MMM/dd/yyyy @ hh:mm a", "MMM/dd/yyyy @ HH:mm", "MMM/dd/yyyy, HH:mm", "MMM/dd/yyyy, hh:mm a",
                    "MMM.dd.yyyy @ hh:mm a", "MMM.dd.yyyy @ HH:mm", "MMM.dd.yyyy, HH:mm", "MMM.dd.yyyy, hh:mm a",
                    "dd/MMM/yyyy @ hh:mm a", "dd/MMM/yyyy @ HH:mm", "dd/MMM/yyyy, HH:mm", "dd/MMM/yyyy, hh:mm a",
                    "dd.MMM.yyyy @ hh:mm a", "dd.MMM.yyyy @ HH:mm", "dd.MMM.yyyy, HH:mm", "dd.MMM.yyyy, hh:mm a",
                    "hh:mm a @ MMM/dd/yyyy", "HH:mm @ MMM/dd/yyyy", "HH:mm, MMM/dd/yyyy", "hh:mm a, MMM/dd/yyyy",
                    "hh:mm a @ MMM.dd.yyyy", "HH:mm @ MMM.dd.yyyy", "HH:mm, MMM.dd.yyyy", "hh:mm a, MMM.dd.yyyy",
                    "hh:mm a @ dd/MMM/yyyy", "HH:mm @ dd/MMM/yyyy", "HH:mm, dd/MMM/yyyy", "hh:mm a, dd/MMM/yyyy",
                    "hh:mm a @ dd.MMM.yyyy", "HH:mm @ dd.MMM.yyyy", "HH:mm, dd.MMM.yyyy", "hh:mm a, dd.MMM.yyyy",
                    "MMMM/dd/yyyy @ hh:mm a", "MMMM/dd/yyyy @ HH:mm", "MMMM/dd/yyyy, HH:mm", "MMMM/dd/yyyy, hh:mm a",
                    "MMMM.dd.yyyy @ hh:mm a", "MMMM.dd.yyyy @ HH:mm", "MMMM.dd.yyyy, HH:mm", "MMMM.dd.yyyy, hh:mm a",
                    "dd/MMMM/yyyy @ hh:mm a", "dd/MMMM/yyyy @ HH:mm", "dd/MMMM/yyyy, HH:mm", "dd/MMMM/yyyy, hh:mm a",
                    "dd.MMMM.yyyy @ hh:mm a", "dd.MMMM.yyyy @ HH:mm", "dd.MMMM.yyyy, HH:mm", "dd.MMMM.yyyy, hh:mm a",
                    "hh:mm a @ MMMM/dd/yyyy", "HH:mm @ MMMM/dd/yyyy", "HH:mm, MMMM/dd/yyyy", "hh:mm a, MMMM/dd/yyyy",
                    "hh:mm a @ MMMM.dd.yyyy", "HH:mm @ MMMM.dd.yyyy", "HH:mm, MMMM.dd.yyyy", "hh:mm a, MMMM.dd.yyyy",
                    "hh:mm a @ dd/MMMM/yyyy", "HH:mm @ dd/MMMM/yyyy", "HH:mm, dd/MMMM/yyyy", "hh:mm a, dd/MMMM/yyyy",
                    "hh:mm a @ dd.MMMM.yyyy", "HH:mm @ dd.MMMM.yyyy", "HH:mm, dd.MMMM.yyyy", "hh:mm a, dd.MMMM.yyyy",
                    "yyyy-MM-dd @ hh:mm a", "yyyy-MM-dd @ HH:mm", "yyyy-MM-dd, HH:mm", "yyyy-MM-dd, hh:mm a",
                    "dd-MM-yyyy @ hh:mm a", "dd-MM-yyyy @ HH:mm", "dd-MM-yyyy, HH:mm", "dd-MM-yyyy, hh:mm a",
                    "MM-dd-yyyy @ hh:mm a", "MM-dd-yyyy @ HH:mm", "MM-dd-yyyy, HH:mm", "MM-dd-yyyy, hh:mm a",
                    "yyyy.MM.dd. @ hh:mm a", "yyyy.MM.dd. @ HH:mm", "yyyy.MM.dd., HH:mm", "yyyy.MM.dd., hh:mm a",
                    "yyyy/MM/dd. @ hh:mm a", "yyyy/MM/dd. @ HH:mm", "yyyy/MM/dd., HH:mm", "yyyy/MM/dd., hh:mm a");

        } else if (mode == DateTimeType.DATE_TIME_LONG) {

            // Some patterns in this set appear more than once; each copy becomes its own row, and
            // every copy of the selected pattern shows as checked.
            addInfo(data, "MM/dd/yyyy @ HH:mm:ss", "MM/dd/yyyy, HH:mm:ss", "MM.dd.yyyy @ HH:mm:ss",
                    "MM.dd.yyyy, HH:mm:ss", "dd/MM/yyyy @ HH:mm:ss", "dd/MM/yyyy, HH:mm:ss", "dd.MM.yyyy @ HH:mm:ss",
                    "dd.MM.yyyy, HH:mm:ss", "HH:mm:ss @ MM/dd/yyyy", "HH:mm:ss, MM/dd/yyyy", "HH:mm:ss @ MM.dd.yyyy",
                    "HH:mm:ss, MM.dd.yyyy", "HH:mm:ss @ dd/MM/yyyy", "HH:mm:ss, dd/MM/yyyy", "HH:mm:ss @ dd.MM.yyyy",
                    "HH:mm:ss, dd.MM.yyyy", "MMM/dd/yyyy @ HH:mm:ss", "MMM/dd/yyyy, HH:mm:ss", "MMM.dd.yyyy @ HH:mm:ss",
                    "MMM.dd.yyyy, HH:mm:ss", "dd/MMM/yyyy @ HH:mm:ss", "dd/MMM/yyyy, HH:mm:ss",
                    "dd.MMM.yyyy @ HH:mm:ss", "dd.MMM.yyyy, HH:mm:ss", "HH:mm:ss @ MMM/dd/yyyy",
                    "HH:mm:ss, MMM/dd/yyyy", "HH:mm:ss @ MMM.dd.yyyy", "HH:mm:ss, MMM.dd.yyyy",
                    "HH:mm:ss @ dd/MMM/yyyy", "HH:mm:ss, dd/MMM/yyyy", "HH:mm:ss @ dd.MMM.yyyy",
                    "HH:mm:ss, dd.MMM.yyyy", "MMMM/dd/yyyy @ HH:mm:ss", "MMMM/dd/yyyy, HH:mm:ss",
                    "MMMM.dd.yyyy @ HH:mm:ss", "MMMM.dd.yyyy, HH:mm:ss", "dd/MMMM/yyyy @ HH:mm:ss",
                    "dd/MMMM/yyyy, HH:mm:ss", "dd.MMMM.yyyy @ HH:mm:ss", "dd.MMMM.yyyy, HH:mm:ss",
                    "HH:mm:ss @ MMMM/dd/yyyy", "HH:mm:ss, MMMM/dd/yyyy", "HH:mm:ss @ MMMM.dd.yyyy",
                    "HH:mm:ss, MMMM.dd.yyyy", "HH:mm:ss @ dd/MMMM/yyyy", "HH:mm:ss, dd/MMMM/yyyy",
                    "HH:mm:ss @ dd.MMMM.yyyy", "HH:mm:ss, dd.MMMM.yyyy", "yyyy-MMMM-dd @ HH:mm:ss",
                    "yyyy-MMMM-dd, HH:mm:ss", "HH:mm:ss @ yyyy-MMMM-dd", "HH:mm:ss, yyyy-MMMM-dd",
                    "dd-MMMM-yyyy @ HH:mm:ss", "dd-MMMM-yyyy, HH:mm:ss", "HH:mm:ss @ dd-MMMM-yyyy",
                    "HH:mm:ss, dd-MMMM-yyyy", "MMMM-dd-yyyy @ HH:mm:ss", "MMMM-dd-yyyy, HH:mm:ss",
                    "HH:mm:ss @ MMMM-dd-yyyy", "HH:mm:ss, MMMM-dd-yyyy", "yyyy.MMMM.dd. @ HH:mm:ss",
                    "yyyy.MMMM.dd., HH:mm:ss", "HH:mm:ss @ yyyy.MMMM.dd.", "HH:mm:ss, yyyy.MMMM.dd.",
                    "yyyy/MMMM/dd @ HH:mm:ss", "yyyy/MMMM/dd, HH:mm:ss", "HH:mm:ss @ yyyy/MMMM/dd",
                    "HH:mm:ss, yyyy/MMMM/dd", "yyyy-MMMM-dd @ HH:mm:ss", "yyyy-MMMM-dd, HH:mm:ss",
                    "yyyy-MM-dd @ HH:mm:ss", "yyyy-MM-dd, HH:mm:ss", "d/MM/yyyy @ HH:mm:ss", "d/MM/yyyy, HH:mm:ss",
                    "yyyy-M-d @ HH:mm:ss", "yyyy-M-d, HH:mm:ss", "d.M.yyyy @ HH:mm:ss", "d.M.yyyy, HH:mm:ss",
                    "dd-MM-yyyy @ HH:mm:ss", "dd-MM-yyyy, HH:mm:ss", "d.MM.yyyy @ HH:mm:ss", "d.MM.yyyy, HH:mm:ss",
                    "d/MM/yyyy @ HH:mm:ss", "d/MM/yyyy, HH:mm:ss", "d/M/yyyy @ HH:mm:ss", "d/M/yyyy, HH:mm:ss",
                    "yyyy.M.d. @ HH:mm:ss", "yyyy.M.d., HH:mm:ss", "MM-dd-yyyy @ HH:mm:ss", "MM-dd-yyyy, HH:mm:ss",
                    "yyyy.MM.dd. @ HH:mm:ss", "yyyy.MM.dd., HH:mm:ss", "yyyy/MM/dd @ HH:mm:ss", "yyyy/MM/dd, HH:mm:ss",
                    "M/d/yyyy @ HH:mm:ss", "M/d/yyyy, HH:mm:ss", "yyyy.d.M @ HH:mm:ss", "yyyy.d.M, HH:mm:ss",
                    "d-M-yyyy @ HH:mm:ss", "d-M-yyyy, HH:mm:ss", "yyyy/M/d @ HH:mm:ss", "yyyy/M/d, HH:mm:ss");

        } else if (mode == DateTimeType.TIME_LONG) {

            // Time-only patterns; for example "h:m:ss a" gives "3:42:53 PM", since minute 42 has
            // two digits anyway.
            addInfo(data, "hh:mm:ss a", "h:mm:ss a", "h:m:ss a", "hh:mm:ss", "h:mm:ss", "h:m:ss", "HH:mm:ss", "H:mm:ss",
                    "H:m:ss");

        } else if (mode == DateTimeType.TIME_SHORT) {

            addInfo(data, "hh:mm a", "h:mm a", "h:m a", "hh:mm", "h:mm", "h:m", "HH:mm", "H:mm", "H:m");

        } else if (mode == DateTimeType.DATE_SHORT) {

            // Date-only patterns without a year; for example "d/M" gives "25/11".
            addInfo(data, "MM/dd", "M/dd", "M/d", "MM.dd", "M.dd", "M.d", "dd/MM", "d/MM", "d/M", "dd.MM", "d.MM",
                    "d.M", "MM-dd", "MM-d", "M-d", "dd-MM", "d-MM", "d-M");

        } else if (mode == DateTimeType.DATE_LONG) {

            addInfo(data, "MM/dd/yyyy", "M/dd/yyyy", "M/d/yyyy", "MM.dd.yyyy", "M.dd.yyyy", "M.d.yyyy", "dd/MM/yyyy",
                    "d/MM/yyyy", "d/M/yyyy", "dd.MM.yyyy", "d.MM.yyyy", "d.M.yyyy", "yyyy-MM-dd", "yyyy-MM-d",
                    "yyyy-M-d", "dd-MM-yyyy", "d-MM-yyyy", "d-M-yyyy", "MM-dd-yyyy", "M-dd-yyyy", "M-d-yyyy",
                    "yyyy.MM.dd.", "yyyy.M.dd.", "yyyy.M.d.", "yyyy/MM/dd", "yyyy/M/dd", "yyyy/M/d");

        }

        // Snapshot of the built rows into the master list, which the filter reads from.
        if (originalArray == null) {
            originalArray = new ArrayList<>();
        } else {
            originalArray.clear();
        }
        if (!data.isEmpty()) {
            originalArray.addAll(data);
        }

        // The choice comes from saved preferences for this mode; if it matches no pattern, no row
        // is checked and getSelectedPos falls back to 0.
        selectedDateTimeFormatType = CommonPreferencesUtil.getDateTimeFormatterPattern(mode);
    }

    /**
     * Replaces the choice with the mode's default from preferences and redraws; the rows are not
     * rebuilt, so they still follow the mode given to the constructor.
     */
    public void resetData(int mode) {
        selectedDateTimeFormatType = CommonPreferencesUtil.getDefaultDateTimeType(mode);
        notifyDataSetChanged();
    }

    /**
     * Appends one row per pattern in argument order, which fixes the display order.
     */
    private void addInfo(ArrayList<ModelDateTimeInfo> data, String... values) {
        for (String value : values) {
            ModelDateTimeInfo info = new ModelDateTimeInfo(value);
            data.add(info);
        }
    }

    /**
     * Non-static inner class so it can read the outer calendar; the sample is computed once in the
     * constructor and never refreshed.
     */
    private class ModelDateTimeInfo {

        private String format, example;

        public ModelDateTimeInfo(String format) {
            this.format = format;
            // SimpleDateFormat throws IllegalArgumentException for an invalid pattern, which would
            // surface while the adapter is being constructed.
            this.example = new SimpleDateFormat(format, Locale.getDefault()).format(calendar.getTime());
        }

        public String getFormat() {
            return format;
        }

        public String getExample() {
            return example;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the visible list is null or empty.
        return hasData() ? data.size() : 0;
    }

    public boolean hasData() {
        return data != null && data.size() > 0;
    }

    /**
     * Index of the first visible row whose pattern equals the choice, searched in the filtered
     * list; returns 0 when nothing matches, the list is empty or the choice is empty.
     */
    public int getSelectedPos() {

        if (hasData()) {
            for (int i = 0; i < data.size(); i++) {
                ModelDateTimeInfo info = data.get(i);
                if (!CommonStringUtils.isEmpty(selectedDateTimeFormatType) &&
                        info.getFormat().equals(selectedDateTimeFormatType)) {
                    return i;
                }
            }
        }

        return 0;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_two_line_checkbox, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        // The position indexes the visible, possibly filtered, list rather than the master list.
        ModelDateTimeInfo item = getItem(position);

        // set and highlight format
        setAndHighlightText(holder.txtTitle, item.getFormat());

        // set and highlight example
        setAndHighlightText(holder.txtDesc, item.getExample());

        // set checkbox icon
        holder.txtCheckboxIcon.setText(item.getFormat().equals(selectedDateTimeFormatType) ?
                R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
    }

    /**
     * Hides the view for an empty value. The value is lower-cased but not accent-stripped, whereas
     * the phrase was both, so the match ignores case only on the value side's accents.
     */
    private void setAndHighlightText(TextView textView, String value) {

        if (!CommonStringUtils.isEmpty(value)) {
            textView.setVisibility(View.VISIBLE);

            // This case-insensitive test mirrors the filter's own test, so a row kept by the
            // filter normally gets its matching text highlighted.
            if (!CommonStringUtils.isEmpty(searchPhrase) && value.toLowerCase().contains(searchPhrase)) {
                textView.setText(CommonStringUtils.highlightSearchKey(value, searchPhrase, true, true, true,
                        CommonFontUtils.getTypeface(textView.getContext(), 3)));
            } else {
                textView.setText(value);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * No bounds check; the caller's position must lie inside the visible list.
     */
    private ModelDateTimeInfo getItem(int position) {
        return data.get(position);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private View ltRoot;
        private CommonTextView txtTitle, txtDesc, txtCheckboxIcon;

        CustomViewHolder(View itemView) {

            super(itemView);

            ltRoot = itemView.findViewById(R.id.root_layout);
            txtTitle = itemView.findViewById(R.id.title_textview);
            txtDesc = itemView.findViewById(R.id.desc_textview);
            txtCheckboxIcon = itemView.findViewById(R.id.checkbox_icon_textview);

            // getAdapterPosition returns NO_POSITION while the row is being removed or laid out,
            // and such taps are ignored. notifyDataSetChanged redraws every row so the old check
            // clears and the new one appears.
            ltRoot.setOnClickListener(view -> {
                int adapterPos = getAdapterPosition();

                if (hasData()) {
                    if (adapterPos != RecyclerView.NO_POSITION) {
                        selectedDateTimeFormatType = getItem(adapterPos).getFormat();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Filter
     */
    @Override
    public Filter getFilter() {

        // Lazily created on first request and cached in the field.
        if (filter == null) {
            filter = new CustomFilter();
        }

        return filter;
    }

    private class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence search) {

            /* retrieve search phrase */
            searchPhrase = search.toString();
            // Filter runs this method on a worker thread and publishResults on the main thread.
            // The phrase has accents removed by the utility and is lower-cased so matching ignores
            // case.
            if (!CommonStringUtils.isEmpty(searchPhrase)) {
                searchPhrase = CommonStringUtils.removeAccents(searchPhrase);
                searchPhrase = searchPhrase.toLowerCase();
            }

            FilterResults results = new FilterResults();

            /* filter list */
            if (searchPhrase.length() == 0) {

                // An empty phrase returns the master list itself, not a copy, so data and
                // originalArray then share one list.
                results.values = originalArray;
                results.count = originalArray.size();

            } else {
                ArrayList<ModelDateTimeInfo> listLocation = new ArrayList<>();

                // The format is tested first and the sample only if the format misses, so each row
                // is added at most once. For example, phrase "hh" matches "HH:mm" because the
                // format is lower-cased first, while "nov" matches no pattern text but does match
                // MMM and MMMM samples such as "Nov/25/..." in an English locale.
                for (ModelDateTimeInfo p : originalArray) {

                    // search format
                    if (p.getFormat().toLowerCase().contains(searchPhrase)) {
                        listLocation.add(p);
                    }
                    // search example
                    else if (p.getExample().toLowerCase().contains(searchPhrase)) {
                        listLocation.add(p);
                    }
                }
                results.values = listLocation;
                results.count = listLocation.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Both branches of performFiltering store an ArrayList of rows, which is what this
            // cast expects; swapping the list and notifying redraws all rows on the main thread.
            data = (ArrayList<ModelDateTimeInfo>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Pattern currently chosen, either loaded from preferences or set by a tap; it may match none
     * of the rows.
     */
    public String getSelectedDateTimeFormatType() {
        return selectedDateTimeFormatType;
    }
}
