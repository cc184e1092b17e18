package com.weldelio.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A timer on the main thread. Every interval ms it reports the elapsed share of the time-out in
 * percent through step, and onTimeOut once the time-out has passed.
 */
public class TimeOutHelper {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mInterval = 1000;
    private ITimeOut mTimeOut;
    private long mTimeOutMillis;
    private long mStartTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            ITimeOut timeOut = mTimeOut;
            if (timeOut == null) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            if (elapsed >= mTimeOutMillis) {
                mTimeOut = null;
                timeOut.onTimeOut();
            } else {
                timeOut.step((int) (elapsed * 100 / mTimeOutMillis));
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public void setInterval(int interval) {
        mInterval = interval;
    }

    /**
     * Starts again from 0, replacing a running timer.
     */
    public void startTimer(ITimeOut timeOut, long timeOutMillis) {
        stopTimer();
        mTimeOut = timeOut;
        mTimeOutMillis = timeOutMillis;
        mStartTime = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, Math.min(mInterval, timeOutMillis));
    }

    public void stopTimer() {
        mTimeOut = null;
        mHandler.removeCallbacks(mTick);
    }

    public interface ITimeOut {
        void onTimeOut();

        void step(int step);
    }
}
