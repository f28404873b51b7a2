/* Stand-in for the Norvazo POS device SDK (not served by any registry): receives status update events of a device; this stand-in device sends none. */
package com.norvazo.sdk;

public interface StatusUpdateListener {
}
