/*
 * Saves and restores a single Java-serialized object in a named file in the app's private storage,
 * using App.instance as the context. Save reports success as a boolean and load returns null on
 * any failure, so callers must treat null as nothing cached.
 */
package com.lanrinex.reborn.util;

import android.content.Context;

import com.lanrinex.reborn.App;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheUtil {

    /**
     * 将一个序列化对象写入文件
     */
    public static boolean saveObject(Serializable ser, String file) {
        boolean isSuccess = false;
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name, so each save overwrites the
            // previous object rather than appending to it.
            fos = App.instance.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            isSuccess = true;
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        } finally {
            // If opening failed, oos or fos is still null and close throws; the empty catches
            // swallow that, so the success flag is returned unchanged.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return isSuccess;
    }

    /**
     * 读取一个序列化对象
     */
    public static Serializable readObject(String file) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            // A missing file, for example before the first save, lands in the silent
            // FileNotFoundException branch and returns null without reporting anything.
            fis = App.instance.openFileInput(file);
            ois = new ObjectInputStream(fis);
            // The stored class must still be loadable and serially compatible; otherwise
            // readObject throws, the error goes to ExceptionUtil and null is returned.
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        } finally {
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return null;
    }
}
