package com.av.ol.common.models.holders.models.libraries;

public class ModelListOfLibraries
{
    /**
     * Je to polozka <b>int</b>, ktera urcuje typ radku (0 = knihovna, 1 = oddelovac).
     */
    private int rowType;

    /**
     * Je to zakladni model seznamu knihoven, potomci si predavaji svuj typ radku.
     *
     * @param rowType Je to typ radku.
     */
    public ModelListOfLibraries(int rowType)
    {
        // Subclasses fix the row type: library passes 0, delimiter 1. Any other value makes both
        // is...Type checks false.
        this.rowType = rowType;
    }

    /**
     * Indikuje, ze jde o radek s knihovnou.
     *
     * @return Pokud je rowType roven 0, tak true.
     */
    public boolean isLibraryType()
    {
        return rowType == 0;
    }

    public boolean isDelimiterType()
    {
        return rowType == 1;
    }

    public int getRowType()
    {
        return rowType;
    }
}
