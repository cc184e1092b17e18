/*
 * Persists one Serializable object per named file in the app's private storage and reads it back
 * with Java serialization, using the global TApplication.instance context, which must be set
 * before either call. saveObject reports success as a boolean. readObject returns null when the
 * file is absent or cannot be deserialized, so callers can treat null as an empty cache.
 */
package com.lanrinex.reborn.cache;

import android.content.Context;

import com.lanrinex.reborn.TApplication;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjCache {

    public static boolean saveObject(Serializable ser, String file) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        boolean isSucess = false;
        try {
            // MODE_PRIVATE replaces any earlier content of the file, so each save holds exactly
            // one object.
            fos =  TApplication.instance.openFileOutput(file, Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            // Set only after writeObject and flush both return; an exception from a later close
            // does not change it.
            isSucess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failing or null first stream still lets the second
            // one be closed.
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return isSucess;
    }

    public static Serializable readObject(String file) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = TApplication.instance.openFileInput(file);
            ois = new ObjectInputStream(fis);
            // The value is returned only after the finally block has run and closed both streams.
            // A missing file falls into the silent FileNotFoundException branch and ends in the
            // null return.
            return (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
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
