/*
 * Wraps a context for three image jobs: decoding a file to a bitmap, writing a bitmap as a PNG
 * under the app's external pictures folder, and asking an EnhanceServer built on the cache
 * directory for an enhanced copy. saveBitmap is the call form with defaults and forwards to save.
 */
package yp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import enhance.EnhanceServer;

/**
 * Reads, enhances and saves the app's images.
 */
public final class ImageFileManager {
    private final Context context;

    public ImageFileManager(Context context) {
        this.context = context;
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The compiled call form of save(image, name, folder): bit 4 of defaults takes the default
     * folder, the app's pictures folder named after the image's name.
     */
    public static File saveBitmap(ImageFileManager manager, Bitmap image, String name, String folder, int defaults) {
        // For example, defaults 4 with name "x" saves into the "x" folder; no other bit of
        // defaults is read here.
        return manager.save(image, name, (defaults & 4) != 0 ? name : folder);
    }

    /** Writes image as a PNG into the folder of the app's pictures; null when it can't. */
    public File save(Bitmap image, String name, String folder) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder);
        // The name gets the current time in milliseconds, so repeated saves under one name make
        // separate files.
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        if (image == null || !(dir.isDirectory() || dir.mkdirs())) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // A false from compress also yields null, and the stream is closed either way.
            return image.compress(Bitmap.CompressFormat.PNG, 100, out) ? file : null;
        } catch (IOException e) {
            Log.e("ImageFileManager", "save failed", e);
            return null;
        }
    }

    /** Sends the image to the enhance server and returns the path of the enhanced copy. */
    public String enhance(String path, int zoomFactor) {
        // A new EnhanceServer is built for each call.
        return new EnhanceServer(context.getCacheDir()).enhance(path, zoomFactor);
    }
}
