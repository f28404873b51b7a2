/*
 * Defines string constants for locale and country codes. Most use the language_REGION form that
 * java.util.Locale.toString() produces, such as "de_AT" for German in Austria. The rest are bare
 * two-letter codes and a few entries of other shapes. The class has no methods; callers compare
 * these values against locale strings. Every field is a static final String set from a literal, so
 * the compiler copies each value into the classes that use it, and a changed value reaches a
 * caller only after that caller is recompiled.
 */
package com.av.ol.common.utils;

/**
 * Silences warnings about fields that no code reads, which a holder of many constants would
 * otherwise raise once per field.
 */
@SuppressWarnings("unused")
public abstract class CommonConstantsCountryCode {
    /**
     * Bare lowercase codes like this one have no region part, and String.equals is case sensitive,
     * so "ae" matches neither "AE" nor the region part of "ar_AE".
     */
    public static final String CC_AE = "ae";
    /**
     * Plain language code; a locale string such as "ar_SA" equals it only after the caller keeps
     * just the part before the underscore, because equals compares the whole string.
     */
    public static final String CC_AR = "ar";
    /**
     * The region part is a three-digit numeric code in the UN M.49 style, not a two-letter country
     * code; "001" denotes the whole world, so this value names Arabic with no particular country.
     */
    public static final String CC_AR_001 = "ar_001";
    /**
     * Language in lowercase, then an underscore, then the region in uppercase, matching
     * Locale.toString(); the BCP 47 form from Locale.toLanguageTag() uses a hyphen ("ar-AE") and
     * would not equal this value.
     */
    public static final String CC_AR_AE = "ar_AE";
    public static final String CC_AR_BH = "ar_BH";
    public static final String CC_AR_DJ = "ar_DJ";
    public static final String CC_AR_DZ = "ar_DZ";
    public static final String CC_AR_EG = "ar_EG";
    public static final String CC_AR_EH = "ar_EH";
    public static final String CC_AR_ER = "ar_ER";
    public static final String CC_AR_IL = "ar_IL";
    public static final String CC_AR_IQ = "ar_IQ";
    public static final String CC_AR_JO = "ar_JO";
    public static final String CC_AR_KM = "ar_KM";
    public static final String CC_AR_KW = "ar_KW";
    public static final String CC_AR_LB = "ar_LB";
    public static final String CC_AR_LY = "ar_LY";
    public static final String CC_AR_MA = "ar_MA";
    public static final String CC_AR_MR = "ar_MR";
    public static final String CC_AR_OM = "ar_OM";
    public static final String CC_AR_PS = "ar_PS";
    public static final String CC_AR_QA = "ar_QA";
    public static final String CC_AR_SA = "ar_SA";
    public static final String CC_AR_SD = "ar_SD";
    public static final String CC_AR_SO = "ar_SO";
    public static final String CC_AR_SS = "ar_SS";
    public static final String CC_AR_SY = "ar_SY";
    public static final String CC_AR_TD = "ar_TD";
    public static final String CC_AR_TN = "ar_TN";
    public static final String CC_AR_YE = "ar_YE";
    public static final String CC_AU = "au";
    /**
     * As with the other families, the bare language code sits next to its regional forms, so a
     * comparison can accept the whole language or a single region.
     */
    public static final String CC_BG = "bg";
    public static final String CC_BG_BG = "bg_BG";
    public static final String CC_CA = "ca";

    /**
     * Czech has two spellings: V1 uses "cz" and V2 uses "cs", both in the form with region "CZ"
     * and in the bare form; any one input string equals at most one of them, so matching every
     * Czech input takes both checks.
     */
    public static final String CC_CZ_CZ_V1 = "cz_CZ";
    public static final String CC_CZ_CZ_V2 = "cs_CZ";
    /**
     * Bare counterparts of the two spellings above; "cz" is not a prefix of "cs_CZ", so a
     * startsWith test on V1 alone would miss every V2 input.
     */
    public static final String CC_CZ_V1 = "cz";
    public static final String CC_CZ_V2 = "cs";
    public static final String CC_DE = "de";
    public static final String CC_DE_AT = "de_AT";
    public static final String CC_DE_BE = "de_BE";
    public static final String CC_DE_CH = "de_CH";
    public static final String CC_DE_DE = "de_DE";
    public static final String CC_DE_LI = "de_LI";
    public static final String CC_DE_LU = "de_LU";
    /**
     * Greek has regional forms for only two regions; any other Greek locale string can match here
     * only as the bare "el", after its region is stripped.
     */
    public static final String CC_EL = "el";
    public static final String CC_EL_CY = "el_CY";
    public static final String CC_EL_GR = "el_GR";
    /**
     * English has the longest run in the class: 92 regional forms from "en_001" to "en_ZW", which
     * makes 93 English values together with this bare code.
     */
    public static final String CC_EN = "en";
    /**
     * "001" is the world code, as in ar_001.
     */
    public static final String CC_EN_001 = "en_001";
    /**
     * "150" is the numeric region code for Europe, so this value names English for a region that
     * is not a single country.
     */
    public static final String CC_EN_150 = "en_150";
    public static final String CC_EN_AG = "en_AG";
    public static final String CC_EN_AI = "en_AI";
    public static final String CC_EN_AS = "en_AS";
    public static final String CC_EN_AU = "en_AU";
    public static final String CC_EN_BB = "en_BB";
    public static final String CC_EN_BE = "en_BE";
    public static final String CC_EN_BM = "en_BM";
    public static final String CC_EN_BS = "en_BS";
    public static final String CC_EN_BW = "en_BW";
    public static final String CC_EN_BZ = "en_BZ";
    public static final String CC_EN_CA = "en_CA";
    public static final String CC_EN_CC = "en_CC";
    public static final String CC_EN_CK = "en_CK";
    public static final String CC_EN_CM = "en_CM";
    public static final String CC_EN_CX = "en_CX";
    public static final String CC_EN_DG = "en_DG";
    public static final String CC_EN_DM = "en_DM";
    public static final String CC_EN_ER = "en_ER";
    public static final String CC_EN_FJ = "en_FJ";
    public static final String CC_EN_FK = "en_FK";
    public static final String CC_EN_FM = "en_FM";
    public static final String CC_EN_GB = "en_GB";
    public static final String CC_EN_GD = "en_GD";
    public static final String CC_EN_GG = "en_GG";
    public static final String CC_EN_GH = "en_GH";
    public static final String CC_EN_GI = "en_GI";
    public static final String CC_EN_GM = "en_GM";
    public static final String CC_EN_GU = "en_GU";
    public static final String CC_EN_GY = "en_GY";
    public static final String CC_EN_HK = "en_HK";
    public static final String CC_EN_IE = "en_IE";
    public static final String CC_EN_IM = "en_IM";
    public static final String CC_EN_IN = "en_IN";
    public static final String CC_EN_IO = "en_IO";
    public static final String CC_EN_JE = "en_JE";
    public static final String CC_EN_JM = "en_JM";
    public static final String CC_EN_KE = "en_KE";
    public static final String CC_EN_KI = "en_KI";
    public static final String CC_EN_KN = "en_KN";
    public static final String CC_EN_KY = "en_KY";
    public static final String CC_EN_LC = "en_LC";
    public static final String CC_EN_LR = "en_LR";
    public static final String CC_EN_LS = "en_LS";
    public static final String CC_EN_MG = "en_MG";
    public static final String CC_EN_MH = "en_MH";
    public static final String CC_EN_MO = "en_MO";
    public static final String CC_EN_MP = "en_MP";
    public static final String CC_EN_MS = "en_MS";
    public static final String CC_EN_MT = "en_MT";
    public static final String CC_EN_MU = "en_MU";
    public static final String CC_EN_MW = "en_MW";
    public static final String CC_EN_NA = "en_NA";
    public static final String CC_EN_NF = "en_NF";
    public static final String CC_EN_NG = "en_NG";
    public static final String CC_EN_NR = "en_NR";
    public static final String CC_EN_NU = "en_NU";
    public static final String CC_EN_NZ = "en_NZ";
    public static final String CC_EN_PG = "en_PG";
    public static final String CC_EN_PH = "en_PH";
    public static final String CC_EN_PK = "en_PK";
    public static final String CC_EN_PN = "en_PN";
    public static final String CC_EN_PR = "en_PR";
    public static final String CC_EN_PW = "en_PW";
    public static final String CC_EN_RW = "en_RW";
    public static final String CC_EN_SB = "en_SB";
    public static final String CC_EN_SC = "en_SC";
    public static final String CC_EN_SD = "en_SD";
    public static final String CC_EN_SG = "en_SG";
    public static final String CC_EN_SH = "en_SH";
    public static final String CC_EN_SL = "en_SL";
    public static final String CC_EN_SS = "en_SS";
    public static final String CC_EN_SX = "en_SX";
    public static final String CC_EN_SZ = "en_SZ";
    public static final String CC_EN_TC = "en_TC";
    public static final String CC_EN_TK = "en_TK";
    public static final String CC_EN_TO = "en_TO";
    public static final String CC_EN_TT = "en_TT";
    public static final String CC_EN_TV = "en_TV";
    public static final String CC_EN_TZ = "en_TZ";
    public static final String CC_EN_UG = "en_UG";
    public static final String CC_EN_UM = "en_UM";
    public static final String CC_EN_US = "en_US";
    public static final String CC_EN_VC = "en_VC";
    public static final String CC_EN_VG = "en_VG";
    public static final String CC_EN_VI = "en_VI";
    public static final String CC_EN_VU = "en_VU";
    public static final String CC_EN_WS = "en_WS";
    public static final String CC_EN_ZA = "en_ZA";
    public static final String CC_EN_ZM = "en_ZM";
    public static final String CC_EN_ZW = "en_ZW";
    /**
     * Spanish family; after es_41, the entries from es_AR onward use two-letter uppercase regions
     * like the other families.
     */
    public static final String CC_ES = "es";
    public static final String CC_ES_41 = "es_41";
    public static final String CC_ES_AR = "es_AR";
    public static final String CC_ES_BO = "es_BO";
    public static final String CC_ES_CL = "es_CL";
    public static final String CC_ES_CO = "es_CO";
    public static final String CC_ES_CR = "es_CR";
    public static final String CC_ES_CU = "es_CU";
    public static final String CC_ES_DO = "es_DO";
    public static final String CC_ES_EA = "es_EA";
    public static final String CC_ES_EC = "es_EC";
    public static final String CC_ES_ES = "es_ES";
    public static final String CC_ES_GQ = "es_GQ";
    public static final String CC_ES_GT = "es_GT";
    public static final String CC_ES_HN = "es_HN";
    public static final String CC_ES_IC = "es_IC";
    public static final String CC_ES_MX = "es_MX";
    public static final String CC_ES_NI = "es_NI";
    public static final String CC_ES_PA = "es_PA";
    public static final String CC_ES_PE = "es_PE";
    public static final String CC_ES_PH = "es_PH";
    public static final String CC_ES_PR = "es_PR";
    public static final String CC_ES_PY = "es_PY";
    public static final String CC_ES_SV = "es_SV";
    public static final String CC_ES_US = "es_US";
    public static final String CC_ES_UY = "es_UY";
    public static final String CC_ES_VE = "es_VE";
    /**
     * French family: the bare "fr" followed by 46 regional forms.
     */
    public static final String CC_FR = "fr";
    public static final String CC_FR_BE = "fr_BE";
    public static final String CC_FR_BF = "fr_BF";
    public static final String CC_FR_BI = "fr_BI";
    public static final String CC_FR_BJ = "fr_BJ";
    public static final String CC_FR_BL = "fr_BL";
    public static final String CC_FR_CA = "fr_CA";
    public static final String CC_FR_CD = "fr_CD";
    public static final String CC_FR_CF = "fr_CF";
    public static final String CC_FR_CG = "fr_CG";
    public static final String CC_FR_CH = "fr_CH";
    public static final String CC_FR_CI = "fr_CI";
    public static final String CC_FR_CM = "fr_CM";
    public static final String CC_FR_DJ = "fr_DJ";
    public static final String CC_FR_DZ = "fr_DZ";
    public static final String CC_FR_FR = "fr_FR";
    public static final String CC_FR_GA = "fr_GA";
    public static final String CC_FR_GF = "fr_GF";
    public static final String CC_FR_GN = "fr_GN";
    public static final String CC_FR_GP = "fr_GP";
    public static final String CC_FR_GQ = "fr_GQ";
    public static final String CC_FR_HT = "fr_HT";
    public static final String CC_FR_KM = "fr_KM";
    public static final String CC_FR_LU = "fr_LU";
    public static final String CC_FR_MA = "fr_MA";
    public static final String CC_FR_MC = "fr_MC";
    public static final String CC_FR_MF = "fr_MF";
    public static final String CC_FR_MG = "fr_MG";
    public static final String CC_FR_ML = "fr_ML";
    public static final String CC_FR_MQ = "fr_MQ";
    public static final String CC_FR_MR = "fr_MR";
    public static final String CC_FR_MU = "fr_MU";
    public static final String CC_FR_NC = "fr_NC";
    public static final String CC_FR_NE = "fr_NE";
    public static final String CC_FR_PF = "fr_PF";
    public static final String CC_FR_PM = "fr_PM";
    public static final String CC_FR_RE = "fr_RE";
    public static final String CC_FR_RW = "fr_RW";
    public static final String CC_FR_SC = "fr_SC";
    public static final String CC_FR_SN = "fr_SN";
    public static final String CC_FR_SY = "fr_SY";
    public static final String CC_FR_TD = "fr_TD";
    public static final String CC_FR_TG = "fr_TG";
    public static final String CC_FR_TN = "fr_TN";
    public static final String CC_FR_VU = "fr_VU";
    public static final String CC_FR_WF = "fr_WF";
    public static final String CC_FR_YT = "fr_YT";
    /**
     * The bare code is lowercase while the region part of "en_GB" is uppercase "GB", so the two
     * are equal only under a case-insensitive test such as equalsIgnoreCase.
     */
    public static final String CC_GB = "gb";
    /**
     * Uses a hyphen, not an underscore, so splitting on '_' leaves it whole and it never fits the
     * language_REGION pattern the other entries follow; the same holds for the next entry.
     */
    public static final String CC_GBA = "gb-a";
    public static final String CC_GBP = "gb-p";
    public static final String CC_HR = "hr";
    public static final String CC_HR_BA = "hr_BA";
    public static final String CC_HR_HR = "hr_HR";
    public static final String CC_IE = "ie";
    public static final String CC_IT = "it";
    public static final String CC_IT_CH = "it_CH";
    public static final String CC_IT_IT = "it_IT";
    public static final String CC_IT_SM = "it_SM";
    public static final String CC_MT = "mt";
    /**
     * Portuguese family: the bare "pt" followed by nine regional forms.
     */
    public static final String CC_PT = "pt";
    public static final String CC_PT_AO = "pt_AO";
    public static final String CC_PT_BR = "pt_BR";
    public static final String CC_PT_CV = "pt_CV";
    public static final String CC_PT_GW = "pt_GW";
    public static final String CC_PT_MO = "pt_MO";
    public static final String CC_PT_MZ = "pt_MZ";
    public static final String CC_PT_PT = "pt_PT";
    public static final String CC_PT_ST = "pt_ST";
    public static final String CC_PT_TL = "pt_TL";
    /**
     * Russian family: the bare "ru" followed by six regional forms.
     */
    public static final String CC_RU = "ru";
    public static final String CC_RU_BY = "ru_BY";
    public static final String CC_RU_KG = "ru_KG";
    public static final String CC_RU_KZ = "ru_KZ";
    public static final String CC_RU_MD = "ru_MD";
    public static final String CC_RU_RU = "ru_RU";
    public static final String CC_RU_UA = "ru_UA";
    public static final String CC_SK = "sk";
    public static final String CC_SK_SK = "sk_SK";
    /**
     * "uk" is the ISO 639-1 language code for Ukrainian, as its pairing with uk_UA shows; the
     * British entries in this class are "gb", "en_GB" and the hyphenated "gb-" values.
     */
    public static final String CC_UK = "uk";
    public static final String CC_UK_UA = "uk_UA";
    /**
     * Lowercase like the other bare entries, so "us" equals neither "en_US" nor "es_US"; matching
     * by region means extracting the part after the underscore and comparing it without regard to
     * case.
     */
    public static final String CC_US = "us";
    public static final String CC_ZA = "za";
}
