package com.av.ol.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CommonClipboardUtils {
    
    /**
     * Copies a number to clipboard
     *
     * @param context
     * @param messageNumber
     */
    public static void copyToClipboard(Context context, int messageNumber) {
        
        // String.valueOf never returns an empty string, so every number, including 0 or -5, gets
        // copied.
        copyToClipboard(context, String.valueOf(messageNumber));
    }
    
    /**
     * Copies a message to clipboard
     *
     * @param context
     * @param clipboardMessage
     */
    public static void copyToClipboard(Context context, String clipboardMessage) {
        
        // A null context or an empty message makes this call do nothing.
        if (context != null) {
            if (!CommonStringUtils.isEmpty(clipboardMessage)) {
                // Copy message to clipboard
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The first argument is only the clip's label; the copied text is
                // clipboardMessage.
                ClipData clip = ClipData.newPlainText("OrderLord", clipboardMessage);
                // This replaces whatever primary clip the system held before.
                clipboard.setPrimaryClip(clip);
            }
        }
    }
}
