/* Stand-in for the Brilavik thermal printer SDK (not served by any registry): start or end of a transaction (data held back and sent in one piece). */
package com.brilavik.sdk.thermalprinter.printerenum;

public enum TransactionFunction {
    TRANSACTION_START,
    TRANSACTION_END;
}
