/*
 * Turns picked content, document and file Uris into file-system path strings, and builds
 * android.resource Uris for the app's own resources. getPath chooses a route from the document
 * provider's authority (external storage, downloads or media) or, failing that, from the Uri
 * scheme. Several routes end in getDataColumn, which reads the "_data" column through the
 * ContentResolver. Callers must allow for null, which comes back when no route matches or a query
 * finds no row.
 */
package com.av.ol.common.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.File;

public class CommonUriUtils {

    // CONSTANTS

    private static final String TAG = "CommonUriUtils";

    /**
     * Any failure returns an empty string instead of null, including a null cursor, a missing
     * column or an empty result, because getString fails on a cursor that has no current row. The
     * cursor is closed in every case.
     */
    public static String getRealPathFromURI(ContentResolver contentResolver, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = contentResolver.query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getRealPathFromURI Exception : " + e.toString());
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @SuppressLint("NewApi")
    public static String getPath(Context context, Uri pickedData) {
        String filePath;
        // Check for version and if the Uri is document Uri
        if (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.KITKAT) && DocumentsContract.isDocumentUri(context, pickedData)) {
            // Check for external storage documents
            if (isExternalStorageDocument(pickedData)) {
                // Split Uri and get path from storage
                final String docId = DocumentsContract.getDocumentId(pickedData);
                // A document id such as "primary:DCIM/a.jpg" splits into type "primary" and the
                // relative path "DCIM/a.jpg", which is appended to the external storage directory.
                // Any other volume falls through and the method returns null.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return filePath;
                }
            }
            // Check for downloads documents
            else if (isDownloadsDocument(pickedData)) {
                return getDownloadFilePath(context, pickedData);
            }
            // Check for media documents
            else if (isMediaDocument(pickedData)) {
                // A media id such as "image:42" is looked up in the matching MediaStore table with
                // _id = 42.
                final String docId = DocumentsContract.getDocumentId(pickedData);
                final String[] split = docId.split(":");
                final String type = split[0];
                Uri mediaContentUri = null;
                if ("image".equals(type)) {
                    mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mediaContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (mediaContentUri == null) {
                    // A media type other than image, video or audio has no table to query.
                    return null;
                }
                return getDataColumn(context, mediaContentUri, "_id=?", new String[]{split[1]});
            }
        }
        // Check content Uri
        else if ("content".equalsIgnoreCase(pickedData.getScheme())) {
            if (isGooglePhotosUri(pickedData)) {
                // For this authority, the last path segment is returned in place of a looked-up
                // path.
                return pickedData.getLastPathSegment();
            }
            return getDataColumn(context, pickedData, null, null);
        }
        // Check file Uri
        else if ("file".equalsIgnoreCase(pickedData.getScheme())) {
            // A file Uri already holds its path.
            return pickedData.getPath();
        }

        return null;
    }

    /**
     * Returns the "_data" value of the first row, or null when the query gives no cursor or no
     * rows. Exceptions from the query are not caught here, so they reach the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = { column };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getDownloadFilePath(Context context, Uri pickedData) {
        Cursor cursor = null;
        final String[] projection = { MediaStore.MediaColumns.DISPLAY_NAME };
        try {
            cursor = context.getContentResolver().query(pickedData, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The display name is joined to the public Download folder. Because that prefix
                // makes the path non-empty, any row found returns here, and the steps below run
                // only when the query yields no row.
                String fileName = cursor.getString(0);
                String path = Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                if (!TextUtils.isEmpty(path)) {
                    return path;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        String id = DocumentsContract.getDocumentId(pickedData);
        // An id such as "raw:/storage/x.pdf" carries the path after the prefix.
        if (id.startsWith("raw:")) {
            return id.replaceFirst("raw:", "");
        }

        // Otherwise the id must parse as a long; a non-numeric id throws NumberFormatException,
        // which this method does not catch.
        return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)), null, null);
    }

    /**
     * Each check compares the authority with a fixed provider string, and calling equals on the
     * constant means a Uri with no authority simply gives false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static Uri getUri(Context context, int resourceId) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + File.pathSeparator + File.separator + File.separator + context.getPackageName() + "/" + resourceId);
    }

    public static Uri getRawUri(Context context, String resourceName) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + File.pathSeparator + File.separator + File.separator + context.getPackageName() + "/raw/" + resourceName);
    }

    public static Uri getDrawableUri(Context context, String resourceName) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + File.pathSeparator + File.separator + File.separator + context.getPackageName() + "/drawable/" + resourceName);
    }

    public static Uri getMipmapUri(Context context, String resourceName) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + File.pathSeparator + File.separator + File.separator + context.getPackageName() + "/mipmap/" + resourceName);
    }

}
