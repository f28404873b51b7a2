/*
 * Shrinks and re-encodes a photo file in place on a background thread, then reports success or
 * failure to a listener on the main thread. It reads the EXIF orientation, measures the image
 * without decoding pixels, picks a power-of-two sample size, decodes at that size, rotates the
 * image upright if needed, and overwrites the same file with a quality-80 JPEG. Any exception
 * along the way is recorded and turned into a false result.
 */
package com.av.ol.kitchenapp.modules.qascan.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;

import com.av.ol.kitchenapp.modules.qascan.interfaces.QaScanDecompressPhotoTaskListener;
import com.av.ol.kitchenapp.utils.CrashUtils;
import com.av.ol.kitchenapp.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class QaScanDecompressPhotoTask extends AsyncTask<Void, Void, Boolean> {

    private final File file;
    private final QaScanDecompressPhotoTaskListener listener;

    public QaScanDecompressPhotoTask(File file, QaScanDecompressPhotoTaskListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            Timber.d("DecompressPhoto before %s", FileUtils.getFolderSizeLabel(file));

            // If the EXIF read fails, this starting value matches none of the rotate cases below,
            // so the image is written back unrotated.
            int orientation = 10;
            try {
                ExifInterface exifInterface = new ExifInterface(file);
                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Timber.d("DecompressPhoto image orientation %s", orientation);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);

            // Doubles the sample size while another halving would still leave at least 1600 wide
            // and 1000 high. For 4000x3000, scale 1 gives 2000x1500, which passes, so scale
            // becomes 2; then 1000x750 fails, leaving about 2000x1500.
            int scale = 1;
            while (options.outWidth / scale / 2 >= 1600
                    && options.outHeight / scale / 2 >= 1000)
                scale *= 2;

            options = new BitmapFactory.Options();
            options.inSampleSize = scale;

            // decodeFile returns null for unreadable data, and the exception that follows is
            // caught below and reported as false.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateImage(bitmap, 270);
                    break;
            }

            // Encoding to memory first means the file is truncated by the output stream only once
            // the new JPEG bytes exist.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }

            Timber.d("DecompressPhoto after %s", FileUtils.getFolderSizeLabel(file));

            return true;
        } catch (Exception e) {
            CrashUtils.recordError(e);
            Timber.e(e);
            return false;
        }
    }

    /**
     * Returns a new filtered bitmap turned by the given degrees; for 90 or 270, width and height
     * swap.
     */
    public Bitmap rotateImage(Bitmap source, int angle) {
        Timber.d("DecompressPhoto rotateImage degree %s", angle);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null)
            listener.onDecompressed(result);
    }
}
