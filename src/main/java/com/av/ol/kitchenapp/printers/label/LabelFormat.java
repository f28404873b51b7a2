/*
 * Builds label-printer command strings for kitchen labels: a fixed three-line test label, a full
 * label for one food line of an order, and a prep-pack label for a single item or modifier. Both
 * order-based builders load the "label" PrintStyle from the database and then walk a fixed
 * sequence of sections: order header, one-line order fields, item rows, and a payment and total
 * footer. The full label also adds top and bottom logos, and the prep-pack label can add a
 * barcode. Most sections are gated by isLabelVisible for their style key and are appended into one
 * ZebraPrintHolder, whose accumulated text is the result. Allergens are found by matching the
 * item's and its additions' tag ids against the allergen tag table, then sorted by name. Any
 * exception while building is logged and recorded, and the caller receives null instead of a
 * partial label.
 */
package com.av.ol.kitchenapp.printers.label;

import android.content.Context;

import com.av.ol.common.modules.printers.general.models.holders.PrintImageHolder;
import com.av.ol.common.modules.printers.general.models.holders.PrintStyle;
import com.av.ol.common.utils.CommonNumberUtils;
import com.av.ol.common.utils.CommonPriceUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.ItemPlaceType;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelNameVsShortNameConfiguration;
import com.av.ol.kitchenapp.model.holders.ZebraInputData;
import com.av.ol.kitchenapp.model.holders.ZebraPrintHolder;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.model.main.Tag;
import com.av.ol.kitchenapp.model.print.PrintRequest;
import com.av.ol.kitchenapp.modules.logomanagement.utils.LogoManagementPrintUtils;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackItemUtils;
import com.av.ol.kitchenapp.modules.preppack.utils.PrepPackPreferencesUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.av.ol.kitchenapp.utils.OrderUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import timber.log.Timber;

/**
 * Stateless helper; every method is static and builds its output in a fresh ZebraPrintHolder, so
 * calls share no state apart from the database and preferences they read.
 */
public class LabelFormat {

	/**
	 * Produces a three-line label from string resources (title, subtitle, description), each in
	 * its own field one origin step below the previous one; returns the text's bytes in the
	 * platform default charset, or null when the holder produced no text.
	 */
	public static byte[] generateTestAsByteArray(Context context) {
		ZebraPrintHolder zebraPrintHolder = new ZebraPrintHolder();
		zebraPrintHolder.appendStartLabel();
		// In ZPL, ^CI28 selects UTF-8 field encoding, and ^CF0 followed by ",40" makes font 0 at
		// height 40 the default for the title field.
		zebraPrintHolder.appendText("^CI28")
		                .appendText("^CF0")
		                .appendText(",40");
		// The title field is written at the holder's current origin; each later line calls
		// increaseOriginY before addOriginXAndY so the three fields stack instead of overprinting.
		zebraPrintHolder.addOriginXAndY();
		zebraPrintHolder.applyStartText()
		                .addAsciiText(getString(context, R.string.printer_label_test_title))
		                .appendText("^FS");
		
		// The default font height drops to 30 for the subtitle, and the same setting is repeated
		// before the description.
		zebraPrintHolder.appendText("^CF0")
		                .appendText(",30");
		zebraPrintHolder.increaseOriginY();
		zebraPrintHolder.addOriginXAndY();
		zebraPrintHolder.applyStartText()
		                .addAsciiText(getString(context, R.string.printer_label_test_subtitle))
		                .appendText("^FS");
		
		zebraPrintHolder.appendText("^CF0")
		                .appendText(",30");
		zebraPrintHolder.increaseOriginY();
		zebraPrintHolder.addOriginXAndY();
		zebraPrintHolder.applyStartText()
		                .addAsciiText(getString(context, R.string.printer_label_test_desc))
		                .appendText("^FS");
		// ^XZ ends the label format, written directly here, whereas the order-based builders close
		// through appendEndLabel.
		zebraPrintHolder.appendText("^XZ");
		
		String labelCommandsToPrint = zebraPrintHolder.getText();
		if (!CommonStringUtils.isEmpty(labelCommandsToPrint)) {
			Timber.d("ZEBRA Test label print commands to print - %s", labelCommandsToPrint);
			return labelCommandsToPrint.getBytes();
		}
		return null;
	}

    /**
     * Thin wrapper over getMainFormat that encodes the result with the platform default charset;
     * null comes back whenever getMainFormat returned null or empty text, which includes every
     * failure caught while building.
     */
    public static byte[] getMainFormatAsByteArray(Context context, PrintRequest printRequest, int countOfCurrentPrintingItem) {
        String labelCommandsToPrint = getMainFormat(context, printRequest, countOfCurrentPrintingItem);
        if (!CommonStringUtils.isEmpty(labelCommandsToPrint)) {
            Timber.d("ZEBRA Test label print commands to print - %s", labelCommandsToPrint);
            return labelCommandsToPrint.getBytes();
        }
        return null;
    }

	/**
	 * Builds the full label for the request's food. countOfCurrentPrintingItem is added to the
	 * position counter so consecutive labels for the same order show increasing "n of max"
	 * numbers. Returns the command text, or null if it is empty or any exception is thrown (for
	 * example a null style, order or food, which surfaces as a caught NullPointerException).
	 */
	public static String getMainFormat(Context context, PrintRequest printRequest, int countOfCurrentPrintingItem) {
		try {
            // Loaded once per label; every visibility check below reads this one style object.
            PrintStyle printStyle = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().loadPrintStyleByType("label");
			ModelNameVsShortNameConfiguration configuration = PreferencesUtil.getNameVsShortNameAsConfiguration();
			Order order = printRequest.getOrder();
			Food food = printRequest.getFood();
			// Records whether any order-level section was written, so that a full-width line and
			// extra vertical space separate the order block from the items; it stays false when
			// all order fields are hidden or absent, and then no separator is drawn.
			boolean hasOrderData = false;
			ZebraInputData zebraInputData = new ZebraInputData();
            int printItemCount;
            // Counter start: the food's position in the order when positive, otherwise 1, plus the
            // quantity already printed. Example: position 3 and 2 already printed give 5; with
            // countOfCurrentPrintingItem 1 the label_of format receives 6 and
            // getFoodOrderMaxSize().
            if (printRequest.getFoodInOrderPosition() > 0) {
                printItemCount = printRequest.getFoodInOrderPosition();
            } else {
                printItemCount = 1;
            }
            printItemCount += printRequest.getPrintedQuantity();
			ZebraPrintHolder zebraPrintHolder = new ZebraPrintHolder();
            // Must precede all content; appendEndLabel near the end closes what this opens.
            zebraPrintHolder.appendStartLabel();
			// RESTAURANT LOGO
			if (printStyle.isLabelVisible("restaurant_logo_top") && printStyle.isLabelVisible("brand_logo_top")) {
				PrintImageHolder printImageHolder = LogoManagementPrintUtils.generateLogoHolderForLabelForBrandIdOrClientId(context, order.getVenueId(), order.getBrandId(),
				        printStyle.getLabelImagePrintStyleInfo("restaurant_logo_top"),
				        printStyle.getLabelImagePrintStyleInfo("brand_logo_top"));
				if (printImageHolder != null) {
                    zebraPrintHolder.appendImage(printImageHolder);
				}
			} else if (printStyle.isLabelVisible("brand_logo_top")) {
                PrintImageHolder printImageHolder = LogoManagementPrintUtils.generateLogoHolderForLabelForBrandId(context, order.getBrandId(), printStyle.getLabelImagePrintStyleInfo("brand_logo_top"));
                if (printImageHolder != null) {
                    zebraPrintHolder.appendImage(printImageHolder);
                }
            } else if (printStyle.isLabelVisible("restaurant_logo_top")) {
                PrintImageHolder printImageHolder = LogoManagementPrintUtils.generateLogoHolderForLabelForClientId(context, order.getVenueId(), printStyle.getLabelImagePrintStyleInfo("restaurant_logo_top"));
                if (printImageHolder != null) {
                    zebraPrintHolder.appendImage(printImageHolder);
                }
			}
			// The header row is built in two halves that share the "order_header" style key: the
			// start half collects order type, the "order" word and the number; the end half holds
			// the "n of max" counter. Both are written before a single increaseOriginY, so they
			// share one row.
			final StringBuilder orderHeaderStart = new StringBuilder();
			final StringBuilder orderHeaderEnd = new StringBuilder();
			// Order type
			if (printStyle.isLabelVisible("order_type")) {
				// Only the first matching type is used; an order matching none of the three adds
				// no type text.
				if (order.isDeliveryType()) {
					orderHeaderStart.append(convertToAsciiText(getString(context, R.string.base_info_order_type_delivery)));
				} else if (order.isCollectionType()) {
					orderHeaderStart.append(convertToAsciiText(getString(context, R.string.base_info_order_type_collection)));
				} else if (order.isStoreType()) {
					orderHeaderStart.append(convertToAsciiText(getString(context, R.string.base_info_order_type_store)));
				}
			}
			// Order
			if (printStyle.isLabelVisible("order_header")) {
				hasOrderData = true;
				// A separating space is added only when something precedes it, so with the type
				// hidden the header starts directly with the order word and no leading blank; with
				// everything visible it reads type, order word, then "#" and the id, separated by
				// single spaces.
				if (orderHeaderStart.length() > 0) {
					orderHeaderStart.append(" ");
				}
				orderHeaderStart.append(convertToAsciiText(getString(context, R.string.printer_label_info_order)));
			}
			// ORDER NUMBER
			if (printStyle.isLabelVisible("order_number")) {
				hasOrderData = true;
				if (orderHeaderStart.length() > 0) {
					orderHeaderStart.append(" ");
				}
				orderHeaderStart.append("#");
				// The display id is appended in upper case after the "#" prefix.
				orderHeaderStart.append(order.getFormattedDisplayIdUpperCase());
			}
			// Items in order
			if (printStyle.isLabelVisible("order_count_in_quantity")) {
				// Setting hasOrderData here means the separator is drawn even when only the
				// counter is shown.
				hasOrderData = true;
				orderHeaderEnd.append(convertToAsciiText(String.format(Locale.getDefault(),
				                                                       getString(context, R.string.label_of),
				                                                       (printItemCount + countOfCurrentPrintingItem),
				                                                       printRequest.getFoodOrderMaxSize())));
			}
            // The header row, and its line advance, appear only when at least one half has text.
            if (orderHeaderStart.length() > 0 || orderHeaderEnd.length() > 0) {
                // ORDER HEADER START
                if (orderHeaderStart.length() > 0) {
                    zebraPrintHolder.appendTextAtStart("order_header", printStyle, orderHeaderStart, false);
                }
                // ORDER HEADER END
                if (orderHeaderEnd.length() > 0) {
                    zebraPrintHolder.appendTextAtEnd("order_header", printStyle, orderHeaderEnd, false);
                }
                zebraPrintHolder.increaseOriginY();
                hasOrderData = true;
            }
			// PARTNER SYSTEM ORDER ID (in one line)
			if (printStyle.isLabelVisible("order_partner_system_id") && order.hasPartnerSystemId()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_partner_system_id", printStyle, "#" + convertToAsciiText(order.getPartnerSystemId()));
			}
			// PUBLIC SYSTEM ORDER ID (in one line)
			if (printStyle.isLabelVisible("order_public_system_id") && order.hasPublicSystemId()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_public_system_id", printStyle, "#" + convertToAsciiText(order.getPublicSystemId()));
            }
			// VENUE NAME (in one line)
			if (printStyle.isLabelVisible("order_venue_name") && order.hasVenueId()) {
				// The brand-or-venue name can still be empty for an order with a venue id; in that
				// case nothing is printed and hasOrderData is left unchanged.
				String venueName = OrderUtils.getBrandOrVenueName(order);
				if (!CommonStringUtils.isEmpty(venueName)) {
					hasOrderData = true;
                    zebraPrintHolder.appendTextAtStart("order_venue_name", printStyle, convertToAsciiText(venueName));
				}
			}
			// Customer name (in one line)
			if (printStyle.isLabelVisible("order_customer_name") && order.hasCustomerName()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_customer_name", printStyle, convertToAsciiText(order.getCustomerName()));
			}
			// PHONE (in one line)
			if (printStyle.isLabelVisible("order_customer_phone") && order.hasCustomerPhoneNumber()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_customer_phone", printStyle, convertToAsciiText(order.getCustomerPhoneNumber()));
			}
			// ADDRESS
			if (printStyle.isLabelVisible("order_customer_address") && order.hasAddress()) {
                zebraPrintHolder.appendTextAtStart("order_customer_address", printStyle, convertToAsciiText(order.getCustomerAddress()));
				hasOrderData = true;
			}
			// EMAIL
			if (printStyle.isLabelVisible("order_customer_email") && order.hasCustomerEmail()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_customer_email", printStyle, convertToAsciiText(order.getCustomerEmail()));
			}
			// ORDER NOTE
			if (printStyle.isLabelVisible("order_order_note") && order.hasOrderNote()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_order_note", printStyle, convertToAsciiText(order.getOrderNote()));
			}
			// ADDRESS NOTE
			if (printStyle.isLabelVisible("order_address_note") && order.hasAddressNote()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_address_note", printStyle, convertToAsciiText(order.getAddressNote()));
			}
			// CUSTOMER NOTE
			if (printStyle.isLabelVisible("order_customer_note") && order.hasCustomerNote()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_customer_note", printStyle, convertToAsciiText(order.getCustomerNote()));
			}
			// INTERNAL NOTE
			if (printStyle.isLabelVisible("order_internal_note") && order.hasInternalNote()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_internal_note", printStyle, convertToAsciiText(order.getInternalNote()));
			}
			// CREATED AT
			if (printStyle.isLabelVisible("order_time_date_taken") && order.hasCreatedAt()) {
				hasOrderData = true;
              // The resource label and the formatted creation time are joined first and converted
              // to ASCII as one string.
              String orderCreated = convertToAsciiText(getString(context, R.string.printer_label_info_order_created) + " "
                        + DateUtils.formatDateTimeToShow(order.getCreatedAt()));
                zebraPrintHolder.appendTextAtStart("order_time_date_taken", printStyle, orderCreated);
			}
			// DEADLINE AT
			if (printStyle.isLabelVisible("order_time_date_deadline") && order.hasDeadlinedAt()) {
				hasOrderData = true;
                String orderDeadline =
                        convertToAsciiText(getString(context, R.string.printer_label_info_order_deadline) + " " + DateUtils.formatDateTimeToShow(order.getDeadlineAt()));
                zebraPrintHolder.appendTextAtStart("order_time_date_deadline", printStyle, orderDeadline);
			}
			// The separator line and extra spacing between the order block and the item rows are
			// added only if some order data was printed.
			if (hasOrderData) {
			    zebraPrintHolder.appendMaxWidthForLine();
			    zebraPrintHolder.increaseOriginY();
            }
			// QUANTITY
			if (printStyle.isLabelVisible("item_name")) {
                // The food quantity goes at the row start under the item_name style and is hidden
                // together with the name when item_name is not visible.
                zebraPrintHolder.appendTextAtStart("item_name", printStyle, Integer.toString(food.getQuantity()), false);
			}
			// ITEM NAME
			if (food.isDefaultTypePizzaDeal()) {
				// addNameRow returns the same holder it was given, so the reassignment keeps the
				// same builder.
				zebraPrintHolder = addNameRow(printStyle, zebraPrintHolder, food, context, zebraInputData, false, getFoodName(context, food, configuration));

				for (Food pizza: food.getItems()) {
			        zebraPrintHolder = addNameRow(printStyle, zebraPrintHolder, pizza, context, zebraInputData, true, getFoodName(context, pizza, configuration));
                }
			} else {
			    zebraPrintHolder = addNameRow(printStyle, zebraPrintHolder, food, context, zebraInputData, true, getFoodName(context, food, configuration));
			}
            // This line closes the item block and is written regardless of hasOrderData, so the
            // footer always starts on a new row.
            zebraPrintHolder.appendMaxWidthForLine();
			zebraPrintHolder.increaseOriginY();
			// PAYMENT TYPE
			if (printStyle.isLabelVisible("order_payment_type") && order.hasPaymentType()) {
                zebraPrintHolder.appendTextAtEnd("order_payment_type", printStyle, convertToAsciiText(order.getPaymentType()));
			}
			// PAYMENT INFO
			if (printStyle.isLabelVisible("order_is_paid")) {
				// The paid or not-paid text is chosen from order.isPaid() and printed whenever the
				// key is visible, regardless of payment type.
				String orderIsPaidDescription = convertToAsciiText(context.getResources().getString((order.isPaid()) ? R.string.printer_label_info_is_paid
				                                                                                                     : R.string.printer_label_info_is_not_paid));
                zebraPrintHolder.appendTextAtEnd("order_is_paid", printStyle, orderIsPaidDescription);
			}
			// TOTAL PRICE
			if (printStyle.isLabelVisible("order_total_price")) {
				// Only the "total" label is converted to ASCII; the formatted price is appended as
				// CommonPriceUtils returns it.
				String orderPriceDescription = convertToAsciiText(getString(context, R.string.printer_label_info_total)) + " "
				                               + CommonPriceUtils.formatPrice(order.getTotalPrice());
                zebraPrintHolder.appendTextAtEnd("order_total_price", printStyle, orderPriceDescription);
			}
            // RESTAURANT LOGO
            if (printStyle.isLabelVisible("restaurant_logo_bottom") && printStyle.isLabelVisible("brand_logo_bottom")) {
                PrintImageHolder printImageHolder = LogoManagementPrintUtils.generateLogoHolderForLabelForBrandIdOrClientId(context, order.getVenueId(), order.getBrandId(),
                        printStyle.getLabelImagePrintStyleInfo("restaurant_logo_bottom"),
                        printStyle.getLabelImagePrintStyleInfo("brand_logo_bottom"));
                if (printImageHolder != null) {
                    zebraPrintHolder.appendImage(printImageHolder);
                }
            } else if (printStyle.isLabelVisible("brand_logo_bottom")) {
                PrintImageHolder printImageHolder = LogoManagementPrintUtils.generateLogoHolderForLabelForBrandId(context, order.getBrandId(), printStyle.getLabelImagePrintStyleInfo("brand_logo_bottom"));
                if (printImageHolder != null) {
                    zebraPrintHolder.appendImage(printImageHolder);
                }
            } else if (printStyle.isLabelVisible("restaurant_logo_bottom")) {
                PrintImageHolder printImageHolder = LogoManagementPrintUtils.generateLogoHolderForLabelForClientId(context, order.getVenueId(), printStyle.getLabelImagePrintStyleInfo("restaurant_logo_bottom"));
                if (printImageHolder != null) {
                    zebraPrintHolder.appendImage(printImageHolder);
                }
            }
            // Closes the format opened by appendStartLabel before the holder's text is read.
            zebraPrintHolder.appendEndLabel();
			String labelCommandsToPrint = zebraPrintHolder.getText();
			if (!CommonStringUtils.isEmpty(labelCommandsToPrint)) {
				return labelCommandsToPrint;
			}
		} catch (Exception e) {
			Timber.e(e);
			CrashUtils.recordError(e);
		}
		return null;
	}
	
	/**
	 * Inputs that CommonStringUtils.isEmpty reports as empty, including null, are returned
	 * unchanged; everything else is passed through convertUtf8ToAscii before being placed on the
	 * label.
	 */
	public static String convertToAsciiText(String stringToConvert) {
        if (!CommonStringUtils.isEmpty(stringToConvert)) {
            stringToConvert = CommonStringUtils.convertUtf8ToAscii(stringToConvert);
        }
		return stringToConvert;
	}
	
	/**
	 * Picks the name variant chosen by the configuration for ON_LABEL placement. A food with a
	 * positive parent id whose default type is not "pizza" gets the deal resource prefix: a drink
	 * under parent 12 named Cola becomes the deal word, then ": Cola". Pizzas inside a deal keep
	 * their plain name.
	 */
	private static String getFoodName(Context context, Food food, ModelNameVsShortNameConfiguration configuration){
        String value = food.getShortNameOrName(ItemPlaceType.ON_LABEL, configuration);
		if (food.getParentId() > 0 && !food.getDefaultFoodType().equals("pizza")){
            String deal = getString(context, R.string.printer_label_info_deal);
            value = deal + ": " + value;
		}
		return value;
	}

	/**
	 * Writes one food's rows in a fixed order: name, additions, ingredients, description,
	 * allergens, then note. Each row is gated by its style key and receives the same isSubItem
	 * flag. The holder passed in is returned, so callers can chain.
	 */
	private static ZebraPrintHolder addNameRow(PrintStyle printStyle, ZebraPrintHolder zebraPrintHolder, Food food, Context context, ZebraInputData zebraInputData, boolean isSubItem, String nameTextToAdd) {
		// ITEM NAME
		if (printStyle.isLabelVisible("item_name")) {
            zebraPrintHolder.addRow("item_name", printStyle, nameTextToAdd, isSubItem);
		}
		// ADDITIONS
		if (printStyle.isLabelVisible("item_additions")) {
			// getIngredientsText never returns null; an empty result skips the row, so
			// hidden-by-data sections leave no blank line.
			String additionsItem = getIngredientsText(food, true);
			if (!CommonStringUtils.isEmpty(additionsItem)) {
                zebraPrintHolder.addRow("item_additions", printStyle, additionsItem, isSubItem);
			}
		}
		// INGREDIENTS
		if (printStyle.isLabelVisible("item_ingredients")) {
			String ingredientsItem = getIngredientsText(food, false);
			if (!CommonStringUtils.isEmpty(ingredientsItem)) {
                zebraPrintHolder.addRow("item_ingredients", printStyle, ingredientsItem, isSubItem);
			}
		}
		// DESCRIPTION
		if (printStyle.isLabelVisible("item_description") && food.hasDescription()) {
            zebraPrintHolder.addRow("item_description", printStyle, food.getDescription(), isSubItem);
		}
		// ALLERGEN(s)
		if (printStyle.isLabelVisible("item_allergen")) {
			// Addition ids arrive as one comma-separated string; the list stays null when it is
			// null or empty, and getAllergens then checks only the item's own tags.
			String additionsIds = food.getAdditionsIds();
			ArrayList<Integer> additionsIdsList = null;
			if (additionsIds != null && !additionsIds.isEmpty()) {
				String[] strings = additionsIds.split(",");
				additionsIdsList = new ArrayList<>();
				for (String string : strings) {
					additionsIdsList.add(CommonNumberUtils.parseToInt(string));
				}
			}
			// The allergen row is added only when at least one named allergen tag matched; it is
			// prefixed with the localized allergen label and a colon.
			StringBuilder allergenBuilder = getAllergens(food.getItemId(), additionsIdsList);
			if (allergenBuilder != null && allergenBuilder.length() > 0) {
			    String allergensTexts = context.getResources().getString(R.string.printer_label_info_allergen) + ": " + allergenBuilder.toString();
			    zebraPrintHolder.addRow("item_allergen", printStyle, allergensTexts, isSubItem);
            }
		}
		// NOTE
		if (printStyle.isLabelVisible("item_note") && food.hasNote()) {
            // The note is prefixed with the localized note label; like the description, it is
            // added only when the food reports having one.
            String note = getString(context, R.string.printer_label_info_note) + ": " + food.getNote();
            zebraPrintHolder.addRow("item_note", printStyle, note, isSubItem);
        }
		return zebraPrintHolder;
	}

	/**
	 * Loads the allergen tag map (id to Tag) once, then matches the item's tag string and each
	 * addition's modifier tag string against it, adding every matching tag once. The result is
	 * sorted and joined with ", ". Example: item tags "3,7,9", where 3 is Milk and 9 is celery,
	 * give "celery, Milk". This costs two queries plus one per addition id, and the method returns
	 * an empty builder, never null.
	 */
	private static StringBuilder getAllergens(int itemId, ArrayList<Integer> additionIds) {
		ArrayList<Tag> allergenTags = new ArrayList<>();
		HashMap<Integer, Tag> allergenList = DatabaseUtils.getInstance().getTagEntityDAO().loadAllergenTags();
		String itemTags = DatabaseUtils.getInstance().getMenuItemEntityDAO().loadTagsForItem(itemId);
		if (!CommonStringUtils.isEmpty(itemTags)) {
			HashSet<Integer> tagIds = getTagsAsSetOfInts(itemTags);
			allergenTags = addAllergenTags(allergenTags, allergenList, tagIds);
		}

		// Each addition id is looked up as a modifier, so an addition can add allergens that are
		// absent from the base item.
		if (additionIds != null) {
			for (int id : additionIds) {
				String additionTags = DatabaseUtils.getInstance().getMenuItemEntityDAO().loadTagsForModifier(id);
				if (!CommonStringUtils.isEmpty(additionTags)) {
                    HashSet<Integer> tagIds = getTagsAsSetOfInts(additionTags);
					allergenTags = addAllergenTags(allergenTags, allergenList, tagIds);
				}
			}
		}

		StringBuilder allergenBuilder = new StringBuilder();
		if (allergenTags != null && !allergenTags.isEmpty()) {
			// Case-insensitive sort, so ordering does not depend on capitalisation or on HashSet
			// iteration order; only tags that passed the hasName check reach this point.
			Collections.sort(allergenTags, (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
			for (Tag tag: allergenTags) {
				if (allergenBuilder.length() > 0) {
					allergenBuilder.append(", ");
				}
				allergenBuilder.append(tag.getName());
			}
		}
		return allergenBuilder;
	}

	/**
	 * Splits a comma-separated tag string and keeps entries that are non-empty and valid ints,
	 * dropping any that parse to -1; the set collapses duplicates, so "4,,4,9" becomes {4, 9}. The
	 * input must not be null, which is why callers check for emptiness first.
	 */
	public static HashSet<Integer> getTagsAsSetOfInts(String tags) {
		String[] tagsAsStringInts = tags.split(",");
        HashSet<Integer> tagsAsCommonIntsParse = new HashSet<>();
        if (tagsAsStringInts.length > 0) {
            for (String tagString: tagsAsStringInts) {
                if (!CommonStringUtils.isEmpty(tagString) && CommonNumberUtils.isValidInt(tagString)) {
                    int tag = CommonNumberUtils.parseToInt(tagString);
                    if (tag != -1) {
                        tagsAsCommonIntsParse.add(tag);
                    }
                }
            }
        }
		return tagsAsCommonIntsParse;
	}

	/**
	 * Appends to the list it is given and returns that same list. A tag is added only if its id is
	 * a key in the allergen map, it has a name, and an equal tag is not already present, so an
	 * allergen shared by an item and an addition appears once.
	 */
	private static ArrayList<Tag> addAllergenTags(ArrayList<Tag> allergenTagList, HashMap<Integer, Tag> allergenList, HashSet<Integer> itemTags) {
		if (itemTags != null && !itemTags.isEmpty()) {
			for (Integer tagId : itemTags) {
                if (isAllergenTag(allergenList, tagId)) {
                    Tag tag = allergenList.get(tagId);
                    if (tag != null && tag.hasName() && !allergenTagList.contains(tag)) {
                        allergenTagList.add(tag);
                    }
				}
            }
		}
		return allergenTagList;
	}

	/**
	 * With a null or empty allergen map no id counts as an allergen, so the allergen row is simply
	 * omitted.
	 */
	private static boolean isAllergenTag(HashMap<Integer, Tag> allergenList, Integer tagId) {
		if (allergenList != null && !allergenList.isEmpty()) {
			return allergenList.containsKey(tagId);
		}
		return false;
	}
	
	/**
	 * Resolves the resource through the context's resources, so label text follows that context's
	 * locale.
	 */
	private static String getString(Context context, int resId) {
	    return context.getResources().getString(resId);
	}

    /**
     * Returns the food's print-ready additions text when additions is true, otherwise its
     * ingredients text; the result is an empty string, never null, when the chosen value is empty.
     */
    private static String getIngredientsText(Food food, boolean additions) {
        StringBuilder ingredientsTextBuilder = new StringBuilder();
        if (additions) {
            if (!CommonStringUtils.isEmpty(food.getAdditionsToPrint())) {
                ingredientsTextBuilder = new StringBuilder(food.getAdditionsToPrint());
            }
        } else if (!CommonStringUtils.isEmpty(food.getIngredientsToPrint())) {
            ingredientsTextBuilder = new StringBuilder(food.getIngredientsToPrint());
        }
        return ingredientsTextBuilder.toString();
    }

    /**
     * Returns a prep-pack label command string for an item only when PrepPackItemUtils allows a
     * label for it, otherwise null. It uses the item's short name or name, and its item id for the
     * optional barcode.
     */
    public static String getPrepPackDataByteArrayForItem(Context context, Order order, Item item, int printIndex, int printMaxCount) {
		if (PrepPackItemUtils.canPrintItemLabelForPrepPack(item)) {
			String itemName = item.getShortNameOrName();
			int itemId = item.getItemId();
			return getPrepPackDataByteArray(context, order, itemName, itemId, printIndex, printMaxCount);
		}
		return null;
	}

	/**
	 * Modifier variant: same gate and builder, but takes the name before the short name and uses
	 * the modifier's item id.
	 */
	public static String getPrepPackDataByteArrayForModifier(Context context, Order order, Modifier modifier, int printIndex, int printMaxCount) {
		if (PrepPackItemUtils.canPrintAdditionLabelForPrepPack(modifier)) {
			String modifierName = modifier.getNameOrShortName();
			int modifierId = modifier.getItemId();
			return getPrepPackDataByteArray(context, order, modifierName, modifierId, printIndex, printMaxCount);
		}
		return null;
	}

	/**
	 * Builds the same order header, one-line fields and footer as getMainFormat, but without logos
	 * or per-food detail rows. The counter comes straight from printIndex and printMaxCount,
	 * quantity is fixed at 1, and the id can be added as a barcode when the prep-pack preference
	 * is on. Returns null on empty text or any exception.
	 */
	private static String getPrepPackDataByteArray(Context context, Order order, String nameString, int itemModifierId, int printIndex, int printMaxCount) {
		try {
            PrintStyle printStyle = DatabaseUtils.getInstance().getPrinterSettingEntityDAO().loadPrintStyleByType("label");
			boolean hasOrderData = false;
			ZebraPrintHolder zebraPrintHolder = new ZebraPrintHolder();
            zebraPrintHolder.appendStartLabel();
			final StringBuilder orderHeaderStart = new StringBuilder();
			final StringBuilder orderHeaderEnd = new StringBuilder();
			// Order type
			if (printStyle.isLabelVisible("order_type")) {
				if (order.isDeliveryType()) {
					orderHeaderStart.append(convertToAsciiText(getString(context, R.string.base_info_order_type_delivery)));
				} else if (order.isCollectionType()) {
					orderHeaderStart.append(convertToAsciiText(getString(context, R.string.base_info_order_type_collection)));
				} else if (order.isStoreType()) {
					orderHeaderStart.append(convertToAsciiText(getString(context, R.string.base_info_order_type_store)));
				}
			}
			// Order
			if (printStyle.isLabelVisible("order_header")) {
				hasOrderData = true;
				if (orderHeaderStart.length() > 0) {
					orderHeaderStart.append(" ");
				}
				orderHeaderStart.append(convertToAsciiText(getString(context, R.string.printer_label_info_order)));
			}
			// ORDER NUMBER
			if (printStyle.isLabelVisible("order_number")) {
				hasOrderData = true;
				if (orderHeaderStart.length() > 0) {
					orderHeaderStart.append(" ");
				}
				orderHeaderStart.append("#");
				orderHeaderStart.append(order.getFormattedDisplayIdUpperCase());
			}
			// Items in order
			if (printStyle.isLabelVisible("order_count_in_quantity")) {
				// Unlike getMainFormat, no position arithmetic is done here: the caller's
				// printIndex and printMaxCount go directly into the label_of format.
				hasOrderData = true;
				orderHeaderEnd.append(convertToAsciiText(String.format(Locale.getDefault(),
				                                                       getString(context, R.string.label_of),
				                                                       printIndex,
				                                                       printMaxCount)));
			}
            if (orderHeaderStart.length() > 0 || orderHeaderEnd.length() > 0) {
                // ORDER HEADER START
                if (orderHeaderStart.length() > 0) {
                    zebraPrintHolder.appendTextAtStart("order_header", printStyle, orderHeaderStart, false);
                }
                // ORDER HEADER END
                if (orderHeaderEnd.length() > 0) {
                    zebraPrintHolder.appendTextAtEnd("order_header", printStyle, orderHeaderEnd, false);
                }
                zebraPrintHolder.increaseOriginY();
                hasOrderData = true;
            }
			// PARTNER SYSTEM ORDER ID (in one line)
			if (printStyle.isLabelVisible("order_partner_system_id") && order.hasPartnerSystemId()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_partner_system_id", printStyle, "#" + convertToAsciiText(order.getPartnerSystemId()));
			}
			// PUBLIC SYSTEM ORDER ID (in one line)
			if (printStyle.isLabelVisible("order_public_system_id") && order.hasPublicSystemId()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_public_system_id", printStyle, "#" + convertToAsciiText(order.getPublicSystemId()));
            }
			// VENUE NAME (in one line)
			if (printStyle.isLabelVisible("order_venue_name") && order.hasVenueId()) {
				String venueName = OrderUtils.getBrandOrVenueName(order);
				if (!CommonStringUtils.isEmpty(venueName)) {
					hasOrderData = true;
                    zebraPrintHolder.appendTextAtStart("order_venue_name", printStyle, convertToAsciiText(venueName));
                }
			}
			// Customer name (in one line)
			if (printStyle.isLabelVisible("order_customer_name") && order.hasCustomerName()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_customer_name", printStyle, convertToAsciiText(order.getCustomerName()));
			}
			// PHONE (in one line)
			if (printStyle.isLabelVisible("order_customer_phone") && order.hasCustomerPhoneNumber()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_customer_phone", printStyle, convertToAsciiText(order.getCustomerPhoneNumber()));
			}
			// ADDRESS
			if (printStyle.isLabelVisible("order_customer_address") && order.hasAddress()) {
                zebraPrintHolder.appendTextAtStart("order_customer_address", printStyle, convertToAsciiText(order.getCustomerAddress()));
				hasOrderData = true;
			}
			// EMAIL
			if (printStyle.isLabelVisible("order_customer_email") && order.hasCustomerEmail()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_customer_email", printStyle, convertToAsciiText(order.getCustomerEmail()));
			}
			// ORDER NOTE
			if (printStyle.isLabelVisible("order_order_note") && order.hasOrderNote()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_order_note", printStyle, convertToAsciiText(order.getOrderNote()));
			}
			// ADDRESS NOTE
			if (printStyle.isLabelVisible("order_address_note") && order.hasAddressNote()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_address_note", printStyle, convertToAsciiText(order.getAddressNote()));
			}
			// CUSTOMER NOTE
			if (printStyle.isLabelVisible("order_customer_note") && order.hasCustomerNote()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_customer_note", printStyle, convertToAsciiText(order.getCustomerNote()));
			}
			// INTERNAL NOTE
			if (printStyle.isLabelVisible("order_internal_note") && order.hasInternalNote()) {
				hasOrderData = true;
                zebraPrintHolder.appendTextAtStart("order_internal_note", printStyle, convertToAsciiText(order.getInternalNote()));
			}
			// CREATED AT
			if (printStyle.isLabelVisible("order_time_date_taken") && order.hasCreatedAt()) {
				hasOrderData = true;
                String orderCreated = convertToAsciiText(getString(context, R.string.printer_label_info_order_created) + " "
				                                         + DateUtils.formatDateTimeToShow(order.getCreatedAt()));
                zebraPrintHolder.appendTextAtStart("order_time_date_taken", printStyle, orderCreated);
			}
			// DEADLINE AT
			if (printStyle.isLabelVisible("order_time_date_deadline") && order.hasDeadlinedAt()) {
				hasOrderData = true;
                String orderDeadline = convertToAsciiText(getString(context,
				                                     R.string.printer_label_info_order_deadline) + " "
				                     + DateUtils
						                     .formatDateTimeToShow(order.getDeadlineAt()));
                zebraPrintHolder.appendTextAtStart("order_time_date_deadline", printStyle, orderDeadline);
			}
			// As in getMainFormat, the separator before the item row appears only if some order
			// field was written.
			if (hasOrderData) {
                zebraPrintHolder.appendMaxWidthForLine();
                zebraPrintHolder.increaseOriginY();
			}
			// QUANTITY
			if (printStyle.isLabelVisible("item_name")) {
                // The quantity column is always "1" for a prep-pack label and, as in
                // getMainFormat, depends on item_name being visible.
                zebraPrintHolder.appendTextAtStart("item_name", printStyle, "1", false);
			}
			// ITEM NAME
            zebraPrintHolder.addRow("item_name", printStyle, nameString, false);
            zebraPrintHolder.appendMaxWidthForLine();
            zebraPrintHolder.increaseOriginY();
			// PAYMENT TYPE
			if (printStyle.isLabelVisible("order_payment_type") && order.hasPaymentType()) {
                zebraPrintHolder.appendTextAtEnd("order_payment_type", printStyle, convertToAsciiText(order.getPaymentType()));
			}
			// PAYMENT INFO
			if (printStyle.isLabelVisible("order_is_paid")) {
			    String orderIsPaidDescription = convertToAsciiText(context.getResources().getString((order.isPaid()) ? R.string.printer_label_info_is_paid
						                                                                                                     : R.string.printer_label_info_is_not_paid));
                zebraPrintHolder.appendTextAtEnd("order_is_paid", printStyle, orderIsPaidDescription);
			}
			// TOTAL PRICE
			if (printStyle.isLabelVisible("order_total_price")) {
				String orderPriceDescription = convertToAsciiText(getString(context, R.string.printer_label_info_total)) + " "
				                               + CommonPriceUtils.formatPrice(order.getTotalPrice());
                zebraPrintHolder.appendTextAtEnd("order_total_price", printStyle, orderPriceDescription);
			}
			// The barcode of the item or modifier id is appended after the footer and only when
			// the prep-pack UPC preference is enabled.
			if (PrepPackPreferencesUtils.hasPrepPackPrintUpcCodeOnLabels()) {
                zebraPrintHolder.appendUPC128Code(itemModifierId);
			}
            zebraPrintHolder.appendEndLabel();
			String labelCommandsToPrint = zebraPrintHolder.getText();
			if (!CommonStringUtils.isEmpty(labelCommandsToPrint)) {
				return labelCommandsToPrint;
			}
		} catch (Exception e) {
            // On failure the message is logged at debug level, the error is recorded and the stack
            // trace is logged, then null is returned through the fall-through.
            Timber.d("ZEBRA Test label print commands to print label, error %s", e.getMessage());
			CrashUtils.recordError(e);
			Timber.e(e);
		}
		return null;
	}

    private static String applyZebraCharacterSet(int maxWidth) {
        return "^CF0";
    }
}
