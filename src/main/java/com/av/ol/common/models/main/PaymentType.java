package com.av.ol.common.models.main;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * A payment type of the account (e.g. metatype "cash", name "Cash"), in the order of its position.
 */
public class PaymentType {

    private int id;
    private String metatype;
    private String name;
    private int position;
    private boolean changeableInPos;
    private boolean hiddenInReports;

    public PaymentType() {
    }

    public PaymentType(String metatype, String name, int position, boolean changeableInPos, boolean hiddenInReports) {
        this.metatype = metatype;
        this.name = name;
        this.position = position;
        this.changeableInPos = changeableInPos;
        this.hiddenInReports = hiddenInReports;
    }

    /**
     * A payment type needs a name.
     */
    public boolean isValid() {
        return !CommonStringUtils.isEmpty(name);
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMetatype() {
        return metatype;
    }

    public void setMetatype(String metatype) {
        this.metatype = metatype;
    }

    public String getName() {
        return name;
    }

    /**
     * The name in lower case, used to drop duplicate names; null without a name.
     */
    public String getNameAsLowerCase() {
        return CommonStringUtils.lowerCase(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChangeableInPos() {
        return changeableInPos;
    }

    public void setChangeableInPos(boolean changeableInPos) {
        this.changeableInPos = changeableInPos;
    }

    public boolean isHiddenInReports() {
        return hiddenInReports;
    }

    public void setHiddenInReports(boolean hiddenInReports) {
        this.hiddenInReports = hiddenInReports;
    }
}
