/*
 * Declares the numbers that identify settings rows and categories: category codes from 0 to 78,
 * then row codes in blocks of a hundred (100 for general, 200 for update, up to 7000 for logo
 * management), root actions from 10000 and warnings from 50000. SettingsRowType holds no logic; it
 * is only a set of named int constants that other code compares against or switches on. The blocks
 * are not in numeric order (the 2600 label printer block follows 3300, the 1900 block follows
 * 4200), so the header comment above a block, not where the block sits, says which range it owns.
 * No two constants here share a value, which lets them all serve as case labels in a single
 * switch, since Java rejects duplicate constant labels at compile time.
 */
package com.av.ol.common.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SettingsRowType {

    //==============================================================================================
    //Info: 0 ~ range (0 ~ 99)
    //==============================================================================================
    /*0*/  int ROOT = 0;
    /*001*/  int CATEGORY_GENERAL = 1;
    /*002*/  int CATEGORY_UPDATE = 2;
    /*003*/  int CATEGORY_CUSTOMIZATION = 3;
    /*004*/  int CATEGORY_SOUNDS = 4;
    /*005*/  int CATEGORY_INTEGRATION = 5;
    /*006*/  int CATEGORY_INTEGRATION_EKASA = 6;
    /*007*/  int CATEGORY_INTEGRATION_EET = 7;
    /*008*/  int CATEGORY_INFO = 8;
    /*009*/  int CATEGORY_INFO_ACCOUNT_SETTINGS = 9;
    /*0010*/  int CATEGORY_VENUE_SETTINGS = 10;
    /*0011*/  int CATEGORY_INFO_GENERAL = 11;
    /*0012*/  int CATEGORY_INFO_GENERAL_DEVICE = 12;
    /*0013*/  int CATEGORY_INFO_GENERAL_APPLICATION = 13;
    /*0014*/  int CATEGORY_INFO_GENERAL_BATTERY = 14;
    /*0015*/  int CATEGORY_INFO_GENERAL_NETWORK = 15;
    /*0016*/  int CATEGORY_INFO_GENERAL_STORAGE = 16;
    /*0017*/  int CATEGORY_INFO_GENERAL_SCREEN = 17;
    /*0018*/  int CATEGORY_INFO_GENERAL_DATA_USAGE = 18;
    /*0019*/  int CATEGORY_INFO_GENERAL_TECHNOLOGY = 19;
    /*0020*/  int CATEGORY_INFO_GENERAL_CPU = 20;
    /*0021*/  int CATEGORY_INFO_GENERAL_RAM = 21;
    /*0023*/  int CATEGORY_OTHER = 23;
    /*0024*/  int CATEGORY_DEBUG = 24;
    /*0025*/  int CATEGORY_DATE_TIME = 25;
    /*0026*/  int CATEGORY_INTEGRATION_SNAPSCAN = 26;
    /*0027*/  int CATEGORY_CUSTOMIZATION_GENERAL = 27;
    /*0028*/  int CATEGORY_CUSTOMIZATION_HOME_SECTION = 28;
    /*0029*/  int CATEGORY_CUSTOMIZATION_LIST_OF_ORDERS = 29;
    /*0030*/  int CATEGORY_CUSTOMIZATION_CREATE_ORDER_SCREEN = 30;
    /*0031*/  int CATEGORY_CUSTOMIZATION_CHECKOUT_SCREEN = 31;
    /*0032*/  int CATEGORY_CUSTOMIZATION_MAP_SECTION = 32;
    /*0033*/  int CATEGORY_LABEL_PRINTER = 33;
    /*0034*/  int CATEGORY_INTERNET = 34;
    /*0035*/  int CATEGORY_DATA = 35;
    /*0036*/  int CATEGORY_DESIGN = 36;
    /*0037*/  int CATEGORY_LAYOUT = 37;
    /*0038*/  int CATEGORY_KDS_QUICK_COLLECT = 38;
    /*0039*/  int CATEGORY_KDS_DRIVER_STATUS = 39;
    /*0040*/  int CATEGORY_INTEGRATION_ZAPPER = 40;
    /*0041*/  int CATEGORY_CUSTOMIZATION_PHONE_CALLS_SECTION = 41;
    /*0042*/  int CATEGORY_CUSTOMIZATION_TABLE_MANAGEMENT_SECTION = 42;
    /*0043*/  int CATEGORY_CUSTOMIZATION_ORDERS_HISTORY_SECTION = 43;
    /*0044*/  int CATEGORY_CUSTOMIZATION_DAILY_REPORT_SECTION = 44;
    /*0045*/  int CATEGORY_CUSTOMIZATION_USERS_LIST_SECTION = 45;
    /*0046*/  int CATEGORY_CUSTOMIZATION_PRINTERS_SECTION = 46;
    /*0047*/  int CATEGORY_SWITCH_APP = 47;
    /*0048*/  int CATEGORY_INTEGRATION_SUMUP = 48;
    /*0049*/  int CATEGORY_INTEGRATION_IZETTLE = 49;
    /*0050*/  int CATEGORY_CUSTOMIZATION_ORDER_PARKING = 50;
    /*0051*/  int CATEGORY_CUSTOMIZATION_DETAIL_OF_THE_ORDER = 51;
    /*0052*/  int CATEGORY_PRINTERS = 52;
    /*0053*/  int CATEGORY_RECEIPT_PRINTER = 53;
    /*0054*/  int CATEGORY_NUMBER_FORMATTING = 54;
    /*0055*/  int CATEGORY_INTEGRATION_BULGARIAN_FISCAL = 55;
    /*0056*/  int CATEGORY_INTEGRATION_RUSSIAN_FISCAL = 56;
    /*0057*/  int CATEGORY_KDS_FOOD_SUMMARY = 57;
    /*0058*/  int CATEGORY_KDS_GRID_VIEW = 58;
    /*0059*/  int CATEGORY_KDS_NEW_ORDERS_ALARM = 59;
    /*0060*/  int CATEGORY_KDS_COLUMN_VIEW_TYPE = 60;
    /*0061*/  int CATEGORY_KDS_PREFIXES = 61;
    /*0062*/  int CATEGORY_INFO_GENERAL_MEMORY = 62;
    /*0063*/  int CATEGORY_INTEGRATION_ITALIAN_FISCAL = 63;
    /*0064*/  int CATEGORY_INTEGRATION_GREEK_FISCAL = 64;
    /*0065*/  int CATEGORY_CUSTOMIZATION_TIMELINE_SECTION = 65;
    /*0066*/  int CATEGORY_KDS_GRID_VIEW_WITH_CATEGORIES = 66;

    /*0067*/  int CATEGORY_LOGIC_OF_TEXT = 67;
    /*0068*/  int CATEGORY_BARCODE_SCANNER = 68;
    /*0069*/  int CATEGORY_PICK_PACK_FUNCTIONALITY = 69;
    /*0070*/  int CATEGORY_PREP_PACK_FUNCTIONALITY = 70;
    /*0071*/  int CATEGORY_TRACKING = 71;
    /*0072*/  int CATEGORY_DEBUGGING = 72;
    /*0073*/  int CATEGORY_BEHAVIOR_OF_THE_APP = 73;
    /*0074*/  int CATEGORY_LABEL_PRINTER_ADDITIONAL_SETTINGS = 74;
    /*0075*/  int CATEGORY_RECEIPT_PRINTER_ADDITIONAL_SETTINGS = 75;
    /*0076*/  int CATEGORY_QA_SCAN_FUNCTIONALITY = 76;
    /*0077*/  int CATEGORY_ORDER_SUMMARY_FUNCTIONALITY = 77;
    /*0078*/  int CATEGORY_LOGO_MANAGEMENT = 78;

    //==============================================================================================
    //General: 100 ~ range (100 ~ 199)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*100*/  int GENERAL_APPLICATION_LANGUAGE = 100;
    /*101*/  int GENERAL_COUNTRY_PRIMARY = 101;
    /*102*/  int GENERAL_COUNTRY_SECONDARY = 102;
    /*103*/  int GENERAL_CURRENCY_INFO = 103;

    //==============================================================================================
    //Update: 200 ~ range (200 ~ 299)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*200*/  int UPDATE_ORDERS = 200;
    /*201*/  int UPDATE_MENU = 201;
    /*202*/  int UPDATE_USERS = 202;
    /*203*/  int UPDATE_VENUES = 203;
    /*204*/  int UPDATE_TABLES = 204;
    /*205*/  int UPDATE_PAYMENT_TYPES = 205;
    /*206*/  int UPDATE_ACCOUNT_SETTINGS = 206;
    /*207*/  int UPDATE_DISCOUNT_REASONS = 207;
    /*208*/  int UPDATE_COMPLAINT_TYPES = 208;
    /*209*/  int UPDATE_DELIVERIES = 209;
    /*210*/  int UPDATE_TAGS = 210;
    /*211*/  int UPDATE_BRANDS = 211;
    /*212*/  int UPDATE_USER_SETTINGS_FROM_SERVER = 212;
    /*213*/  int UPDATE_DELIVERY_TIME_SLOTS = 213;
    /*214*/  int UPDATE_STOCK_LEVELS = 214;
    /*215*/  int UPDATE_PRICING_STRATEGIES = 215;
    /*216*/  int UPDATE_API_USERS = 216;

    //==============================================================================================
    //Customization: 300 ~ range (300 ~ 399)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*300*/  int CUSTOMIZATION_AUTOMATIC_SCREEN_LOCKING = 300;
    /*302*/  int CUSTOMIZATION_ORDERS_DURATION_DELIVERY = 302;
    /*303*/  int CUSTOMIZATION_ORDERS_DURATION_COLLECTION = 303;
    /*304*/  int CUSTOMIZATION_ORDERS_DURATION_STORE = 304;
    /*305*/  int CUSTOMIZATION_TEXT_SIZE = 305;
    /*306*/  int CUSTOMIZATION_SHOW_MAKE_TIME = 306;
    /*307*/  int CUSTOMIZATION_SHOW_CALLER_ID = 307;
    /*308*/  int CUSTOMIZATION_SWITCH_MAP_FOR_DELIVERIES = 308;
    /*309*/  int CUSTOMIZATION_SWITCH_SEATING_FOR_STORES = 309;
    /*310*/  int CUSTOMIZATION_SORT_ORDERS_BY = 310;
    /*311*/  int CUSTOMIZATION_DISPLAY_POSTCODE_INSTEAD_OF_FULL_ADDRESS = 311;
    /*312*/  int CUSTOMIZATION_SWITCH_TIME_AND_ORDER_NUMBER = 312;
    /*313*/  int CUSTOMIZATION_SHOW_VENUE_SUMMARY = 313;
    /*314*/  int CUSTOMIZATION_SHOW_CHANGE_CALCULATOR = 314;
    /*315*/  int CUSTOMIZATION_SCROLL_SPEED_DURING_DRAG_DROP = 315;
    /*316*/  int CUSTOMIZATION_OPEN_FIRST_CATEGORY_IN_MENU = 316;
    /*317*/  int CUSTOMIZATION_CLOSE_ORDER_AFTER_ALL_ORDERS_GONE = 317;
    /*318*/  int CUSTOMIZATION_LIST_OF_ORDERS_DISPLAY_CURRENCY = 318;
    /*700*/  int CUSTOMIZATION_ACCOUNT_AUTOMATION = 700;
    /*600*/  int EET_INTEGRATION = 600;
    /*319*/  int CUSTOMIZATION_FILTER_BY_BRANDS = 319;
    /*320*/  int CUSTOMIZATION_MERGE_VENUES_TO_GROUPS = 320;
    /*321*/  int CUSTOMIZATION_PHONE_CALLS_DISPLAY_SECTION = 321;
    /*322*/  int CUSTOMIZATION_TABLE_MANAGEMENT_UPDATE_INTERVAL = 322;
    /*323*/  int CUSTOMIZATION_TABLE_MANAGEMENT_DISPLAY_SECTION = 323;
    /*324*/  int CUSTOMIZATION_MAP_DISPLAY_SECTION = 324;
    /*325*/  int CUSTOMIZATION_ORDERS_HISTORY_DISPLAY_SECTION = 325;
    /*326*/  int CUSTOMIZATION_PRINTERS_DISPLAY_SECTION = 326;
    /*327*/  int CUSTOMIZATION_DAILY_REPORT_DISPLAY_SECTION = 327;
    /*328*/  int CUSTOMIZATION_USERS_LIST_DISPLAY_SECTION = 328;
    /*330*/  int CUSTOMIZATION_POS_CREATE_ORDER_SCREEN_COLUMNS = 330;
    /*333*/  int CUSTOMIZATION_POS_CHECKOUT_SCREEN_DISPLAY_BANKNOTES = 333;
    /*334*/  int CUSTOMIZATION_POS_CHECKOUT_SCREEN_CUSTOMIZE_BANKNOTES = 334;
    /*335*/  int CUSTOMIZATION_POS_ORDERS_HISTORY_SAVE_LAST_SEARCH = 335;
    /*336*/  int CUSTOMIZATION_POS_CALLER_ID_TIME_INTERVAL_NOTIFICATION = 336;
    /*337*/  int CUSTOMIZATION_POS_DISPLAY_TABLE_PREFIX = 337;
    /*338*/  int CUSTOMIZATION_POS_DISPLAY_BRAND_NAME = 338;
    /*339*/  int CUSTOMIZATION_POS_FILTER_BRANDS_ON_MAP = 339;
    /*340*/  int CUSTOMIZATION_POS_FILTER_BRANDS_ON_TABLE_MANAGEMENT = 340;
    /*341*/  int CUSTOMIZATION_ORDERS_HISTORY_CONFIG_COLUMNS = 341;
    /*342*/  int CUSTOMIZATION_POS_DISPLAY_ORDERS_DURATIONS_FOR_VENUE = 342;
    /*343*/  int CUSTOMIZATION_KDS_FOOD_SUMMARY_HEADER_EXPAND_OPTIONS = 343;
    /*344*/  int CUSTOMIZATION_DETAIL_OF_THE_ORDER_DISPLAY_FINISH_ORDER_CONFIRMATION = 344;
    /*345*/  int CUSTOMIZATION_KDS_FOOD_SUMMARY_SORTING_DATA = 345;            //Sorting data |  true/false -> 1/0
    /*346*/  int CUSTOMIZATION_KDS_ORDER_IDENTIFIER = 346;                     //KDS order identifier | 0/1 -> "order ID"/"Delivery ID"
    /*347*/  int CUSTOMIZATION_KDS_FOOD_SUMMARY_AMOUNT_OF_COLUMNS = 347;       //Columns amount | 4..12 -> 4..12
    /*348*/  int CUSTOMIZATION_KDS_BLOCK_NUMBER_IN_FRONT = 348;                //Order identifier in front of minutes | true/false -> 1/0
    /*349*/  int CUSTOMIZATION_KDS_BLOCK_BACKGROUND_COLOR = 349;               //KDS Color | Block background color -> 1/2/3 (white, orange, yellow)
    /*350*/  int CUSTOMIZATION_KDS_SHOW_TITLE_HEADER = 350;                    //Display header with colors, first and last name | true/false -> 1/0
    /*351*/  int CUSTOMIZATION_KDS_PREFIX_FOR_DEAL = 351;                      //Prefix text for deal
    /*352*/  int CUSTOMIZATION_KDS_PREFIX_FOR_ITEM = 352;                      //Prefix text for "item"
    /*353*/  int CUSTOMIZATION_KDS_PREFIX_FOR_ADDITION = 353;                  //Prefix text for "addition"
    /*354*/  int CUSTOMIZATION_KDS_PREFIX_FOR_INGREDIENT = 354;                //Prefix text for "ingredient"
    /*355*/  int CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_NOTE = 355;                 //Prefix text for "itemNote"
    /*356*/  int CUSTOMIZATION_KDS_PREFIX_FOR_ORDER_NOTE = 356;                //Prefix text for "Order Comment"
    /*357*/  int CUSTOMIZATION_LIST_OF_ORDERS_DISPLAY_PICKUP_TIME = 357;       //Pickup time | true/false -> 1/0
    /*358*/  int CUSTOMIZATION_TIMELINE_DISPLAY_SECTION = 358;
    /*359*/  int CUSTOMIZATION_KDS_WARNING_COLORS = 359;                       //Warning colors
    /*360*/  int CUSTOMIZATION_GENERAL_DISPLAY_LOCK_SCREEN_ICON = 360;
    /*361*/  int CUSTOMIZATION_POS_CREATE_ORDER_SCREEN_DISPLAY_TAXES = 361;
    /*362*/  int CUSTOMIZATION_POS_FILTER_MARKERS_ON_MAP_BY_DELIVERY = 362;
    /*363*/  int CUSTOMIZATION_KDS_NAME_VS_SHORT_NAME = 363;
    /*364*/  int CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_DESCRIPTION = 364;
    /*365*/  int CUSTOMIZATION_APP_FULLSCREEN_MODE = 365;
    /*366*/  int CUSTOMIZATION_POS_SCROLLABLE_LIST_OF_BRANDS = 366;
    /*367*/  int CUSTOMIZATION_KDS_FOOD_SUMMARY_PANEL_WIDTH = 367;
    /*368*/  int CUSTOMIZATION_POS_CREATE_ORDER_SCREEN_DISPLAY_ADD_BUTTON_FOR_PIZZA_DEAL = 368;

    //==============================================================================================
    //Sounds: 400 ~ range (400 ~ 499)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*400*/  int SOUNDS_NOTIFICATIONS = 400;
    /*401*/  int SOUNDS_VOLUME_NEW_DELIVERY = 401;
    /*402*/  int SOUNDS_VOLUME_NEW_ORDER = 402;
    /*403*/  int SOUNDS_VOLUME_ADDING_NEW_FOOD = 403;
    /*404*/  int SOUNDS_VOLUME_REMOVING_FOOD = 404;
    /*405*/  int SOUNDS_VOLUME_INCREASING_FOOD_QUANTITY = 405;
    /*406*/  int SOUNDS_VOLUME_DECREASING_FOOD_QUANTITY = 406;

    //==============================================================================================
    //Integration: 500 ~ range (500 ~ 599)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*500*/  int EKASA_IP_ADDRESS = 500;
    /*501*/  int EKASA_INTEGRATION = 501;
    /*502*/  int EKASA_GET_CONNECTIVITY_STATUS = 502;
    /*504*/  int EKASA_GET_PRINTER_STATUS = 504;
    /*505*/  int EKASA_PROCESS_UNPROCESSED_RECEIPTS = 505;
    /*506*/  int EKASA_GET_PRINTER_SETTINGS = 506;
    /*507*/  int EKASA_GET_STORAGE_INFORMATION = 507;
    /*508*/  int EKASA_GET_LATEST_RECEIPT_NUMBER_FROM_STORAGE = 508;
    /*509*/  int EKASA_TEST_PRINT = 509;
    /*510*/  int EKASA_OPEN_CASH_DRAWER = 510;
    /*511*/  int EKASA_ADD_ADDITIONAL_DATA = 511;
    /*512*/  int EKASA_PRINT_DURING_CREATING_OF_ORDER = 512;
    /*513*/  int EKASA_OVERRIDE_TAXES = 513;
    /*514*/  int EKASA_PRINT_ITEM_NOTES = 514;

    //==============================================================================================
    //Info rows: 800 ~ range (800 ~ 1899)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*800*/  int INFO_DEVICE_APP_VERSION = 800;
    /*801*/  int INFO_DEVICE_OS_VERSION = 801;
    /*802*/  int INFO_DEVICE_DEVICE_NAME = 802;
    /*803*/  int INFO_DEVICE_DEVICE_RUNNING_TIME = 803;
    /*804*/  int INFO_DEVICE_ROOT_STATUS = 804;

    /*900*/  int INFO_APPLICATION_FCM_TOKEN = 900;
    /*901*/  int INFO_APPLICATION_DATABASE_SIZE = 901;

    /*1000*/  int INFO_WIFI_NETWORK_NAME = 1000;
    /*1001*/  int INFO_WIFI_IP_ADDRESS = 1001;
    /*1002*/  int INFO_WIFI_MAC_ADDRESS = 1002;

    /*1100*/  int INFO_STORAGE_INTERNAL = 1100;
    /*1101*/  int INFO_STORAGE_EXTERNAL = 1101;

    /*1200*/  int INFO_SCREEN_RESOLUTION = 1200;
    /*1201*/  int INFO_SCREEN_DENSITY = 1201;

    /*1300*/  int DEVICE_LANGUAGE = 1300;
    /*1301*/  int DEVICE_CPU = 1301;
    /*1302*/  int DEVICE_RAM = 1302;

    /*1400*/  int INFO_BATTERY_HEALTH = 1400;
    /*1401*/  int INFO_BATTERY_LEVEL = 1401;
    /*1402*/  int INFO_BATTERY_TECHNOLOGY = 1402;
    /*1403*/  int INFO_BATTERY_TEMPERATURE = 1403;
    /*1404*/  int INFO_BATTERY_VOLTAGE = 1404;
    /*1405*/  int INFO_BATTERY_STATUS = 1405;
    /*1406*/  int INFO_BATTERY_PLUGGED_STATUS = 1406;

    /*1500*/  int INFO_DATA_SIZE_TOTAL = 1500;
    /*1501*/  int INFO_DATA_SIZE_WIFI = 1501;
    /*1502*/  int INFO_DATA_SIZE_MOBILE = 1502;

    /*1600*/  int INFO_TECHNOLOGY_BLUETOOTH = 1600;
    /*1601*/  int INFO_TECHNOLOGY_CAMERA = 1601;
    /*1602*/  int INFO_TECHNOLOGY_LOCATION = 1602;
    /*1603*/  int INFO_TECHNOLOGY_LOCATION_GPS = 1603;
    /*1604*/  int INFO_TECHNOLOGY_LOCATION_NETWORK = 1604;
    /*1605*/  int INFO_TECHNOLOGY_MICROPHONE = 1605;
    /*1606*/  int INFO_TECHNOLOGY_NFC = 1606;
    /*1607*/  int INFO_TECHNOLOGY_TELEPHONY = 1607;
    /*1608*/  int INFO_TECHNOLOGY_TOUCHSCREEN = 1608;
    /*1609*/  int INFO_TECHNOLOGY_TOUCHSCREEN_MULTITOUCH = 1609;
    /*1610*/  int INFO_TECHNOLOGY_FINGERPRINT = 1610;
    /*1611*/  int INFO_TECHNOLOGY_WIFI = 1611;
    /*1612*/  int INFO_TECHNOLOGY_AUDIO_OUTPUT = 1612;
    /*1613*/  int INFO_TECHNOLOGY_BLUETOOTH_LE = 1613;
    /*1614*/  int INFO_TECHNOLOGY_SECURE_LOCK_SCREEN = 1614;
    /*1615*/  int INFO_TECHNOLOGY_TELEPHONY_CDMA = 1615;
    /*1616*/  int INFO_TECHNOLOGY_TELEPHONY_GSM = 1616;
    /*1617*/  int INFO_TECHNOLOGY_TELEPHONY_EUICC = 1617;
    /*1618*/  int INFO_TECHNOLOGY_TELEPHONY_MBMS = 1618;
    /*1619*/  int INFO_TECHNOLOGY_TELEPHONY_IMS = 1619;
    /*1620*/  int INFO_TECHNOLOGY_SIP = 1620;
    /*1621*/  int INFO_TECHNOLOGY_SIP_VOIP = 1621;
    /*1622*/  int INFO_TECHNOLOGY_FAKETOUCH = 1622;
    /*1623*/  int INFO_TECHNOLOGY_FACE = 1623;
    /*1624*/  int INFO_TECHNOLOGY_IRIS = 1624;
    /*1625*/  int INFO_TECHNOLOGY_WIFI_DIRECT = 1625;
    /*1626*/  int INFO_TECHNOLOGY_WIFI_AWARE = 1626;
    /*1627*/  int INFO_TECHNOLOGY_ETHERNET = 1627;

    /*1700*/  int INFO_CPU_CORE_AMOUNT = 1700;
    /*1701*/  int INFO_CPU_INFO = 1701;

    /*1800*/  int INFO_RAM_MEMORY_TOTAL = 1800;
    /*1801*/  int INFO_RAM_MEMORY_AVAILABLE = 1801;
    /*1802*/  int INFO_RAM_MEMORY_NATIVE_HEAP_SIZE = 1802;
    /*1803*/  int INFO_RAM_MEMORY_NATIVE_HEAP_ALLOCATED_SIZE = 1803;
    /*1804*/  int INFO_RAM_MEMORY_NATIVE_HEAP_AVAILABLE_SIZE = 1804;

    //==============================================================================================
    //Debug: 2000 ~ range (2000 ~ 2099)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*2000*/  int DEBUG_ACCOUNT_PASSWORD = 2000;
    /*2001*/  int DEBUG_ACCOUNT_PIN = 2001;
    /*2002*/  int DEBUG_TIME_CHECK = 2002;
    /*2003*/  int DEBUG_ACCOUNT_TOKEN = 2003;
    /*2004*/  int DEBUG_INFO = 2004;
    /*2005*/  int DEBUG_REQUEST_BUFFER_STATUS = 2005;

    //==============================================================================================
    //Date and Time: 2100 ~ range (2100 ~ 2199)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*2100*/int DATE_TIME_DATE_TIME_FORMAT = 2100;
    /*2101*/int DATE_TIME_DATE_LONG_FORMAT = 2101;
    /*2102*/int DATE_TIME_DATE_SHORT_FORMAT = 2102;
    /*2103*/int DATE_TIME_TIME_LONG_FORMAT = 2103;
    /*2104*/int DATE_TIME_TIME_SHORT_FORMAT = 2104;
    /*2105*/int DATE_TIME_DATE_TIME_LONG_FORMAT = 2105;

    //==============================================================================================
    //Integrations: 2200 ~ range (2200 ~ 2299)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*2200*/  int INTEGRATION_SNAPSCAN = 2200;
    /*2201*/  int INTEGRATION_ZAPPER = 2201;
    /*2202*/  int INTEGRATION_BULGARIAN_FISCAL = 2202;
    /*2203*/  int INTEGRATION_RUSSIAN_FISCAL = 2203;
    /*2204*/  int INTEGRATION_ITALIAN_FISCAL = 2204;
    /*2205*/  int INTEGRATION_GREEK_FISCAL = 2205;

    //==============================================================================================
    //POS Map display settings: 2300 ~ range (2300 ~ 2399)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*2300*/ int POS_MAP_DISPLAY_RESTAURANT_SWITCH = 2300;
    /*2301*/ int POS_MAP_DISPLAY_MARKER_SWITCH = 2301;
    /*2302*/ int POS_MAP_DISPLAY_COURIER_SWITCH = 2302;
    /*2303*/ int POS_MAP_DISPLAY_MAP_TYPES = 2303;
    /*2304*/ int POS_MAP_PROVIDER_TYPE = 2304;

    //==============================================================================================
    //KDS list modes 2400 ~ range (2400 ~ 2499)
    //==============================================================================================
    public static final int LIST_ROW_HEIGHT = 2400;
    public static final int LIST_LAYOUT_MODE = 2401;
    public static final int LIST_GRID_MODE_ROWS = 2402;
    /**
     * Grid rows and columns take the adjacent values 2402 and 2403, and the values run without a
     * gap from 2400 through 2408 at the end of the block.
     */
    public static final int LIST_GRID_MODE_COLUMNS = 2403;
    /**
     * This row show/hide navigation arrows in grid mode.
     */
    public static final int LIST_GRID_MODE_DISPLAY_NAVIGATION_ARROWS = 2404;
    public static final int LIST_COLORS = 2405;
    public static final int LIST_FONTS = 2406;
    public static final int LIST_STYLE = 2407;
    /**
     * 2408 is the highest value in the 2400 block, so 2409 to 2499 are held by no constant and are
     * where a new list-mode row would go.
     */
    public static final int LIST_GRID_VIEW_WITH_CATEGORIES_COLUMNS = 2408;
    //==============================================================================================
    //KDS 2500 ~ range (2500 ~ 2599)
    //==============================================================================================
    /**
     * Play sounds even if notifications are turned off in the settings of a device.
     */
    public static final int SOUND_INFO_NOTIFICATIONS = 2500;
    /**
     * From 2500 to 2541 the values rise by one with no gap, so a constant's offset from 2500 gives
     * its position in the block. For example, 2501 is the second entry and 2512 is the thirteenth.
     */
    public static final int LIMIT_FOR_OLDER_ORDERS = 2501;
    public static final int LIMIT_FOR_FUTURE_ORDERS = 2502;
    /**
     * The 2500 block mixes name prefixes: STATE_, KDS_, HR_, PAYMENT_ and OTHER_ constants all
     * live here. A prefix therefore does not tell which hundred a constant belongs to; only its
     * value does.
     */
    public static final int STATE_CHANGE_PROFILE = 2503;
    public static final int DEADLINE_TYPE = 2504;
    public static final int FILTER_ORDER_TYPES = 2505;
    public static final int FILTER_TAGS = 2506;
    /**
     * 2507 and DISPLAY_BUTTON_FOR_PREPARING_ORDER at 2521 are separate entries, so code that
     * checks both buttons needs both values.
     */
    public static final int DISPLAY_BUTTON_FOR_FINISHING_ORDER = 2507;
    public static final int AUTO_PREPARE_ORDERS = 2508;
    /**
     * 2509 directly follows AUTO_PREPARE_ORDERS at 2508, keeping the two auto-prepare rows next to
     * each other in number.
     */
    public static final int DEFAULT_AUTO_PREPARE_INTERVAL = 2509;
    public static final int HIDE_ITEMS_WITH_KITCHEN_HIDE = 2510;
    public static final int PIN_FUNCTIONALITY = 2511;
    /**
     * 2512 is a separate row type from the panel-width and column-count rows in other blocks; no
     * other constant here reuses it.
     */
    public static final int MAXIMUM_ORDERS_TO_DISPLAY = 2512;
    public static final int ADDITIONAL_DATA_IN_NOTE = 2513;
    /**
     * The camera row at 2514 is separate from HR_CAMERA_FACING at 2523 and the other HR_CAMERA_
     * rows up to 2527.
     */
    public static final int CAMERA_TYPE = 2514;
    public static final int SCREEN_ORIENTATION = 2515;
    public static final int KEEP_DEVICE_SCREEN_ON = 2516;
    /**
     * 2517 is a separate value from CUSTOMIZATION_KDS_ORDER_IDENTIFIER at 346, whose own comment
     * maps 0 and 1 to order ID and delivery ID. The two are different row types and are matched
     * separately.
     */
    public static final int KDS_DISPLAY_DELIVERY_ID = 2517;
    /**
     * 2518 is distinct from CUSTOMIZATION_APP_FULLSCREEN_MODE at 365 in the customization block. A
     * check for one of them does not match the other.
     */
    public static final int FULLSCREEN_TYPE = 2518;

    /**
     * The blank line above does not start a new range: numbering continues at 2519 right after
     * 2518.
     */
    public static final int KDS_DISPLAY_UNFINISHED_ORDER_BUTTONS = 2519;
    /**
     * KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES is 2537, not 2521, so the two
     * statistics-header rows are not adjacent in number, and range checks cannot treat them as a
     * pair.
     */
    public static final int KDS_DISPLAY_STATISTICS_HEADER = 2520;
    public static final int DISPLAY_BUTTON_FOR_PREPARING_ORDER = 2521;
    /**
     * Time-slot rows in this block are spread out: 2522 here, KDS_HAS_TIME_SLOTS_WITH_ORDER_UNTIL
     * at 2534 and KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS at 2540.
     */
    public static final int KDS_GROUP_BY_TIME_SLOTS = 2522;
    /**
     * The HR_ rows take the unbroken run 2523 to 2527 inside the KDS block and have no range of
     * their own. Listing them by value means taking exactly those five numbers.
     */
    public static final int HR_CAMERA_FACING = 2523;
    public static final int HR_CAMERA_PHOTO_TIMER = 2524;
    public static final int HR_CAMERA_FLASH = 2525;
    public static final int HR_USERS_FILTERING = 2526;
    /**
     * HR_CAMERA_PHOTO_MIRROR, at 2527, sits one above HR_USERS_FILTERING. The camera rows
     * therefore run 2523, 2524, 2525 and then 2527.
     */
    public static final int HR_CAMERA_PHOTO_MIRROR = 2527;
    /**
     * 2528 is distinct from INTEGRATION_SUMUP_CUSTOMIZE_PAYMENT_TIPS_OPTIONS at 3210, so the
     * tips-options row in this block and the one in the 3200 block are different row types.
     */
    public static final int PAYMENT_TIPS_OPTIONS = 2528;
    /**
     * 2529 is separate from CUSTOMIZATION_KDS_PREFIX_FOR_ITEM_DESCRIPTION at 364. A row shown for
     * one of them carries a different number from a row shown for the other.
     */
    public static final int KDS_DISPLAY_ITEM_DESCRIPTION = 2529;
    /**
     * 2530 is separate from CUSTOMIZATION_POS_DISPLAY_BRAND_NAME at 338 in the customization
     * block.
     */
    public static final int KDS_DISPLAY_BRAND_NAME = 2530;
    public static final int KDS_DISPLAY_CREATOR_NAME = 2531;
    /**
     * 2532 sits between the creator-name row at 2531 and the pickup-time row at 2533, continuing
     * the gap-free run of the block.
     */
    public static final int KDS_TIME_SHIFT = 2532;
    /**
     * 2533 differs from CUSTOMIZATION_LIST_OF_ORDERS_DISPLAY_PICKUP_TIME at 357, whose own comment
     * stores it as 1 or 0. The two pickup-time rows are matched by separate values.
     */
    public static final int KDS_DISPLAY_PICKUP_TIME = 2533;
    public static final int KDS_HAS_TIME_SLOTS_WITH_ORDER_UNTIL = 2534;
    /**
     * 2535 lies in the 2500 block, although OTHER_CHANGELOG through OTHER_PRIVACY_POLICY occupy
     * 1900 to 1908. Code that gathers OTHER_ rows by the 1900 range does not catch this one.
     */
    public static final int OTHER_HELP_GUIDE = 2535;
    public static final int KDS_DISPLAY_ORDER_NOTE = 2536;
    /**
     * The zero-values variant is 2537, seventeen above KDS_DISPLAY_STATISTICS_HEADER at 2520. It
     * is not adjacent to that row.
     */
    public static final int KDS_DISPLAY_STATISTICS_HEADER_FOR_ZERO_VALUES = 2537;
    public static final int KDS_DISPLAY_SCROLLBAR = 2538;
    /**
     * 2539 directly follows KDS_DISPLAY_SCROLLBAR at 2538 in the unbroken run of the block.
     */
    public static final int KDS_DISPLAY_BOTTOM_TIME_BAR = 2539;
    public static final int KDS_ENABLE_GROUPING_OF_FUTURE_ORDERS = 2540;
    /**
     * 2541 is the highest value in the 2500 block, so 2542 to 2599 are held by no constant and a
     * new row here would take 2542.
     */
    public static final int KDS_DISPLAY_RESTAURANT_NAME = 2541;
    //==============================================================================================
    //Internet: 2700 ~ range (2700 ~ 2799)
    //==============================================================================================
    public static final int INTERNET_TIMEOUT = 2700;
    /**
     * The internet block uses only 2700 and 2701. Its next row would take 2702, and no constant
     * here uses any value from 2702 to 2799.
     */
    public static final int INTERNET_REFRESH_INTERVAL = 2701;

    //==============================================================================================
    //Data Section: 2800 ~ range (2800 ~ 2899)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*2800*/  int APP_RESET_DEFAULT_SETTINGS = 2800;
    /*2801*/  int APP_RESTORE_SETTINGS_FROM_BACKUP = 2801;

    //==============================================================================================
    //KDS Quick collect 2900 ~ range (2900 ~ 2999)
    //==============================================================================================
    public static final int KDS_QUICK_COLLECT_ENABLED = 2900;
    /**
     * The quick-collect rows run 2900 to 2903 with no gap, starting from the enabled flag at 2900.
     */
    public static final int KDS_QUICK_COLLECT_ORDER_TYPES = 2901;
    public static final int KDS_QUICK_COLLECT_ROW_DESIGN = 2902;
    /**
     * 2903 is one of three panel-width rows, each with its own value:
     * CUSTOMIZATION_KDS_FOOD_SUMMARY_PANEL_WIDTH at 367, this one, and
     * KDS_ORDER_SUMMARY_PANEL_WIDTH at 6000. 2904 to 2999 hold no constant.
     */
    public static final int KDS_QUICK_COLLECT_PANEL_WIDTH = 2903;
    //==============================================================================================
    //KDS Driver Status Applications: 3000..3099
    //==============================================================================================
    public static final int KDS_DRIVER_STATUS_ENABLED = 3000;
    /**
     * The header above writes its range as 3000..3099, which means the same hundred as the tilde
     * form used by the other blocks. The values run from 3000 to 3006 with no gap.
     */
    public static final int KDS_DRIVER_STATUS_UPDATE_INTERVAL = 3001;
    public static final int KDS_DRIVER_STATUS_DRIVER_INITIALS = 3002;
    /**
     * 3003 is one of the seven driver-status rows. Its name carries TIME_TYPE, and no other
     * constant here shares that name part.
     */
    public static final int KDS_DRIVER_STATUS_TIME_TYPE = 3003;
    /**
     * 3004 is distinct from CUSTOMIZATION_KDS_FOOD_SUMMARY_SORTING_DATA at 345, so the two sorting
     * rows are separate row types.
     */
    public static final int KDS_DRIVER_STATUS_SORTING_DATA = 3004;
    public static final int KDS_DRIVER_STATUS_FILTER_ORDERS_EVENT = 3005;
    /**
     * 3006 is the highest driver-status value, so a new row would take 3007, and 3007 to 3099 are
     * held by no constant.
     */
    public static final int KDS_DRIVER_STATUS_DISPLAY_STATUS_ICON = 3006;

    //==============================================================================================
    //Switch app: 3100 ~ range (3100 ~ 3199)
    //==============================================================================================
    /*3100*/  int SWITCH_APP_ENABLED = 3100;
    /*3101*/  int SWITCH_APP_LIST = 3101;
    /*3102*/  int SWITCH_APP_DISPLAY_ONLY_ICONS = 3102;

    /*3200*/  int INTEGRATION_SUMUP_ENABLED = 3200;
    /*3201*/  int INTEGRATION_SUMUP_STATUS = 3201;
    /*3202*/  int INTEGRATION_SUMUP_PAYMENT_SETTINGS = 3202;
    /*3203*/  int INTEGRATION_SUMUP_LOGOUT = 3203;
    /*3204*/  int INTEGRATION_SUMUP_ADD_CUSTOMER_EMAIL = 3204;
    /*3205*/  int INTEGRATION_SUMUP_ADD_CUSTOMER_SMS = 3205;
    /*3206*/  int INTEGRATION_SUMUP_SKIP_SUCCESS_SCREEN = 3206;
    /*3207*/  int INTEGRATION_SUMUP_CUSTOMIZE_RECEIPT_TITLE = 3207;
    /*3208*/  int INTEGRATION_SUMUP_CUSTOMIZE_ADDITIONAL_INFO = 3208;
    /*3209*/  int INTEGRATION_SUMUP_CUSTOMIZE_TIPS_PERCENTAGE = 3209;
    /*3210*/  int INTEGRATION_SUMUP_CUSTOMIZE_PAYMENT_TIPS_OPTIONS = 3210;
    /*3211*/  int INTEGRATION_SUMUP_DISPLAY_TIPS_SCREEN = 3211;
    /*3212*/  int INTEGRATION_SUMUP_CLEAR_CARD_TERMINAL_SETTINGS = 3212;

    //==============================================================================================
    //Order parking: 3300 ~ range (3300 ~ 3399)
    //==============================================================================================
    /*3300*/  int CUSTOMIZATION_ORDER_PARKING_ENABLED = 3300;
    /*3301*/  int CUSTOMIZATION_ORDER_PARKING_CONFIRM_DIALOG_PARKING_ORDER = 3301;
    /*3302*/  int CUSTOMIZATION_ORDER_PARKING_CONFIRM_DIALOG_DELETING_ORDER = 3302;
    /*3303*/  int CUSTOMIZATION_ORDER_PARKING_ADD_PARKING_NOTE = 3303;

    //==============================================================================================
    //PRINTER: KDS Label Printer: 2600 ~ range (2600 ~ 2699)
    //==============================================================================================
    public static final int LABEL_PRINTER_ENABLED = 2600;
    /**
     * The label printer block is written after the 3300 block but owns 2600 to 2699, so its values
     * sit numerically between the KDS block ending at 2541 and the internet block at 2700.
     */
    public static final int LABEL_PRINTER_CONNECTION_TYPE = 2601;
    public static final int LABEL_PRINTER_AUTOMATIC_PRINTER_DISCOVERY = 2602;
    /**
     * The IP address and TCP port rows take consecutive values, 2603 and 2604. The Bluetooth
     * address row is 2618, not beside them.
     */
    public static final int LABEL_PRINTER_IP_ADDRESS = 2603;
    public static final int LABEL_PRINTER_TCP_PORT = 2604;
    /**
     * 2605 is separate from the other test-print rows: EKASA_TEST_PRINT at 509,
     * KDS_RECEIPT_PRINTER_TEST_PRINT at 3403, ITALIAN_FISCAL_TEST_PRINT at 3903 and
     * GREEK_FISCAL_TEST_PRINT at 4003. Each needs its own match.
     */
    public static final int LABEL_PRINTER_TEST_PRINT = 2605;
    /**
     * 2606 and LABEL_PRINTER_PROGRAMMING_LANGUAGE at 2616 are two separate rows, both apart from
     * GENERAL_APPLICATION_LANGUAGE at 100 and DEVICE_LANGUAGE at 1300.
     */
    public static final int LABEL_PRINTER_PRINTER_LANGUAGE = 2606;
    public static final int LABEL_PRINTER_PRINT_LABEL_WHEN_MEAL_IS = 2607;
    public static final int LABEL_PRINTER_LABEL_QUANTITY = 2608;
    public static final int LABEL_PRINTER_LABEL_CUSTOMIZATION = 2609;
    /**
     * The X and Y offset rows take consecutive values, 2610 and 2611, and are followed by the
     * width row at 2612.
     */
    public static final int LABEL_PRINTER_OFFSET_ORIGIN_X = 2610;
    public static final int LABEL_PRINTER_OFFSET_ORIGIN_Y = 2611;
    public static final int LABEL_PRINTER_MAX_WIDTH_PX = 2612;
    /**
     * 2613 ends the rising run that started at 2600. The entries listed after this one are not
     * simply 2614 onward.
     */
    public static final int LABEL_PRINTER_SPEED_OF_PRINTING = 2613;
    /**
     * From here the listed values descend, 2618, 2617, 2616, 2615, and then jump to 2619. No
     * constant takes 2614, so the highest value in this block is 2619. Picking the next number
     * means checking the whole block, not the last line.
     */
    public static final int LABEL_PRINTER_BLUETOOTH_ADDRESS = 2618;
    /**
     * 2617 is distinct from CUSTOMIZATION_FILTER_BY_BRANDS at 319 and from the POS brand filters
     * at 339 and 340. A brand-filter check therefore has to name the exact row.
     */
    public static final int LABEL_PRINTER_FILTER_BY_BRANDS = 2617;
    public static final int LABEL_PRINTER_PROGRAMMING_LANGUAGE = 2616;
    /**
     * 2615 is separate from KDS_PRINTER_QR_CODE_CUSTOM_TEXT at 3407 in the receipt printer block.
     * The two QR-code rows do not share a value.
     */
    public static final int LABEL_PRINTER_PREP_AND_PACK_CUSTOMIZE_QR_CODE = 2615;
    /**
     * 2619 is the highest value in the label printer block, so 2620 to 2699 hold no constant. It
     * is also separate from KDS_RECEIPT_PRINTER_PRINT_LOGO at 3414 and LOGO_MANAGEMENT_SETUP at
     * 7000.
     */
    public static final int LABEL_PRINTER_PRINT_LOGO = 2619;

    /*3400*/  int KDS_RECEIPT_PRINTER_ENABLED = 3400;
    /*3401*/  int KDS_RECEIPT_PRINTER_CUSTOMIZATION = 3401;
    /*3402*/  int KDS_RECEIPT_PRINTER_AUTOPRINT = 3402;
    /*3403*/  int KDS_RECEIPT_PRINTER_TEST_PRINT = 3403;
    /*3404*/  int KDS_RECEIPT_PRINTER_CUSTOMIZE_RECEIPT_DESIGN = 3404;
    /*3405*/  int KDS_RECEIPT_PRINTER_CUSTOMIZE_KITCHEN_RECEIPT_DESIGN = 3405;
    /*3406*/  int KDS_PRINTER_CUSTOMIZE_LABEL_DESIGN = 3406;
    /*3407*/  int KDS_PRINTER_QR_CODE_CUSTOM_TEXT = 3407;
    /*3408*/  int KDS_RECEIPT_PRINTER_APPLY_TAGS_FOR_KITCHEN_RECEIPT = 3408;
    /*3409*/  int KDS_RECEIPT_PRINTER_PRINT_SIGN_TIMES_TO_QUANTITY_OF_ITEM = 3409;
    /*3410*/  int KDS_RECEIPT_PRINTER_PRINT_BLANK_LINE_AFTER_EACH_ITEM = 3410;
    /*3411*/  int KDS_RECEIPT_PRINTER_PRINT_MODIFIERS_PRICE = 3411;
    /*3412*/  int KDS_RECEIPT_PRINTER_PRINT_TYPE_STAR_PRINTER = 3412;
    /*3413*/  int KDS_RECEIPT_PRINTER_PRINT_DEALS_CONTENT_WITH_SAME_NAME = 3413;
    /*3414*/  int KDS_RECEIPT_PRINTER_PRINT_LOGO = 3414;

    /*3500*/  int NUMBER_FORMATTING_GROUPING_SEPARATOR = 3500;
    /*3501*/  int NUMBER_FORMATTING_DECIMAL_SEPARATOR = 3501;

    /*3600*/  int KDS_NEW_ORDERS_ALARM_ENABLED = 3600;
    /*3601*/  int KDS_NEW_ORDERS_ALARM_TEST = 3601;
    /*3602*/  int KDS_NEW_ORDERS_ALARM_BACKGROUND_COLOR = 3602;
    /*3603*/  int KDS_NEW_ORDERS_ALARM_TEXT_COLOR = 3603;
    /*3604*/  int KDS_NEW_ORDERS_ALARM_SOUND_VOLUME = 3604;


    //==============================================================================================
    //Memory info: 3700 ~ range (3700 ~ 3799)
    //==============================================================================================
    /*3700*/  int INFO_GENERAL_MEMORY_CPU_ABI = 3700;
    /*3701*/  int INFO_GENERAL_MEMORY_CPU_ABI2 = 3701;
    /*3702*/  int INFO_GENERAL_MEMORY_OS_ARCHITECTURE = 3702;
    /*3703*/  int INFO_GENERAL_MEMORY_SUPPORTED_ABIS = 3703;
    /*3704*/  int INFO_GENERAL_MEMORY_SUPPORTED_32_BIT_ABIS = 3704;
    /*3705*/  int INFO_GENERAL_MEMORY_SUPPORTED_64_BIT_ABIS = 3705;

    /*3800*/  int INTEGRATION_ZAPPER_TIPPING = 3800;

    /*3900*/  int ITALIAN_FISCAL_INTEGRATION = 3900;
    /*3901*/  int ITALIAN_FISCAL_IP_ADDRESS = 3901;
    /*3902*/  int ITALIAN_FISCAL_GET_CONNECTIVITY_STATUS = 3902;
    /*3903*/  int ITALIAN_FISCAL_TEST_PRINT = 3903;
    /*3904*/  int ITALIAN_FISCAL_OPEN_CASH_DRAWER = 3904;
    /*3905*/  int ITALIAN_FISCAL_PRINT_X_REPORT = 3905;
    /*3906*/  int ITALIAN_FISCAL_PRINT_Z_REPORT = 3906;
    /*3907*/  int ITALIAN_FISCAL_PRINT_XZ_REPORT = 3907;
    /*3908*/  int ITALIAN_FISCAL_ADD_ADDITIONAL_DATA = 3908;

    //==============================================================================================
    //Launcher: 4300 ~ range (4300 ~ 4399)
    //==============================================================================================
    /*4300*/  int LAUNCHER_NUMBER_OF_COLUMNS = 4300;
    /*4301*/  int LAUNCHER_DISPLAY_ADDITIONAL_INFO = 4301;
    /*4302*/  int LAUNCHER_EXCHANGE_RATE_CONVERSION = 4302;
    /*4303*/  int LAUNCHER_CRYPTOCURRENCY_CONVERSION = 4303;
    /*4304*/  int LAUNCHER_WEATHER_UNITS = 4304;

    //==============================================================================================
    //Greek Fiscal: 4000 ~ range (4000 ~ 4099)
    //==============================================================================================
    /*4000*/  int GREEK_FISCAL_INTEGRATION = 4000;
    /*4001*/  int GREEK_FISCAL_IP_ADDRESS = 4001;
    /*4002*/  int GREEK_FISCAL_GET_CONNECTIVITY_STATUS = 4002;
    /*4003*/  int GREEK_FISCAL_TEST_PRINT = 4003;
    /*4004*/  int GREEK_FISCAL_OPEN_CASH_DRAWER = 4004;
    /*4005*/  int GREEK_FISCAL_PRINT_X_REPORT = 4005;
    /*4006*/  int GREEK_FISCAL_PRINT_Z_REPORT = 4006;
    /*4007*/  int GREEK_FISCAL_PRINT_XZ_REPORT = 4007;
    /*4008*/  int GREEK_FISCAL_ADD_ADDITIONAL_DATA = 4008;

    //==============================================================================================
    //iZettle: 4100 ~ range (4100 ~ 4199)
    //==============================================================================================
    /*4100*/  int INTEGRATION_IZETTLE_ENABLED = 4100;
    /*4101*/  int INTEGRATION_IZETTLE_STATUS = 4101;
    /*4102*/  int INTEGRATION_IZETTLE_PAYMENT_SETTINGS = 4102;
    /*4103*/  int INTEGRATION_IZETTLE_LOGOUT = 4103;
    /*4106*/  int INTEGRATION_IZETTLE_ADD_TIPPING = 4106;

    //==============================================================================================
    //Barcode scanner setup: 4200 ~ range (4200 ~ 4299)
    //==============================================================================================
    /*4200*/  int KDS_BARCODE_SCANNER_ENABLED = 4200;
    /*4201*/  int KDS_BARCODE_SCANNER_SCANNING_TYPE = 4201;
    /*4202*/  int KDS_BARCODE_SCANNER_HARDWARE_VENDORS = 4202;
    /*4203*/  int KDS_BARCODE_SCANNER_CODE_TYPE = 4203;
    /*4204*/  int KDS_BARCODE_SCANNER_TEST = 4204;
    /*4205*/  int KDS_BARCODE_SCANNER_SCAN_QUANTITY_TYPE = 4205;
    //==============================================================================================
    //Other: 1900 ~ range (1900 ~ 1999)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*1900*/ int OTHER_CHANGELOG = 1900;
    /*1901*/ int OTHER_APPS = 1901;
    /*1902*/ int OTHER_RATE_APP = 1902;
    /*1903*/ int OTHER_WEBSITE = 1903;
    /*1904*/ int OTHER_EMAIL = 1904;
    /*1905*/ int OTHER_PERMISSIONS = 1905;
    /*1906*/ int OTHER_LIBRARIES = 1906;
    /*1907*/ int OTHER_DICTIONARY_OF_TERMS = 1907;
    /*1908*/ int OTHER_PRIVACY_POLICY = 1908;

    //==============================================================================================
    //PICK PACK: 4400 ~ range (4400 ~ 4499)
    //==============================================================================================
    /*4400*/ int KDS_PICK_PACK_SCANNING_TYPE = 4400;
    /*4401*/ int KDS_PICK_PACK_CODE_TYPE = 4401;
    /*4402*/ int KDS_PICK_PACK_SCAN_QUANTITY_TYPE = 4402;
    /*4403*/ int KDS_PICK_PACK_VIBRATE_FOR_ERRORS = 4403;
    /*4404*/ int KDS_PICK_PACK_BLOCK_FUTURE_ORDERS = 4404;
    /*4405*/ int KDS_PICK_PACK_SCAN_ITEMS_PARAMETER = 4405;
    /*4406*/ int KDS_PICK_PACK_TYPE_OF_TRIGGERING_SCANNING = 4406;
    //==============================================================================================
    //PREP PACK: 4500 ~ range (4500 ~ 4599)
    //==============================================================================================
    /*4500*/ int KDS_PREP_PACK_SCANNING_TYPE = 4500;
    /*4501*/ int KDS_PREP_PACK_CODE_TYPE = 4501;
    /*4502*/ int KDS_PREP_PACK_SCAN_QUANTITY_TYPE = 4502;
    /*4503*/ int KDS_PREP_PACK_VIBRATE_FOR_ERRORS = 4503;
    /*4504*/ int KDS_PREP_PACK_BLOCK_FUTURE_ORDERS = 4504;
    /*4505*/ int KDS_PREP_PACK_PRINT_UPC_CODE_ON_LABEL = 4505;
    /*4506*/ int KDS_PREP_PACK_SCAN_ITEMS_PARAMETER = 4506;
    /*4507*/ int KDS_PREP_PACK_TYPE_OF_TRIGGERING_SCANNING = 4507;
    //==============================================================================================
    //Application tracking: 4600 ~ range (4600 ~ 4699)
    //==============================================================================================
    /*4600*/ int APPLICATION_TRACKING_ENABLE_API_TRACKING = 4600;
    /*4601*/ int APPLICATION_TRACKING_ENABLE_APP_TRACKING = 4601;
    /*4602*/ int APPLICATION_TRACKING_ENABLE_ERROR_TRACKING = 4602;
    /*4603*/ int APPLICATION_TRACKING_ENABLE_PERFORMANCE_TRACKING = 4603;
    //==============================================================================================
    //Application debugging: 4700 ~ range (4700 ~ 4799)
    //==============================================================================================
    /*4700*/ int APPLICATION_DEBUGGING_ENABLE_LOGGING = 4700;
    //==============================================================================================
    //Behavior of the app: 4800 ~ range (4800 ~ 4899)
    //==============================================================================================
    /*4800*/ int BEHAVIOR_OF_THE_APP_ENABLE_SCROLL_LIMITATION_FOR_LIST = 4800;
    //==============================================================================================
    //KDS: 4900 ~ range (4900 ~ 4999)
    //==============================================================================================
    /*4900*/ int BACKUP_OLD_VERSION_KDS = 4900;
    //==============================================================================================
    //QA SCAN: 5000 ~ range (5000 ~ 5099)
    //==============================================================================================
    /*5000*/ int KDS_QA_SCAN_SCANNING_TYPE = 5000;
    /*5001*/ int KDS_QA_SCAN_CODE_TYPE = 5001;
    /*5003*/ int KDS_QA_SCAN_VIBRATE_FOR_ERRORS = 5003;
    /*5004*/ int KDS_QA_SCAN_TYPE_OF_TRIGGERING_SCANNING = 5004;
    //==============================================================================================
    //Order Summary: 6000 ~ range (6000 ~ 6099)
    //==============================================================================================
    public static final int KDS_ORDER_SUMMARY_PANEL_WIDTH = 6000;
    /**
     * 6001 is one of several code-type rows, each with its own value:
     * KDS_BARCODE_SCANNER_CODE_TYPE at 4203, KDS_PICK_PACK_CODE_TYPE at 4401,
     * KDS_PREP_PACK_CODE_TYPE at 4501, KDS_QA_SCAN_CODE_TYPE at 5001 and this one.
     */
    public static final int KDS_ORDER_SUMMARY_CODE_TYPE = 6001;
    /**
     * 6002 parallels KDS_PICK_PACK_SCAN_ITEMS_PARAMETER at 4405 and
     * KDS_PREP_PACK_SCAN_ITEMS_PARAMETER at 4506, but it is a distinct value and must be matched
     * on its own.
     */
    public static final int KDS_ORDER_SUMMARY_SCAN_ITEMS_PARAMETER = 6002;
    /**
     * 6003 is the highest order-summary value, so 6004 to 6099 are held by no constant, and the
     * next block in use starts at 7000.
     */
    public static final int KDS_ORDER_SUMMARY_PRINT_ORDER_ID_AS_BARCODE_ON_RECEIPTS = 6003;
    //==============================================================================================
    //Logo Management: 7000 ~ range (7000 ~ 7099)
    //==============================================================================================
    /*7000*/ int LOGO_MANAGEMENT_SETUP = 7000;
    //==============================================================================================
    //Root: 10000 ~ range (10000 ~ 10999)
    //==============================================================================================
    //----------------------------------------------------------------------------------------------
    /*10000*/int ROOT_LOGOUT = 10000;
    /*10001*/int ROOT_LOCK_SCREEN = 10001;
    /*10002*/int ROOT_SEND_LOGS_REPORT = 10002;
    /*10003*/int ROOT_NEW_VERSION = 10003;

    /**
     * Warning
     */
    /*50000*/  int WARNING_BATTERY_OPTIMIZATION = 50000;
    /*50001*/  int WARNING_DO_NOT_DISTURB_MODE = 50001;
    /*50002*/  int WARNING_ACCESS_NOTIFICATIONS = 50002;
}
