/*
 * Row model for kitchen status: a dp name, a brand name, three int status codes, a QA message, a
 * label, and a selection flag that the UI toggles. The *Text methods map each code to a string
 * resource id and fall back to a default resource when the code matches none of the known
 * constants. The no-argument constructor fills each field with a random pick from small fixed
 * lists, or with random letters, which produces sample rows without a data source. hasLabel and
 * hasQaMessage drive the OrEmpty getters, which return "" in place of a missing value.
 */
package com.av.ol.kitchenapp.modules.foc.models;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusDspStatusType;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusReefStatusType;
import com.av.ol.kitchenapp.modules.foc.annotations.FocKitchenStatusStorefrontStatusType;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.RandomStringUtils;

public class FocKitchenStatus {

    private String dpName;
    private String brandName;
    private int dspStatusType;
    private int reefStatusType;
    private int storefrontStatusType;
    private String qaMessage;
    private String label;
    /**
     * Neither constructor sets this, so each new row starts unselected (false).
     */
    private boolean isSelected;

    public FocKitchenStatus(final String dpName, final String brandName, final int dspStatusType,
                            final int reefStatusType, final int storefrontStatusType, final String qaMessage,
                            final String label) {
        this.dpName = dpName;
        this.brandName = brandName;
        this.dspStatusType = dspStatusType;
        this.reefStatusType = reefStatusType;
        this.storefrontStatusType = storefrontStatusType;
        this.qaMessage = qaMessage;
        this.label = label;
    }

    /**
     * Each pick uses random.nextInt(size), an index in [0, size); for example, nextInt(3) over the
     * three names yields 0, 1 or 2. The status codes are always drawn from the listed constants,
     * so the *Text fallbacks never apply to these rows.
     */
    public FocKitchenStatus() {
        Random random = new Random();
        List<String> dpNames = Arrays.asList("UberEats", "GrubHub", "Deliveroo");
        this.dpName = dpNames.get(random.nextInt(dpNames.size()));

        List<String> brandNames = Arrays.asList("American Eclectic Burger", "Burger Bytes");
        this.brandName = brandNames.get(random.nextInt(brandNames.size()));

        List<Integer> dspStatusTypes = Arrays.asList(FocKitchenStatusDspStatusType.ACTIVATED, FocKitchenStatusDspStatusType.DEACTIVATED);
        this.dspStatusType = dspStatusTypes.get(random.nextInt(dspStatusTypes.size()));

        List<Integer> reefStatusTypes = Arrays.asList(FocKitchenStatusReefStatusType.ONLINE, FocKitchenStatusReefStatusType.OFFLINE);
        this.reefStatusType = reefStatusTypes.get(random.nextInt(reefStatusTypes.size()));

        List<Integer> storefrontStatusTypes = Arrays.asList(FocKitchenStatusStorefrontStatusType.UNKNOWN, FocKitchenStatusStorefrontStatusType.CANNOT_BE_PAUSED, FocKitchenStatusStorefrontStatusType.PAUSED);
        this.storefrontStatusType = storefrontStatusTypes.get(random.nextInt(storefrontStatusTypes.size()));

        // Ten random letters each for the QA message and the label.
        this.qaMessage = RandomStringUtils.randomAlphabetic(10);

        this.label = RandomStringUtils.randomAlphabetic(10);
    }

    public String getDpName() {
        return dpName;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getDspStatusType() {
        return dspStatusType;
    }

    /**
     * Returns a string resource id, not text; any code other than the two known ones falls back to
     * the activated string, the same as ACTIVATED.
     */
    public int getDspStatusTypeText() {
        if (dspStatusType == FocKitchenStatusDspStatusType.ACTIVATED) {
            return R.string.kds_foc_status_activated;
        } else if (dspStatusType == FocKitchenStatusDspStatusType.DEACTIVATED) {
            return R.string.kds_foc_status_deactivated;
        }
        return R.string.kds_foc_status_activated;
    }

    /**
     * Same pattern: an unmatched code shows as online.
     */
    public int getReefStatusTypeText() {
        if (reefStatusType == FocKitchenStatusReefStatusType.ONLINE) {
            return R.string.kds_foc_status_online;
        } else if (reefStatusType == FocKitchenStatusReefStatusType.OFFLINE) {
            return R.string.kds_foc_status_offline;
        }
        return R.string.kds_foc_status_online;
    }

    /**
     * UNKNOWN and any unmatched code both resolve to the same ekasa_info resource.
     */
    public int getStorefrontStatusTypeText() {
        if (storefrontStatusType == FocKitchenStatusStorefrontStatusType.UNKNOWN) {
            return R.string.ekasa_info_error_code_type_unknown;
        } else if (storefrontStatusType == FocKitchenStatusStorefrontStatusType.CANNOT_BE_PAUSED) {
            return R.string.kds_foc_status_cannot_be_paused;
        } else if (storefrontStatusType == FocKitchenStatusStorefrontStatusType.PAUSED) {
            return R.string.kds_foc_status_paused;
        }
        return R.string.ekasa_info_error_code_type_unknown;
    }

    public boolean hasLabel() {
        return !CommonStringUtils.isEmpty(this.label);
    }

    public boolean hasQaMessage() {
        return !CommonStringUtils.isEmpty(this.qaMessage);
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns "" when hasLabel is false, so callers always get a non-null string.
     */
    public String getLabelOrEmpty() {
        return this.hasLabel() ? this.label : "";
    }

    public String getQaMessageOrEmpty() {
        return this.hasQaMessage() ? this.qaMessage : "";
    }

    public String getQaMessage() {
        return qaMessage;
    }

    public int getReefStatusType() {
        return reefStatusType;
    }

    public int getStorefrontStatusType() {
        return storefrontStatusType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Flips the flag, for example false to true; setSelected sets it outright.
     */
    public void changeSelection() {
        this.isSelected = !this.isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
