// Replacement for the Compresser image compressor (not served by any registry): only the members
// this project calls, written from its callers.
package com.van.fanyu.library;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Re-encodes a picture as a JPEG of the given quality (0 to 100) into a new temporary file, on a
 * background thread, and gives its path to onSuccess on the main thread. The original is left
 * alone. A picture that cannot be read or written is logged and not reported.
 */
public class Compresser {

    public interface CompleteListener {
        void onSuccess(String newPath);
    }

    private final int quality;
    private final String path;

    public Compresser(int quality, String path) {
        this.quality = quality;
        this.path = path;
    }

    public void doCompress(final CompleteListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String newPath = compress();
                if (newPath != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(newPath);
                        }
                    });
                }
            }
        }).start();
    }

    private String compress() {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            Log.e("Compresser", "cannot read " + path);
            return null;
        }
        try {
            File file = File.createTempFile("compress", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("Compresser", "cannot write the compressed copy of " + path, e);
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
