/*
 * Separator row in the libraries list, marked by row type 1.
 */
package com.av.ol.common.models.holders.models.libraries;

public class ModelListOfLibrariesDelimiter extends ModelListOfLibraries
{
    public ModelListOfLibrariesDelimiter()
    {
        super(1);
    }
}
