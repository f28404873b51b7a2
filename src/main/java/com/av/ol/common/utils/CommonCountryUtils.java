package com.av.ol.common.utils;

import java.util.HashSet;

/**
 * Static helpers that test the account's primary country code against fixed lists and turn
 * ISO-style country codes into integer values. The is*Country checks use the stored primary code
 * as it is. They accept either a bare two-letter code or a language_REGION form, so a setting in
 * either form matches.
 */
public class CommonCountryUtils {

    /**
     * True when the primary code is the bare "cz" or one of the listed locale forms. Matching
     * ignores case, so "CS_cz" also passes.
     */
    public static boolean isCzechCountry() {
        return compareWithCountryCode("cz", "cs", "cz_CZ", "cs_CZ");
    }

    /**
     * Apart from the bare "ae", every entry here starts with "ar", so a primary code in any other
     * language_REGION form for the same region does not match this list.
     */
    public static boolean isArabicCountry() {
        return compareWithCountryCode("ae", "ar_001", "ar_AE", "ar_BH", "ar_DJ", "ar_DZ", "ar_EG", "ar_EH", "ar_ER", "ar_IL", "ar_IQ", "ar_JO", "ar_KM", "ar_KW",
                                        "ar_LB", "ar_LY", "ar_MA", "ar_MR", "ar_OM", "ar_PS", "ar_QA", "ar_SA", "ar_SD", "ar_SO", "ar_SS", "ar_SY", "ar_TD",
                                        "ar_TN", "ar_YE");
    }

    /**
     * These is*Country checks all go through compareWithCountryCode. Each returns false when no
     * primary country code is stored, whatever the list holds.
     */
    public static boolean isGermanyCountry() { return compareWithCountryCode("de", "de_AT", "de_BE", "de_CH", "de_DE", "de_LI", "de_LU"); }

    public static boolean isBulgariaCountry() { return compareWithCountryCode("bg", "bg_BG"); }

    public static boolean isItalyCountry() { return compareWithCountryCode("it", "it_CH", "it_IT", "it_SM"); }

    public static boolean isGreekCountry() { return compareWithCountryCode("el", "el_CY", "el_GR"); }

    public static boolean isSpainCountry() {
        // The list holds "es_ES" twice. Matching stops at the first hit, so the repeat has no
        // effect on the result.
        return compareWithCountryCode("es", "es_ES", "es_41", "es_AR", "es_BO", "es_CL", "es_CO", "es_CR", "es_CU", "es_DO", "es_EA", "es_EC", "es_ES",
                "es_GQ", "es_GT", "es_HN", "es_IC", "es_MX", "es_NI", "es_PA", "es_PE", "es_PH", "es_PR", "es_PY", "es_SV", "es_US", "es_UY", "es_VE");
    }

    public static boolean isUkraineCountry() { return compareWithCountryCode("uk", "uk_UA"); }

    public static boolean isFranceCountry() {
        return compareWithCountryCode("fr", "fr_BE", "fr_BF", "fr_BI", "fr_BJ", "fr_BL", "fr_CA", "fr_CD", "fr_CF", "fr_CG", "fr_CH", "fr_CI", "fr_CM", "fr_DJ",
                "fr_DZ", "fr_FR", "fr_GA", "fr_GF", "fr_GN", "fr_GP", "fr_GQ", "fr_HT", "fr_KM", "fr_LU", "fr_MA", "fr_MC", "fr_MF", "fr_MG", "fr_ML", "fr_MQ",
                "fr_MR", "fr_MU", "fr_NC", "fr_NE", "fr_PF", "fr_PM", "fr_RE", "fr_RW", "fr_SC", "fr_SN", "fr_SY", "fr_TD", "fr_TG", "fr_TN", "fr_VU", "fr_WF",
                "fr_YT");
    }

    public static boolean isPortugalCountry() { return compareWithCountryCode("pt", "pt_AO", "pt_BR", "pt_CV", "pt_GW", "pt_MO", "pt_MZ", "pt_PT", "pt_ST", "pt_TL"); }

    public static boolean isCroatiaCountry() { return compareWithCountryCode("hr", "hr_BA", "hr_HR"); }

    public static boolean isSlovakCountry() { return compareWithCountryCode("sk", "sk_SK"); }

    /**
     * This matches only "us" and "en_US". A primary code that getCountryCodeAsAnnotation maps to
     * 233 through its fallback does not count as USA here.
     */
    public static boolean isUSACountry() { return compareWithCountryCode("us", "en_US"); }

    public static boolean isRussiaCountry() { return compareWithCountryCode("ru", "ru_BY", "ru_KG", "ru_KZ", "ru_MD", "ru_RU", "ru_UA"); }

    public static boolean isCanadaCountry() {
        // Only the bare "ca" matches. Locale forms such as "fr_CA" or "en_CA" return false here,
        // although isFranceCountry accepts "fr_CA".
        return compareWithCountryCode("ca");
    }

    /**
     * This matches "gb" and "en_GB" case-insensitively against the stored primary code.
     */
    public static boolean isGbCountry() {
        return compareWithCountryCode("gb", "en_GB");
    }

    /**
     * Unlike the no-argument overload, this check uses equals rather than equalsIgnoreCase. "GB"
     * and "en_GB" return false, and only the exact lower-case "gb" passes.
     */
    public static boolean isGbCountry(String countryCode) {
        return !CommonStringUtils.isEmpty(countryCode) && countryCode.equals("gb");
    }

    /**
     * Maps the stored primary code through the table below. A missing or unrecognised code yields
     * 233.
     */
    public static int getCountryCodeAsAnnotation() {
        return getCountryCodeAsAnnotation(CommonAccountsSettingsUtils.getAccountSettingPrimaryCountryCode());
    }

    /**
     * Shared matcher for the is*Country checks. It returns true on the first listed code that
     * equals the primary code, ignoring case. Empty entries in the list are skipped, and an empty
     * list returns false.
     */
    private static boolean compareWithCountryCode(String... countryCodes) {
        // When no primary code is stored, the loop never runs, so the result is false rather than
        // a failure on a missing value.
        if (CommonAccountsSettingsUtils.hasAccountSettingPrimaryCountryCode()) {
            for (String countryCode : countryCodes) {
                // The primary code is read again for each candidate instead of once before the
                // loop. A change to the setting in the middle of a call can therefore affect which
                // later entries match.
                if (!CommonStringUtils.isEmpty(countryCode) &&
                        CommonAccountsSettingsUtils.getAccountSettingPrimaryCountryCode().equalsIgnoreCase(countryCode))
                    return true;
            }
        }
        return false;
    }

    /**
     * Collects the integer values of all secondary country codes plus the primary one. The HashSet
     * removes duplicates. For example, secondary {"GB", "GB-P"} with primary "gb" gives the single
     * value {77}.
     */
    public static HashSet<Integer> getCountryCodesAsAnnotation() {
        HashSet<Integer> ctset = new HashSet<>();
        HashSet<String> countryCodeStrings = CommonPreferencesUtil.getSecondaryCountryCodesAsHashSet();
        // A null or empty secondary set is skipped, so only the primary value is added below.
        if(countryCodeStrings != null && !countryCodeStrings.isEmpty()) {
            for(String item : countryCodeStrings) {
                ctset.add(getCountryCodeAsAnnotation(item));
            }
        }
        // The primary value is always added, even when no primary code is stored, so the returned
        // set is never empty. A missing primary code contributes 233 through the fallback in
        // getCountryCodeAsAnnotation.
        ctset.add(getCountryCodeAsAnnotation(CommonAccountsSettingsUtils.getAccountSettingPrimaryCountryCode()));
        return  ctset;
    }

    /**
     * Maps a country or subdivision code to a fixed integer. Matching is case-insensitive and
     * exact, so surrounding spaces or other separators fall through to the fallback. Country
     * values lie in 0..249 in alphabetical order of code, with gaps (7 is never returned).
     * Subdivision values are five or six digits, so they never collide with country values.
     * Because unknown input and "US" both give 233, a caller cannot tell them apart from the
     * result.
     */
    public static int getCountryCodeAsAnnotation(String countryCode) {
        if(CommonStringUtils.isEmpty(countryCode)) return 233; /* default is US */
        // Each branch compares for full equality, so the order of branches does not change the
        // result. A new code can go anywhere as long as its value is not already used.
        if(countryCode.equalsIgnoreCase("AD")) {
            return 0;
        } else if (countryCode.equalsIgnoreCase("AD-07")) {
            return 10001;
        } else if(countryCode.equalsIgnoreCase("AD-02")) {
            return 10002;
        } else if(countryCode.equalsIgnoreCase("AD-03")) {
            return 10003;
        } else if(countryCode.equalsIgnoreCase("AD-08")) {
            return 10004;
        } else if(countryCode.equalsIgnoreCase("AD-04")) {
            return 10005;
        } else if(countryCode.equalsIgnoreCase("AD-05")) {
            return 10006;
        } else if(countryCode.equalsIgnoreCase("AD-06")) {
            return 10007;
        } else if(countryCode.equalsIgnoreCase("AE")) { /* United Arab Emirates */
            return 1;
        } else if(countryCode.equalsIgnoreCase("AE-AZ")) {
            return 11001;
        } else if(countryCode.equalsIgnoreCase("AE-AJ")) {
            return 11002;
        } else if(countryCode.equalsIgnoreCase("AE-FU")) {
            return 11003;
        } else if(countryCode.equalsIgnoreCase("AE-SH")) {
            return 11004;
        } else if(countryCode.equalsIgnoreCase("AE-DU")) {
            return 11005;
        } else if(countryCode.equalsIgnoreCase("AE-RK")) {
            return 11006;
        } else if(countryCode.equalsIgnoreCase("AE-UQ")) {
            return 11007;
        } else if(countryCode.equalsIgnoreCase("AF")) { /* Afghanistan */
            return 2;
        } else if(countryCode.equalsIgnoreCase("AG")) {
            return 3;
        } else if(countryCode.equalsIgnoreCase("AI")) {
            return 4;
        } else if(countryCode.equalsIgnoreCase("AL")) {
            return 5;
        } else if(countryCode.equalsIgnoreCase("AM")) {
            return 6;
        } else if(countryCode.equalsIgnoreCase("AO")) {
            return 8;
        } else if(countryCode.equalsIgnoreCase("AQ")) {
            return 9;
        } else if(countryCode.equalsIgnoreCase("AR")) {
            return 10;
        } else if(countryCode.equalsIgnoreCase("AS")) {
            return 11;
        } else if(countryCode.equalsIgnoreCase("AT")) { /* Austria */
            return 12;
        } else if(countryCode.equalsIgnoreCase("AU")) { /* Australia */
            return 13;
        } else if(countryCode.equalsIgnoreCase("AU-NSW")) {
            return 130001;
        } else if(countryCode.equalsIgnoreCase("AU-QLD")) {
            return 130002;
        } else if(countryCode.equalsIgnoreCase("AU-SA")) {
            return 130003;
        } else if(countryCode.equalsIgnoreCase("AU-TAS")) {
            return 130004;
        } else if(countryCode.equalsIgnoreCase("AU-VIC")) {
            return 130005;
        } else if(countryCode.equalsIgnoreCase("AU-WA")) {
            return 130006;
        } else if(countryCode.equalsIgnoreCase("AU-ACT")) {
            return 130007;
        } else if(countryCode.equalsIgnoreCase("AU-NT")) {
            return 130008;
        } else if(countryCode.equalsIgnoreCase("AW")) {
            return 14;
        } else if(countryCode.equalsIgnoreCase("AX")) {
            return 15;
        } else if(countryCode.equalsIgnoreCase("AZ")) {
            return 16;
        } else if(countryCode.equalsIgnoreCase("BA")) {
            return 17;
        } else if(countryCode.equalsIgnoreCase("BB")) {
            return 18;
        } else if(countryCode.equalsIgnoreCase("BD")) {
            return 19;
        } else if(countryCode.equalsIgnoreCase("BE")) {
            return 20;
        } else if(countryCode.equalsIgnoreCase("BF")) {
            return 21;
        } else if(countryCode.equalsIgnoreCase("BG")) {
            return 22;
        } else if(countryCode.equalsIgnoreCase("BH")) {
            return 23;
        } else if(countryCode.equalsIgnoreCase("BI")) {
            return 24;
        } else if(countryCode.equalsIgnoreCase("BJ")) {
            return 25;
        } else if(countryCode.equalsIgnoreCase("BL")) {
            return 26;
        } else if(countryCode.equalsIgnoreCase("BM")) {
            return 27;
        } else if(countryCode.equalsIgnoreCase("BN")) {
            return 28;
        } else if(countryCode.equalsIgnoreCase("BO")) {
            return 29;
        } else if(countryCode.equalsIgnoreCase("BQ")) {
            return 30;
        } else if(countryCode.equalsIgnoreCase("BR")) { /* Brazil */
            return 31;
        } else if(countryCode.equalsIgnoreCase("BS")) {
            return 32;
        } else if(countryCode.equalsIgnoreCase("BT")) {
            return 33;
        } else if(countryCode.equalsIgnoreCase("BV")) {
            return 34;
        } else if(countryCode.equalsIgnoreCase("BW")) {
            return 35;
        } else if(countryCode.equalsIgnoreCase("BY")) {
            return 36;
        } else if(countryCode.equalsIgnoreCase("BZ")) {
            return 37;
        } else if(countryCode.equalsIgnoreCase("CA")) {
            return 38;
        } else if(countryCode.equalsIgnoreCase("CC")) {
            return 39;
        } else if(countryCode.equalsIgnoreCase("CD")) {
            return 40;
        } else if(countryCode.equalsIgnoreCase("CF")) {
            return 41;
        } else if(countryCode.equalsIgnoreCase("CG")) {
            return 42;
        } else if(countryCode.equalsIgnoreCase("CH")) { /* Switzerland */
            return 43;
        } else if(countryCode.equalsIgnoreCase("CI")) {
            return 44;
        } else if(countryCode.equalsIgnoreCase("CK")) {
            return 45;
        } else if(countryCode.equalsIgnoreCase("CL")) {
            return 46;
        } else if(countryCode.equalsIgnoreCase("CM")) {
            return 47;
        } else if(countryCode.equalsIgnoreCase("CN")) {
            return 48;
        } else if(countryCode.equalsIgnoreCase("CO")) {
            return 49;
        } else if(countryCode.equalsIgnoreCase("CR")) {
            return 50;
        } else if(countryCode.equalsIgnoreCase("CU")) {
            return 51;
        } else if(countryCode.equalsIgnoreCase("CV")) {
            return 52;
        } else if(countryCode.equalsIgnoreCase("CW")) {
            return 53;
        } else if(countryCode.equalsIgnoreCase("CX")) {
            return 54;
        } else if(countryCode.equalsIgnoreCase("CY")) {
            return 55;
        } else if(countryCode.equalsIgnoreCase("CZ")) { /* Czech Republic */
            return 56;
        } else if(countryCode.equalsIgnoreCase("DE")) { /* Germany */
            return 57;
        } else if(countryCode.equalsIgnoreCase("DJ")) {
            return 58;
        } else if(countryCode.equalsIgnoreCase("DK")) {
            return 59;
        } else if(countryCode.equalsIgnoreCase("DM")) {
            return 60;
        } else if(countryCode.equalsIgnoreCase("DO")) {
            return 61;
        } else if(countryCode.equalsIgnoreCase("DZ")) {
            return 62;
        } else if(countryCode.equalsIgnoreCase("EC")) {
            return 63;
        } else if(countryCode.equalsIgnoreCase("EE")) {
            return 64;
        } else if(countryCode.equalsIgnoreCase("EG")) {
            return 65;
        } else if(countryCode.equalsIgnoreCase("EH")) {
            return 66;
        } else if(countryCode.equalsIgnoreCase("ER")) {
            return 67;
        } else if(countryCode.equalsIgnoreCase("ES")) { /* Spain */
            return 68;
        } else if(countryCode.equalsIgnoreCase("ET")) {
            return 69;
        } else if(countryCode.equalsIgnoreCase("FI")) {
            return 70;
        } else if(countryCode.equalsIgnoreCase("FJ")) {
            return 71;
        } else if(countryCode.equalsIgnoreCase("FK")) {
            return 72;
        } else if(countryCode.equalsIgnoreCase("FM")) {
            return 73;
        } else if(countryCode.equalsIgnoreCase("FO")) {
            return 74;
        } else if(countryCode.equalsIgnoreCase("FR")) { /* France */
            return 75;
        } else if(countryCode.equalsIgnoreCase("GA")) {
            return 76;
        } else if(countryCode.equalsIgnoreCase("GB") || countryCode.equalsIgnoreCase("GB-P") || countryCode.equalsIgnoreCase("GB-A")) { /* United Kingdom */
            return 77;
        } else if(countryCode.equalsIgnoreCase("GD")) {
            return 78;
        } else if(countryCode.equalsIgnoreCase("GE")) {
            return 79;
        } else if(countryCode.equalsIgnoreCase("GF")) {
            return 80;
        } else if(countryCode.equalsIgnoreCase("GG")) {
            return 81;
        } else if(countryCode.equalsIgnoreCase("GH")) {
            return 82;
        } else if(countryCode.equalsIgnoreCase("GI")) {
            return 83;
        } else if(countryCode.equalsIgnoreCase("GL")) {
            return 84;
        } else if(countryCode.equalsIgnoreCase("GM")) {
            return 85;
        } else if(countryCode.equalsIgnoreCase("GN")) {
            return 86;
        } else if(countryCode.equalsIgnoreCase("GP")) {
            return 87;
        } else if(countryCode.equalsIgnoreCase("GQ")) {
            return 88;
        } else if(countryCode.equalsIgnoreCase("GR")) {
            return 89;
        } else if(countryCode.equalsIgnoreCase("GS")) {
            return 90;
        } else if(countryCode.equalsIgnoreCase("GT")) {
            return 91;
        } else if(countryCode.equalsIgnoreCase("GU")) {
            return 92;
        } else if(countryCode.equalsIgnoreCase("GW")) {
            return 93;
        } else if(countryCode.equalsIgnoreCase("GY")) {
            return 94;
        } else if(countryCode.equalsIgnoreCase("HK")) {
            return 95;
        } else if(countryCode.equalsIgnoreCase("HM")) {
            return 96;
        } else if(countryCode.equalsIgnoreCase("HN")) {
            return 97;
        } else if(countryCode.equalsIgnoreCase("HR")) {
            return 98;
        } else if(countryCode.equalsIgnoreCase("HT")) {
            return 99;
        } else if(countryCode.equalsIgnoreCase("HU")) {
            return 100;
        } else if(countryCode.equalsIgnoreCase("ID")) {
            return 101;
        } else if(countryCode.equalsIgnoreCase("IE")) {
            return 102;
        } else if(countryCode.equalsIgnoreCase("IL")) {
            return 103;
        } else if(countryCode.equalsIgnoreCase("IM")) {
            return 104;
        } else if(countryCode.equalsIgnoreCase("IN")) {
            return 105;
        } else if(countryCode.equalsIgnoreCase("IO")) {
            return 106;
        } else if(countryCode.equalsIgnoreCase("IQ")) {
            return 107;
        } else if(countryCode.equalsIgnoreCase("IR")) {
            return 108;
        } else if(countryCode.equalsIgnoreCase("IS")) {
            return 109;
        } else if(countryCode.equalsIgnoreCase("IT")) { /* Italy */
            return 110;
        } else if(countryCode.equalsIgnoreCase("JE")) {
            return 111;
        } else if(countryCode.equalsIgnoreCase("JM")) {
            return 112;
        } else if(countryCode.equalsIgnoreCase("JO")) {
            return 113;
        } else if(countryCode.equalsIgnoreCase("JP")) {
            return 114;
        } else if(countryCode.equalsIgnoreCase("KE")) {
            return 115;
        } else if(countryCode.equalsIgnoreCase("KG")) {
            return 116;
        } else if(countryCode.equalsIgnoreCase("KH")) {
            return 117;
        } else if(countryCode.equalsIgnoreCase("KI")) {
            return 118;
        } else if(countryCode.equalsIgnoreCase("KM")) {
            return 119;
        } else if(countryCode.equalsIgnoreCase("KN")) {
            return 120;
        } else if(countryCode.equalsIgnoreCase("KP")) {
            return 121;
        } else if(countryCode.equalsIgnoreCase("KR")) {
            return 122;
        } else if(countryCode.equalsIgnoreCase("KW")) {
            return 123;
        } else if(countryCode.equalsIgnoreCase("KY")) {
            return 124;
        } else if(countryCode.equalsIgnoreCase("KZ")) {
            return 125;
        } else if(countryCode.equalsIgnoreCase("LA")) {
            return 126;
        } else if(countryCode.equalsIgnoreCase("LB")) {
            return 127;
        } else if(countryCode.equalsIgnoreCase("LC")) {
            return 128;
        } else if(countryCode.equalsIgnoreCase("LI")) {
            return 129;
        } else if(countryCode.equalsIgnoreCase("LK")) {
            return 130;
        } else if(countryCode.equalsIgnoreCase("LR")) {
            return 131;
        } else if(countryCode.equalsIgnoreCase("LS")) {
            return 132;
        } else if(countryCode.equalsIgnoreCase("LT")) {
            return 133;
        } else if(countryCode.equalsIgnoreCase("LU")) {
            return 134;
        } else if(countryCode.equalsIgnoreCase("LV")) {
            return 135;
        } else if(countryCode.equalsIgnoreCase("LY")) {
            return 136;
        } else if(countryCode.equalsIgnoreCase("MA")) {
            return 137;
        } else if(countryCode.equalsIgnoreCase("MC")) {
            return 138;
        } else if(countryCode.equalsIgnoreCase("MD")) {
            return 139;
        } else if(countryCode.equalsIgnoreCase("ME")) {
            return 140;
        } else if(countryCode.equalsIgnoreCase("MF")) {
            return 141;
        } else if(countryCode.equalsIgnoreCase("MG")) {
            return 142;
        } else if(countryCode.equalsIgnoreCase("MH")) {
            return 143;
        } else if(countryCode.equalsIgnoreCase("MK")) {
            return 144;
        } else if(countryCode.equalsIgnoreCase("ML")) {
            return 145;
        } else if(countryCode.equalsIgnoreCase("MM")) {
            return 146;
        } else if(countryCode.equalsIgnoreCase("MN")) {
            return 147;
        } else if(countryCode.equalsIgnoreCase("MO")) {
            return 148;
        } else if(countryCode.equalsIgnoreCase("MP")) {
            return 149;
        } else if(countryCode.equalsIgnoreCase("MQ")) {
            return 150;
        } else if(countryCode.equalsIgnoreCase("MR")) {
            return 151;
        } else if(countryCode.equalsIgnoreCase("MS")) {
            return 152;
        } else if(countryCode.equalsIgnoreCase("MT")) {
            return 153;
        } else if(countryCode.equalsIgnoreCase("MU")) {
            return 154;
        } else if(countryCode.equalsIgnoreCase("MV")) {
            return 155;
        } else if(countryCode.equalsIgnoreCase("MW")) {
            return 156;
        } else if(countryCode.equalsIgnoreCase("MX")) {
            return 157;
        } else if(countryCode.equalsIgnoreCase("MY")) {
            return 158;
        } else if(countryCode.equalsIgnoreCase("MZ")) {
            return 159;
        } else if(countryCode.equalsIgnoreCase("NA")) {
            return 160;
        } else if(countryCode.equalsIgnoreCase("NC")) {
            return 161;
        } else if(countryCode.equalsIgnoreCase("NE")) {
            return 162;
        } else if(countryCode.equalsIgnoreCase("NF")) {
            return 163;
        } else if(countryCode.equalsIgnoreCase("NG")) {
            return 164;
        } else if(countryCode.equalsIgnoreCase("NI")) {
            return 165;
        } else if(countryCode.equalsIgnoreCase("NL")) {
            return 166;
        } else if(countryCode.equalsIgnoreCase("NO")) {
            return 167;
        } else if(countryCode.equalsIgnoreCase("NP")) {
            return 168;
        } else if(countryCode.equalsIgnoreCase("NR")) {
            return 169;
        } else if(countryCode.equalsIgnoreCase("NU")) {
            return 170;
        } else if(countryCode.equalsIgnoreCase("NZ")) {
            return 171;
        } else if(countryCode.equalsIgnoreCase("OM")) {
            return 172;
        } else if(countryCode.equalsIgnoreCase("PA")) {
            return 173;
        } else if(countryCode.equalsIgnoreCase("PE")) {
            return 174;
        } else if(countryCode.equalsIgnoreCase("PF")) {
            return 175;
        } else if(countryCode.equalsIgnoreCase("PG")) {
            return 176;
        } else if(countryCode.equalsIgnoreCase("PH")) {
            return 177;
        } else if(countryCode.equalsIgnoreCase("PK")) {
            return 178;
        } else if(countryCode.equalsIgnoreCase("PL")) {
            return 179;
        } else if(countryCode.equalsIgnoreCase("PM")) {
            return 180;
        } else if(countryCode.equalsIgnoreCase("PN")) {
            return 181;
        } else if(countryCode.equalsIgnoreCase("PR")) {
            return 182;
        } else if(countryCode.equalsIgnoreCase("PS")) {
            return 183;
        } else if(countryCode.equalsIgnoreCase("PT")) { /* Portugal */
            return 184;
        } else if(countryCode.equalsIgnoreCase("PW")) {
            return 185;
        } else if(countryCode.equalsIgnoreCase("PY")) {
            return 186;
        } else if(countryCode.equalsIgnoreCase("QA")) { /* Qatar */
            return 187;
        } else if(countryCode.equalsIgnoreCase("RE")) {
            return 188;
        } else if(countryCode.equalsIgnoreCase("RO")) {
            return 189;
        } else if(countryCode.equalsIgnoreCase("RS")) {
            return 190;
        } else if(countryCode.equalsIgnoreCase("RU")) { /* Russian Federation */
            return 191;
        } else if(countryCode.equalsIgnoreCase("RW")) {
            return 192;
        } else if(countryCode.equalsIgnoreCase("SA")) {
            return 193;
        } else if(countryCode.equalsIgnoreCase("SB")) {
            return 194;
        } else if(countryCode.equalsIgnoreCase("SC")) {
            return 195;
        } else if(countryCode.equalsIgnoreCase("SD")) {
            return 196;
        } else if(countryCode.equalsIgnoreCase("SE")) {
            return 197;
        } else if(countryCode.equalsIgnoreCase("SG")) {
            return 198;
        } else if(countryCode.equalsIgnoreCase("SH")) {
            return 199;
        } else if(countryCode.equalsIgnoreCase("SI")) {
            return 200;
        } else if(countryCode.equalsIgnoreCase("SJ")) {
            return 201;
        } else if(countryCode.equalsIgnoreCase("SK")) { /* Slovakia */
            return 202;
        } else if(countryCode.equalsIgnoreCase("SL")) {
            return 203;
        } else if(countryCode.equalsIgnoreCase("SM")) {
            return 204;
        } else if(countryCode.equalsIgnoreCase("SN")) {
            return 205;
        } else if(countryCode.equalsIgnoreCase("SO")) {
            return 206;
        } else if(countryCode.equalsIgnoreCase("SR")) {
            return 207;
        } else if(countryCode.equalsIgnoreCase("SS")) {
            return 208;
        } else if(countryCode.equalsIgnoreCase("ST")) {
            return 209;
        } else if(countryCode.equalsIgnoreCase("SV")) {
            return 210;
        } else if(countryCode.equalsIgnoreCase("SX")) {
            return 211;
        } else if(countryCode.equalsIgnoreCase("SY")) {
            return 212;
        } else if(countryCode.equalsIgnoreCase("SZ")) {
            return 213;
        } else if(countryCode.equalsIgnoreCase("TC")) {
            return 214;
        } else if(countryCode.equalsIgnoreCase("TD")) {
            return 215;
        } else if(countryCode.equalsIgnoreCase("TF")) {
            return 216;
        } else if(countryCode.equalsIgnoreCase("TG")) {
            return 217;
        } else if(countryCode.equalsIgnoreCase("TH")) {
            return 218;
        } else if(countryCode.equalsIgnoreCase("TJ")) {
            return 219;
        } else if(countryCode.equalsIgnoreCase("TK")) {
            return 220;
        } else if(countryCode.equalsIgnoreCase("TL")) {
            return 221;
        } else if(countryCode.equalsIgnoreCase("TM")) {
            return 222;
        } else if(countryCode.equalsIgnoreCase("TN")) {
            return 223;
        } else if(countryCode.equalsIgnoreCase("TO")) {
            return 224;
        } else if(countryCode.equalsIgnoreCase("TR")) {
            return 225;
        } else if(countryCode.equalsIgnoreCase("TT")) {
            return 226;
        } else if(countryCode.equalsIgnoreCase("TV")) {
            return 227;
        } else if(countryCode.equalsIgnoreCase("TW")) {
            return 228;
        } else if(countryCode.equalsIgnoreCase("TZ")) {
            return 229;
        } else if(countryCode.equalsIgnoreCase("UA")) {
            return 230;
        } else if(countryCode.equalsIgnoreCase("UG")) {
            return 231;
        } else if(countryCode.equalsIgnoreCase("UM")) {
            return 232;
        } else if(countryCode.equalsIgnoreCase("US")) { /* USA */
            return 233;
        } else if(countryCode.equalsIgnoreCase("UY")) {
            return 234;
        } else if(countryCode.equalsIgnoreCase("UZ")) {
            return 235;
        } else if(countryCode.equalsIgnoreCase("VA")) {
            return 236;
        } else if(countryCode.equalsIgnoreCase("VC")) {
            return 237;
        } else if(countryCode.equalsIgnoreCase("VE")) {
            return 238;
        } else if(countryCode.equalsIgnoreCase("VG")) {
            return 239;
        } else if(countryCode.equalsIgnoreCase("VI")) {
            return 240;
        } else if(countryCode.equalsIgnoreCase("VN")) {
            return 241;
        } else if(countryCode.equalsIgnoreCase("VU")) {
            return 242;
        } else if(countryCode.equalsIgnoreCase("WF")) {
            return 243;
        } else if(countryCode.equalsIgnoreCase("WS")) {
            return 244;
        } else if(countryCode.equalsIgnoreCase("YE")) {
            return 245;
        } else if(countryCode.equalsIgnoreCase("YT")) {
            return 246;
        } else if(countryCode.equalsIgnoreCase("ZA")) {
            return 247;
        } else if(countryCode.equalsIgnoreCase("ZM")) {
            return 248;
        } else if(countryCode.equalsIgnoreCase("ZW")) {
            return 249;
        } else
            return 233; /* default is US */
    }
}
