package com.weldelio.ble;

import com.weldelio.bean.PulseCharacter;
import com.weldelio.bean.PulseFigure;
import com.weldelio.bean.Pulsebean;
import com.weldelio.bean.SanBuJiuHou;
import com.weldelio.bean.TotalPulse;

import java.util.ArrayList;

/**
 * Events of one measurement. onRealTimeWaveGet gets [amplitude level, width level] of cun, guan
 * and chi, and the cun pulse level.
 */
public interface IMeasureListener {

    void onStartMeasure();

    void onProgress(int progress);

    void onRealTimePressureGet(int pressure);

    void onRealTimeWaveGet(int[] cun, int[] guan, int[] chi, int pulseLevel);

    void onCancelMeasure();

    void onTimeOut();

    void onPulseResult(Pulsebean pulsebean, PulseFigure pulseFigure, ArrayList<SanBuJiuHou> sanBuJiuHous,
                       PulseCharacter pulseCharacter, TotalPulse totalPulse);

    void onMeasureFailed(Pulsebean pulsebean);
}
