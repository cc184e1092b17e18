/*
 * Service with no work of its own; binding to it throws UnsupportedOperationException instead of
 * returning a binder.
 */
package com.lanrinex.reborn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BackgroundService extends Service {
    public BackgroundService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
