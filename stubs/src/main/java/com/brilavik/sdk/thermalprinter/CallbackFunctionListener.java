/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): told when the printer status word changes. */
package com.brilavik.sdk.thermalprinter;

public interface CallbackFunctionListener {
    void onStatusChanged(int status);
}
