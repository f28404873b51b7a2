package com.av.ol.common.models.holders.models;

/**
 * One entry of the dictionary of terms: the term and its explanation.
 */
public class ModelDictionaryOfTerms {

    private final String name;
    private final String info;

    public ModelDictionaryOfTerms(String name, String info) {
        this.name = name;
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }
}
