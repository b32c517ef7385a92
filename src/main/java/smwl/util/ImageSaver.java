/*
 * A lazily built singleton. save posts the work to ThreadDispatcher's worker, which inserts the
 * bitmap into MediaStore and shows a success or failure toast. It then posts the callback to the
 * main thread.
 */
package smwl.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Saves a picture into the device's photo collection on the worker thread and tells the user
 * whether it worked.
 */
public class ImageSaver {
    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see the reference before the object is fully built.
     */
    private static volatile ImageSaver instance;

    public static ImageSaver getInstance() {
        if (instance == null) {
            synchronized (ImageSaver.class) {
                if (instance == null) {
                    instance = new ImageSaver();
                }
            }
        }
        return instance;
    }

    /**
     * Told on the main thread once the picture is saved or has failed.
     */
    public interface ImageSaveCallback {
        /**
         * The default body does nothing, so an implementation need not override it.
         */
        default void onResult(boolean saved) {
        }
    }

    public void save(final Context context, final Bitmap bitmap, final ImageSaveCallback callback) {
        ThreadDispatcher.getInstance().postToWorker(new Runnable() {
            @Override
            public void run() {
                String uri = null;
                try {
                    // insertImage returns null when it fails, and it may also throw; either way
                    // uri stays null and the save counts as failed. The millisecond timestamp
                    // gives each saved picture its own title.
                    uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                            "lead_code_" + System.currentTimeMillis(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean saved = uri != null;
                ToastHelper.getInstance().showToast(context,
                        ResourceUtil.getString(context, saved ? "save_success" : "save_fail"));
                ThreadDispatcher.getInstance().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(saved);
                    }
                });
            }
        });
    }
}
