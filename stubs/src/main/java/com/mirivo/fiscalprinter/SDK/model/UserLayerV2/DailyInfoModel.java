/* Stand-in for the part of the Mirivo fiscal printer SDK that this fragment lacks: the daily
 * totals cmdInfo reads from the device, kept in the order the device gives them. */
package com.mirivo.fiscalprinter.SDK.model.UserLayerV2;

public class DailyInfoModel {

    /** Tells how to read four values given as two (count, sum) pairs. */
    public enum DayInfoType { DiscountsAndSurcharges, CorrectionsAndAnnulled }

    /** The kind of the four values, or null for the untagged forms (payments, sells, cash in/out). */
    public final DayInfoType type;
    public final String[] values;

    public DailyInfoModel(String... values) {
        this(null, values);
    }

    public DailyInfoModel(DayInfoType type, String... values) {
        this.type = type;
        this.values = values;
    }
}
