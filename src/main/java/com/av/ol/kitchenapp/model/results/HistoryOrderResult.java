/*
 * Holds either a null-result marker or a list of history rows with a separate count, depending on
 * which constructor is used.
 */
package com.av.ol.kitchenapp.model.results;

import com.av.ol.kitchenapp.model.holders.HistoryRow;

import java.util.ArrayList;

public class HistoryOrderResult {

    public boolean isResultNull;
    public ArrayList<HistoryRow> results;
    public int jsonResultsCount;

    /**
     * Leaves results null and jsonResultsCount zero.
     */
    public HistoryOrderResult(boolean isResultNull) {
        this.isResultNull = isResultNull;
    }

    /**
     * Leaves isResultNull false; jsonResultsCount is stored as given and nothing ties it to
     * results.size().
     */
    public HistoryOrderResult(ArrayList<HistoryRow> results, int jsonResultsCount) {
        this.results = results;
        this.jsonResultsCount = jsonResultsCount;
    }

    public boolean isResultNull() {
        return isResultNull;
    }

    public ArrayList<HistoryRow> getResults() {
        return results;
    }

    public int getJsonResultsCount() {
        return jsonResultsCount;
    }
}
