/*
 * Turns a stored logo file into a PrintImageHolder that pairs the file with width, height and
 * offsets taken from the matching style info, for receipts and for labels. Receipt lookups use
 * only the plain black-and-white variant. Label lookups prefer the black-and-white variant with a
 * white background and fall back to plain black-and-white. Every method returns null when the id
 * is zero or negative or when no file is found, so callers must read null as printing no logo.
 */
package com.av.ol.kitchenapp.modules.logomanagement.utils;

import android.content.Context;

import com.av.ol.common.modules.printers.general.models.holders.LabelImagePrintStyleInfo;
import com.av.ol.common.modules.printers.general.models.holders.PrintImageHolder;
import com.av.ol.common.modules.printers.general.models.holders.ReceiptImagePrintStyleInfo;

import java.io.File;

public class LogoManagementPrintUtils {


    /*
     ***********************************************
     * PRINTS FOR RECEIPT
     ***********************************************
     */


    public static PrintImageHolder generateLogoHolderForReceiptForBrandIdOrClientId(final Context context, int clientAccountId, int brandAccountId, ReceiptImagePrintStyleInfo imagePrintStyleForClient,
                                                                                    ReceiptImagePrintStyleInfo imagePrintStyleForBrand) {

        /*
        ** First try for BRAND
        */

        if (brandAccountId > 0) {
            // Brand takes priority: once brandAccountId is positive, the client id is never
            // consulted, even if the brand file is missing. So brand 4 with no file and client 9
            // with one gives null.
            File f = LogoManagementFileUtils.getImagePathForBlackWhite(context, "brand", brandAccountId);
            if (f.exists()) {

                // Style info is read only when the file exists, so a null style object matters
                // only in that case.
                return new PrintImageHolder(
                        f,
                        imagePrintStyleForBrand.getImageWidth(),
                        imagePrintStyleForBrand.getImageHeight(),
                        imagePrintStyleForBrand.getImageOffsetX(),
                        imagePrintStyleForBrand.getImageOffsetY()
                );

            }
        } else if (clientAccountId > 0) {

            // Reached only when brandAccountId is zero or negative.
            File f = LogoManagementFileUtils.getImagePathForBlackWhite(context, "client", clientAccountId);
            if (f.exists()) {
                return new PrintImageHolder(
                        f,
                        imagePrintStyleForClient.getImageWidth(),
                        imagePrintStyleForClient.getImageHeight(),
                        imagePrintStyleForClient.getImageOffsetX(),
                        imagePrintStyleForClient.getImageOffsetY()
                );
            }

        }

        // Covers both ids being non-positive and the chosen file being missing.
        return null;
    }

    /**
     * Client-only receipt logo, read from client_<id>_black_white.png in the signed-in account's
     * folder.
     */
    public static PrintImageHolder generateLogoHolderForReceiptForClientId(final Context context, int clientAccountId, ReceiptImagePrintStyleInfo imagePrintStyleForClient) {

        if (clientAccountId > 0) {

            File f = LogoManagementFileUtils.getImagePathForBlackWhite(context, "client", clientAccountId);
            if (f.exists()) {
                return new PrintImageHolder(
                        f,
                        imagePrintStyleForClient.getImageWidth(),
                        imagePrintStyleForClient.getImageHeight(),
                        imagePrintStyleForClient.getImageOffsetX(),
                        imagePrintStyleForClient.getImageOffsetY()
                );
            }

        }

        return null;
    }

    /**
     * Brand-only counterpart, reading brand_<id>_black_white.png. A non-positive id or a missing
     * file gives null.
     */
    public static PrintImageHolder generateLogoHolderForReceiptForBrandId(final Context context, int brandAccountId, ReceiptImagePrintStyleInfo imagePrintStyleForBrand) {

        if (brandAccountId > 0) {
            File f = LogoManagementFileUtils.getImagePathForBlackWhite(context, "brand", brandAccountId);
            if (f.exists()) {

                return new PrintImageHolder(
                        f,
                        imagePrintStyleForBrand.getImageWidth(),
                        imagePrintStyleForBrand.getImageHeight(),
                        imagePrintStyleForBrand.getImageOffsetX(),
                        imagePrintStyleForBrand.getImageOffsetY()
                );

            }
        }

        return null;
    }

    /*
     ***********************************************
     * PRINTS FOR LABEL
     ***********************************************
     */

    public static PrintImageHolder generateLogoHolderForLabelForBrandIdOrClientId(final Context context, int clientAccountId, int brandAccountId, LabelImagePrintStyleInfo imagePrintStyleForClient,
                                                                                LabelImagePrintStyleInfo imagePrintStyleForBrand) {

        /*
         ** First try for BRAND
         */

        if (brandAccountId > 0) {

            // For example, brand 4 with only brand_4_black_white.png on disk uses that file,
            // because the white-background variant is absent.
            File f = LogoManagementFileUtils.getImagePathForBlackWhiteWithWhiteBackgroundOrBlackWhite(context, "brand", brandAccountId);
            // This check is still needed, because the fallback path may not exist either.
            if (f.exists()) {

                return new PrintImageHolder(
                        f,
                        imagePrintStyleForBrand.getImageWidth(),
                        imagePrintStyleForBrand.getImageHeight(),
                        imagePrintStyleForBrand.getImageOffsetX(),
                        imagePrintStyleForBrand.getImageOffsetY()
                );

            }
        } else if (clientAccountId > 0) {

            // Reached only when brandAccountId is zero or negative, and uses the same
            // white-background-first fallback.
            File f = LogoManagementFileUtils.getImagePathForBlackWhiteWithWhiteBackgroundOrBlackWhite(context, "client", clientAccountId);
            if (f.exists()) {

                return new PrintImageHolder(
                        f,
                        imagePrintStyleForClient.getImageWidth(),
                        imagePrintStyleForClient.getImageHeight(),
                        imagePrintStyleForClient.getImageOffsetX(),
                        imagePrintStyleForClient.getImageOffsetY()
                );

            }

        }

        return null;
    }

    /**
     * Client-only label logo, using the same variant preference as the combined method.
     */
    public static PrintImageHolder generateLogoHolderForLabelForClientId(final Context context, int clientAccountId, LabelImagePrintStyleInfo imagePrintStyleForClient) {

        if (clientAccountId > 0) {

            File f = LogoManagementFileUtils.getImagePathForBlackWhiteWithWhiteBackgroundOrBlackWhite(context, "client", clientAccountId);
            if (f.exists()) {

                return new PrintImageHolder(
                        f,
                        imagePrintStyleForClient.getImageWidth(),
                        imagePrintStyleForClient.getImageHeight(),
                        imagePrintStyleForClient.getImageOffsetX(),
                        imagePrintStyleForClient.getImageOffsetY()
                );

            }

        }

        return null;
    }

    /**
     * Brand-only label logo. The brand style info is read only when a file is found.
     */
    public static PrintImageHolder generateLogoHolderForLabelForBrandId(final Context context, int brandAccountId, LabelImagePrintStyleInfo imagePrintStyleForBrand) {

        if (brandAccountId > 0) {

            File f = LogoManagementFileUtils.getImagePathForBlackWhiteWithWhiteBackgroundOrBlackWhite(context, "brand", brandAccountId);
            if (f.exists()) {

                return new PrintImageHolder(
                        f,
                        imagePrintStyleForBrand.getImageWidth(),
                        imagePrintStyleForBrand.getImageHeight(),
                        imagePrintStyleForBrand.getImageOffsetX(),
                        imagePrintStyleForBrand.getImageOffsetY()
                );

            }
        }

        return null;
    }
}
