/*
 * Persists Serializable values as one file per key, each file holding an expiry deadline in
 * milliseconds followed by the object. get hands out one shared instance per cache directory. Its
 * synchronized methods keep writes, reads and the deletion of expired files from overlapping on
 * that instance.
 */
package com.lanrinex.reborn.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * File cache: one file per key under the cache dir "ACache". A value put with saveTime (seconds)
 * reads as null once that time has passed, and its file is then deleted.
 */
public class ACache {

    /**
     * Keyed by the directory's absolute path, so every call that resolves to the same cache dir
     * returns the same instance.
     */
    private static final Map<String, ACache> sInstances = new HashMap<>();
    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * A negative saveTime keeps the value until it is removed.
     */
    public synchronized void put(String key, Serializable value, int saveTime) {
        // -1 marks no expiry. The 1000L keeps a large saveTime from overflowing int; for example,
        // saveTime 60 gives now plus 60000 ms.
        long deadline = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        boolean expired;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            long deadline = in.readLong();
            // A deadline of -1 never expires; any other value goes stale once the clock passes it.
            expired = deadline != -1 && System.currentTimeMillis() > deadline;
            if (!expired) {
                return in.readObject();
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
            return null;
        }
        // Reached only for an expired entry, after the stream is closed. A read failure returns
        // null above without deleting the file.
        file.delete();
        return null;
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }
}
