package com.av.ol.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import timber.log.Timber;

/**
 * File and folder helpers: reading, writing, copying, deleting, zipping and splitting.
 */
@SuppressWarnings("WeakerAccess")
public class CommonFileUtils {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The shared external storage root, or the app's own external folder where the root can't be
     * written (scoped storage).
     */
    public static File getExternalDir(Context context) {
        File dir = Environment.getExternalStorageDirectory();
        return dir != null && dir.canWrite() ? dir : context.getExternalFilesDir(null);
    }

    /**
     * Joins two path parts with one separator; a null first part gives the second part alone.
     */
    public static String combinePaths(String path1, String path2) {
        return path1 == null ? path2 : new File(path1, path2).getPath();
    }

    public static boolean createFolder(File folder) {
        return folder.exists() || folder.mkdirs();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteDir(File fileOrDir) {
        if (fileOrDir == null || !fileOrDir.exists()) return false;
        File[] children = fileOrDir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return fileOrDir.delete();
    }

    public static boolean delete(File fileOrDir) {
        return deleteDir(fileOrDir);
    }

    public static boolean deleteFile(File fileOrDir) {
        return deleteDir(fileOrDir);
    }

    /**
     * "photo.final.jpg" gives "jpg"; a name without a dot gives "".
     */
    public static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * "photo.final.jpg" gives "photo.final".
     */
    public static String removeExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }

    /**
     * Whole text of the file (lines joined with "\n"), or null when it can't be read.
     */
    public static String readFile(File file) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }

    public static boolean writeToFile(File file, List<String> lines) {
        return writeToFile(file, lines, false);
    }

    /**
     * Writes each entry on its own line; append adds them after the existing content.
     */
    public static boolean writeToFile(File file, List<String> lines, boolean append) {
        try (FileWriter writer = new FileWriter(file, append)) {
            if (lines != null) {
                for (String line : lines) {
                    writer.write(line + "\n");
                }
            }
            return true;
        } catch (IOException e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Copies a file, or a folder with its content.
     */
    public static boolean copyFile(File source, File target) {
        if (source.isDirectory()) {
            boolean copied = createFolder(target);
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copied &= copyFile(child, new File(target, child.getName()));
                }
            }
            return copied;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out, Long.MAX_VALUE);
            return true;
        } catch (IOException e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Zips a file, or a folder with its content (entries start with the folder's name). The zip
     * file itself is left out when it lies inside the folder.
     */
    public static boolean zipFileAtPath(File source, File zipFile) {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            addToZip(zip, source, source.getName(), zipFile);
            return true;
        } catch (IOException e) {
            Timber.e(e);
            return false;
        }
    }

    private static void addToZip(ZipOutputStream zip, File file, String entryName, File zipFile) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(zip, child, entryName + "/" + child.getName(), zipFile);
                }
            }
        } else if (!file.getAbsolutePath().equals(zipFile.getAbsolutePath())) {
            zip.putNextEntry(new ZipEntry(entryName));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, zip, Long.MAX_VALUE);
            }
            zip.closeEntry();
        }
    }

    /**
     * Splits the file into parts of at most maxSizeInMb megabytes, written beside it as
     * name.001, name.002, ... A file that fits in one part is returned as it is. Null on failure.
     */
    public static ArrayList<File> splitFile(File file, long maxSizeInMb) {
        ArrayList<File> parts = new ArrayList<>();
        long partSize = maxSizeInMb * 1024 * 1024;
        if (file.length() <= partSize) {
            parts.add(file);
            return parts;
        }
        try (InputStream in = new FileInputStream(file)) {
            for (int i = 1; (long) (i - 1) * partSize < file.length(); i++) {
                File part = new File(file.getParentFile(), String.format(java.util.Locale.US, "%s.%03d", file.getName(), i));
                try (OutputStream out = new FileOutputStream(part)) {
                    copy(in, out, partSize);
                }
                parts.add(part);
            }
            return parts;
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out, long maxBytes) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while (maxBytes > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, maxBytes))) > 0) {
            out.write(buffer, 0, read);
            maxBytes -= read;
        }
    }
}
