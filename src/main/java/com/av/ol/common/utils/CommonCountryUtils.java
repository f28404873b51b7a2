/*
 * Answers questions about the account's country and turns country code strings into CountryCode
 * integer constants. The boolean checks compare the primary country code from
 * CommonAccountsSettingsUtils against fixed lists of bare codes and language_REGION strings. They
 * all go through one private helper that matches whole strings ignoring case and returns false
 * when no primary code is set. The integer conversion is one long if-else chain that sends empty
 * or unmatched input to US. The set variant runs that chain over the secondary codes from
 * CommonPreferencesUtil and then the primary code. Nothing is cached: methods that need a country
 * code read it from settings on each call.
 */
package com.av.ol.common.utils;

import com.av.ol.common.annotations.CountryCode;

import java.util.HashSet;

/**
 * Holds only static methods and no fields, so calls need no setup or ordering beyond the account
 * settings and preferences already holding the codes they read.
 */
public class CommonCountryUtils {

    /**
     * Accepts two bare codes, "cz" and "cs", plus their two region forms; because matching ignores
     * case, a primary code of "CS_cz" also returns true, while "cs_SK" does not.
     */
    public static boolean isCzechCountry() {
        return compareWithCountryCode("cz", "cs", "cz_CZ", "cs_CZ");
    }

    /**
     * Apart from the bare "ae", every entry here starts with "ar", so a primary code in any other
     * language_REGION form for the same region does not match this list.
     */
    public static boolean isArabicCountry() {
        // A primary code of just "ar" is not in this list and returns false; a mixed-case value
        // such as "AR_eg" returns true.
        return compareWithCountryCode("ae", "ar_001", "ar_AE", "ar_BH", "ar_DJ", "ar_DZ", "ar_EG", "ar_EH", "ar_ER", "ar_IL", "ar_IQ", "ar_JO", "ar_KM", "ar_KW",
                                        "ar_LB", "ar_LY", "ar_MA", "ar_MR", "ar_OM", "ar_PS", "ar_QA", "ar_SA", "ar_SD", "ar_SO", "ar_SS", "ar_SY", "ar_TD",
                                        "ar_TN", "ar_YE");
    }

    /**
     * Each of these country checks is independent, so a primary code of "de_CH" makes this method
     * return true while isFranceCountry and isItalyCountry return false, since their lists hold
     * only fr_ and it_ entries.
     */
    public static boolean isGermanyCountry() { return compareWithCountryCode("de", "de_AT", "de_BE", "de_CH", "de_DE", "de_LI", "de_LU"); }

    /**
     * Only the bare "bg" and the one region form match; "bg_" with any other region returns false.
     */
    public static boolean isBulgariaCountry() { return compareWithCountryCode("bg", "bg_BG"); }

    /**
     * A primary code of "it_CH" returns true here even though the region part names another
     * country, because only the whole string is compared.
     */
    public static boolean isItalyCountry() { return compareWithCountryCode("it", "it_CH", "it_IT", "it_SM"); }

    /**
     * Matching is on whole strings, so the bare language code "el" is what makes this true; a
     * value such as "gr" matches no entry and returns false.
     */
    public static boolean isGreekCountry() { return compareWithCountryCode("el", "el_CY", "el_GR"); }

    public static boolean isSpainCountry() {
        // A primary code of "es_US" returns true here but false from isUSACountry, whose list
        // holds only "us" and "en_US".
        return compareWithCountryCode("es", "es_ES", "es_41", "es_AR", "es_BO", "es_CL", "es_CO", "es_CR", "es_CU", "es_DO", "es_EA", "es_EC", "es_ES",
                "es_GQ", "es_GT", "es_HN", "es_IC", "es_MX", "es_NI", "es_PA", "es_PE", "es_PH", "es_PR", "es_PY", "es_SV", "es_US", "es_UY", "es_VE");
    }

    /**
     * A primary code of "ru_UA" makes isRussiaCountry true and this method false, because this
     * list holds only "uk" and "uk_UA".
     */
    public static boolean isUkraineCountry() { return compareWithCountryCode("uk", "uk_UA"); }

    public static boolean isFranceCountry() {
        // A primary code of "fr_CA" returns true here, while isCanadaCountry returns false for it,
        // since that method accepts only the bare "ca".
        return compareWithCountryCode("fr", "fr_BE", "fr_BF", "fr_BI", "fr_BJ", "fr_BL", "fr_CA", "fr_CD", "fr_CF", "fr_CG", "fr_CH", "fr_CI", "fr_CM", "fr_DJ",
                "fr_DZ", "fr_FR", "fr_GA", "fr_GF", "fr_GN", "fr_GP", "fr_GQ", "fr_HT", "fr_KM", "fr_LU", "fr_MA", "fr_MC", "fr_MF", "fr_MG", "fr_ML", "fr_MQ",
                "fr_MR", "fr_MU", "fr_NC", "fr_NE", "fr_PF", "fr_PM", "fr_RE", "fr_RW", "fr_SC", "fr_SN", "fr_SY", "fr_TD", "fr_TG", "fr_TN", "fr_VU", "fr_WF",
                "fr_YT");
    }

    /**
     * A primary code of "pt_BR" returns true here, because every pt_ region form listed counts,
     * not just "pt_PT".
     */
    public static boolean isPortugalCountry() { return compareWithCountryCode("pt", "pt_AO", "pt_BR", "pt_CV", "pt_GW", "pt_MO", "pt_MZ", "pt_PT", "pt_ST", "pt_TL"); }

    /**
     * Both "hr_BA" and "hr_HR" count, so a primary code with a region other than Croatia can still
     * return true.
     */
    public static boolean isCroatiaCountry() { return compareWithCountryCode("hr", "hr_BA", "hr_HR"); }

    /**
     * Only "sk" and "sk_SK" match, so for example "cs_SK" returns false here and also false from
     * isCzechCountry.
     */
    public static boolean isSlovakCountry() { return compareWithCountryCode("sk", "sk_SK"); }

    /**
     * Only two strings match: "us" and "en_US" in any case, so a primary code of "en" or "es_US"
     * returns false.
     */
    public static boolean isUSACountry() { return compareWithCountryCode("us", "en_US"); }

    /**
     * Six ru_ region forms plus the bare "ru" count, so "ru_KZ" returns true here.
     */
    public static boolean isRussiaCountry() { return compareWithCountryCode("ru", "ru_BY", "ru_KG", "ru_KZ", "ru_MD", "ru_RU", "ru_UA"); }

    public static boolean isCanadaCountry() {
        // The list has one entry, so only a primary code equal to "ca" ignoring case returns true;
        // locale forms such as "en_CA" or "fr_CA" return false.
        return compareWithCountryCode("ca");
    }

    public static boolean isGbCountry() {
        // Checks the account's primary code ignoring case, so "GB", "gb" and "EN_gb" all return
        // true, and it returns false when no primary code is set.
        return compareWithCountryCode("gb", "en_GB");
    }

    /**
     * Unlike the overload with no argument, this tests the given string and not the account
     * setting, and uses case-sensitive equals against "gb" only. So "GB", "en_GB" and "gb " all
     * return false.
     */
    public static boolean isGbCountry(String countryCode) {
        // The emptiness check runs first, so equals is only called on a string that
        // CommonStringUtils.isEmpty did not reject.
        return !CommonStringUtils.isEmpty(countryCode) && countryCode.equals("gb");
    }

    /**
     * Passes the primary code to the string overload, so a missing or unrecognised primary code
     * yields CountryCode.US, the same as a primary code of "us".
     */
    public static int getCountryCodeAsAnnotation() {
        return getCountryCodeAsAnnotation(CommonAccountsSettingsUtils.getAccountSettingPrimaryCountryCode());
    }

    /**
     * Shared by every no-argument boolean check: returns true as soon as the primary code equals
     * one entry, ignoring case, and false otherwise. For example, with primary code "DE_at" and
     * entries "de", "de_AT", the first comparison fails and the second returns true.
     */
    private static boolean compareWithCountryCode(String... countryCodes) {
        // When the account reports no primary code, the loop is skipped and the result is false
        // without reading the code, so each is*Country check returns false for such an account.
        if (CommonAccountsSettingsUtils.hasAccountSettingPrimaryCountryCode()) {
            for (String countryCode : countryCodes) {
                // Empty entries in the list are skipped instead of compared. The primary code is
                // fetched again on each iteration rather than held in a local, so every comparison
                // uses the current setting.
                if (!CommonStringUtils.isEmpty(countryCode) &&
                        CommonAccountsSettingsUtils.getAccountSettingPrimaryCountryCode().equalsIgnoreCase(countryCode))
                    return true;
            }
        }
        // Reached when no primary code is set, when the list is empty, or when no entry matched.
        return false;
    }

    /**
     * Builds a new set on each call, so the caller may change it freely. It always holds at least
     * one value, because the primary code is added last even when it is missing, and then maps to
     * US.
     */
    public static HashSet<Integer> getCountryCodesAsAnnotation() {
        HashSet<Integer> ctset = new HashSet<>();
        // The secondary codes come from preferences as strings; a null or empty set is treated the
        // same, and the loop is skipped.
        HashSet<String> countryCodeStrings = CommonPreferencesUtil.getSecondaryCountryCodesAsHashSet();
        if(countryCodeStrings != null && !countryCodeStrings.isEmpty()) {
            for(String item : countryCodeStrings) {
                // Each secondary code is converted separately, and the HashSet drops repeats. So
                // the secondary codes {"FR", "fr", "xx"} add only FR and US, and "xx" lands on US
                // through the default branch.
                ctset.add(getCountryCodeAsAnnotation(item));
            }
        }
        // Added after the secondaries, so a primary code that maps to a value already present does
        // not grow the set. For example, primary "gb" with secondary "GB-P" leaves a single GB.
        ctset.add(getCountryCodeAsAnnotation(CommonAccountsSettingsUtils.getAccountSettingPrimaryCountryCode()));
        return  ctset;
    }

    /**
     * Maps one code string to a CountryCode constant with a chain of case-insensitive whole-string
     * tests, returning at the first match. Empty input and any string that matches no branch both
     * give CountryCode.US, so a caller cannot tell "us" from an unknown or empty code by the
     * result.
     */
    public static int getCountryCodeAsAnnotation(String countryCode) {
        // Runs before any equalsIgnoreCase call, so input that CommonStringUtils.isEmpty rejects
        // never reaches the chain and goes straight to US.
        if(CommonStringUtils.isEmpty(countryCode)) return CountryCode.US; /* default is US */
        // The branches run roughly in alphabetical order; each test compares the whole string
        // ignoring case, so "ad" and "Ad" both return AD, and adding a code means adding one more
        // branch with its own constant.
        if(countryCode.equalsIgnoreCase("AD")) {
            return CountryCode.AD;
        } else if (countryCode.equalsIgnoreCase("AD-07")) {
            return CountryCode.AD_07;
        } else if(countryCode.equalsIgnoreCase("AD-02")) {
            return CountryCode.AD_02;
        } else if(countryCode.equalsIgnoreCase("AD-03")) {
            return CountryCode.AD_03;
        } else if(countryCode.equalsIgnoreCase("AD-08")) {
            return CountryCode.AD_08;
        } else if(countryCode.equalsIgnoreCase("AD-04")) {
            return CountryCode.AD_04;
        } else if(countryCode.equalsIgnoreCase("AD-05")) {
            return CountryCode.AD_05;
        } else if(countryCode.equalsIgnoreCase("AD-06")) {
            return CountryCode.AD_06;
        } else if(countryCode.equalsIgnoreCase("AE")) { /* United Arab Emirates */
            return CountryCode.AE;
        } else if(countryCode.equalsIgnoreCase("AE-AZ")) {
            return CountryCode.AE_AZ;
        } else if(countryCode.equalsIgnoreCase("AE-AJ")) {
            return CountryCode.AE_AJ;
        } else if(countryCode.equalsIgnoreCase("AE-FU")) {
            return CountryCode.AE_FU;
        } else if(countryCode.equalsIgnoreCase("AE-SH")) {
            return CountryCode.AE_SH;
        } else if(countryCode.equalsIgnoreCase("AE-DU")) {
            return CountryCode.AE_DU;
        } else if(countryCode.equalsIgnoreCase("AE-RK")) {
            return CountryCode.AE_RK;
        } else if(countryCode.equalsIgnoreCase("AE-UQ")) {
            return CountryCode.AE_UQ;
        } else if(countryCode.equalsIgnoreCase("AF")) { /* Afghanistan */
            return CountryCode.AF;
        } else if(countryCode.equalsIgnoreCase("AG")) {
            return CountryCode.AG;
        } else if(countryCode.equalsIgnoreCase("AI")) {
            return CountryCode.AI;
        } else if(countryCode.equalsIgnoreCase("AL")) {
            return CountryCode.AL;
        } else if(countryCode.equalsIgnoreCase("AM")) {
            return CountryCode.AM;
        } else if(countryCode.equalsIgnoreCase("AO")) {
            return CountryCode.AO;
        } else if(countryCode.equalsIgnoreCase("AQ")) {
            return CountryCode.AQ;
        } else if(countryCode.equalsIgnoreCase("AR")) {
            return CountryCode.AR;
        } else if(countryCode.equalsIgnoreCase("AS")) {
            return CountryCode.AS;
        } else if(countryCode.equalsIgnoreCase("AT")) { /* Austria */
            return CountryCode.AT;
        } else if(countryCode.equalsIgnoreCase("AU")) { /* Australia */
            return CountryCode.AU;
        } else if(countryCode.equalsIgnoreCase("AU-NSW")) {
            return CountryCode.AU_NSW;
        } else if(countryCode.equalsIgnoreCase("AU-QLD")) {
            return CountryCode.AU_QLD;
        } else if(countryCode.equalsIgnoreCase("AU-SA")) {
            return CountryCode.AU_SA;
        } else if(countryCode.equalsIgnoreCase("AU-TAS")) {
            return CountryCode.AU_TAS;
        } else if(countryCode.equalsIgnoreCase("AU-VIC")) {
            return CountryCode.AU_VIC;
        } else if(countryCode.equalsIgnoreCase("AU-WA")) {
            return CountryCode.AU_WA;
        } else if(countryCode.equalsIgnoreCase("AU-ACT")) {
            return CountryCode.AU_ACT;
        } else if(countryCode.equalsIgnoreCase("AU-NT")) {
            return CountryCode.AU_NT;
        } else if(countryCode.equalsIgnoreCase("AW")) {
            return CountryCode.AW;
        } else if(countryCode.equalsIgnoreCase("AX")) {
            return CountryCode.AX;
        } else if(countryCode.equalsIgnoreCase("AZ")) {
            return CountryCode.AZ;
        } else if(countryCode.equalsIgnoreCase("BA")) {
            return CountryCode.BA;
        } else if(countryCode.equalsIgnoreCase("BB")) {
            return CountryCode.BB;
        } else if(countryCode.equalsIgnoreCase("BD")) {
            return CountryCode.BD;
        } else if(countryCode.equalsIgnoreCase("BE")) {
            return CountryCode.BE;
        } else if(countryCode.equalsIgnoreCase("BF")) {
            return CountryCode.BF;
        } else if(countryCode.equalsIgnoreCase("BG")) {
            return CountryCode.BG;
        } else if(countryCode.equalsIgnoreCase("BH")) {
            return CountryCode.BH;
        } else if(countryCode.equalsIgnoreCase("BI")) {
            return CountryCode.BI;
        } else if(countryCode.equalsIgnoreCase("BJ")) {
            return CountryCode.BJ;
        } else if(countryCode.equalsIgnoreCase("BL")) {
            return CountryCode.BL;
        } else if(countryCode.equalsIgnoreCase("BM")) {
            return CountryCode.BM;
        } else if(countryCode.equalsIgnoreCase("BN")) {
            return CountryCode.BN;
        } else if(countryCode.equalsIgnoreCase("BO")) {
            return CountryCode.BO;
        } else if(countryCode.equalsIgnoreCase("BQ")) {
            return CountryCode.BQ;
        } else if(countryCode.equalsIgnoreCase("BR")) { /* Brazil */
            return CountryCode.BR;
        } else if(countryCode.equalsIgnoreCase("BS")) {
            return CountryCode.BS;
        } else if(countryCode.equalsIgnoreCase("BT")) {
            return CountryCode.BT;
        } else if(countryCode.equalsIgnoreCase("BV")) {
            return CountryCode.BV;
        } else if(countryCode.equalsIgnoreCase("BW")) {
            return CountryCode.BW;
        } else if(countryCode.equalsIgnoreCase("BY")) {
            return CountryCode.BY;
        } else if(countryCode.equalsIgnoreCase("BZ")) {
            return CountryCode.BZ;
        } else if(countryCode.equalsIgnoreCase("CA")) {
            return CountryCode.CA;
        } else if(countryCode.equalsIgnoreCase("CC")) {
            return CountryCode.CC;
        } else if(countryCode.equalsIgnoreCase("CD")) {
            return CountryCode.CD;
        } else if(countryCode.equalsIgnoreCase("CF")) {
            return CountryCode.CF;
        } else if(countryCode.equalsIgnoreCase("CG")) {
            return CountryCode.CG;
        } else if(countryCode.equalsIgnoreCase("CH")) { /* Switzerland */
            return CountryCode.CH;
        } else if(countryCode.equalsIgnoreCase("CI")) {
            return CountryCode.CI;
        } else if(countryCode.equalsIgnoreCase("CK")) {
            return CountryCode.CK;
        } else if(countryCode.equalsIgnoreCase("CL")) {
            return CountryCode.CL;
        } else if(countryCode.equalsIgnoreCase("CM")) {
            return CountryCode.CM;
        } else if(countryCode.equalsIgnoreCase("CN")) {
            return CountryCode.CN;
        } else if(countryCode.equalsIgnoreCase("CO")) {
            return CountryCode.CO;
        } else if(countryCode.equalsIgnoreCase("CR")) {
            return CountryCode.CR;
        } else if(countryCode.equalsIgnoreCase("CU")) {
            return CountryCode.CU;
        } else if(countryCode.equalsIgnoreCase("CV")) {
            return CountryCode.CV;
        } else if(countryCode.equalsIgnoreCase("CW")) {
            return CountryCode.CW;
        } else if(countryCode.equalsIgnoreCase("CX")) {
            return CountryCode.CX;
        } else if(countryCode.equalsIgnoreCase("CY")) {
            return CountryCode.CY;
        } else if(countryCode.equalsIgnoreCase("CZ")) { /* Czech Republic */
            return CountryCode.CZ;
        } else if(countryCode.equalsIgnoreCase("DE")) { /* Germany */
            return CountryCode.DE;
        } else if(countryCode.equalsIgnoreCase("DJ")) {
            return CountryCode.DJ;
        } else if(countryCode.equalsIgnoreCase("DK")) {
            return CountryCode.DK;
        } else if(countryCode.equalsIgnoreCase("DM")) {
            return CountryCode.DM;
        } else if(countryCode.equalsIgnoreCase("DO")) {
            return CountryCode.DO;
        } else if(countryCode.equalsIgnoreCase("DZ")) {
            return CountryCode.DZ;
        } else if(countryCode.equalsIgnoreCase("EC")) {
            return CountryCode.EC;
        } else if(countryCode.equalsIgnoreCase("EE")) {
            return CountryCode.EE;
        } else if(countryCode.equalsIgnoreCase("EG")) {
            return CountryCode.EG;
        } else if(countryCode.equalsIgnoreCase("EH")) {
            return CountryCode.EH;
        } else if(countryCode.equalsIgnoreCase("ER")) {
            return CountryCode.ER;
        } else if(countryCode.equalsIgnoreCase("ES")) { /* Spain */
            return CountryCode.ES;
        } else if(countryCode.equalsIgnoreCase("ET")) {
            return CountryCode.ET;
        } else if(countryCode.equalsIgnoreCase("FI")) {
            return CountryCode.FI;
        } else if(countryCode.equalsIgnoreCase("FJ")) {
            return CountryCode.FJ;
        } else if(countryCode.equalsIgnoreCase("FK")) {
            return CountryCode.FK;
        } else if(countryCode.equalsIgnoreCase("FM")) {
            return CountryCode.FM;
        } else if(countryCode.equalsIgnoreCase("FO")) {
            return CountryCode.FO;
        } else if(countryCode.equalsIgnoreCase("FR")) { /* France */
            return CountryCode.FR;
        } else if(countryCode.equalsIgnoreCase("GA")) {
            return CountryCode.GA;
        } else if(countryCode.equalsIgnoreCase("GB") || countryCode.equalsIgnoreCase("GB-P") || countryCode.equalsIgnoreCase("GB-A")) { /* United Kingdom */
            return CountryCode.GB;
        } else if(countryCode.equalsIgnoreCase("GD")) {
            return CountryCode.GD;
        } else if(countryCode.equalsIgnoreCase("GE")) {
            return CountryCode.GE;
        } else if(countryCode.equalsIgnoreCase("GF")) {
            return CountryCode.GF;
        } else if(countryCode.equalsIgnoreCase("GG")) {
            return CountryCode.GG;
        } else if(countryCode.equalsIgnoreCase("GH")) {
            return CountryCode.GH;
        } else if(countryCode.equalsIgnoreCase("GI")) {
            return CountryCode.GI;
        } else if(countryCode.equalsIgnoreCase("GL")) {
            return CountryCode.GL;
        } else if(countryCode.equalsIgnoreCase("GM")) {
            return CountryCode.GM;
        } else if(countryCode.equalsIgnoreCase("GN")) {
            return CountryCode.GN;
        } else if(countryCode.equalsIgnoreCase("GP")) {
            return CountryCode.GP;
        } else if(countryCode.equalsIgnoreCase("GQ")) {
            return CountryCode.GQ;
        } else if(countryCode.equalsIgnoreCase("GR")) {
            return CountryCode.GR;
        } else if(countryCode.equalsIgnoreCase("GS")) {
            return CountryCode.GS;
        } else if(countryCode.equalsIgnoreCase("GT")) {
            return CountryCode.GT;
        } else if(countryCode.equalsIgnoreCase("GU")) {
            return CountryCode.GU;
        } else if(countryCode.equalsIgnoreCase("GW")) {
            return CountryCode.GW;
        } else if(countryCode.equalsIgnoreCase("GY")) {
            return CountryCode.GY;
        } else if(countryCode.equalsIgnoreCase("HK")) {
            return CountryCode.HK;
        } else if(countryCode.equalsIgnoreCase("HM")) {
            return CountryCode.HM;
        } else if(countryCode.equalsIgnoreCase("HN")) {
            return CountryCode.HN;
        } else if(countryCode.equalsIgnoreCase("HR")) {
            return CountryCode.HR;
        } else if(countryCode.equalsIgnoreCase("HT")) {
            return CountryCode.HT;
        } else if(countryCode.equalsIgnoreCase("HU")) {
            return CountryCode.HU;
        } else if(countryCode.equalsIgnoreCase("ID")) {
            return CountryCode.ID;
        } else if(countryCode.equalsIgnoreCase("IE")) {
            return CountryCode.IE;
        } else if(countryCode.equalsIgnoreCase("IL")) {
            return CountryCode.IL;
        } else if(countryCode.equalsIgnoreCase("IM")) {
            return CountryCode.IM;
        } else if(countryCode.equalsIgnoreCase("IN")) {
            return CountryCode.IN;
        } else if(countryCode.equalsIgnoreCase("IO")) {
            return CountryCode.IO;
        } else if(countryCode.equalsIgnoreCase("IQ")) {
            return CountryCode.IQ;
        } else if(countryCode.equalsIgnoreCase("IR")) {
            return CountryCode.IR;
        } else if(countryCode.equalsIgnoreCase("IS")) {
            return CountryCode.IS;
        } else if(countryCode.equalsIgnoreCase("IT")) { /* Italy */
            return CountryCode.IT;
        } else if(countryCode.equalsIgnoreCase("JE")) {
            return CountryCode.JE;
        } else if(countryCode.equalsIgnoreCase("JM")) {
            return CountryCode.JM;
        } else if(countryCode.equalsIgnoreCase("JO")) {
            return CountryCode.JO;
        } else if(countryCode.equalsIgnoreCase("JP")) {
            return CountryCode.JP;
        } else if(countryCode.equalsIgnoreCase("KE")) {
            return CountryCode.KE;
        } else if(countryCode.equalsIgnoreCase("KG")) {
            return CountryCode.KG;
        } else if(countryCode.equalsIgnoreCase("KH")) {
            return CountryCode.KH;
        } else if(countryCode.equalsIgnoreCase("KI")) {
            return CountryCode.KI;
        } else if(countryCode.equalsIgnoreCase("KM")) {
            return CountryCode.KM;
        } else if(countryCode.equalsIgnoreCase("KN")) {
            return CountryCode.KN;
        } else if(countryCode.equalsIgnoreCase("KP")) {
            return CountryCode.KP;
        } else if(countryCode.equalsIgnoreCase("KR")) {
            return CountryCode.KR;
        } else if(countryCode.equalsIgnoreCase("KW")) {
            return CountryCode.KW;
        } else if(countryCode.equalsIgnoreCase("KY")) {
            return CountryCode.KY;
        } else if(countryCode.equalsIgnoreCase("KZ")) {
            return CountryCode.KZ;
        } else if(countryCode.equalsIgnoreCase("LA")) {
            return CountryCode.LA;
        } else if(countryCode.equalsIgnoreCase("LB")) {
            return CountryCode.LB;
        } else if(countryCode.equalsIgnoreCase("LC")) {
            return CountryCode.LC;
        } else if(countryCode.equalsIgnoreCase("LI")) {
            return CountryCode.LI;
        } else if(countryCode.equalsIgnoreCase("LK")) {
            return CountryCode.LK;
        } else if(countryCode.equalsIgnoreCase("LR")) {
            return CountryCode.LR;
        } else if(countryCode.equalsIgnoreCase("LS")) {
            return CountryCode.LS;
        } else if(countryCode.equalsIgnoreCase("LT")) {
            return CountryCode.LT;
        } else if(countryCode.equalsIgnoreCase("LU")) {
            return CountryCode.LU;
        } else if(countryCode.equalsIgnoreCase("LV")) {
            return CountryCode.LV;
        } else if(countryCode.equalsIgnoreCase("LY")) {
            return CountryCode.LY;
        } else if(countryCode.equalsIgnoreCase("MA")) {
            return CountryCode.MA;
        } else if(countryCode.equalsIgnoreCase("MC")) {
            return CountryCode.MC;
        } else if(countryCode.equalsIgnoreCase("MD")) {
            return CountryCode.MD;
        } else if(countryCode.equalsIgnoreCase("ME")) {
            return CountryCode.ME;
        } else if(countryCode.equalsIgnoreCase("MF")) {
            return CountryCode.MF;
        } else if(countryCode.equalsIgnoreCase("MG")) {
            return CountryCode.MG;
        } else if(countryCode.equalsIgnoreCase("MH")) {
            return CountryCode.MH;
        } else if(countryCode.equalsIgnoreCase("MK")) {
            return CountryCode.MK;
        } else if(countryCode.equalsIgnoreCase("ML")) {
            return CountryCode.ML;
        } else if(countryCode.equalsIgnoreCase("MM")) {
            return CountryCode.MM;
        } else if(countryCode.equalsIgnoreCase("MN")) {
            return CountryCode.MN;
        } else if(countryCode.equalsIgnoreCase("MO")) {
            return CountryCode.MO;
        } else if(countryCode.equalsIgnoreCase("MP")) {
            return CountryCode.MP;
        } else if(countryCode.equalsIgnoreCase("MQ")) {
            return CountryCode.MQ;
        } else if(countryCode.equalsIgnoreCase("MR")) {
            return CountryCode.MR;
        } else if(countryCode.equalsIgnoreCase("MS")) {
            return CountryCode.MS;
        } else if(countryCode.equalsIgnoreCase("MT")) {
            return CountryCode.MT;
        } else if(countryCode.equalsIgnoreCase("MU")) {
            return CountryCode.MU;
        } else if(countryCode.equalsIgnoreCase("MV")) {
            return CountryCode.MV;
        } else if(countryCode.equalsIgnoreCase("MW")) {
            return CountryCode.MW;
        } else if(countryCode.equalsIgnoreCase("MX")) {
            return CountryCode.MX;
        } else if(countryCode.equalsIgnoreCase("MY")) {
            return CountryCode.MY;
        } else if(countryCode.equalsIgnoreCase("MZ")) {
            return CountryCode.MZ;
        } else if(countryCode.equalsIgnoreCase("NA")) {
            return CountryCode.NA;
        } else if(countryCode.equalsIgnoreCase("NC")) {
            return CountryCode.NC;
        } else if(countryCode.equalsIgnoreCase("NE")) {
            return CountryCode.NE;
        } else if(countryCode.equalsIgnoreCase("NF")) {
            return CountryCode.NF;
        } else if(countryCode.equalsIgnoreCase("NG")) {
            return CountryCode.NG;
        } else if(countryCode.equalsIgnoreCase("NI")) {
            return CountryCode.NI;
        } else if(countryCode.equalsIgnoreCase("NL")) {
            return CountryCode.NL;
        } else if(countryCode.equalsIgnoreCase("NO")) {
            return CountryCode.NO;
        } else if(countryCode.equalsIgnoreCase("NP")) {
            return CountryCode.NP;
        } else if(countryCode.equalsIgnoreCase("NR")) {
            return CountryCode.NR;
        } else if(countryCode.equalsIgnoreCase("NU")) {
            return CountryCode.NU;
        } else if(countryCode.equalsIgnoreCase("NZ")) {
            return CountryCode.NZ;
        } else if(countryCode.equalsIgnoreCase("OM")) {
            return CountryCode.OM;
        } else if(countryCode.equalsIgnoreCase("PA")) {
            return CountryCode.PA;
        } else if(countryCode.equalsIgnoreCase("PE")) {
            return CountryCode.PE;
        } else if(countryCode.equalsIgnoreCase("PF")) {
            return CountryCode.PF;
        } else if(countryCode.equalsIgnoreCase("PG")) {
            return CountryCode.PG;
        } else if(countryCode.equalsIgnoreCase("PH")) {
            return CountryCode.PH;
        } else if(countryCode.equalsIgnoreCase("PK")) {
            return CountryCode.PK;
        } else if(countryCode.equalsIgnoreCase("PL")) {
            return CountryCode.PL;
        } else if(countryCode.equalsIgnoreCase("PM")) {
            return CountryCode.PM;
        } else if(countryCode.equalsIgnoreCase("PN")) {
            return CountryCode.PN;
        } else if(countryCode.equalsIgnoreCase("PR")) {
            return CountryCode.PR;
        } else if(countryCode.equalsIgnoreCase("PS")) {
            return CountryCode.PS;
        } else if(countryCode.equalsIgnoreCase("PT")) { /* Portugal */
            return CountryCode.PT;
        } else if(countryCode.equalsIgnoreCase("PW")) {
            return CountryCode.PW;
        } else if(countryCode.equalsIgnoreCase("PY")) {
            return CountryCode.PY;
        } else if(countryCode.equalsIgnoreCase("QA")) { /* Qatar */
            return CountryCode.QA;
        } else if(countryCode.equalsIgnoreCase("RE")) {
            return CountryCode.RE;
        } else if(countryCode.equalsIgnoreCase("RO")) {
            return CountryCode.RO;
        } else if(countryCode.equalsIgnoreCase("RS")) {
            return CountryCode.RS;
        } else if(countryCode.equalsIgnoreCase("RU")) { /* Russian Federation */
            return CountryCode.RU;
        } else if(countryCode.equalsIgnoreCase("RW")) {
            return CountryCode.RW;
        } else if(countryCode.equalsIgnoreCase("SA")) {
            return CountryCode.SA;
        } else if(countryCode.equalsIgnoreCase("SB")) {
            return CountryCode.SB;
        } else if(countryCode.equalsIgnoreCase("SC")) {
            return CountryCode.SC;
        } else if(countryCode.equalsIgnoreCase("SD")) {
            return CountryCode.SD;
        } else if(countryCode.equalsIgnoreCase("SE")) {
            return CountryCode.SE;
        } else if(countryCode.equalsIgnoreCase("SG")) {
            return CountryCode.SG;
        } else if(countryCode.equalsIgnoreCase("SH")) {
            return CountryCode.SH;
        } else if(countryCode.equalsIgnoreCase("SI")) {
            return CountryCode.SI;
        } else if(countryCode.equalsIgnoreCase("SJ")) {
            return CountryCode.SJ;
        } else if(countryCode.equalsIgnoreCase("SK")) { /* Slovakia */
            return CountryCode.SK;
        } else if(countryCode.equalsIgnoreCase("SL")) {
            return CountryCode.SL;
        } else if(countryCode.equalsIgnoreCase("SM")) {
            return CountryCode.SM;
        } else if(countryCode.equalsIgnoreCase("SN")) {
            return CountryCode.SN;
        } else if(countryCode.equalsIgnoreCase("SO")) {
            return CountryCode.SO;
        } else if(countryCode.equalsIgnoreCase("SR")) {
            return CountryCode.SR;
        } else if(countryCode.equalsIgnoreCase("SS")) {
            return CountryCode.SS;
        } else if(countryCode.equalsIgnoreCase("ST")) {
            return CountryCode.ST;
        } else if(countryCode.equalsIgnoreCase("SV")) {
            return CountryCode.SV;
        } else if(countryCode.equalsIgnoreCase("SX")) {
            return CountryCode.SX;
        } else if(countryCode.equalsIgnoreCase("SY")) {
            return CountryCode.SY;
        } else if(countryCode.equalsIgnoreCase("SZ")) {
            return CountryCode.SZ;
        } else if(countryCode.equalsIgnoreCase("TC")) {
            return CountryCode.TC;
        } else if(countryCode.equalsIgnoreCase("TD")) {
            return CountryCode.TD;
        } else if(countryCode.equalsIgnoreCase("TF")) {
            return CountryCode.TF;
        } else if(countryCode.equalsIgnoreCase("TG")) {
            return CountryCode.TG;
        } else if(countryCode.equalsIgnoreCase("TH")) {
            return CountryCode.TH;
        } else if(countryCode.equalsIgnoreCase("TJ")) {
            return CountryCode.TJ;
        } else if(countryCode.equalsIgnoreCase("TK")) {
            return CountryCode.TK;
        } else if(countryCode.equalsIgnoreCase("TL")) {
            return CountryCode.TL;
        } else if(countryCode.equalsIgnoreCase("TM")) {
            return CountryCode.TM;
        } else if(countryCode.equalsIgnoreCase("TN")) {
            return CountryCode.TN;
        } else if(countryCode.equalsIgnoreCase("TO")) {
            return CountryCode.TO;
        } else if(countryCode.equalsIgnoreCase("TR")) {
            return CountryCode.TR;
        } else if(countryCode.equalsIgnoreCase("TT")) {
            return CountryCode.TT;
        } else if(countryCode.equalsIgnoreCase("TV")) {
            return CountryCode.TV;
        } else if(countryCode.equalsIgnoreCase("TW")) {
            return CountryCode.TW;
        } else if(countryCode.equalsIgnoreCase("TZ")) {
            return CountryCode.TZ;
        } else if(countryCode.equalsIgnoreCase("UA")) {
            return CountryCode.UA;
        } else if(countryCode.equalsIgnoreCase("UG")) {
            return CountryCode.UG;
        } else if(countryCode.equalsIgnoreCase("UM")) {
            return CountryCode.UM;
        } else if(countryCode.equalsIgnoreCase("US")) { /* USA */
            return CountryCode.US;
        } else if(countryCode.equalsIgnoreCase("UY")) {
            return CountryCode.UY;
        } else if(countryCode.equalsIgnoreCase("UZ")) {
            return CountryCode.UZ;
        } else if(countryCode.equalsIgnoreCase("VA")) {
            return CountryCode.VA;
        } else if(countryCode.equalsIgnoreCase("VC")) {
            return CountryCode.VC;
        } else if(countryCode.equalsIgnoreCase("VE")) {
            return CountryCode.VE;
        } else if(countryCode.equalsIgnoreCase("VG")) {
            return CountryCode.VG;
        } else if(countryCode.equalsIgnoreCase("VI")) {
            return CountryCode.VI;
        } else if(countryCode.equalsIgnoreCase("VN")) {
            return CountryCode.VN;
        } else if(countryCode.equalsIgnoreCase("VU")) {
            return CountryCode.VU;
        } else if(countryCode.equalsIgnoreCase("WF")) {
            return CountryCode.WF;
        } else if(countryCode.equalsIgnoreCase("WS")) {
            return CountryCode.WS;
        } else if(countryCode.equalsIgnoreCase("YE")) {
            return CountryCode.YE;
        } else if(countryCode.equalsIgnoreCase("YT")) {
            return CountryCode.YT;
        } else if(countryCode.equalsIgnoreCase("ZA")) {
            return CountryCode.ZA;
        } else if(countryCode.equalsIgnoreCase("ZM")) {
            return CountryCode.ZM;
        } else if(countryCode.equalsIgnoreCase("ZW")) {
            return CountryCode.ZW;
        } else
            return CountryCode.US; /* default is US */
    }
}
