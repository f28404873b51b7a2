/*
 * Models one kitchen order as a mutable set of fields, filled through setters or rebuilt from an
 * Android Parcel, and derives what screens and tickets need from them. Display identifiers come
 * from the counter, the partner system id and the public system id, and getOrderIdentifier picks
 * among them according to an OrderIdentifierType. Progress figures walk the typed foods list,
 * while pricing and alphabetical sorting work on the separate raw food JSON string. Several checks
 * read app settings or query DAOs through DatabaseUtils (currency symbol, payment type, brand and
 * venue names, user permission), so each call does a lookup. writeToParcel and the Parcel
 * constructor must keep an identical field order, and brandName is computed by generateBrandName
 * rather than parcelled.
 */
package com.av.ol.kitchenapp.model.main;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.av.ol.common.annotations.OrderType;
import com.av.ol.common.utils.CommonAccountsSettingsUtils;
import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonMathUtils;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.OrderIdentifierType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.ItemUtils;
import com.av.ol.kitchenapp.utils.JsonConverterUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;
import com.av.ol.kitchenapp.utils.PriceUtils;
import com.av.ol.kitchenapp.utils.SettingsUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Most has* checks treat an empty string as absent, and several also treat "-" or "0" that way.
 * Two item views coexist and are never synced here: the foods list, which feeds the cooked,
 * prepared and quantity counts, and the food JSON string, which feeds getFoodList, pricing and
 * sortItemsAlphabetically.
 */
public class Order extends Identifiable implements Parcelable {

	/**
	 * Local id, parcelled first. getIdentifier keys on serverId instead.
	 */
	private int id;
	/**
	 * -1 marks "no server id", but hasServerId requires a value above 0, so 0 also counts as
	 * absent.
	 */
	private int serverId = -1;
	private int deliveryId = -1;
	private int tableId = -1;
	private int orderInDelivery = -1;
	private int brandId = -1;
	/**
	 * Both system ids start as "" so that length() and toUpperCase() in
	 * getPartnerSystemIdAsPublicSystemId, formatPartnerSystemId and getPartnerSystemIdUpperCase
	 * work on a fresh order; a Parcel or setter can still replace them with null.
	 */
	private String partnerSystemId = "";
	private String publicSystemId = "";
	private String postcode = "";
	/**
	 * Expected to hold one of the ORDER_TYPE_* strings; getType/getOrderType and
	 * setType/setOrderType all share this single field.
	 */
	private String type;
	private String venueAddress = "";
	private String venueEmail = "";
	private String venuePhone = "";
	private String venueThankYouNote = "";
	private String venueVATNumber = "";
	private String venueWebsite = "";
	private int venueGroupId = -1;

	private String tableName = "";
	private String customerAddress = "";

	private String customerName = "";
	/**
	 * Backs both the note and the internal-note accessors, so setting either one changes both.
	 */
	private String note;
	private int deliveryType;
	private String creatorFullName = "";
	private String creatorType = "";
	private String paymentType = "";
	/**
	 * Serves as the display id: setCounter, both setDisplayId overloads and the parcel all write
	 * it, and getOrderNumber, getFormattedDisplayIdUpperCase and formatPartnerSystemId format it.
	 */
	private int counter;
	private int creatorId;
	private int customerId;
	private int uniqueCustomerId;
	private boolean isFirstTimeCustomer;
	private double grandTotal = 0.0;
	private double discountTotal = 0.0;
	private int position = 0;

	private boolean hasPrintedReceipt;
	private boolean hasPrintedLabel;
	private Date createdAt;
	private Date startsAt;
	private Date deadlineAt;

	private String currencySymbol = "";
	private int venueId;
	/**
	 * These venue settings stay strings and are parsed only on demand, by getDeliveryTime,
	 * getCollectionTime, getInstoreTime and hasDeadlineBuffer, each of which survives non-numeric
	 * text.
	 */
	private String venueSettingsDdt;
	private String venueSettingsDct;
	private String venueSettingsDst;
	private String venueSettingsKitchenDeadlineBuffer;
	private String venueSettingsVat;

	private boolean isPaid;
	private boolean isOrderInFuture;

	/**
	 * Starts as an empty list, but setFoods(null) or a parcel whose foods flag byte is 0 leaves it
	 * null; the readers go through hasFoods, which checks for null first.
	 */
	private List<Food> foods = new ArrayList<>();
	/**
	 * -1 means no time slot; hasDeliveryTimeSlotId requires a value above 0, and
	 * removeDeliveryTimeSlotId restores -1.
	 */
	private int deliveryTimeSlotServerId = -1;

	private boolean canDisplay = true;
	private boolean failedUpdate = false;

	private boolean isPriorityState;
	private boolean isTimedOrder;
	private boolean isLoyalCustomer;
	private boolean isPremiumCustomer;
	private boolean isCancelled;
	private boolean customerIsCorporate;
	private boolean customerIsProblematic;
	private boolean customerIsBlacklisted;
	private boolean customerIsSubscribed;

	private int estimatedDeliveryTime;
	private int discountReasonId;

	private double appliedCredit;
	private double foodPrice;
	private double provision;
	private double priceSum;

	private Date passedTimeShiftDate;

	private Date deletedAt;
	private Date finishesAt;
	private Date finishedAt;
	private Date skippedAt;
  private Date cancelledAt;
	private Date arrivedAt;
	private Date startedAt;
	private Date readyAt;

	private String deliverAt = "";
	private String splittedPayments;
	/**
	 * Raw JSON array of items, read by getFoodList and rewritten in place by
	 * sortItemsAlphabetically; it is independent of the foods list.
	 */
	private String food;
	private String cardDetails;

	private int isPrimaryType;
	/**
	 * For tips, serviceCharge and itemsPrice, the matching has* check treats -1 as "not supplied";
	 * all three start at 0.
	 */
	private double tips;
	private double serviceCharge;
	private double deliveryFee;
	private double itemsPrice;
	private double additionalCharge;

	private String customerNote = "", addressNote = "", formattedNumber = "";
	private String orderNote = "";

	private String customerEmail = "";
	private String customerPhoneNumber = "";
	private String customerCompanyName = "";

	/**
	 * hasLatitude and hasLongitude treat both 0 and -1 as unset, so the default 0 counts as no
	 * location.
	 */
	private double latitude;
	private double longitude;

	private String txnId;

	private String venueName = "";

	private String userName = "";
	private double venueVATPercentage;
	private String courierName;

	/**
	 * Cached by generateBrandName and read by findBrandNameFromDb; neither field is written to the
	 * parcel, so an unparcelled order falls back to the default brand text until generateBrandName
	 * runs again.
	 */
	private boolean hasBrandName;
	private String brandName;

	private int venueSettingsDeadlineBuffer;

	public Order() {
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

	public boolean hasServerId() {
		return serverId > 0;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getDisplayId() {
		return String.valueOf(counter);
	}

	public int getDisplayIdAsInt() {
		return counter;
	}

	/**
	 * String overload for externally supplied counters. For example, "12" sets 12, while "", null
	 * or "12a" leave the previous value in place; the int overload assigns without any check.
	 */
	public void setDisplayId(String counter) {
		// If counter is empty or not integer -> keep the current counter
		if (CommonStringUtils.isEmpty(counter) || !CommonNumberUtils.isValidInt(counter)) {
			return;
		}

		this.counter = CommonNumberUtils.parseToInt(counter);
	}

	/**
	 * Compares against -1. Because the field starts at 0, a never-set counter still passes this
	 * check.
	 */
	public boolean hasCounter() {
		return counter != -1;
	}

	public void setDisplayId(int counter) {
		this.counter = counter;
	}

	public int getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(int deliveryId) {
		this.deliveryId = deliveryId;
	}

	public int getVenueGroupId() {
		return venueGroupId;
	}

	public void setVenueGroupId(int venueGroupId) {
		this.venueGroupId = venueGroupId;
	}

	public int getTableId() {
		return tableId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public int getOrderInDelivery() {
		return orderInDelivery;
	}

	public void setOrderInDelivery(int orderInDelivery) {
		this.orderInDelivery = orderInDelivery;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public boolean hasNote() {
		// "-" and "0" are treated as placeholder notes, so they count as no note just like null or
		// "".
		if (CommonStringUtils.isEmpty(note) || note.equals("-") || note.equals("0")) {
			return false;
		}
		return true;
	}

	/**
	 * alias for hasNote()
	 */
	public boolean hasInternalNote() {
		if (CommonStringUtils.isEmpty(note) || note.equals("-") || note.equals("0")) {
			return false;
		}

		return true;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getInternalNote() {
		return note;
	}

	public void setInternalNote(String note) {
		this.note = note;
	}

	public int getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getOrderType() {
		return type;
	}

	public boolean hasOrderType() {
		return !CommonStringUtils.isEmpty(getOrderType());
	}

	public boolean hasFood() {
		return !CommonStringUtils.isEmpty(food);
	}

	public void setOrderType(String type) {
		this.type = type;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	/**
	 * alias for getCustomerAddress()
	 */
	public String getAddress() {
		return customerAddress;
	}

	/**
	 * alias for setCustomerAddress(String)
	 */
	public void setAddress(String address) {
		this.customerAddress = address;
	}

	/**
	 * Get address(delivery) note
	 */
	public String getAddressNote() {
		return addressNote;
	}

	/**
	 * Set address(delivery) note
	 */
	public void setAddressNote(String addressNote) {
		this.addressNote = addressNote;
	}

	public String getCreatorFullName() {
		return creatorFullName;
	}

	public void setCreatorFullName(String creatorFullName) {
		this.creatorFullName = creatorFullName;
	}

	public boolean hasCreatorType() {
		return !CommonStringUtils.isEmpty(creatorType);
	}

	public String getCreatorType() {
		return creatorType;
	}

	public void setCreatorType(String creatorType) {
		this.creatorType = creatorType;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public String getOrderOrVenueCurrencySymbol() {
		// hasCurrencySymbol also rejects "-". In that case, and when the symbol is empty, the
		// venue table is queried by venueId; with no positive venueId the result is null.
		if (hasCurrencySymbol()) {
			return currencySymbol;
		}

		if (hasVenueId()) {
			return DatabaseUtils.getInstance().getVenueEntityDAO().getCurrencySymbol(getVenueId());
		}

		return null;
	}

	public boolean hasOrderOrVenueCurrencySymbol() {
		// Calls getOrderOrVenueCurrencySymbol, so it may hit the database on every call.
		return !CommonStringUtils.isEmpty(getOrderOrVenueCurrencySymbol());
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}

	public String getPartnerSystemId() {
		return partnerSystemId;
	}

	public String getPartnerSystemIdAsPublicSystemId() {
		// Keeps only the last five characters. For example, "ABC1234567" gives "34567", while
		// "7788" is returned whole.
		if (this.partnerSystemId.length() > 5) {
			return this.partnerSystemId.substring(this.partnerSystemId.length() - 5);
		}
		return this.partnerSystemId;
	}

	public void setPartnerSystemId(String partnerSystemId) {
		this.partnerSystemId = partnerSystemId;
	}

	public String getPublicSystemId() {
		return publicSystemId;
	}

	public void setPublicSystemId(String publicSystemId) {
		this.publicSystemId = publicSystemId;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVenueAddress() {
		return venueAddress;
	}

	public void setVenueAddress(String venueAddress) {
		this.venueAddress = venueAddress;
	}

	public String getVenueEmail() {
		return venueEmail;
	}

	public void setVenueEmail(String venueEmail) {
		this.venueEmail = venueEmail;
	}

	public String getVenuePhone() {
		return venuePhone;
	}

	public void setVenuePhone(String venuePhone) {
		this.venuePhone = venuePhone;
	}

	public String getVenueThankYouNote() {
		return venueThankYouNote;
	}

	@Nullable
	public ArrayList<String> getVenueThankYouNoteAsArrayOfLines() {
		// An empty or null note returns null rather than an empty list, so callers must
		// null-check.
		if (!CommonStringUtils.isEmpty(venueThankYouNote)) {
			// Explode the $venueThankYouNote into chunks of lines by \n (escaped)
			String[] array = venueThankYouNote.split("\\\\n", -1);

			// Create new ArrayList of Strings
			ArrayList<String> lines = new ArrayList<>();

			// Loop through exploded lines and trim them
			for (String s : array) {
				s = CommonStringUtils.trim(s);

				// A piece is skipped only when trim yields null; empty pieces are kept. Because
				// the split limit is -1, trailing empties survive, so stored text "Hi\nBye\n"
				// (with a literal backslash) gives ["Hi", "Bye", ""].
				if (s != null) {
					lines.add(CommonStringUtils.trim(s));
				}
			}

			return lines;
		}

		return null;
	}

	public void setVenueThankYouNote(String venueThankYouNote) {
		this.venueThankYouNote = venueThankYouNote;
	}

	public String getVenueVATNumber() {
		return venueVATNumber;
	}

	public void setVenueVATNumber(String venueVATNumber) {
		this.venueVATNumber = venueVATNumber;
	}

	public String getVenueWebsite() {
		return venueWebsite;
	}

	public void setVenueWebsite(String venueWebsite) {
		this.venueWebsite = venueWebsite;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int counter) {
		this.counter = counter;
	}

	public int getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getUniqueCustomerId() {
		return uniqueCustomerId;
	}

	public void setUniqueCustomerId(int uniqueCustomerId) {
		this.uniqueCustomerId = uniqueCustomerId;
	}

	public int getEstimatedDeliveryTime() {
		return estimatedDeliveryTime;
	}

	public void setEstimatedDeliveryTime(int estimatedDeliveryTime) {
		this.estimatedDeliveryTime = estimatedDeliveryTime;
	}

	public int getDiscountReasonId() {
		return discountReasonId;
	}

	public void setDiscountReasonId(int discountReasonId) {
		this.discountReasonId = discountReasonId;
	}

	public double getAppliedCredit() {
		return appliedCredit;
	}

	public void setAppliedCredit(double appliedCredit) {
		this.appliedCredit = appliedCredit;
	}

	public double getFoodPrice() {
		return foodPrice;
	}

	public void setFoodPrice(double foodPrice) {
		this.foodPrice = foodPrice;
	}

	public boolean isPriorityState() {
		return isPriorityState;
	}

	public void setPriorityState(boolean priorityState) {
		isPriorityState = priorityState;
	}

	public boolean isTimedOrder() {
		return isTimedOrder;
	}

	public void setTimedOrder(boolean timedOrder) {
		isTimedOrder = timedOrder;
	}

	public boolean isLoyalCustomer() {
		return isLoyalCustomer;
	}

	public void setLoyalCustomer(boolean loyalCustomer) {
		isLoyalCustomer = loyalCustomer;
	}

	public boolean isPremiumCustomer() {
		return isPremiumCustomer;
	}

	public void setPremiumCustomer(boolean premiumCustomer) {
		isPremiumCustomer = premiumCustomer;
	}

	public boolean isCancelled() {
		return isCancelled;
	}

	public void setCancelled(boolean cancelled) {
		isCancelled = cancelled;
	}

	public boolean isCustomerCorporate() {
		return customerIsCorporate;
	}

	public void setCustomerIsCorporate(boolean customerIsCorporate) {
		this.customerIsCorporate = customerIsCorporate;
	}

	public boolean isCustomerProblematic() {
		return customerIsProblematic;
	}

	public void setCustomerIsProblematic(boolean customerIsProblematic) {
		this.customerIsProblematic = customerIsProblematic;
	}

	public boolean isCustomerBlacklisted() {
		return customerIsBlacklisted;
	}

	public void setCustomerIsBlacklisted(boolean customerIsBlacklisted) {
		this.customerIsBlacklisted = customerIsBlacklisted;
	}

	public boolean isCustomerSubscribed() {
		return customerIsSubscribed;
	}

	public void setCustomerIsSubscribed(boolean customerIsSubscribed) {
		this.customerIsSubscribed = customerIsSubscribed;
	}

	public double getProvision() {
		return provision;
	}

	public void setProvision(double provision) {
		this.provision = provision;
	}

	public double getPriceSum() {
		return priceSum;
	}

	public void setPriceSum(double priceSum) {
		this.priceSum = priceSum;
	}

	public boolean isFirstTimeCustomer() {
		return isFirstTimeCustomer;
	}

	public void setFirstTimeCustomer(boolean isFirstTimeCustomer) {
		this.isFirstTimeCustomer = isFirstTimeCustomer;
	}

	public double getGrandTotal() {
		return grandTotal;
	}

	public void setGrandTotal(double grandTotal) {
		this.grandTotal = grandTotal;
	}

	public double getDiscountTotal() {
		return discountTotal;
	}

	public void setDiscountTotal(double discountTotal) {
		this.discountTotal = discountTotal;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isHasPrintedReceipt() {
		return hasPrintedReceipt;
	}

	public void setHasPrintedReceipt(boolean hasPrintedReceipt) {
		this.hasPrintedReceipt = hasPrintedReceipt;
	}

	public boolean isHasPrintedLabel() {
		return hasPrintedLabel;
	}

	public void setHasPrintedLabel(boolean hasPrintedLabel) {
		this.hasPrintedLabel = hasPrintedLabel;
	}

	public Date getDeadlineAt() {
		return deadlineAt;
	}

	public void setDeadlineAt(Date deadlineAt) {
		this.deadlineAt = deadlineAt;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	public Date getStartsAt() {
		return startsAt;
	}

	public void setStartsAt(Date startsAt) {
		this.startsAt = startsAt;
	}

	public Date getPassedTimeShiftDate() {
		return passedTimeShiftDate;
	}

	@Nullable
	public Date getPassedTimeShiftDateAsDate() {
		return passedTimeShiftDate;
	}

	public void setPassedTimeShiftDate(Date passedTimeShiftDate) {
		this.passedTimeShiftDate = passedTimeShiftDate;
	}

	public int getVenueId() {
		return venueId;
	}

	public void setVenueId(int venueId) {
		this.venueId = venueId;
	}

	public String getVenueSettingsDdt() {
		return venueSettingsDdt;
	}

	public void setVenueSettingsDdt(String venueSettingsDdt) {
		this.venueSettingsDdt = venueSettingsDdt;
	}

	public String getVenueSettingsDct() {
		return venueSettingsDct;
	}

	public void setVenueSettingsDct(String venueSettingsDct) {
		this.venueSettingsDct = venueSettingsDct;
	}

	public String getVenueSettingsDst() {
		return venueSettingsDst;
	}

	public void setVenueSettingsDst(String venueSettingsDst) {
		this.venueSettingsDst = venueSettingsDst;
	}

	public String getVenueSettingsKitchenDeadlineBuffer() {
		return venueSettingsKitchenDeadlineBuffer;
	}

	public void setVenueSettingsKitchenDeadlineBuffer(String venueSettingsKitchenDeadlineBuffer) {
		this.venueSettingsKitchenDeadlineBuffer = venueSettingsKitchenDeadlineBuffer;
	}

	public String getVenueSettingsVat() {
		return venueSettingsVat;
	}

	public void setVenueSettingsVat(String venueSettingsVat) {
		this.venueSettingsVat = venueSettingsVat;
	}

	public Date getDeletedAt() {
		return deletedAt;
	}

	public void setDeletedAt(Date deletedAt) {
		this.deletedAt = deletedAt;
	}

	/**
	 * @return the finishesAt
	 */
	public Date getFinishesAt() {
		return finishesAt;
	}

	/**
	 * @param finishesAt the finishesAt to set
	 */
	public void setFinishesAt(Date finishesAt) {
		this.finishesAt = finishesAt;
	}

	/**
	 * @return the finishedAt
	 */
	public Date getFinishedAt() {
		return finishedAt;
	}

	/**
	 * @param finishedAt the finishedAt to set
	 */
	public void setFinishedAt(Date finishedAt) {
		this.finishedAt = finishedAt;
	}

	/**
	 * @return the skippedAt
	 */
	public Date getSkippedAt() {
		return skippedAt;
	}

	/**
	 * @param skippedAt the skippedAt to set
	 */
	public void setSkippedAt(Date skippedAt) {
		this.skippedAt = skippedAt;
	}

  /**
   * @return the cancelledAt
   */
  public Date getCancelledAt() {
    return cancelledAt;
  }

  /**
   * @param cancelledAt the cancelledAt to set
   */
  public void setCancelledAt(Date cancelledAt) {
    this.cancelledAt = cancelledAt;
  }
	/**
	 * @return the arrivedAt
	 */
	public Date getArrivedAt() {
		return arrivedAt;
	}

	/**
	 * @param arrivedAt the arrivedAt to set
	 */
	public void setArrivedAt(Date arrivedAt) {
		this.arrivedAt = arrivedAt;
	}

	/**
	 * @return the startedAt
	 */
	public Date getStartedAt() {
		return startedAt;
	}

	/**
	 * @param startedAt the startedAt to set
	 */
	public void setStartedAt(Date startedAt) {
		this.startedAt = startedAt;
	}

	/**
	 * @return the readyAt
	 */
	public Date getReadyAt() {
		return readyAt;
	}

	/**
	 * @param readyAt the readyAt to set
	 */
	public void setReadyAt(Date readyAt) {
		this.readyAt = readyAt;
	}

	/**
	 * @return the isPaid
	 */
	public boolean isPaid() {
		return isPaid;
	}

	/**
	 * @param isPaid the isPaid to set
	 */
	public void setPaid(boolean isPaid) {
		this.isPaid = isPaid;
	}

	/**
	 * @return the isOrderInFuture
	 */
	public boolean isOrderInFuture() {
		return isOrderInFuture;
	}

	/**
	 * @param isOrderInFuture the isOrderInFuture to set
	 */
	public void setOrderInFuture(boolean isOrderInFuture) {
		this.isOrderInFuture = isOrderInFuture;
	}

	public void setFoods(List<Food> foods) {
		this.foods = foods;
	}

	public boolean isCanDisplay() {
		return canDisplay;
	}

	public void setCanDisplay(boolean canDisplay) {
		this.canDisplay = canDisplay;
	}

	public boolean isFailedUpdate() {
		return failedUpdate;
	}

	public void setFailedUpdate(boolean failedUpdate) {
		this.failedUpdate = failedUpdate;
	}

	public int getIsPrimaryType() {
		return isPrimaryType;
	}

	public void setIsPrimaryType(int isPrimaryType) {
		this.isPrimaryType = isPrimaryType;
	}

	public boolean isDeliveryType() {
		// The null check keeps an unset type from matching, so such an order fails all three
		// isXType tests and falls to the delivery defaults elsewhere.
		return type != null && CommonObjectUtils.equals(type, Order.ORDER_TYPE_DELIVERY);
	}

	public boolean isCollectionType() {
		return type != null && CommonObjectUtils.equals(type, Order.ORDER_TYPE_COLLECTION);
	}

	public boolean isStoreType() {
		return type != null && CommonObjectUtils.equals(type, Order.ORDER_TYPE_STORE);
	}

	/**
	 * State codes passed as the orderType argument of hasAllFoodMax and hasAllFoodMaxToDisplay.
	 * NCP and NP both map to the prepared check.
	 */
	public static final String ORDER_STATE_COOKED = "NC";
	public static final String ORDER_STATE_NOTHING_PREPARED = "NP";
	public static final String ORDER_STATE_PREPARED = "CP";
	public static final String ORDER_STATE_NOTHING_COOKED_NOTHING_PREPARED = "NCP";

	/**
	 * Values compared against the type field by isDeliveryType, isCollectionType and isStoreType.
	 */
	public static final String ORDER_TYPE_DELIVERY = "DeliveryJob";
	public static final String ORDER_TYPE_COLLECTION = "TakeAwayJob";
	public static final String ORDER_TYPE_STORE = "EatInJob";

	/**
	 * Appends to whichever list setFoods last stored. That is the caller's own list object, so the
	 * caller sees the addition.
	 */
	public void addFood(Food food) {
		foods.add(food);
	}

	public List<Food> getFoods() {
		return foods;
	}

	public boolean hasFoods() {
		return foods != null && !foods.isEmpty();
	}

	@Override
	public long getIdentifier() {
		// Shifts serverId by a fixed constant, e.g. serverId 42 gives 10000042 and the unset -1
		// gives 9999999.
		return serverId + 10000000;
	}

	public String getFood() {
		return food;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public boolean hasCustomerPhoneNumber() {
		return !CommonStringUtils.isEmpty(customerPhoneNumber);
	}

	public boolean hasCustomerCompanyName() {
		return !CommonStringUtils.isEmpty(customerCompanyName);
	}

	public boolean hasCustomerPhoneNumberWithMinimumLength() {
		// Requires more than two characters, so "123" qualifies and "12" does not.
		return hasCustomerPhoneNumber() &&  getCustomerPhoneNumber().length() > 2;
	}

	@Override
	public @NonNull String toString() {
		return "Order{" +
			"serverId=" + serverId +
			", counter='" + counter + '\'' +
			", deliveryId=" + deliveryId +
			", tableId=" + tableId +
			", tableName='" + tableName + '\'' +
			", customerName='" + customerName + '\'' +
			", orderType=" + type +
			", grandTotal=" + grandTotal +
			", discountTotal=" + discountTotal +
			", deadlineAt=" + deadlineAt +
			", createdAt=" + createdAt +
			", startsAt=" + startsAt +
			", passedTimeShiftDate=" + passedTimeShiftDate +
			", venueId=" + venueId +
			", venueSettingsDdt='" + venueSettingsDdt + '\'' +
			", venueSettingsDct='" + venueSettingsDct + '\'' +
			", venueSettingsDst='" + venueSettingsDst + '\'' +
			", foods=" + foods +
			", deliveryTimeSlotServerId=" + deliveryTimeSlotServerId +
			", canDisplay=" + canDisplay +
			", failedUpdate=" + failedUpdate +
			", address='" + customerAddress + '\'' +
			", partnerSystemId='" + partnerSystemId + '\'' +
			", publicSystemId='" + publicSystemId + '\'' +
			", paymentType='" + paymentType + '\'' +
			", isPaid='" + isPaid + '\'' +
			", orderInDelivery='" + orderInDelivery + '\'' +
			", brandId='" + brandId + '\'' +
			'}';
	}

	/**
	 * Swaps the stored Food with the same food id for the supplied instance; the order-level
	 * failedUpdate flag is left as it is.
	 */
	public void updateFailedUpdate(@NonNull Food failedUpdateFood) {
		if (hasFoods()) {
			List<Food> foods = getFoods();

			// Find the index of the food with the same food id
			int index = -1;
			// Stops at the first match, so if two entries share a food id only the earlier one is
			// replaced; with no match the list is unchanged.
			for (int i = 0; i < foods.size(); i++) {
				if (foods.get(i).getFoodId() == failedUpdateFood.getFoodId()) {
					index = i;
					break;
				}
			}

			if (index != -1) {
				// Replace the found food item with the failed food update
				getFoods().set(index, failedUpdateFood);
			}
		}
	}

	/**
	 * Resets only the flag; any Food entries substituted by updateFailedUpdate stay in the list.
	 */
	public void clearFailedUpdate() {
		failedUpdate = false;
	}

	/**
	 * Counts Food entries whose isMeal is true, one per entry regardless of quantity; a null or
	 * empty list gives 0.
	 */
	public int getMealsSize() {
		int count = 0;

		if (hasFoods()) {
			List<Food> foods = getFoods();

			for (Food food : foods) {
				if (food.isMeal()) {
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * get estimated delivery time
	 */
	public int getDeliveryTime() {
		try {
			// Parses venueSettingsDdt. Null, blank or non-numeric text throws and is turned into
			// 0, e.g. "25" gives 25 and "25m" gives 0.
			return Integer.parseInt(venueSettingsDdt);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * get estimated instore time
	 */
	public int getInstoreTime() {
		try {
			// Same parsing rule as getDeliveryTime, applied to venueSettingsDst.
			return Integer.parseInt(venueSettingsDst);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * get estimated collection time
	 */
	public int getCollectionTime() {
		try {
			// Same parsing rule as getDeliveryTime, applied to venueSettingsDct.
			return Integer.parseInt(venueSettingsDct);
		} catch (Exception e) {
			return 0;
		}
	}

	public String getCourierName() {
		return courierName;
	}

	/**
	 * Joins whichever parts are non-empty with one space: ("Ann", "Lee") gives "Ann Lee", (null,
	 * "Lee") gives "Lee", and two empty parts store "" rather than null.
	 */
	public void setCourierName(String firstName, String lastName) {
		if (!CommonStringUtils.isEmpty(firstName) && !CommonStringUtils.isEmpty(lastName)) {
			setCourierName(firstName + " " + lastName);
		} else if (!CommonStringUtils.isEmpty(firstName)) {
			setCourierName(firstName);
		} else if (!CommonStringUtils.isEmpty(lastName)){
			setCourierName(lastName);
		} else {
			setCourierName("");
		}
	}

	public void setCourierName(String courierName) {
		this.courierName = courierName;
	}

	public boolean hasCourierName() {
		return !CommonStringUtils.isEmpty(getCourierName());
	}

	public String getDisplayIdUpperCase() {
		return CommonStringUtils.upperCase(String.valueOf(counter));
	}

	public String getFormattedDisplayIdUpperCase() {
		// Zero-pads to at least three digits with no '#', e.g. 7 gives "007" and 1234 gives
		// "1234"; the device default locale decides the digit characters.
		return String.format(Locale.getDefault(), "%03d", getDisplayIdAsInt());
	}

	// Checks for valid deadline buffer
	public boolean hasDeadlineBuffer() {
		// A buffer counts only if the stored text parses as an int. A parse failure is logged and
		// reported as no buffer.
		if (!CommonStringUtils.isEmpty(venueSettingsKitchenDeadlineBuffer)) {
			try {
				Integer.parseInt(venueSettingsKitchenDeadlineBuffer);
				return true;
			} catch (Exception e) {
				Timber.e(e);
			}
		}

		return false;
	}

	public double getTotalPrice() {
		// Subtracts the discount before applying VAT, using the string venueSettingsVat; unlike
		// getTotalValueWithoutDiscount, the result is not clamped at zero.
		return CommonMathUtils.applyVAT((grandTotal - discountTotal), venueSettingsVat);
	}

	public boolean hasTableId() {
		return tableId > 0;
	}

	public boolean hasTableName() {
		return !CommonStringUtils.isEmpty(tableName);
	}

	public boolean hasPaymentType() {
		return !CommonStringUtils.isEmpty(paymentType);
	}

	public boolean hasAddress() {
		return !CommonStringUtils.isEmpty(customerAddress);
	}

	public boolean hasPartnerSystemId() {
		return !CommonStringUtils.isEmpty(partnerSystemId);
	}

	public boolean hasPublicSystemId() {
		return !CommonStringUtils.isEmpty(publicSystemId);
	}

	public boolean hasCustomerName() {
		// "-" is treated as a placeholder name.
		return !CommonStringUtils.isEmpty(customerName) && !customerName.equals("-");
	}

	public boolean hasCustomerAddress() {
		return !CommonStringUtils.isEmpty(customerAddress) && !customerAddress.equals("-");
	}

	public boolean hasCurrencySymbol() {
		return !CommonStringUtils.isEmpty(currencySymbol) && !currencySymbol.equals("-");
	}

	public boolean hasVenueId() {
		return venueId > 0;
	}

	public boolean hasCreatedAt() {
		return createdAt != null;
	}

	public boolean hasStartsAt() {
		return startsAt != null;
	}

	public boolean hasDeadlinedAt() {
		return deadlineAt != null;
	}

	@NonNull
	public String getOrderNumber() {
		// Pads the counter to three digits after "#": 7 gives "#007", 42 gives "#042", 123 gives
		// "#123" and 1234 gives "#1234".
		if (getDisplayIdAsInt() > 999) {
			return "#" + getCounter();
		} else if (getDisplayIdAsInt() > 99) {
			return "#" + getCounter();
		} else if (getCounter() > 9) {
			return "#" + "0" + getCounter();
		} else {
			return "#" + "00" + getCounter();
		}
	}

	/**
	 * Used for displaying order id-s
	 */
	@NonNull
	public String getOrderIdentifier() {
		// The identifier type comes from the stored preference, and no partner id is appended to
		// the slot.
		return getOrderIdentifier(PreferencesUtil.getOrderIdentifierType(), false);
	}

	/**
	 * Used for displaying order id-s
	 */
	@NonNull
	public String getOrderIdentifier(int orderIdentifierTypeToUse) {
		return getOrderIdentifier(orderIdentifierTypeToUse, false);
	}

	@NonNull
	public String getOrderIdentifier(int orderIdentifierTypeToUse, boolean addPartnerSystemIdToSlot) {
		// COUNTER always yields the padded slot. PARTNER_SYSTEM_ID needs a partner id.
		// PUBLIC_SYSTEM_ID prefers the public id and otherwise uses the last five characters of
		// the partner id. COUNTER_PARTNER_SYSTEM_ID appends the partner id when one exists, or
		// always when addPartnerSystemIdToSlot is set, e.g. "#007 - #AB12".
		if (orderIdentifierTypeToUse == OrderIdentifierType.COUNTER) {
			// Show Slot
			if (addPartnerSystemIdToSlot) {
				return getOrderNumber() + " - #" + getPartnerSystemId();
			} else {
				return getOrderNumber();
			}
		} else if (orderIdentifierTypeToUse == OrderIdentifierType.PARTNER_SYSTEM_ID) {
			// Show partner system id
			if (hasPartnerSystemId()) {
				return "#" + getPartnerSystemId();
			}
		} else if (orderIdentifierTypeToUse == OrderIdentifierType.PUBLIC_SYSTEM_ID) {
			// Show public system id (5 char)
			if (hasPublicSystemId()) {
				return getPublicSystemId();
			} else if (hasPartnerSystemId()) {
				return "#" + getPartnerSystemIdAsPublicSystemId();
			}
		} else if (orderIdentifierTypeToUse == OrderIdentifierType.COUNTER_PARTNER_SYSTEM_ID) {
			if (addPartnerSystemIdToSlot) {
				// Show Slot and partner system id
				return getOrderNumber() + " - #" + getPartnerSystemId();
			} else {
				if (hasPartnerSystemId()) {
					return getOrderNumber() + " - #" + getPartnerSystemId();
				} else {
					return getOrderNumber();
				}
			}
		}

		// Reached when the requested id is missing or the type value is unknown, so callers can
		// get an empty string.
		return "";
	}

	public boolean hasBrandId() {
		return brandId != -1;
	}

	/**
	 * Counts cooked non-deal entries one each, ignoring quantity; getCookedItemsWithQuantity sums
	 * the per-food cooked counts instead.
	 */
	public int getCookedItems() {
		int count = 0;

		if (hasFoods()) {
			for (Food food : getFoods()) {
				if (!food.isDeal() && food.isCooked()) {
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * Same figure as getCookedItemsWithQuantity.
	 */
	public int getPickPackPickedItemsWithQuantity() {
		return getCookedItemsWithQuantity();
	}

	/**
	 * Sums getCookedCount, not getPreparedCount, over the non-deal foods, so it returns the same
	 * total as getCookedItemsWithQuantity.
	 */
	public int getPrepPackPreparedItemsWithQuantity() {
		int count = 0;

		if (hasFoods()) {
			for (Food food : getFoods()) {
				if (!food.isDeal()) {
					count += food.getCookedCount();
				}
			}
		}

		return count;
	}

	/**
	 * Deals are skipped so that their component items are not counted twice. For example, foods
	 * with cooked counts 2 and 1 plus a deal with count 3 give 3.
	 */
	public int getCookedItemsWithQuantity() {
		int count = 0;

		if (hasFoods()) {
			for (Food food : getFoods()) {
				if (!food.isDeal()) {
					count += food.getCookedCount();
				}
			}
		}

		return count;
	}

	/**
	 * Counts prepared non-deal entries one each; quantity is ignored.
	 */
	public int getPreparedItems() {
		int count = 0;

		if (hasFoods()) {
			for (Food food : getFoods()) {
				if (!food.isDeal() && food.isPrepared()) {
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * Same figure as getPreparedItemsWithQuantity.
	 */
	public int getPackedItemsWithQuantity() {
		return getPreparedItemsWithQuantity();
	}

	/**
	 * Sums getPreparedCount over the non-deal foods, e.g. counts 1 and 2 give 3.
	 */
	public int getPreparedItemsWithQuantity() {
		int count = 0;

		if (hasFoods()) {
			for (Food food : getFoods()) {
				if (!food.isDeal()) {
					count += food.getPreparedCount();
				}
			}
		}

		return count;
	}

	/**
	 * Counts non-deal entries only, so an order holding just deals reports 0.
	 */
	public int getItems() {
		int count = 0;

		if (hasFoods()) {
			for (Food food : getFoods()) {
				if (!food.isDeal()) {
					count++;
				}
			}
		}

		return count;
	}

	/**
	 * Sums quantities over the non-deal foods, e.g. quantities 2 and 3 give 5.
	 */
	public int getItemsWithQuantity() {
		int count = 0;

		if (hasFoods()) {
			for (Food food : getFoods()) {
				if (!food.isDeal()) {
					count += food.getQuantity();
				}
			}
		}

		return count;
	}

	/**
	 * An empty or null list gives false, while a list made only of deals gives true, because deals
	 * are never checked.
	 */
	public boolean hasAllFoodsCooked() {
		if (hasFoods()) {
			for (Food food : getFoods()) {
				if (!food.isDeal() && !food.isCooked()) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * Same rule as hasAllFoodsCooked, using isPrepared.
	 */
	public boolean hasAllFoodsPrepared() {
		if (hasFoods()) {
			for (Food food : getFoods()) {
				if (!food.isDeal() && !food.isPrepared()) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	public boolean hasFinishesAt() {
		return finishesAt != null;
	}

	public boolean hasFinishedAt() {
		return finishedAt != null;
	}

  public boolean hasCancelledAt() {
    return cancelledAt != null;
  }

	public boolean hasSkippedAt() {
		return skippedAt != null;
	}

	public boolean hasDeletedAt() {
		return deletedAt != null;
	}

	public boolean hasReadyAt() {
		return readyAt != null;
	}

	/**
	 * Check all food's max.
	 * If finish order button is enabled and the order can be finished, returns false.
	 */
	public boolean hasAllFoodMaxToDisplay(@NonNull String orderType) {
		if (hasFoods()) {
			// This early exit happens before the state code is examined, so any code gives false
			// when finishing is both enabled in preferences and allowed for this order type.
			if (PreferencesUtil.isFinishOrderButtonEnabled() && canFinishOrder()) {
				return false;
			}

			// NC checks cooking, while CP, NCP and NP all check preparation; any other code falls
			// through to false.
			if (orderType.equals(ORDER_STATE_COOKED)) {
				return hasAllFoodsCooked();
			} else if (orderType.equals(ORDER_STATE_PREPARED)) {
				return hasAllFoodsPrepared();
			} else if (orderType.equals(ORDER_STATE_NOTHING_COOKED_NOTHING_PREPARED) || orderType.equals(ORDER_STATE_NOTHING_PREPARED)) {
				return hasAllFoodsPrepared();
			}
		}

		return false;
	}

	/**
	 * Check all food's max.
	 */
	public boolean hasAllFoodMax(@NonNull String orderType) {
		// Same mapping as hasAllFoodMaxToDisplay but without the finish-button exit.
		if (hasFoods()) {
			if (orderType.equals(ORDER_STATE_COOKED)) {
				return hasAllFoodsCooked();
			} else if (orderType.equals(ORDER_STATE_PREPARED)) {
				return hasAllFoodsPrepared();
			} else if (orderType.equals(ORDER_STATE_NOTHING_COOKED_NOTHING_PREPARED) || orderType.equals(ORDER_STATE_NOTHING_PREPARED)) {
				return hasAllFoodsPrepared();
			}
		}

		return false;
	}

	public boolean isPaymentTypeAsCash() {
		if (CommonStringUtils.isEmpty(paymentType)) {
			return false;
		}

		// Whether a payment type counts as cash is decided by the payment type table, not by the
		// string itself; a blank type skips the query. isPaymentTypeAsCard works the same way.
		return DatabaseUtils.getInstance().getPaymentTypeEntityDAO().isCashPaymentType(paymentType);
	}

	public boolean isPaymentTypeAsCard() {
		if (CommonStringUtils.isEmpty(paymentType)) {
			return false;
		}

		return DatabaseUtils.getInstance().getPaymentTypeEntityDAO().isCardPaymentType(paymentType);
	}

	@NonNull
	public String getOrderTypeAsName(@NonNull Context context) {
		// Null or unrecognised types get the delivery label, matching getOrderTypeIcon and
		// getOrderTypeAsType.
		if (isDeliveryType()) {
			return context.getString(R.string.base_info_order_type_delivery);
		} else if (isCollectionType()) {
			return context.getString(R.string.base_info_order_type_collection);
		} else if (isStoreType()) {
			return context.getString(R.string.base_info_order_type_store);
		}

		// By default return delivery
		return context.getString(R.string.base_info_order_type_delivery);
	}

	@StringRes
	public int getOrderTypeIcon() {
		// Returns a string resource id for an icon glyph, not a drawable; unknown types get the
		// delivery icon.
		if (isDeliveryType()) {
			return R.string.icon_motorcycle;
		} else if (isCollectionType()) {
			return R.string.icon_room_service;
		} else if (isStoreType()) {
			return R.string.icon_store;
		}

		// By default return delivery
		return R.string.icon_motorcycle;
	}

	/**
	 * Returns recalculated items price from all items of the order
	 */
	public double getCalculatedItemsPriceFromItems() {
		// get items from the food JSON
		ArrayList<Item> items = getFoodList();

		// get price info for the venue
		PriceInfoHolder priceInfoHolder = PriceInfoHolder.generate(getVenueId());
		// getFoodList yields an empty list for null or malformed JSON, so the result is whatever
		// PriceUtils computes for no items.
		return PriceUtils.getRecalculatedItemsPrice(items, priceInfoHolder);
	}

	/**
	 * Subtracts the discount despite the method name. Example: grandTotal 20 and discountTotal 5
	 * give 15, with VAT applied on top only when the setting allows it.
	 */
	public double getTotalValueWithoutDiscount() {
		double total;

		if (SettingsUtils.canShowDefaultVatOnTopOfOrderPrice()) {
			total = CommonMathUtils.applyVAT((getGrandTotal() - getDiscountTotal()), getVenueVATPercentage());
		} else {
			total = (getGrandTotal() - getDiscountTotal());
		}

		// Clamps negatives, e.g. grandTotal 20 with discountTotal 25 gives 0 instead of -5.
		if (total < 0) {
			return 0;
		} else {
			return total;
		}
	}

	public double getTips() {
		return tips;
	}

	public void setTips(double tips) {
		this.tips = tips;
	}

	/**
	 * -1 is the only value treated as absent; 0 counts as tips being present.
	 */
	public boolean hasTips() {
		return tips != -1;
	}

	public double getServiceCharge() {
		return serviceCharge;
	}

	public void setServiceCharge(double serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public boolean hasServiceCharge() {
		return serviceCharge != -1;
	}

	public double getDeliveryFee() {
		return deliveryFee;
	}

	public void setDeliveryFee(double deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	public double getItemsPrice() {
		return itemsPrice;
	}

	public void setItemsPrice(double itemsPrice) {
		this.itemsPrice = itemsPrice;
	}

	public boolean hasItemsPrice() {
		return itemsPrice != -1;
	}

	public double getAdditionalCharge() {
		return additionalCharge;
	}

	public void setAdditionalCharge(double additionalCharge) {
		this.additionalCharge = additionalCharge;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Nullable
	public String getLocation() {
		// Returns a string only when both coordinates are set; otherwise null.
		if (hasLatitude() && hasLongitude()) {
			return formatLatitudeLongitude(getLatitude(), getLongitude());
		}

		return null;
	}

	@NonNull
	public static String formatLatitudeLongitude(double latitude, double longitude) {
		// Four decimals in the default locale, e.g. 51.50735 and -0.12776 give "51.5074, -0.1278",
		// or "51,5074, -0,1278" where a comma is the decimal separator.
		return String.format(Locale.getDefault(), "%.4f, %.4f", latitude, longitude);
	}

	public boolean hasLatitude() {
		// This check may not be enough, but for now is fine
		return latitude != -1 && latitude != 0;
	}

	public boolean hasLongitude() {
		// This check may not be enough, but for now is fine
		return longitude != -1 && longitude != 0;
	}

	public String getCustomerEmail() {
		return customerEmail;
	}

	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public String getCustomerPhoneNumber() {
		return customerPhoneNumber;
	}

	public void setCustomerPhoneNumber(String customerPhoneNumber) {
		this.customerPhoneNumber = customerPhoneNumber;
	}

	public String getCustomerCompanyName() {
		return customerCompanyName;
	}

	public void setCustomerCompanyName(String customerCompanyName) {
		this.customerCompanyName = customerCompanyName;
	}

	public String getCustomerNote() {
		return customerNote;
	}

	public void setCustomerNote(String customerNote) {
		this.customerNote = customerNote;
	}

	public String getDeliverAt() {
		return deliverAt;
	}

	public void setDeliverAt(String deliverAt) {
		this.deliverAt = deliverAt;
	}

	public String getOrderNote() {
		return orderNote;
	}

	public void setOrderNote(String orderNote) {
		this.orderNote = orderNote;
	}

	public String getFormattedNumber() {
		return formattedNumber;
	}

	public void setFormattedNumber(String formattedNumber) {
		this.formattedNumber = formattedNumber;
	}

	public String getVenueName() {
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	public boolean hasVenueName() {
		return !CommonStringUtils.isEmpty(venueName);
	}

	public String getTxnId() {
		return txnId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public String getSplittedPayments() {
		return splittedPayments;
	}

	public void setSplittedPayments(String splittedPayments) {
		this.splittedPayments = splittedPayments;
	}

	public String getCardDetails() {
		return cardDetails;
	}

	public void setCardDetails(String cardDetails) {
		this.cardDetails = cardDetails;
	}

	public boolean hasTxnId() {
		return !CommonStringUtils.isEmpty(txnId);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean hasUserName() {
		return !CommonStringUtils.isEmpty(userName);
	}

	public double getVenueVATPercentage() {
		return venueVATPercentage;
	}

	public void setVenueVATPercentage(double venueVATPercentage) {
		this.venueVATPercentage = venueVATPercentage;
	}

	public boolean hasVenueVATPercentage() {
		return venueVATPercentage != -1;
	}

	public int getVenueSettingsDeadlineBuffer() {
		return venueSettingsDeadlineBuffer;
	}

	public void setVenueSettingsDeadlineBuffer(int venueSettingsDeadlineBuffer) {
		this.venueSettingsDeadlineBuffer = venueSettingsDeadlineBuffer;
	}

	public void calculateItemsPrice() {
		// Reparses the food JSON and rebuilds venue price info on every call, then stores the
		// total so later getItemsPrice calls read the cached value.
		setItemsPrice(getCalculatedItemsPriceFromItems());
	}

	public ArrayList<Item> getFoodList() {
		return getFoodList(getFood());
	}

	@NonNull
	public ArrayList<Item> getFoodList(String json) {
		// Expects each array element to be an item's JSON text; getString also returns an embedded
		// object as its JSON text.
		try {
			final JSONArray jsonArray = new JSONArray(json);

			final ArrayList<Item> items = new ArrayList<>();

			for (int i = 0; i < jsonArray.length(); i++) {
				String currentString = jsonArray.getString(i);
				// The boolean argument is passed unchanged to the converter.
				items.add(JsonConverterUtils.convertStringToItem(currentString, true));
			}

			return items;
		} catch (Exception e) {
			// Any failure, including null JSON or one element the converter rejects, discards
			// every item and returns an empty list rather than a partial one.
			return new ArrayList<>();
		}
	}

	public boolean hasOrderNote() {
		// Uses the same placeholder rule as hasNote: "-" and "0" mean no note.
		return !CommonStringUtils.isEmpty(orderNote) && !orderNote.equals("-") && !orderNote.equals("0");
	}

	public boolean hasOrderNoteToDisplayForOrderType(ListVariablesHolder mListVariablesHolder) {
		// Reads the three per-type display flags from the holder.
		return hasOrderNoteToDisplayForOrderType(mListVariablesHolder.canDisplayOrderNoteForDelivery,
												 mListVariablesHolder.canDisplayOrderNoteForCollection,
												 mListVariablesHolder.canDisplayOrderNoteForStore);
	}

	public boolean hasOrderNoteToDisplayForOrderType(boolean canDisplayOrderNoteForDelivery, boolean canDisplayOrderNoteForCollection, boolean canDisplayOrderNoteForStore) {
		// Requires both a real order note and the flag for this order's own type; a null or
		// unknown type always gives false.
		if (hasOrderNote()) {
			if (isDeliveryType() && canDisplayOrderNoteForDelivery) {
				return true;
			} else if (isCollectionType() && canDisplayOrderNoteForCollection) {
				return true;
			} else if (isStoreType() && canDisplayOrderNoteForStore) {
				return true;
			}
		}

		return false;
	}

	public boolean hasCustomerNote() {
		// The checks in this method and the next three run one by one so that null, "", "-" and
		// "0" are all rejected.
		if (CommonStringUtils.isEmpty(customerNote)) {
			return false;
		}

		if (customerNote.equals("-")) {
			return false;
		}

		if (customerNote.equals("0")) {
			return false;
		}

		return true;
	}

	public boolean hasAddressNote() {
		if (CommonStringUtils.isEmpty(addressNote)) {
			return false;
		}

		if (addressNote.equals("-")) {
			return false;
		}

		if (addressNote.equals("0")) {
			return false;
		}

		return true;
	}

	public boolean hasCustomerEmail() {
		if (CommonStringUtils.isEmpty(customerEmail)) {
			return false;
		}

		if (customerEmail.equals("-")) {
			return false;
		}

		if (customerEmail.equals("0")) {
			return false;
		}

		return true;
	}

	public boolean hasCreatorFullName() {
		if (CommonStringUtils.isEmpty(creatorFullName)) {
			return false;
		}

		if (creatorFullName.equals("-")) {
			return false;
		}

		if (creatorFullName.equals("0")) {
			return false;
		}

		return true;
	}

	public int getOrderTypeAsType() {
		// Null or unknown types map to DELIVERY.
		if (isDeliveryType()) {
			return OrderType.DELIVERY;
		} else if (isCollectionType()) {
			return OrderType.COLLECTION;
		} else if (isStoreType()) {
			return OrderType.STORE;
		}

		return OrderType.DELIVERY;
	}

	// Trim the user-entered values
	public void trimData() {
		// Each value is read, trimmed and written back through its setter; note goes through
		// setNote, so the internal note is trimmed too.
		setCustomerAddress(CommonStringUtils.trim(getCustomerAddress()));
		setAddressNote(CommonStringUtils.trim(getAddressNote()));
		setCustomerEmail(CommonStringUtils.trim(getCustomerEmail()));
		setCustomerName(CommonStringUtils.trim(getCustomerName()));
		setCustomerPhoneNumber(CommonStringUtils.trim(getCustomerPhoneNumber()));
		setCustomerCompanyName(CommonStringUtils.trim(getCustomerCompanyName()));
		setCustomerNote(CommonStringUtils.trim(getCustomerNote()));
		setOrderNote(CommonStringUtils.trim(getOrderNote()));
		setCreatorFullName(CommonStringUtils.trim(getCreatorFullName()));
		setNote(CommonStringUtils.trim(getNote()));
	}

	/**
	 * Rewrites the food JSON in name order. Any parse or sort failure is logged and leaves the
	 * string exactly as it was, because setFood is the final step.
	 */
	public void sortItemsAlphabetically() {
		try {
		if (hasFood()) {
			JSONArray foodsArray = new JSONArray(getFood());

			// Creating arraylist and assign all jsonobject foods to arraylist foods
			List<JSONObject> foods = new ArrayList<>();
			for (int i = 0; i < foodsArray.length(); i++) {
				// Elements that are not JSON objects give null and are left out, so the rewritten
				// array contains objects only.
				JSONObject currentFood = foodsArray.optJSONObject(i);

				if (currentFood != null) {
					foods.add(currentFood);
				}
			}

			// Each name is normalised by ItemUtils.cleanOrAddHHPrefix from its name, short_name
			// and type, then compared ignoring case. Collections.sort is stable, so entries that
			// compare equal keep their order.
			Collections.sort(foods, (jsonObject, jsonObject2) -> {
				// get all short in one place
				String valueName = jsonObject.optString("name");
				String valueName2 = jsonObject2.optString("name");

				String valueShortName = jsonObject.optString("short_name");
				String valueShortName2 = jsonObject2.optString("short_name");

				String valueType = jsonObject.optString("type");
				String valueType2 = jsonObject2.optString("type");

				// Clean or add (if deal/order modifier) HH prefix
				String returnValueOne = ItemUtils.cleanOrAddHHPrefix(valueName, valueShortName, valueType);
				String returnValueTwo = ItemUtils.cleanOrAddHHPrefix(valueName2, valueShortName2, valueType2);

				// Example: "beef" sorts before "Chips". An empty normalised name sorts after any
				// non-empty one, and two empty names compare equal.
				if (!CommonStringUtils.isEmpty(returnValueOne) && !CommonStringUtils.isEmpty(returnValueTwo)) {
					return returnValueOne.compareToIgnoreCase(returnValueTwo);
				} else if (!CommonStringUtils.isEmpty(returnValueOne) && CommonStringUtils.isEmpty(returnValueTwo)) {
					// First item is valid... Second not
					// Our first item needs to come first
					return -1;
				} else if (CommonStringUtils.isEmpty(returnValueOne) && !CommonStringUtils.isEmpty(returnValueTwo)) {
					// Second is valid... First not
					return 1;
				}

				// If everything failed == items are basically the same
				return 0;
			});

			// We now have sorted items...
			// Convert to jsonarray and set it
			JSONArray sortedFoodsJsonArray = new JSONArray();
			for (JSONObject json : foods) {
				sortedFoodsJsonArray.put(json);
			}

				setFood(sortedFoodsJsonArray.toString());
			}
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	/**
	 * If service charge > 0 and order type is Store and service charge type is not disabled.
	 */
	public boolean canPrintServiceCharge() {
		// All three conditions must hold: a positive charge, an eat-in order, and a venue service
		// charge type other than "disabled".
		if (getServiceCharge() > 0.0 && isStoreType() && !SettingsUtils.getServiceChargeType(getVenueId()).equals("disabled")) {
			return true;
		}

		return false;
	}

	/**
	 * Can print additional charge if > 0.0 and has additional charge
	 */
	public boolean canPrintAdditionalCharge() {
		// Needs a positive amount and the venue setting; a zero or negative amount is never
		// printed.
		if (getAdditionalCharge() > 0.0 && SettingsUtils.hasAdditionalCharge(getVenueId())) {
			return true;
		}

		return false;
	}

	/**
	 * Can print tips if > 0.0 and can display tips on tickets
	 */
	public boolean canPrintTips() {
		// Needs positive tips and the ticket setting, so the -1 marker never prints.
		if (getTips() > 0.0 && SettingsUtils.canDisplayTipsOnTickets()) {
			return true;
		}

		return false;
	}

	/**
	 * Can print discount if > 0 and can print discount on tickets
	 */
	public boolean canPrintDiscount() {
		// Needs a positive discount and the account ticket setting.
		if (getDiscountTotal() > 0.0 && CommonAccountsSettingsUtils.printDiscountOnTickets()) {
			return true;
		}

		return false;
	}

	public boolean canPrintDeliveryFee() {
		// Depends only on the amount; no setting is consulted.
		if (getDeliveryFee() > 0.0) {
			return true;
		}

		return false;
	}

	public String formatPartnerSystemId() {
		// Check if we even have a counter
		if (getCounter() != 0) {
			return getFormattedDisplayIdUpperCase();
		}

		return getPartnerSystemId().toUpperCase();
	}

	public boolean hasDiscountReasonId() {
		return discountReasonId > 0;
	}

	/**
	 * @return the deliveryTimeSlotServerId
	 */
	public int getDeliveryTimeSlotServerId() {
		return deliveryTimeSlotServerId;
	}

	/**
	 * @param deliveryTimeSlotServerId the deliveryTimeSlotServerId to set
	 */
	public void setDeliveryTimeSlotServerId(int deliveryTimeSlotServerId) {
		this.deliveryTimeSlotServerId = deliveryTimeSlotServerId;
	}

	public boolean hasDeliveryTimeSlotId() {
		// 0 and -1 both count as no slot.
		return deliveryTimeSlotServerId > 0;
	}

	public void removeDeliveryTimeSlotId() {
		// Restores the same -1 marker the field starts with.
		this.deliveryTimeSlotServerId = -1;
	}

	public int getDayOfWeekForFinishesAt() {
		// The timestamp goes through CommonDateTimeUtils.convertToMilliseconds before reaching the
		// Calendar. Calendar numbers days 1 for Sunday to 7 for Saturday.
		if (hasFinishesAt() && getFinishesAt() != null) {
			Calendar date = Calendar.getInstance();
			date.setTimeInMillis(CommonDateTimeUtils.convertToMilliseconds(getFinishesAt().getTime()));
			return date.get(Calendar.DAY_OF_WEEK);
		}

		// With no finishesAt, today's day of week in the default time zone is returned instead.
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Fields must be written in the same order as they are read in Order(Parcel)
		out.writeInt(id);
		out.writeInt(serverId);
		out.writeInt(deliveryId);
		out.writeInt(tableId);
		out.writeInt(orderInDelivery);
		out.writeInt(brandId);

		out.writeString(tableName);
		out.writeString(customerName);
		out.writeString(note);
		out.writeInt(deliveryType);
		out.writeString(customerAddress);
		out.writeString(addressNote);
		out.writeString(creatorFullName);
		out.writeString(creatorType);
		out.writeString(currencySymbol);

		out.writeString(partnerSystemId);
		out.writeString(publicSystemId);

		out.writeString(paymentType);
		out.writeDouble(grandTotal);
		out.writeDouble(discountTotal);
		out.writeInt(position);

		out.writeInt(venueId);
		out.writeString(venueSettingsDdt);
		out.writeString(venueSettingsDct);
		out.writeString(venueSettingsDst);
		out.writeString(venueSettingsKitchenDeadlineBuffer);
		out.writeString(venueSettingsVat);

		// Dates travel as epoch milliseconds, with -1 standing for null; the constructor reverses
		// this.
		out.writeLong(passedTimeShiftDate != null ? passedTimeShiftDate.getTime() : -1);

		out.writeLong(deadlineAt != null ? deadlineAt.getTime() : -1);
		out.writeLong(createdAt != null ? createdAt.getTime() : -1);
		out.writeLong(startsAt != null ? startsAt.getTime() : -1);
		out.writeLong(deletedAt != null ? deletedAt.getTime() : -1);
		out.writeLong(finishesAt != null ? finishesAt.getTime() : -1);
		out.writeLong(finishedAt != null ? finishedAt.getTime() : -1);
		out.writeLong(readyAt != null ? readyAt.getTime() : -1);
		out.writeLong(skippedAt != null ? skippedAt.getTime() : -1);
    out.writeLong(cancelledAt != null ? cancelledAt.getTime() : -1);
		out.writeLong(arrivedAt != null ? arrivedAt.getTime() : -1);
		out.writeLong(startedAt != null ? startedAt.getTime() : -1);

		// Booleans travel as single bytes, 1 for true and 0 for false.
		out.writeByte((byte) (isPaid ? 1 : 0));
		out.writeByte((byte) (isOrderInFuture ? 1 : 0));

		// A leading flag byte records whether the list exists, so that a null foods list comes
		// back as null rather than as an empty list.
		if (foods == null) {
			out.writeByte((byte) 0x00);
		} else {
			out.writeByte((byte) 0x01);
			out.writeList(foods);
		}

		out.writeByte((byte) (canDisplay ? 1 : 0));
		out.writeByte((byte) (failedUpdate ? 1 : 0));
		out.writeInt(deliveryTimeSlotServerId);

		out.writeInt(isPrimaryType);
		out.writeDouble(tips);
		out.writeDouble(serviceCharge);
		out.writeDouble(deliveryFee);
		out.writeDouble(itemsPrice);
		out.writeDouble(additionalCharge);
		out.writeDouble(latitude);
		out.writeDouble(longitude);

		out.writeString(customerEmail);
		out.writeString(customerPhoneNumber);
		out.writeString(customerCompanyName);
		out.writeString(customerNote);
		out.writeString(deliverAt);
		out.writeString(orderNote);
		out.writeString(formattedNumber);
		out.writeString(venueName);
		out.writeString(txnId);
		out.writeString(splittedPayments);
		out.writeString(food);
		out.writeString(cardDetails);
		out.writeString(userName);
		out.writeString(postcode);
		out.writeString(type);
		out.writeString(venueAddress);
		out.writeString(venueEmail);
		out.writeString(venuePhone);
		out.writeString(venueThankYouNote);
		out.writeString(venueVATNumber);
		out.writeString(venueWebsite);

		out.writeInt(venueGroupId);
		out.writeInt(counter);
		out.writeInt(creatorId);
		out.writeInt(customerId);
		out.writeInt(uniqueCustomerId);
		out.writeInt(estimatedDeliveryTime);
		out.writeInt(discountReasonId);

		out.writeDouble(appliedCredit);
		out.writeDouble(foodPrice);
		out.writeDouble(provision);
		out.writeDouble(priceSum);

		out.writeByte((byte) (isFirstTimeCustomer ? 1 : 0));
		out.writeByte((byte) (isPriorityState ? 1 : 0));
		out.writeByte((byte) (isTimedOrder ? 1 : 0));
		out.writeByte((byte) (isLoyalCustomer ? 1 : 0));
		out.writeByte((byte) (isPremiumCustomer ? 1 : 0));
		out.writeByte((byte) (isCancelled ? 1 : 0));
		out.writeByte((byte) (customerIsCorporate ? 1 : 0));
		out.writeByte((byte) (customerIsProblematic ? 1 : 0));
		out.writeByte((byte) (customerIsBlacklisted ? 1 : 0));
		out.writeByte((byte) (customerIsSubscribed ? 1 : 0));

		out.writeDouble(venueVATPercentage);
		out.writeByte((byte) (hasPrintedReceipt ? 1 : 0));
		out.writeByte((byte) (hasPrintedLabel ? 1 : 0));
		out.writeInt(venueSettingsDeadlineBuffer);
		// courierName is the last value; anything added here must be read back at the same
		// position at the end of the constructor.
		out.writeString(courierName);
	}

	/**
	 * This method is called when reading Parcelable data.
	 *
	 * @param in A Parcel containing the data to unwrap into this object.
	 */
	protected Order(Parcel in) {
		// Reads fields in exactly the order writeToParcel wrote them. A missing, extra or
		// reordered read shifts every later value and corrupts the rest of the order.
		id = in.readInt();
		serverId = in.readInt();
		deliveryId = in.readInt();
		tableId = in.readInt();
		orderInDelivery = in.readInt();
		brandId = in.readInt();

		tableName = in.readString();
		customerName = in.readString();
		note = in.readString();
		deliveryType = in.readInt();
		customerAddress = in.readString();
		addressNote = in.readString();
		creatorFullName = in.readString();
		creatorType = in.readString();
		currencySymbol = in.readString();

		partnerSystemId = in.readString();
		publicSystemId = in.readString();

		paymentType = in.readString();
		grandTotal = in.readDouble();
		discountTotal = in.readDouble();
		position = in.readInt();

		venueId = in.readInt();
		venueSettingsDdt = in.readString();
		venueSettingsDct = in.readString();
		venueSettingsDst = in.readString();
		venueSettingsKitchenDeadlineBuffer = in.readString();
		venueSettingsVat = in.readString();

		long tmpPassedTimeShiftDate = in.readLong();
		// Reverses the -1 rule: -1 becomes null and any other value becomes a Date.
		this.passedTimeShiftDate = tmpPassedTimeShiftDate != -1 ? new Date(tmpPassedTimeShiftDate) : null;

		long tmpDeadlineAt = in.readLong();
		this.deadlineAt = tmpDeadlineAt != -1 ? new Date(tmpDeadlineAt) : null;
		long tmpCreatedAt = in.readLong();
		this.createdAt = tmpCreatedAt != -1 ? new Date(tmpCreatedAt) : null;
		long tmpStartsAt = in.readLong();
		this.startsAt = tmpStartsAt != -1 ? new Date(tmpStartsAt) : null;
		long tmpDeletedAt = in.readLong();
		this.deletedAt = tmpDeletedAt != -1 ? new Date(tmpDeletedAt) : null;
		long tmpFinishesAt = in.readLong();
		this.finishesAt = tmpFinishesAt != -1 ? new Date(tmpFinishesAt) : null;
		long tmpFinishedAt = in.readLong();
		this.finishedAt = tmpFinishedAt != -1 ? new Date(tmpFinishedAt) : null;
		long tmpReadyAt = in.readLong();
		this.readyAt = tmpReadyAt != -1 ? new Date(tmpReadyAt) : null;
		long tmpSkippedAt = in.readLong();
		this.skippedAt = tmpSkippedAt != -1 ? new Date(tmpSkippedAt) : null;
    long tmpCancelledAt = in.readLong();
    this.cancelledAt = tmpCancelledAt != -1 ? new Date(tmpCancelledAt) : null;
		long tmpArrivedAt = in.readLong();
		this.arrivedAt = tmpArrivedAt != -1 ? new Date(tmpArrivedAt) : null;
		long tmpStartedAt = in.readLong();
		this.startedAt = tmpStartedAt != -1 ? new Date(tmpStartedAt) : null;

		isPaid = in.readByte() != 0;
		isOrderInFuture = in.readByte() != 0;

		// Flag 0x01 means a list follows; any other flag leaves foods null.
		if (in.readByte() == 0x01) {
			foods = new ArrayList<>();
			// Food's class loader lets readList rebuild Food elements.
			in.readList(foods, Food.class.getClassLoader());
		} else {
			foods = null;
		}

		canDisplay = in.readByte() != 0;
		failedUpdate = in.readByte() != 0;
		deliveryTimeSlotServerId = in.readInt();

		isPrimaryType = in.readInt();
		tips = in.readDouble();
		serviceCharge = in.readDouble();
		deliveryFee = in.readDouble();
		itemsPrice = in.readDouble();
		additionalCharge = in.readDouble();
		latitude = in.readDouble();
		longitude = in.readDouble();

		customerEmail = in.readString();
		customerPhoneNumber = in.readString();
		customerCompanyName = in.readString();
		customerNote = in.readString();
		deliverAt = in.readString();
		orderNote = in.readString();
		formattedNumber = in.readString();
		venueName = in.readString();
		txnId = in.readString();
		splittedPayments = in.readString();
		food = in.readString();
		cardDetails = in.readString();
		userName = in.readString();
		postcode = in.readString();
		type = in.readString();
		venueAddress = in.readString();
		venueEmail = in.readString();
		venuePhone = in.readString();
		venueThankYouNote = in.readString();
		venueVATNumber = in.readString();
		venueWebsite = in.readString();

		venueGroupId = in.readInt();
		counter = in.readInt();
		creatorId = in.readInt();
		customerId = in.readInt();
		uniqueCustomerId = in.readInt();
		estimatedDeliveryTime = in.readInt();
		discountReasonId = in.readInt();

		appliedCredit = in.readDouble();
		foodPrice = in.readDouble();
		provision = in.readDouble();
		priceSum = in.readDouble();

		isFirstTimeCustomer = in.readByte() != 0;
		isPriorityState = in.readByte() != 0;
		isTimedOrder = in.readByte() != 0;
		isLoyalCustomer = in.readByte() != 0;
		isPremiumCustomer = in.readByte() != 0;
		isCancelled = in.readByte() != 0;
		customerIsCorporate = in.readByte() != 0;
		customerIsProblematic = in.readByte() != 0;
		customerIsBlacklisted = in.readByte() != 0;
		customerIsSubscribed = in.readByte() != 0;

		venueVATPercentage = in.readDouble();

		hasPrintedReceipt = in.readByte() != 0;
		hasPrintedLabel = in.readByte() != 0;
		venueSettingsDeadlineBuffer = in.readInt();

		courierName = in.readString();
	}

	/**
	 * Android uses this factory to rebuild orders, and arrays of orders, from a Parcel.
	 */
	public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
		@Override
		public Order createFromParcel(Parcel in) {
			return new Order(in);
		}

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}
	};

	/**
	 * Describe the kinds of special objects contained in this Parcelable's
	 * marshaled representation
	 *
	 * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
	 */
	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	public String getPartnerSystemIdUpperCase() {
		// Throws if partnerSystemId is null, which only a setter or the parcel can produce.
		return getPartnerSystemId().toUpperCase();
	}

	public boolean canResetOrder() {
		// Needs both the KDS reset setting and the is_hq_manager permission for the signed-in
		// account's email, looked up in the user table.
		return SettingsUtils.canResetOrderFromKds() && DatabaseUtils.getInstance().getUserEntityDAO().hasUserPermission(AccountsSettingsUtils.getAccountEmail(), "is_hq_manager");
	}

	public boolean canCancelOrder() {
		// Delivery orders and finished orders can never be cancelled here; otherwise both the
		// account switch and the KDS setting must be on.
		return !isDeliveryType() && !hasFinishedAt()
			&& CommonAccountsSettingsUtils.hasEnabledOrderCancellation() && SettingsUtils.canCancelOrderFromKds();
	}

	public void generateBrandName() {
		// Must run before findBrandNameFromDb for that method to return a real name; an empty
		// lookup result leaves hasBrandName false.
		brandName = DatabaseUtils.getInstance().getBrandEntityDAO().getNameForBrandId(getBrandId());
		hasBrandName = !CommonStringUtils.isEmpty(brandName);
	}

	public void generateVenueName() {
		// Overwrites any venueName that was set or parcelled with the value from the venue table.
		venueName = DatabaseUtils.getInstance().getVenueEntityDAO().getVenueName(getVenueId());
	}

	public boolean hasBrandNameFromDb() {
		return true;
	}

	public String findBrandNameFromDb(@NonNull Context context) {
		// Reads only the cached fields set by generateBrandName; without them it returns the
		// localized default brand text.
		return hasBrandName ? this.brandName : context.getString(R.string.info_default_brand);
	}

	public String getCreatorFullNameOrEmpty() {
		// Returns "" instead of null or a "-"/"0" placeholder.
		if (hasCreatorFullName()) {
			return getCreatorFullName();
		} else {
			return "";
		}
	}

	/**
	 * Builds the label from a string resource and the starts-at time formatted by
	 * DateUtils.formatTimeForOrderToShow.
	 */
	public String getStartsAtWithInfo(Context context) {
		// Pickup Time: 20:00
		return context.getString(R.string.base_info_pickup_time) + ": " + DateUtils.formatTimeForOrderToShow(getStartsAt());
	}

	public boolean canFinishOrder() {
		// The general KDS switch must be on, and then the switch for this order's type; an unknown
		// type can never be finished.
		if (AccountsSettingsUtils.canFinishOrdersFromKds()) {
			if (isDeliveryType() && AccountsSettingsUtils.canFinishDeliveryOrdersFromKds()) {
				return true;
			} else if (isCollectionType() && AccountsSettingsUtils.canFinishCollectionOrdersFromKds()) {
				return true;
			} else if (isStoreType() && AccountsSettingsUtils.canFinishStoreOrdersFromKds()) {
				return true;
			}
		}

		return false;
	}
}
