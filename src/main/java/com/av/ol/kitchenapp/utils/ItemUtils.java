/*
 * Formats item names and counts items. One helper optionally swaps in the short name, then adds
 * the "H/H - " prefix to pizza deals at most once. Another adds or removes that prefix on a bare
 * name. A recursive counter totals units across deals and their nested items.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.main.Item;

import java.util.ArrayList;

public class ItemUtils {
	
	public static String cleanOrAddHHPrefix(Item item){
		return cleanOrAddHHPrefix(item, false);
	}
		
	public static String cleanOrAddHHPrefix(Item item, boolean isShortenedName){
		return cleanOrAddHHPrefix(item.getName(), item.getShortName(), item.getType(), isShortenedName);
	}
	
	public static String cleanOrAddHHPrefix(String itemName, String itemShortName, String itemType){
		return cleanOrAddHHPrefix(itemName, itemShortName, itemType, false);
	}
	
	/**
	 * The short name replaces the name only when asked for and when it is non-empty and not "0".
	 * Names of any type other than "pizza_deal" come back unchanged and untrimmed.
	 */
	public static String cleanOrAddHHPrefix(String itemName, String itemShortName, String itemType, boolean isShortenedName){
			
		if(isShortenedName && !CommonStringUtils.isEmpty(itemShortName) && !itemShortName.equalsIgnoreCase("0")){
			itemName = itemShortName;
		}

		if(!CommonStringUtils.isEmpty(itemType) && itemType.equals("pizza_deal")){
			if(!CommonStringUtils.isEmpty(itemName)){
				itemName = itemName.trim();
				// Checking after trimming keeps the prefix from being doubled, so " H/H - X "
				// becomes "H/H - X".
				if (!itemName.startsWith("H/H - ")) {
					itemName = new StringBuilder().append("H/H - ").append(itemName).toString();
				}
				itemName = itemName.trim();
			}
		}
			
		return itemName;
	}
	
	/**
	 * Trims the name, then either strips one leading "H/H - " or adds it if absent. Example: " H/H
	 * - Margherita " with removePrefix true gives "Margherita". Empty names are returned as given.
	 */
	public static String cleanOrAddHHPrefix(String itemName, boolean removePrefix){
				
		if(!CommonStringUtils.isEmpty(itemName)){
			itemName = itemName.trim();
			if(removePrefix){
				if (itemName.startsWith("H/H - ")) {
					itemName = itemName.replaceFirst("H/H - ","");
				}
			}else{
				boolean addPrefix = !itemName.startsWith("H/H - ");
				itemName = addPrefix ? new StringBuilder().append("H/H - ").append(itemName).toString() : itemName;
			}
			itemName = itemName.trim();
		}
			
		return itemName;
	}
	
	/**
	 * An empty list returns 0. A deal with no items adds nothing. A deal with a quantity
	 * multiplies its nested total, so a deal of quantity 2 holding two items without quantities
	 * adds 2 × 2 = 4.
	 */
	public static int getCountTotalItems(ArrayList<Item> items){
		int count = 0;
		for(int i = 0; i < items.size(); i++){
			Item item = items.get(i);
			if(item.isDeal()){
				if(!item.hasItems()){
					continue;
				}
				if(item.hasQuantity()){
					count+=item.getQuantity()*getCountTotalItems(item.getItemsArrayOrInit());
				}else{
					count+=getCountTotalItems(item.getItemsArrayOrInit());
				}
			}else{
				// A plain item without a quantity counts as a single unit.
				if(!item.hasQuantity()){
					count++;
					continue;
				}
				count+=item.getQuantity();
			}
		}
		return count;
	}

}
