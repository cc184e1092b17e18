/*
 * Wraps the system SensorManager so that one StepDetector2 listens to either the accelerometer or
 * the step counter, chosen by the step type saved in StepSetting. The constructor picks the sensor
 * and then creates the detector. register attaches the detector and unRegister detaches it.
 * resetPedometer runs detach, sensor choice and attach in that order, so a changed step type takes
 * effect.
 */
package com.lanrinex.reborn.stepCount;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.util.OsUtil;

/**
 * 步数统计
 */
class Pedometer {

    private Context context;

    private SensorManager mSensorManager;

    private Sensor sensor;

    private StepDetector2 stepDetector;

    Pedometer(Context context) {
        this.context = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        initOrResetSensor();
        stepDetector = new StepDetector2();
    }

    /**
     * 按计步类型选择传感器：0 为加速度传感器，1 为计步传感器（不可用时退回到加速度传感器）
     */
    private void initOrResetSensor() {
        // TYPE_ACCELEROMETER picks the accelerometer and TYPE_STEP_COUNTER the step counter. Any
        // other type leaves the sensor as it was.
        int type = StepSetting.getStepType(context);
        if (type == StepSetting.TYPE_ACCELEROMETER) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } else if (type == StepSetting.TYPE_STEP_COUNTER) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (sensor == null) {
                // With no step counter on the device, the saved type drops to TYPE_ACCELEROMETER, so
                // later resets pick the accelerometer.
                StepSetting.setStepType(App.instance, StepSetting.TYPE_ACCELEROMETER);
            }
        }
    }

    /**
     * Any saved type other than the two handled here registers nothing.
     */
    void register() {
        int type = StepSetting.getStepType(context);
        if (type == StepSetting.TYPE_ACCELEROMETER) {
            registerG(sensor, SensorManager.SENSOR_DELAY_GAME);
        } else if (type == StepSetting.TYPE_STEP_COUNTER) {
            registerStep(sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    private void registerG(Sensor sensor, int samplingRate) {
        mSensorManager.registerListener(stepDetector, sensor, samplingRate);
    }

    /**
     * When either OsUtil check is true, the step counter uses SENSOR_DELAY_GAME and samplingRate
     * is ignored. Otherwise the four-argument overload passes a maximum report latency of 0, so
     * events are delivered as they happen rather than batched.
     */
    private void registerStep(Sensor sensor, int samplingRate) {
        if (OsUtil.isXM(context) || OsUtil.isHW(context)) {
            mSensorManager.registerListener(stepDetector, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            mSensorManager.registerListener(stepDetector, sensor, samplingRate, 0);
        }
    }

    void unRegister() {
        mSensorManager.unregisterListener(stepDetector);
    }

    /**
     * Unregistering first keeps the detector from being attached twice. The sensor is chosen
     * before register, so the new type's sensor is the one attached.
     */
    void resetPedometer() {
        unRegister();
        initOrResetSensor();
        register();
    }
}
