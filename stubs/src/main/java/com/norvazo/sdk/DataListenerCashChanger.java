/* Stand-in for the Norvazo POS device SDK (not served by any registry): receives data events of a cash changer; this stand-in device sends none. */
package com.norvazo.sdk;

public interface DataListenerCashChanger {
}
