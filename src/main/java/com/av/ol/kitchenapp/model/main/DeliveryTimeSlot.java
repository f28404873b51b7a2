/*
 * Holds one delivery time slot: its ids, label, daily times, weekday string and capacity, built
 * either empty or from a server JSON object. Times are stored as epoch milliseconds for an hour
 * and minute on 1 Jan 2000 in the device time zone, and a value of 0 or below means the time is
 * unset. Two account settings, read once by the no-argument constructor, decide whether the slot
 * starts at orderUntil, at startsFrom, or at orderUntil falling back to startsFrom. The interval
 * end is taken from collectUntil. The time checks compare only minutes of the day, and the view
 * helpers write the title, subtitle and an occupied-over-limit status into text views.
 */
package com.av.ol.kitchenapp.model.main;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.av.ol.common.annotations.FontType;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonJsonConverterUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonSimpleTypefaceSpan;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import timber.log.Timber;

public class DeliveryTimeSlot {

    /**
     * Local id, set only through setId; the JSON constructor fills serverId from the "id" key
     * instead.
     */
    private int id;
    private int serverId;
    private int clientId;
    private int brandId;
    private String label;
    /**
     * Epoch ms from parseTimeToMs; 0 means absent, and the has... checks test for a value above 0.
     */
    private long startsFrom;
    private long orderUntil;
    private long collectUntil;
    private long deliverUntil;
    private String daysOfWeek;
    /**
     * A value above 0 is a limit on orders; -1 from JSON or 0 means no limit. isTypeFull checks
     * this before maxItems.
     */
    private int maxOrders;
    private int maxItems;
    private long createdAt;
    /**
     * Counts compared against maxOrders and maxItems in isTypeFull and shown by setStatus.
     */
    private int occupiedOrders;
    private int occupiedItems;
    /**
     * Mode flags that pick where the interval starts; copied from account settings by the
     * no-argument constructor, so later changes to the settings do not reach an existing instance.
     */
    private boolean useTimeSlotIntervalOfHbrInKds;
    private boolean hasTimeSlotsWithOrderUntil;

    public DeliveryTimeSlot() {
        useTimeSlotIntervalOfHbrInKds = AccountsSettingsUtils.useTimeSlotIntervalOfHbrInKds();
        hasTimeSlotsWithOrderUntil = AccountsSettingsUtils.hasTimeSlotsWithOrderUntil();
    }

    /**
     * Missing integer keys become -1, which hasClientId, hasBrandId and hasMaxOrders treat as
     * absent; each time key goes through parseTimeToMs, so a missing or bad time becomes 0.
     */
    public DeliveryTimeSlot(JSONObject jsonObject) {
        this.serverId = CommonJsonConverterUtils.parseInt(jsonObject, "id", -1);
        this.clientId = CommonJsonConverterUtils.parseInt(jsonObject, "client_id", -1);
        this.brandId = CommonJsonConverterUtils.parseInt(jsonObject, "brand_id", -1);
        this.label = CommonJsonConverterUtils.parseString(jsonObject, "label", null, false);
        this.startsFrom = parseTimeToMs(jsonObject, "starts_from");
        this.orderUntil = parseTimeToMs(jsonObject, "order_until");
        this.collectUntil = parseTimeToMs(jsonObject, "collect_until");
        this.deliverUntil = parseTimeToMs(jsonObject, "deliver_until");
        this.daysOfWeek = CommonJsonConverterUtils.parseStringArray(jsonObject, "days_of_week", null, true);
        this.maxOrders = CommonJsonConverterUtils.parseInt(jsonObject, "max_orders", -1);
    }

    /**
     * Parses an "HH:mm" string and moves that hour and minute onto 1 Jan 2000 in the default time
     * zone, e.g. "14:30" gives 1 Jan 2000 14:30 local. A null, missing, empty or unparseable value
     * returns 0, which marks the time unset; midnight still gives a positive value because the
     * anchor date lies after the epoch.
     */
    public long parseTimeToMs(JSONObject jsonObject, String jsonKey) {
        if (jsonObject.isNull(jsonKey)) {
            return 0;
        }

        final String time = jsonObject.optString(jsonKey);
        if (CommonStringUtils.isEmpty(time)) {
            return 0;
        }

        try {
            // Locale.US keeps the digit parsing independent of the device locale.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);
            final Date date = simpleDateFormat.parse(time);
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                // Pinning year, month and day puts every parsed time on day 1 of the month, the
                // day that calculateTotalTime leaves unshifted.
                calendar.set(Calendar.YEAR, 2000);
                calendar.set(Calendar.MONTH, 0);
                calendar.set(Calendar.DATE, 1);

                calendar.set(Calendar.HOUR_OF_DAY, date.getHours());
                calendar.set(Calendar.MINUTE, date.getMinutes());
                return calendar.getTimeInMillis();
            }
        } catch (Exception e) {
            // Parse failures are logged and fall through to return 0.
            Timber.e(e);
        }

        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getStartsFrom() {
        return startsFrom;
    }

    public void setStartsFrom(long startsFrom) {
        this.startsFrom = startsFrom;
    }

    public long getOrderUntil() {
        return orderUntil;
    }

    public void setOrderUntil(long orderUntil) {
        this.orderUntil = orderUntil;
    }

    public long getCollectUntil() {
        return collectUntil;
    }

    public void setCollectUntil(long collectUntil) {
        this.collectUntil = collectUntil;
    }

    public long getDeliverUntil() {
        return deliverUntil;
    }

    public void setDeliverUntil(long deliverUntil) {
        this.deliverUntil = deliverUntil;
    }

    public String getDaysOfWeek() {
        return daysOfWeek;
    }

    public void setDaysOfWeek(String daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public int getMaxOrders() {
        return maxOrders;
    }

    public void setMaxOrders(int maxOrders) {
        this.maxOrders = maxOrders;
    }

    public int getOccupiedOrders() {
        return occupiedOrders;
    }

    public void setOccupiedOrders(int occupiedOrders) {
        this.occupiedOrders = occupiedOrders;
    }

    public int getOccupiedItems() {
        return occupiedItems;
    }

    public void setOccupiedItems(int occupiedItems) {
        this.occupiedItems = occupiedItems;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public boolean canSuggestSlot() {
        return canSuggestSlot(false);
    }

    /**
     * Decides whether the current time of day lies in the slot. Both ends must be set and the
     * start must be before the end as full timestamps; then each time becomes minutes of the day
     * via calculateTotalTime. For start 10:00 (600) and end 12:00 (720), now 11:15 (675) gives
     * true and 13:00 (780) gives false. With includeFinished, any time up to the end passes, so
     * 09:00 (540) also gives true.
     */
    public boolean canSuggestSlot(boolean includeFinished) {
        if (!hasStartedInterval() || !hasEndsInterval()) {
            return false;
        }

        if (new Date(getStartedInterval()).before(new Date(getEndsInterval()))) {
            long startedTime = getStartedInterval();
            long endedTime = getEndsInterval();

            if (startedTime > 0 && endedTime > 0) {
                Calendar calendarNow = Calendar.getInstance();
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(new Date(startedTime));
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(new Date(endedTime));

                int currentDay = calendarNow.get(Calendar.DATE);
                int currentHour = calendarNow.get(Calendar.HOUR_OF_DAY);
                int currentMinute = calendarNow.get(Calendar.MINUTE);

                int startDay = calendarStart.get(Calendar.DATE);
                int startHour = calendarStart.get(Calendar.HOUR_OF_DAY);
                int startMinute = calendarStart.get(Calendar.MINUTE);

                int endDay = calendarEnd.get(Calendar.DATE);
                int endHour = calendarEnd.get(Calendar.HOUR_OF_DAY);
                int endMinute = calendarEnd.get(Calendar.MINUTE);

                // The current time is passed Calendar.SUNDAY as its day, so calculateTotalTime
                // never adds a day to it.
                int currentTotal = calculateTotalTime(currentMinute, currentHour, Calendar.SUNDAY);
                int startTotal = calculateTotalTime(startMinute, startHour, startDay);
                int endTotal = calculateTotalTime(endMinute, endHour, endDay);

                // An end earlier than the start is moved to the next day by adding 1440 minutes,
                // e.g. 01:00 (60) becomes 1500.
                if (endTotal < startTotal) {
                    endTotal += 24 * 60;
                }

                if (currentTotal >= startTotal && currentTotal <= endTotal) {
                    return true;
                } else if (includeFinished && endTotal >= currentTotal) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean hasEndsTo() {
        return hasDeliverUntil() ||  hasCollectUntil();
    }

    private boolean hasEndsInterval() {
        return useTimeSlotIntervalOfHbrInKds ? hasCollectUntil() : hasTimeSlotsWithOrderUntil ? hasCollectUntil() : hasCollectUntil();
    }

    private boolean hasCollectUntilOrDeliverUntil() {
        return hasCollectUntil() || hasDeliverUntil();
    }

    private long getEndsInterval() {
        return useTimeSlotIntervalOfHbrInKds ? getIntervalCollectUntil() : hasTimeSlotsWithOrderUntil ? getIntervalCollectUntil() : getIntervalCollectUntil();
    }

    /**
     * Returns the later of deliverUntil and collectUntil when both are set, otherwise whichever is
     * set; with neither set it returns deliverUntil as stored. E.g. collect 18:00 and deliver
     * 19:00 give 19:00.
     */
    private long getEndsTo() {
        if (hasDeliverUntil() && hasCollectUntil()) {
            return getDeliverUntil() > getCollectUntil() ? getDeliverUntil(): getCollectUntil();
        } else if (hasDeliverUntil()) {
            return getDeliverUntil();
        } else if (hasCollectUntil()) {
            return getCollectUntil();
        }
        return getDeliverUntil();
    }

    /**
     * True only when the end from getEndsTo falls on a later day of the month than startsFrom,
     * e.g. start on the 1st and end on the 2nd; getCalendarForOrderType uses it to push its date
     * forward one day.
     */
    private boolean isEndLimitForNextDay() {
        final Date dateStarted = new Date(getStartsFrom());
        final Date dateEnded = new Date(getEndsTo());

        Calendar calendarStarted = Calendar.getInstance();
        Calendar calendarEnded = Calendar.getInstance();
        calendarStarted.setTime(dateStarted);
        calendarEnded.setTime(dateEnded);

        final int dayStarted = calendarStarted.get(Calendar.DATE);
        final int dayEnded = calendarEnded.get(Calendar.DATE);

        return dayEnded > dayStarted;
    }

    private boolean isTypeAvailable() {
        return !isTypeFull();
    }

    /**
     * maxOrders takes priority: when it is set the slot is full at occupiedOrders >= maxOrders
     * (e.g. 10 of 10), and maxItems is only checked when no order limit exists; with neither limit
     * the slot is never full.
     */
    private boolean isTypeFull() {
        if (hasMaxOrders()) {
            return getOccupiedOrders() >= getMaxOrders();
        } else if (hasMaxItems()) {
            return getOccupiedItems() >= getMaxItems();
        }
        return false;
    }

    /**
     * -1 is the JSON default for absent ids, so any value from 0 up counts as present.
     */
    public boolean hasClientId() {
        return getClientId() > -1;
    }

    public boolean hasBrandId() {
        return getBrandId() > -1;
    }

    public boolean hasStartsFrom() {
        return getStartsFrom() > 0;
    }

    public boolean hasOrderUntil() {
        return getOrderUntil() > 0;
    }

    private boolean hasOrderUntilOrStartsFrom() {
        return hasOrderUntil() || hasStartsFrom();
    }

    public boolean hasCollectUntil() {
        return getCollectUntil() > 0;
    }

    public boolean hasDeliverUntil() {
        return getDeliverUntil() > 0;
    }

    public boolean hasDaysOfWeek() {
        return !CommonStringUtils.isEmpty(getDaysOfWeek());
    }

    public boolean hasLabel() {
        return !CommonStringUtils.isEmpty(getLabel());
    }

    public boolean hasMaxOrders() {
        return getMaxOrders() > 0;
    }

    public boolean hasMaxItems() {
        return getMaxItems() > 0;
    }

    /**
     * With the first setting on, a start exists if orderUntil or startsFrom is set; otherwise the
     * second setting chooses orderUntil alone, and with both off startsFrom is used.
     * getStartedInterval picks the value the same way.
     */
    private boolean hasStartedInterval() {
        return useTimeSlotIntervalOfHbrInKds ? hasOrderUntilOrStartsFrom() : hasTimeSlotsWithOrderUntil ? hasOrderUntil() : hasStartsFrom();
    }

    private long getStartedInterval() {
        return useTimeSlotIntervalOfHbrInKds ? getOrderUntilOrStartsFrom() : hasTimeSlotsWithOrderUntil ? getOrderUntil() : getStartsFrom();
    }

    /**
     * Gives the label followed by the interval in parentheses when a label is set, e.g. "Lunch ("
     * + interval + ")", and the bare interval otherwise.
     */
    public String getTitleAndSubtitle() {
        final String subtitle = getTimeInterval();
        return hasLabel() ? getLabel() + " (" + subtitle + ")" : subtitle;
    }

    /**
     * Formats "start - end" with the shared short time formatter, where the start follows the same
     * setting choice as getStartedInterval and the end is collectUntil; if either needed time is
     * unset, the placeholder "--:-- - --:--" is returned.
     */
    public String getTimeInterval() {
        if (useTimeSlotIntervalOfHbrInKds) {
            if (hasOrderUntilOrStartsFrom() && hasCollectUntil()) {
                final Date startedDate = new Date(getOrderUntilOrStartsFrom());
                final Date endedTime = new Date(getIntervalCollectUntil());
                final SimpleDateFormat simpleDateFormat = CommonDateTimeUtils.getTimeShortFormatter();
                return simpleDateFormat.format(startedDate) + " - " + simpleDateFormat.format(endedTime);
            }
        } else if (hasTimeSlotsWithOrderUntil) {
            if (hasOrderUntil() && hasCollectUntil()) {
                final Date startedDate = new Date(getIntervalOrderUntil());
                final Date endedTime = new Date(getIntervalCollectUntil());
                final SimpleDateFormat simpleDateFormat = CommonDateTimeUtils.getTimeShortFormatter();
                return simpleDateFormat.format(startedDate) + " - " + simpleDateFormat.format(endedTime);
            }
        } else if(hasStartsFrom() && hasCollectUntil()) {
            final Date startedTime = new Date(getStartsFrom());
            final Date endedTime = new Date(getIntervalCollectUntil());
            final SimpleDateFormat simpleDateFormat = CommonDateTimeUtils.getTimeShortFormatter();
            return simpleDateFormat.format(startedTime) + " - " + simpleDateFormat.format(endedTime);
        }
        return "--:-- - --:--";
    }

    /**
     * Prefers orderUntil and falls back to startsFrom, which may itself be 0 when unset.
     */
    private long getOrderUntilOrStartsFrom() {
        return hasOrderUntil() ? getOrderUntil() : getStartsFrom();
    }

    /**
     * -1 stands for unset; callers here check hasOrderUntil or hasCollectUntil before using these
     * values.
     */
    private long getIntervalOrderUntil() {
        return hasOrderUntil() ? getOrderUntil() : -1;
    }

    private long getIntervalCollectUntil() {
        return hasCollectUntil() ? getCollectUntil() : -1;
    }

    /**
     * Checked in order: the suggested slot while nothing is selected (selectedId -1) is green, the
     * selected slot is white, and any other slot is red when full and green otherwise.
     */
    private int getStatusColorId(int suggestedId, int selectedId) {
        if (selectedId == -1 && this.serverId == suggestedId) {
            return R.color.identity_green_dark_pressed;
        }
        if (this.serverId == selectedId) {
            return R.color.identity_white;
        }
        return isTypeFull() ? R.color.identity_red_darker : isTypeAvailable() ? R.color.identity_green_dark_pressed : R.color.identity_white;
    }

    /**
     * With a label the title shows the label and setSubtitle shows the interval beneath it;
     * without one the interval becomes the title and the subtitle is hidden, so the interval never
     * appears twice.
     */
    public void setTitle(CommonTextView tvTitle) {
        if (hasLabel()) {
            tvTitle.setText(getLabel());
        } else {
            tvTitle.setText(getTimeInterval());
        }
    }

    public void setSubtitle(CommonTextView tvSubtitle) {
        if (hasLabel()) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(getTimeInterval());
        } else {
            tvSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * The one color from getStatusColorId is used for both halves of the status text.
     */
    public void setStatus(Context context, CommonTextView tvStatus, int suggestedId, int selectedId) {
        final int colorId = getStatusColorId(suggestedId, selectedId);
        final DeliveryTimeSlot slot = this;
        setStatus(context, tvStatus, slot, colorId, colorId);
    }

    /**
     * Builds text such as "3 / 10": the occupied count in medium weight and the " / limit" part in
     * regular weight at 75% size. Orders take priority over items, matching isTypeFull, and with
     * no limit the order count is shown over "∞".
     */
    private void setStatus(Context context, CommonTextView tvStatus, DeliveryTimeSlot deliveryTimeSlot, int firstColorId, int secondColorId) {
        final String firstStatus;
        final String secondStatus;
        if (deliveryTimeSlot.hasMaxOrders()) {
            firstStatus = String.valueOf(deliveryTimeSlot.getOccupiedOrders());
            secondStatus = " / " + deliveryTimeSlot.getMaxOrders();
        } else if (deliveryTimeSlot.hasMaxItems()) {
            firstStatus = String.valueOf(deliveryTimeSlot.getOccupiedItems());
            secondStatus = " / " + deliveryTimeSlot.getMaxItems();
        } else {
            firstStatus = String.valueOf(deliveryTimeSlot.getOccupiedOrders());
            secondStatus = " / ∞";
        }
        final String status = firstStatus + secondStatus;

        // All span ranges split at firstStatus.length(), so the count and the limit part are
        // styled separately.
        final SpannableStringBuilder text = new SpannableStringBuilder(status);
        text.setSpan(new CommonSimpleTypefaceSpan(CommonFontUtils.getTypeface(context, FontType.MONTSERRAT_MEDIUM)), 0, firstStatus.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(new CommonSimpleTypefaceSpan(CommonFontUtils.getTypeface(context, FontType.MONTSERRAT_REGULAR)), firstStatus.length(), status.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, firstColorId)), 0, firstStatus.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, secondColorId)), firstStatus.length(), status.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.75f), firstStatus.length(), status.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(text);
    }

    @NonNull
    @Override
    public String toString() {
        return "DeliveryTimeSlot{" +
                "id=" + id +
                ", serverId=" + serverId +
                ", clientId=" + clientId +
                ", brandId=" + brandId +
                ", label='" + label + '\'' +
                ", startsFrom=" + startsFrom +
                ", orderUntil=" + orderUntil +
                ", collectUntil=" + collectUntil +
                ", deliverUntil=" + deliverUntil +
                ", daysOfWeek='" + daysOfWeek + '\'' +
                ", maxOrders=" + maxOrders +
                ", maxItems=" + maxItems +
                ", createdAt=" + createdAt +
                ", occupiedOrders=" + occupiedOrders +
                ", occupiedItems=" + occupiedItems +
                ", useTimeSlotIntervalOfHbrInKds=" + useTimeSlotIntervalOfHbrInKds +
                ", hasTimeSlotsWithOrderUntil=" + hasTimeSlotsWithOrderUntil +
                '}';
    }

    public boolean hasValidDataForLoading(Calendar currentCalendar) {
        return hasValidDataForLoading(currentCalendar, false);
    }

    /**
     * Returns false only when no start (orderUntil or startsFrom) and no collectUntil are set;
     * otherwise loadFinished lets the slot through, and without it the current time must be past
     * orderUntil, or startsFrom when orderUntil is unset.
     */
    public boolean hasValidDataForLoading(Calendar currentCalendar, boolean loadFinished) {
        if (!hasOrderUntilOrStartsFrom() && !hasEndsInterval()) {
            return false;
        }

        return loadFinished || isAboveOrderUntil(currentCalendar);
    }

    public boolean hasValidDataForInsertToDb() {
        return true;
    }

    /**
     * True when the time of day is strictly after the start chosen by the same settings as
     * getStartedInterval; an unset start gives false.
     */
    public boolean isAboveStartsFrom(Calendar currentCalendar) {
        if (useTimeSlotIntervalOfHbrInKds) {
            return isAboveTime(currentCalendar, getOrderUntilOrStartsFrom());
        } else if (hasTimeSlotsWithOrderUntil) {
            return isAboveTime(currentCalendar, getOrderUntil());
        }
        return isAboveTime(currentCalendar, getStartsFrom());
    }

    /**
     * Compares against the same start value as isAboveStartsFrom, and is true when the current
     * time of day is strictly earlier; an unset value gives false.
     */
    public boolean isBelowEndsUntil(Calendar currentCalendar) {
        if (useTimeSlotIntervalOfHbrInKds) {
            return isBelowTime(currentCalendar, getOrderUntilOrStartsFrom());
        } else if (hasTimeSlotsWithOrderUntil) {
            return isBelowTime(currentCalendar, getOrderUntil());
        }
        return isBelowTime(currentCalendar, getStartsFrom());
    }

    /**
     * Each setting compares against collectUntil, so this is true once the time of day passes it.
     */
    public boolean isAboveEndsUntil(Calendar currentCalendar) {
        if (useTimeSlotIntervalOfHbrInKds) {
            return isAboveTime(currentCalendar, getCollectUntil());
        } else if (hasTimeSlotsWithOrderUntil) {
            return isAboveTime(currentCalendar, getCollectUntil());
        }
        return isAboveTime(currentCalendar, getCollectUntil());
    }

    public boolean isAboveOrderUntil(Calendar currentCalendar) {
        return isAboveTime(currentCalendar, getOrderUntilOrStartsFrom());
    }

    /**
     * Like canSuggestSlot with includeFinished, but for the given calendar and without the
     * start-before-end check: the two branches together return true whenever the current minutes
     * do not exceed the end, so a time before the start also counts. An unset start or end gives
     * false.
     */
    public boolean isAboveOrInTimeSlot(Calendar currentCalendar) {
        long startedTime = getStartedInterval();
        long endedTime = getEndsInterval();

        if (startedTime > 0 && endedTime > 0) {
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(new Date(startedTime));
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTime(new Date(endedTime));

            int currentDay = currentCalendar.get(Calendar.DATE);
            int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = currentCalendar.get(Calendar.MINUTE);

            int startDay = calendarStart.get(Calendar.DATE);
            int startHour = calendarStart.get(Calendar.HOUR_OF_DAY);
            int startMinute = calendarStart.get(Calendar.MINUTE);

            int endDay = calendarEnd.get(Calendar.DATE);
            int endHour = calendarEnd.get(Calendar.HOUR_OF_DAY);
            int endMinute = calendarEnd.get(Calendar.MINUTE);

            int currentTotal = calculateTotalTime(currentMinute, currentHour, Calendar.SUNDAY);
            int startTotal = calculateTotalTime(startMinute, startHour, startDay);
            int endTotal = calculateTotalTime(endMinute, endHour, endDay);

            // Same wrap as in canSuggestSlot: an end before the start gains 1440 minutes.
            if (endTotal < startTotal) {
                endTotal += 24 * 60;
            }

            if (currentTotal >= startTotal && currentTotal <= endTotal) {
                return true;
            } else if (endTotal >= currentTotal) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares only the hour and minute; the date is ignored. Times from parseTimeToMs carry 1 Jan 2000.
     * A value of 0 or below counts as unset and gives false.
     */
    private boolean isAboveTime(Calendar currentCalendar, long startedTime) {
        if (startedTime <= 0) {
            return false;
        }

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(new Date(startedTime));

        int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = currentCalendar.get(Calendar.MINUTE);
        int startHour = calendarStart.get(Calendar.HOUR_OF_DAY);
        int startMinute = calendarStart.get(Calendar.MINUTE);

        // E.g. now 14:05 is 845 and a start of 14:00 is 840, so the result is true; equal times
        // give false.
        return currentHour * 60 + currentMinute > startHour * 60 + startMinute;
    }

    /**
     * Compares only the hour and minute, as isAboveTime does. A value of 0 or below counts as
     * unset and gives false.
     */
    private boolean isBelowTime(Calendar currentCalendar, long startedTime) {
        if (startedTime <= 0) {
            return false;
        }

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(new Date(startedTime));

        return currentCalendar.get(Calendar.HOUR_OF_DAY) * 60 + currentCalendar.get(Calendar.MINUTE)
                < calendarStart.get(Calendar.HOUR_OF_DAY) * 60 + calendarStart.get(Calendar.MINUTE);
    }

    /**
     * Returns today at the hour and minute of getEndsTo, or tomorrow when isEndLimitForNextDay
     * holds, e.g. an end of 19:00 gives today at 19:00.
     */
    public Calendar getCalendarForOrderType() {
        final Date endedTime = new Date(getEndsTo());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endedTime);

        final Calendar calendarNow = Calendar.getInstance();

        if (isEndLimitForNextDay()) {
            // Adding to DAY_OF_MONTH rolls over month and year ends, e.g. 31 Jan becomes 1 Feb.
            calendarNow.add(Calendar.DAY_OF_MONTH, 1);
        }

        calendarNow.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        calendarNow.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        return calendarNow;
    }

    /**
     * Converts to minutes of the day, 60 * hours + minutes, and adds 1440 when day equals
     * Calendar.MONDAY (value 2). Times built by parseTimeToMs carry day of month 1, so e.g. 09:30
     * stays 570, while the same time on the 2nd becomes 2010.
     */
    private int calculateTotalTime(int minutes, int hours, int day) {
        int total = (60 * hours + minutes);
        if (day == Calendar.MONDAY) {
            total += (24 * 60);
        }
        return total;
    }
}
