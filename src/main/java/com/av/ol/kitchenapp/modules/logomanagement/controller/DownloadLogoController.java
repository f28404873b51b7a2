/*
 * Downloads one logo image for a brand or client and stores it as four files in the account's logo
 * directory: the original bytes, a scaled copy, a grayscale copy and a grayscale copy on white.
 * downloadLogo skips all work when every variant already exists and no force is requested.
 * Otherwise it deletes the old variants, streams the URL into the original file and decodes it. It
 * then draws each other variant from that image into a new bitmap whose longer side is at most 512
 * pixels. Failures are logged and swallowed, so a failed run can leave only some variants on disk.
 */
package com.av.ol.kitchenapp.modules.logomanagement.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.av.ol.common.utils.CommonBitmapUtils;
import com.av.ol.common.utils.CommonInstabugUtils;
import com.av.ol.common.utils.CommonNetworkUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.modules.logomanagement.annotations.LogoManagementModelType;
import com.av.ol.kitchenapp.modules.logomanagement.utils.LogoManagementFileUtils;
import com.av.ol.kitchenapp.utils.AccountsSettingsUtils;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.DateUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class DownloadLogoController {

    private static final String LOGO_VARIANT_ORIGINAL = "original";
    private static final String LOGO_VARIANT_SCALED = "scaled";
    private static final String LOGO_VARIANT_BLACK_WHITE = "black_white";
    private static final String LOGO_VARIANT_BLACK_WHITE_WITH_WHITE_BG = "black_white_with_white_bg";
    /**
     * Longest side, in pixels, that any derived variant may have; images already within it keep
     * their size.
     */
    private static final int PROCESSED_IMAGE_SIZE = 512;

    private final String logoUrl;
    private final int serverId;
    private final File filesDir;
    private final File filesLogoDir;
    @LogoManagementModelType
    private final String modelType;

    public DownloadLogoController(Context context, String logoUrl, @LogoManagementModelType String type, int serverId) {
        this.filesDir = context.getFilesDir();
        this.logoUrl = logoUrl;
        this.modelType = type;
        this.serverId = serverId;
        // The account id is read here once, so every path this instance touches stays under that
        // account's directory.
        filesLogoDir = LogoManagementFileUtils.generateDirs(filesDir, AccountsSettingsUtils.getAccountId());
    }

    /**
     * Reads current connectivity from the context and passes it to the boolean overload.
     */
    public void downloadLogo(Context context, boolean isForceDownload) {
        downloadLogo(CommonNetworkUtils.isNetworkAvailable(context), isForceDownload);
    }

    public void downloadLogo(boolean isNetworkAvailable, boolean isForceDownload) {
        try {
            // With all four files present and no force flag, the existing set is kept untouched
            // and nothing is deleted or fetched.
            if (!isForceDownload && checkIfAllVariantsExists()) {
                return;
            }

            // Old variants are deleted before the network and URL checks, so a call made offline
            // or with an empty URL leaves no logo files at all.
            removeLogoVariants();

            if (isNetworkAvailable && hasValidLogoUrl(logoUrl)) {

                log("downloadFile start, logoUrl: " + logoUrl);
                // The response is written straight to the original variant's path, and null comes
                // back on a non-200 response or any exception.
                File imageFile = downloadFile(logoUrl, LOGO_VARIANT_ORIGINAL);
                log("downloadFile finish");

                if (imageFile != null) {
                    log("load downloaded file start");
                    Bitmap originalBitmap = BitmapFactory.decodeFile(imageFile.getPath());
                    log("load downloaded file finish");

                    // decodeFile yields null for data it cannot decode, and then the scaled file
                    // is never written. Both checks below then fall to the else branches with a
                    // null bitmap, so only the original file remains.
                    if (originalBitmap != null) {
                        log("convertBitmapToScaledOne start");
                        Bitmap scaledBitmap = convertBitmapToScaledOne(originalBitmap);
                        log("convertBitmapToScaledOne finish");

                        if (scaledBitmap != null) {
                            saveBitmap(scaledBitmap, LOGO_VARIANT_SCALED);
                        }

                        // The scaled bitmap is recycled right after saving because only its file
                        // is used from here on.
                        recycleBitmaps(scaledBitmap);
                    }

                    // Both branches draw from the downloaded original. The existence check only
                    // decides whether to decode a fresh copy from disk or to reuse originalBitmap.
                    if (getImagePath(LOGO_VARIANT_SCALED).exists()) {
                        Bitmap scaledBitmap = BitmapFactory.decodeFile(imageFile.getPath());
                        saveBlackWhiteBitmap(scaledBitmap);
                        recycleBitmaps(scaledBitmap);
                    } else {
                        saveBlackWhiteBitmap(originalBitmap);
                    }

                    if (getImagePath(LOGO_VARIANT_BLACK_WHITE).exists()) {
                        Bitmap blackWhiteBitmap = BitmapFactory.decodeFile(imageFile.getPath());
                        saveBlackWhiteWithWhiteBgBitmap(blackWhiteBitmap);
                        recycleBitmaps(blackWhiteBitmap);
                    } else {
                        saveBlackWhiteWithWhiteBgBitmap(originalBitmap);
                    }

                    // The original is recycled last because the else branches above may still draw
                    // from it.
                    recycleBitmaps(originalBitmap);
                }
            }

        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
        } catch (Error e) {
            Timber.e(e);
        }
    }

    /**
     * A null source writes nothing. The caller keeps ownership of the source, and only the
     * converted bitmap is recycled here.
     */
    private void saveBlackWhiteBitmap(Bitmap originalBitmap) {
        if (originalBitmap != null) {
            log("convertBitmapToGrayScale start");
            Bitmap blackWhiteBitmap = convertBitmapToGrayScale(originalBitmap);
            log("convertBitmapToGrayScale finish");
            if (blackWhiteBitmap != null) {
                saveBitmap(blackWhiteBitmap, LOGO_VARIANT_BLACK_WHITE);
            }

            recycleBitmaps(blackWhiteBitmap);
        }
    }

    private void saveBlackWhiteWithWhiteBgBitmap(Bitmap originalBitmap) {
        if (originalBitmap != null) {
            log("convertBitmapToGrayScaleWithWhiteBackground start");
            Bitmap blackWhiteWithWhiteBgBitmap = convertBitmapToGrayScaleWithWhiteBackground(originalBitmap);
            log("convertBitmapToGrayScaleWithWhiteBackground finish");
            if (blackWhiteWithWhiteBgBitmap != null) {
                saveBitmap(blackWhiteWithWhiteBgBitmap, LOGO_VARIANT_BLACK_WHITE_WITH_WHITE_BG);
            }

            recycleBitmaps(blackWhiteWithWhiteBgBitmap);
        }
    }

    /**
     * Stops at the first missing variant, so any single deleted file forces a full re-download.
     */
    private boolean checkIfAllVariantsExists() {
        return checkIfExistsVariant(LOGO_VARIANT_ORIGINAL)
                && checkIfExistsVariant(LOGO_VARIANT_SCALED)
                && checkIfExistsVariant(LOGO_VARIANT_BLACK_WHITE)
                && checkIfExistsVariant(LOGO_VARIANT_BLACK_WHITE_WITH_WHITE_BG);
    }

    private boolean checkIfExistsVariant(String variant) {
        return LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, variant).exists();
    }

    private boolean hasValidLogoUrl(String logoUrl) {
        return logoUrl != null && !CommonStringUtils.isEmpty(logoUrl);
    }

    /**
     * A non-200 response returns before the output stream is opened, so no file is created. An
     * exception mid-copy deletes the partial file, so the existence checks never treat it as a
     * valid original.
     */
    @Nullable
    private File downloadFile(@NonNull String urlAddress, String logoVariant) {
        final long startTime = DateUtils.getShiftedDateInMs();
        InputStream inputStream;
        FileOutputStream outputStream = null;
        HttpURLConnection urlConnection = null;
        File imageFile = getImagePath(logoVariant);
        try {
            URL url = new URL(urlAddress);
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            // getResponseCode sends the request and blocks until the status line is read.
            int responseCode = urlConnection.getResponseCode();

            if (responseCode != HttpURLConnection.HTTP_OK) {
                return null;
            }

            outputStream = new FileOutputStream(imageFile);
            inputStream = urlConnection.getInputStream();

            byte[] buffer = new byte[1024];

            int byteCount;
            while ((byteCount = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteCount);
            }
            // Closing before returning flushes the whole image to disk before the caller decodes
            // it; the second close in finally has no further effect.
            outputStream.close();

            final long endTime = DateUtils.getShiftedDateInMs();
            // Logged only on success; the elapsed time is the difference of two shifted-clock
            // readings in milliseconds.
            CommonInstabugUtils.logNetwork(urlConnection, null, null, responseCode, endTime - startTime);
            return imageFile;
        } catch (Exception e) {
            Timber.e(e);
            imageFile.delete();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Stretches the whole source onto the resized target. Because resizeBitmap keeps the aspect
     * ratio apart from integer truncation, the logo is not visibly distorted.
     */
    private Bitmap convertBitmapToScaledOne(Bitmap sourceBitmap) {
        Bitmap newBitmap = resizeBitmap(sourceBitmap, PROCESSED_IMAGE_SIZE);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),
                new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), paint);

        return newBitmap;
    }

    private Bitmap convertBitmapToGrayScale(Bitmap sourceBitmap) {
        Bitmap newBitmap = resizeBitmap(sourceBitmap, PROCESSED_IMAGE_SIZE);

        ColorMatrix colorMatrix = new ColorMatrix();
        // Zero saturation maps each pixel to its luminance and leaves alpha unchanged, so
        // transparent areas stay transparent in this variant.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);

        Paint paint = new Paint();
        paint.setColorFilter(f);

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),
                new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), paint);

        return newBitmap;
    }

    private Bitmap convertBitmapToGrayScaleWithWhiteBackground(Bitmap sourceBitmap) {
        Bitmap newBitmap = resizeBitmap(sourceBitmap, PROCESSED_IMAGE_SIZE);

        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);

        Paint paint = new Paint();
        paint.setColorFilter(f);

        Canvas canvas = new Canvas(newBitmap);
        // Filling with white first means the source is drawn over it, so transparent pixels come
        // out white instead of clear.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),
                new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), paint);

        return newBitmap;
    }

    /**
     * Returns an empty ARGB_8888 bitmap of the target size, and the caller draws into it. The
     * longer side is capped at expectedSize and the other side is scaled in proportion and
     * truncated. For example, 2000x1000 at 512 gives 512x256, 300x800 gives 192x512, and a 600x600
     * square takes the else branch and gives 512x512. A very thin image such as 2000x1 gives a
     * height of 0, which createBitmap rejects, so the catch returns a blank bitmap at the full
     * source size.
     */
    public static Bitmap resizeBitmap(Bitmap sourceBitmap, int expectedSize) {
        try {
            Bitmap bitmap;
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            if (height < width) {
                if (width > expectedSize) {
                    bitmap = Bitmap.createBitmap(expectedSize, (int) (expectedSize * ((double) height / (double) width)), Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
            } else {
                if (height > expectedSize) {
                    bitmap = Bitmap.createBitmap((int) (expectedSize * ((double) width / (double) height)), expectedSize, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
            }
            return bitmap;
        } catch (Exception e) {
            Timber.e(e);
            return Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Overwrites any existing file for the variant. PNG is lossless, so Android ignores the
     * quality value of 50, and an IOException is only printed.
     */
    private void saveBitmap(Bitmap bitmap, String variant) {
        File file = getImagePath(variant);
        log("Save bitmap start: " + variant + ", path: " + file.getPath());
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
            log("Save bitmap finish: " + variant + ", path: " + file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every path is built from the account directory, model type, server id and variant, so one
     * controller instance addresses exactly one logo's files.
     */
    private File getImagePath(String logoVariant) {
        return LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, logoVariant);
    }

    @Nullable
    private Bitmap downloadBitmap(@NonNull String urlAddress) {
        final long startTime = DateUtils.getShiftedDateInMs();
        InputStream inputStream;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlAddress);
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

            int responseCode = urlConnection.getResponseCode();

            if (responseCode != HttpURLConnection.HTTP_OK) {
                return null;
            }

            inputStream = urlConnection.getInputStream();

            if (inputStream != null) {
                return BitmapFactory.decodeStream(inputStream);
            }
            final long endTime = DateUtils.getShiftedDateInMs();
            CommonInstabugUtils.logNetwork(urlConnection, null, null, responseCode, endTime - startTime);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Deletes the same four paths as DeleteLogoController.removeLogo and is guarded by the same
     * directory and model-type check.
     */
    public void removeLogoVariants() {
        if (hasValidData()) {
            log("RemoveLogoVariants start");
            LogoManagementFileUtils.deleteFiles(
                    LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, LOGO_VARIANT_ORIGINAL),
                    LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, LOGO_VARIANT_SCALED),
                    LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, LOGO_VARIANT_BLACK_WHITE),
                    LogoManagementFileUtils.getImagePath(filesLogoDir, modelType, serverId, LOGO_VARIANT_BLACK_WHITE_WITH_WHITE_BG));
            log("RemoveLogoVariants finish");
        }
    }

    /**
     * Each bitmap passed here must not be drawn or saved afterwards.
     */
    private void recycleBitmaps(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            log("recycleBitmaps start");
            CommonBitmapUtils.recycleBitmap(bitmap);
            log("recycleBitmaps finish");
        }
    }

    /**
     * True only when the logo directory exists as a directory and the model type is not empty;
     * otherwise removeLogoVariants deletes nothing.
     */
    private boolean hasValidData() {
        return filesLogoDir != null
                && filesLogoDir.exists()
                && filesLogoDir.isDirectory()
                && !CommonStringUtils.isEmpty(modelType);
    }

    private void log(String message) {
    }

}
