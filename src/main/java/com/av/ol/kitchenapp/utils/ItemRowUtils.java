/*
 * Draws a food's progress in a kitchen list row. It fills a circular ring and writes a styled
 * quantity label. Two convenience overloads take the cooked, prepared and total counts from a Food
 * or from a grid row element, then delegate to the full overload. The prepared count always wins
 * over the cooked count when it is above zero, for both the ring and the label.
 */
package com.av.ol.kitchenapp.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.av.ol.common.utils.CommonObjectUtils;
import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.list.ListViewHolder;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.views.CircularSeekBar;

public class ItemRowUtils {
	
	/**
	 * Takes the counts from the Food itself and draws into the holder's ring and quantity
	 * TextView.
	 */
	public static void setQuantityText(
			ListViewHolder itemRow,
			ListVariablesHolder mListVariablesHolder,
			Food item){		
		
		int cookedCount = item.getCookedCount();
		int preparedCount = item.getPreparedCount();
		int quantity = item.getQuantity();
		
		setQuantityText(itemRow.decoViewFoodStatus, itemRow.txtFoodQuantity, mListVariablesHolder,
				item, cookedCount, preparedCount, quantity);
	}
	
	/**
	 * Takes the counts from the grid row element, while the Food is still passed on to decide deal
	 * handling.
	 */
	public static void setQuantityText(
			CircularSeekBar decoViewFoodStatus,
			TextView tvQuantity,
			ListVariablesHolder mListVariablesHolder,
			Food item,
			ModelFoodGridViewWithCategoriesRow itemElement){
		
		int cookedCount = itemElement.getCookedCount();
		int preparedCount = itemElement.getPreparedCount();
		int quantity = itemElement.getQuantity();
		
		setQuantityText(decoViewFoodStatus, tvQuantity, mListVariablesHolder, 
				item, cookedCount, preparedCount, quantity);
		
	}
	
	public static void setQuantityText(
			CircularSeekBar decoViewFoodStatus,
			TextView tvQuantity,
			ListVariablesHolder mListVariablesHolder,
			Food item, 
			int cookedCount, 
			int preparedCount, 
			int quantity) {		

		// The ring is updated only while visible; a hidden ring keeps its old data. The label is
		// always set.
		if (decoViewFoodStatus.getVisibility() == View.VISIBLE) {
			if (preparedCount > 0 || cookedCount > 0) {
				
				// Green marks prepared progress and orange marks cooked-only progress. Example:
				// quantity 3, prepared 0, cooked 5 gives orange with a value of min(3, 5) = 3, so
				// the ring never overfills.
				int color = preparedCount > 0 ? mListVariablesHolder.colorGreen : mListVariablesHolder.colorOrange;
				int value = Math.min(quantity, preparedCount > 0 ? preparedCount : cookedCount);
								
				decoViewFoodStatus.setDataWithProgress(
						mListVariablesHolder.colorCircleEmpty, 
						mListVariablesHolder.getLineWidth(), 
						quantity, 
						color,
						value
				);
				
			} else {
				decoViewFoodStatus.setDataWithEmptyProgress(
					mListVariablesHolder.colorCircleEmpty,
					mListVariablesHolder.getLineWidth(),
					quantity,
					0f
				);
			}
		}
		
		SpannableString ss;
		
		// "NC" is the no-cook state change profile: there a fully cooked item counts as done
		if (
				item.isDeal() ||
				preparedCount >= quantity || 
				(cookedCount >= quantity && CommonObjectUtils.equals(mListVariablesHolder.stateChangeProfile, "NC"))) {
			
			// Deals always show their quantity. For other items the text is not capped like the
			// ring, so prepared 5 of 3 shows "5x".
			int value = item.isDeal() ? quantity : (preparedCount > 0 ? preparedCount : cookedCount);
			
			ss = new SpannableString(String.valueOf(value) + "x");
			ss.setSpan(new RelativeSizeSpan(1.3f), 0, ss.length(), 0);
			ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), 0);

            ss.setSpan(new ForegroundColorSpan(mListVariablesHolder.colorNumberDark), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			
		} else {
			int value = preparedCount > 0 ? preparedCount : cookedCount;
			
			ss = new SpannableString(String.valueOf(value) + "/" + String.valueOf(quantity));
			
			ss.setSpan(new RelativeSizeSpan(1.3f), 0, String.valueOf(value).length(), 0);
			ss.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(value).length(), 0);

            ss.setSpan(new ForegroundColorSpan(mListVariablesHolder.colorNumberDark), 0, String.valueOf(value).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			
			// The grey span starts at the slash. For "2/10" the start is 4 - 2 - 1 = 1 and the end
			// is 4, so "/10" is grey while "2" stays dark, bold and enlarged.
			ss.setSpan(
				new ForegroundColorSpan(mListVariablesHolder.colorNumberGrey), 
				(String.valueOf(value) + "/" + String.valueOf(quantity)).length() - String.valueOf(quantity).length() - 1,
				(String.valueOf(value) + "/" + String.valueOf(quantity)).length(), 
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE
			);
		}

			
		tvQuantity.setText(ss);
	
	}
}
