package com.av.ol.common.utils;

import android.content.Context;

/**
 * Static helpers that map print, screen orientation, search order and Zebra printer codes
 * to their text, URL key and validity values.
 */
public class CommonAnnotationUtils {

    /**
     * Two code ranges map onto one scale in steps of 0.25. Codes 21 and 20 give 0.25 and 0.5, and
     * codes 0 to 9 give 0.75 + code * 0.25, so code 9 gives 3.0.
     */
    public static float getPrintSizeTypeToTextSize(int printSizeType) {
        float textSize;
        if (printSizeType == 21) {
            textSize = 0.25f;
        } else if (printSizeType == 20) {
            textSize = 0.5f;
        } else if (printSizeType == 0) {
            textSize = 0.75f;
        } else if (printSizeType == 1) {
            textSize = 1.0f;
        } else if (printSizeType == 2) {
            textSize = 1.25f;
        } else if (printSizeType == 3) {
            textSize = 1.5f;
        } else if (printSizeType == 4) {
            textSize = 1.75f;
        } else if (printSizeType == 5) {
            textSize = 2.0f;
        } else if (printSizeType == 6) {
            textSize = 2.25f;
        } else if (printSizeType == 7) {
            textSize = 2.5f;
        } else if (printSizeType == 8) {
            textSize = 2.75f;
        } else if (printSizeType == 9) {
            textSize = 3.0f;
        } else if (printSizeType == 110) {
            textSize = 3.25f;
        } else if (printSizeType == 111) {
            textSize = 3.5f;
        } else if (printSizeType == 112) {
            textSize = 3.75f;
        } else if (printSizeType == 113) {
            textSize = 4.0f;
        } else if (printSizeType == 114) {
            textSize = 4.25f;
        } else if (printSizeType == 115) {
            textSize = 4.5f;
        } else if (printSizeType == 116) {
            textSize = 4.75f;
        } else if (printSizeType == 117) {
            textSize = 5.0f;
        } else if (printSizeType == 118) {
            textSize = 5.25f;
        } else if (printSizeType == 119) {
            textSize = 5.5f;
        } else if (printSizeType == 120) {
            textSize = 5.75f;
        } else if (printSizeType == 121) {
            textSize = 6.0f;
        } else if (printSizeType == 122) {
            textSize = 6.25f;
        } else if (printSizeType == 123) {
            textSize = 6.5f;
        } else if (printSizeType == 124) {
            textSize = 6.75f;
        } else if (printSizeType == 125) {
            textSize = 7.0f;
        } else if (printSizeType == 126) {
            textSize = 7.25f;
        } else if (printSizeType == 127) {
            textSize = 7.5f;
        } else if (printSizeType == 128) {
            textSize = 7.75f;
        } else if (printSizeType == 129) {
            textSize = 8.0f;
        } else if (printSizeType == 130) {
            textSize = 8.25f;
        } else if (printSizeType == 131) {
            textSize = 8.5f;
        } else if (printSizeType == 132) {
            textSize = 8.75f;
        } else if (printSizeType == 133) {
            textSize = 9.0f;
        } else if (printSizeType == 134) {
            textSize = 9.25f;
        } else if (printSizeType == 135) {
            textSize = 9.5f;
        } else if (printSizeType == 136) {
            textSize = 9.75f;
        } else if (printSizeType == 137) {
            textSize = 10.0f;
        } else {
            textSize = 1.0f;
        }
        return textSize;
    }

    /**
     * The style type is not used. Any non-null context yields the same sample text, and a null
     * context yields null.
     */
    public static String getPrintTextStyleValue(int textStyleType, Context context) {
        if (context != null) {
            return "abcd ABCD 1234";
        }
        return null;
    }

    /**
     * Only 100, 101 and 102 pass through unchanged. Any other value becomes 100, so callers always
     * get one of those three.
     */
    public static int getPrintingMomentType(int type) {
        if (type == 100) {
            return 100;
        } else if (type == 101) {
            return 101;
        } else if (type == 102) {
            return 102;
        }
        return 100;
    }

    public static String getScreenOrientationName(int screenOrientation) {
        String value;
        if (screenOrientation == 0) {
            value = "PORTRAIT";
        } else if (screenOrientation == 1) {
            value = "PORTRAIT_SENSOR";
        } else if (screenOrientation == 2) {
            value = "LANDSCAPE";
        } else if (screenOrientation == 3) {
            value = "LANDSCAPE_SENSOR";
        } else if (screenOrientation == 4) {
            value = "SENSOR";
        } else if (screenOrientation == 5) {
            value = "FULL_SENSOR";
        } else if (screenOrientation == 6) {
            value = "FULL_USER";
        } else if (screenOrientation == 7) {
            value = "NO_SENSOR";
        } else {
            value = "NOT TRANSLATED";
        }
        return value;
    }

    /**
     * Codes 0 to 7 are kept in step with getSearchOrderChangeUrlKey. Anything else is treated like
     * 0.
     */
    public static String getSearchOrderChangeAsName(int stateType) {
        if (stateType == 0) {
            return "NO_SELECTED";
        }
        if (1 == stateType) {
            return "ALL_CHANGES";
        }
        if (2 == stateType) {
            return "PAYMENT_TYPE";
        }
        if (3 == stateType) {
            return "PRICE_CHANGED";
        }
        if (4 == stateType) {
            return "DISCOUNT_CHANGED";
        }
        if (5 == stateType) {
            return "DELIVERY_FEE_CHANGED";
        }
        if (6 == stateType) {
            return "ORDER_TYPE";
        }
        if (7 == stateType) {
            return "ITEMS_CHANGED";
        }

        return "NO_SELECTED";
    }

    /**
     * Each key is the lower-case form of the name for the same code in getSearchOrderChangeAsName.
     * Add new codes to both methods.
     */
    public static String getSearchOrderChangeUrlKey(int stateType) {
        if (stateType == 0) {
            return "no_selected";
        }
        if (1 == stateType) {
            return "all_changes";
        }
        if (2 == stateType) {
            return "payment_type";
        }
        if (3 == stateType) {
            return "price_changed";
        }
        if (4 == stateType) {
            return "discount_changed";
        }
        if (5 == stateType) {
            return "delivery_fee_changed";
        }
        if (6 == stateType) {
            return "order_type";
        }
        if (7 == stateType) {
            return "items_changed";
        }

        return "no_selected";
    }

    /**
     * Codes 0 to 12 match getSearchOrderStateToUrlKey one for one. Unknown codes give the same
     * result as 0.
     */
    public static String getSearchOrderStateAsName(int stateType) {
        if (stateType == 0) {
            return "ALL";
        }
        if (1 == stateType) {
            return "DISCOUNTED";
        }
        if (2 == stateType) {
            return "CANCELLED";
        }
        if (3 == stateType) {
            return "CANCELLED_BEFORE";
        }
        if (4 == stateType) {
            return "CANCELLED_AFTER";
        }
        if (5 == stateType) {
            return "FINISHED";
        }
        if (6 == stateType) {
            return "ACTIVE";
        }
        if (7 == stateType) {
            return "LATE";
        }
        if (8 == stateType) {
            return "IN_TIME";
        }
        if (9 == stateType) {
            return "NOT_CANCELLED";
        }
        if (10 == stateType) {
            return "WITH_RATING";
        }
        if (11 == stateType) {
            return "WITH_RATING_AND_COMMENT";
        }
        if (12 == stateType) {
            return "NOT_CASHED";
        }

        return "ALL";
    }

    /**
     * Each key is the lower-case form of the name from getSearchOrderStateAsName. Unknown codes
     * fall back to "all".
     */
    public static String getSearchOrderStateToUrlKey(int searchOrderStateType) {
        if (searchOrderStateType == 0) {
            return "all";
        }
        if (1 == searchOrderStateType) {
            return "discounted";
        }
        if (2 == searchOrderStateType) {
            return "cancelled";
        }
        if (3 == searchOrderStateType) {
            return "cancelled_before";
        }
        if (4 == searchOrderStateType) {
            return "cancelled_after";
        }
        if (5 == searchOrderStateType) {
            return "finished";
        }
        if (6 == searchOrderStateType) {
            return "active";
        }
        if (7 == searchOrderStateType) {
            return "late";
        }
        if (8 == searchOrderStateType) {
            return "in_time";
        }
        if (9 == searchOrderStateType) {
            return "not_cancelled";
        }
        if (10 == searchOrderStateType) {
            return "with_rating";
        }
        if (11 == searchOrderStateType) {
            return "with_rating_and_comment";
        }
        if (12 == searchOrderStateType) {
            return "not_cashed";
        }

        return "all";
    }

    public static String getSearchOrderTypeAsName(int orderTypeType) {
        if (orderTypeType == 0) {
            return "ALL_TYPES";
        }
        if (1 == orderTypeType) {
            return "DELIVERIES";
        }
        if (2 == orderTypeType) {
            return "COLLECTIONS";
        }
        if (3 == orderTypeType) {
            return "STORE";
        }

        return "ALL_TYPES";
    }

    /**
     * Uses the same codes 0 to 3 as getSearchOrderTypeAsName, but these keys are not the
     * lower-case names. For example, 2 is "COLLECTIONS" there and "takeaway" here.
     */
    public static String getSearchOrderTypeToUrlKey(int searchOrderStateType) {
        if (searchOrderStateType == 0) {
            return "all";
        }
        if (1 == searchOrderStateType) {
            return "delivery";
        }
        if (2 == searchOrderStateType) {
            return "takeaway";
        }
        if (3 == searchOrderStateType) {
            return "eatin";
        }
        return "all";
    }

    /**
     * Unlike the other lookups here, an unknown code returns null instead of a default. Callers
     * must check for it.
     */
    public static String getZebraPrinterProgrammingLanguage(int programmingLanguage) {
        if (programmingLanguage == 0) {
            return "epl";
        } else if (programmingLanguage == 1) {
            return "epl_zpl";
        } else if (programmingLanguage == 2) {
            return "zpl";
        } else if (programmingLanguage == 3) {
            return "hybrid_xml_zpl";
        } else if (programmingLanguage == 4) {
            // This key has a hyphen, while the others use underscores.
            return "apl-0";
        }
        return null;
    }

    /**
     * The valid ids are 0 to 8 and 99. The order of the terms does not change the result.
     */
    public static boolean hasValidOrderlordAppById(int orderlordAppId) {
        return orderlordAppId == 0 ||
                orderlordAppId == 1 ||
                orderlordAppId == 2 ||
                orderlordAppId == 3 ||
                orderlordAppId == 4 ||
                orderlordAppId == 5 ||
                orderlordAppId == 8 ||
                orderlordAppId == 6 ||
                orderlordAppId == 7 ||
                orderlordAppId == 99;
    }

    /**
     * Every code from 1000 to 1103 inclusive is listed, so this matches exactly that range. The
     * order of the terms does not matter, and a new code inside the range must not be added to the
     * success or warning sets.
     */
    public static boolean isPrintStatusErrorType(int statusType) {
        return statusType == 1000 || statusType == 1089 || statusType == 1088 || statusType == 1001 ||
                statusType == 1002 || statusType == 1003 || statusType == 1004 || statusType == 1005 ||
                statusType == 1006 || statusType == 1007 || statusType == 1008 || statusType == 1009 ||
                statusType == 1010 || statusType == 1011 || statusType == 1012 || statusType == 1013 ||
                statusType == 1014 || statusType == 1015 || statusType == 1016 || statusType == 1017 ||
                statusType == 1018 || statusType == 1019 || statusType == 1020 || statusType == 1021 ||
                statusType == 1022 || statusType == 1023 || statusType == 1024 || statusType == 1025 ||
                statusType == 1026 || statusType == 1027 || statusType == 1028 || statusType == 1029 ||
                statusType == 1030 || statusType == 1031 || statusType == 1032 || statusType == 1033 ||
                statusType == 1034 || statusType == 1035 || statusType == 1036 || statusType == 1037 ||
                statusType == 1038 || statusType == 1039 || statusType == 1040 || statusType == 1041 ||
                statusType == 1042 || statusType == 1043 || statusType == 1044 || statusType == 1045 ||
                statusType == 1046 || statusType == 1047 || statusType == 1048 || statusType == 1049 ||
                statusType == 1050 || statusType == 1051 || statusType == 1052 || statusType == 1053 ||
                statusType == 1054 || statusType == 1055 || statusType == 1056 || statusType == 1057 ||
                statusType == 1058 || statusType == 1059 || statusType == 1060 || statusType == 1061 ||
                statusType == 1062 || statusType == 1065 || statusType == 1066 || statusType == 1067 ||
                statusType == 1068 || statusType == 1069 || statusType == 1070 || statusType == 1071 ||
                statusType == 1072 || statusType == 1073 || statusType == 1074 || statusType == 1075 ||
                statusType == 1076 || statusType == 1077 || statusType == 1078 || statusType == 1079 ||
                statusType == 1080 || statusType == 1081 || statusType == 1082 || statusType == 1083 ||
                statusType == 1084 || statusType == 1085 || statusType == 1086 || statusType == 1087 ||
                statusType == 1063 || statusType == 1090 || statusType == 1091 || statusType == 1064 ||
                statusType == 1092 || statusType == 1093 || statusType == 1095 || statusType == 1094 ||
                statusType == 1096 || statusType == 1097 || statusType == 1098 || statusType == 1099 ||
                statusType == 1100 || statusType == 1101 || statusType == 1102 || statusType == 1103;
    }

    /**
     * Success is 1 to 4 plus 55. 55 sits inside the warning range but is left out of it, so the
     * three status sets never overlap.
     */
    public static boolean isPrintStatusSuccessType(int statusType) {
        return statusType == 1 ||
                statusType == 2 ||
                statusType == 3 ||
                statusType == 55 ||
                statusType == 4;
    }

    /**
     * Covers 50 to 88 except 55, which counts as success, and 66, which is in none of the three
     * status sets. A status of 66 or 0 is therefore neither error, warning nor success.
     */
    public static boolean isPrintStatusWarningType(int statusType) {
        return statusType == 50 || statusType == 51 || statusType == 52 || statusType == 53 ||
                statusType == 54 || statusType == 56 || statusType == 57 || statusType == 59 ||
                statusType == 60 || statusType == 61 || statusType == 62 || statusType == 63 ||
                statusType == 64 || statusType == 65 || statusType == 58 || statusType == 67 ||
                statusType == 88 || statusType == 68 || statusType == 69 || statusType == 70 ||
                statusType == 71 || statusType == 72 || statusType == 73 || statusType == 74 ||
                statusType == 75 || statusType == 76 || statusType == 77 || statusType == 78 ||
                statusType == 79 || statusType == 80 || statusType == 81 || statusType == 82 ||
                statusType == 83 || statusType == 84 || statusType == 85 || statusType == 86 ||
                statusType == 87;
    }
}
