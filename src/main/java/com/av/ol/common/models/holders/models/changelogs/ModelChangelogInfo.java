package com.av.ol.common.models.holders.models.changelogs;

/**
 * Je to jeden informacni zaznam changelogu.
 */
public class ModelChangelogInfo extends ModelChangelog
{
    /**
     * Je to typ informace typu int.
     */
    public int    infoType;
    /**
     * Je to text, ktery ma byt vypsan.
     */
    public String text;

    public ModelChangelogInfo(int type, String text)
    {
        // Row type 3 makes isInfoType true. infoType is a separate value and does not affect the
        // row type.
        super(3);

        infoType = type;
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public int getType()
    {
        return infoType;
    }
}
