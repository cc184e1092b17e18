/*
 * Detects steps for Pedometer from either the step counter or the accelerometer, rereading the
 * saved step type on every event. It posts StepCount events and sets the static isMoving flag that
 * StepCountService polls. Step-counter totals become increments against the last total seen.
 * Accelerometer samples are reduced to their magnitude. DetectorNewStep uses DetectorPeak to find
 * peaks and valleys, and counts a peak as a step when it comes at least 300 ms after the last
 * accepted one and the swing reaches ThreadValue. Peak_Valley_Thread and averageValue adapt
 * ThreadValue from the last four swings.
 */
package com.lanrinex.reborn.stepCount;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.event.step.StepCount;
import com.lanrinex.reborn.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 步伐算法检测器
 */
public class StepDetector2 implements SensorEventListener {
    public String TAG = getClass().getSimpleName();

    private boolean isInit = true;

    public static boolean isMoving = false;

    /**
     * 0 means no total has been seen yet, so the first nonzero total only sets the base.
     */
    private int stepOfLastTimeInSystem = 0;//上一次保存数据的系统中的数值

    public void onSensorChanged(SensorEvent sensorEvent) {
        int stepType = StepSetting.getStepType(App.instance);
        LogUtil.i(TAG, stepType);

        if (stepType == StepSetting.TYPE_STEP_COUNTER) {
            LogUtil.i(TAG, "onSensorChanged---" + sensorEvent.values[0]);
            int stepsTotal = (int) sensorEvent.values[0];
            //为了防止一些意外发生，如果total是0，说明没有数据
            if (stepsTotal == 0) {
                return;
            }
            // Example: a first total of 5000 becomes the base, and 5007 next posts 7 steps and
            // moves the base. A lower total posts nothing and keeps the old base.
            if ( stepOfLastTimeInSystem == 0){
                stepOfLastTimeInSystem = stepsTotal;
            }else {
                int step = stepsTotal - stepOfLastTimeInSystem;
                if ( step > 0 ) {
                    // isInit is cleared before the post, so every event from this branch carries
                    // false and StepCountService adds its steps.
                    if (isInit) {
                        isInit = false;
                    }
                    EventBus.getDefault().post(new StepCount(isInit, step));
                    isMoving = true;
                    stepOfLastTimeInSystem = stepsTotal;
                }
            }

        } else {
            // The magnitude does not depend on how the device is held; at rest it is close to
            // gravity, about 9.8.
            for (int i = 0; i < 3; i++)
                oriValues[i] = sensorEvent.values[i];
            gravityNew = (float) Math.sqrt(oriValues[0] * oriValues[0]
                    + oriValues[1] * oriValues[1] + oriValues[2] * oriValues[2]);
            DetectorNewStep(gravityNew);
        }
    }

    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * 三轴加速度原始值
     */
    float oriValues[] = new float[3];
    /**
     * tempValue holds up to valueNum (4) recent swings, and tempCount counts how many have been
     * stored so far.
     */
    final int valueNum = 4;
    /**
     * 用于存放计算阈值的波峰波谷差值
     */
    float tempValue[] = new float[valueNum];
    int tempCount = 0;
    /**
     * 是否上升的标志位
     */
    boolean isDirectionUp = false;
    /**
     * 持续上升次数
     */
    int continueUpCount = 0;
    /**
     * 上一点的持续上升次数，为了记录波峰的上升次数
     */
    int continueUpFormerCount = 0;
    /**
     * 上一点的状态，上升还是下降
     */
    boolean lastStatus = false;
    /**
     * 波峰值
     */
    float peakOfWave = 0;
    /**
     * 波谷值
     */
    float valleyOfWave = 0;
    /**
     * 此次波峰的时间
     */
    long timeOfThisPeak = 0;
    /**
     * 上次波峰的时间
     */
    long timeOfLastPeak = 0;
    /**
     * 当前的时间
     */
    long timeOfNow = 0;
    /**
     * 当前传感器的值
     */
    float gravityNew = 0;
    /**
     * 上次传感器的值
     */
    float gravityOld = 0;
    /**
     * 动态阈值需要动态的数据，，，这个值用于这些动态数据的阈值 表示由当动态阈值需要稳定了这个这个值可以设定
     */
    final float initialValue = (float) 1.3;
    /**
     * 初始阈值
     */
    float ThreadValue = (float) 2.0;

    /**
     * 检测新的一步，并更新动态阈值
     *
     * @param values 当前加速度的合值
     */
    public void DetectorNewStep(float values) {
        LogUtil.i(TAG, "StepDetector2---" + values);
        // The first sample only seeds gravityOld, since a value of 0 is taken to mean there is no
        // earlier sample.
        if (gravityOld == 0) {
            gravityOld = values;
        } else {
            if (DetectorPeak(values, gravityOld)) {
                // timeOfThisPeak holds the last accepted peak, so timeOfNow - timeOfLastPeak is
                // the time elapsed since it.
                timeOfLastPeak = timeOfThisPeak;
                timeOfNow = System.currentTimeMillis();
                // Example: a peak of 12.5 over a valley of 9.8 gives a swing of 2.7, above the
                // starting ThreadValue of 2.0, so 400 ms after the last accepted peak this counts
                // a step. The first step posts with isInit still true, and StepCountService does
                // not add that step.
                if (timeOfNow - timeOfLastPeak >= 300
                        && (peakOfWave - valleyOfWave >= ThreadValue)) {
                    timeOfThisPeak = timeOfNow;
                    EventBus.getDefault().post(new StepCount(isInit, 1));
                    isMoving = true;
                    if (isInit) {
                        isInit = false;
                    }
                }
                // The lower bar, initialValue 1.3, lets swings between 1.3 and ThreadValue adapt
                // the threshold without counting a step; these also move timeOfThisPeak.
                if (timeOfNow - timeOfLastPeak >= 300
                        && (peakOfWave - valleyOfWave >= initialValue)) {
                    timeOfThisPeak = timeOfNow;
                    ThreadValue = Peak_Valley_Thread(peakOfWave - valleyOfWave);
                }
            }
        }
        gravityOld = values;
    }

    /**
     * 检测波峰
     *
     * @param newValue
     * @param oldValue
     * @return 上一个点是否为波峰
     */
    public boolean DetectorPeak(float newValue, float oldValue) {
        // Saves the previous direction before updating it; continueUpFormerCount keeps the length
        // of the rise that just ended.
        lastStatus = isDirectionUp;
        if (newValue >= oldValue) {
            isDirectionUp = true;
            continueUpCount++;
        } else {
            continueUpFormerCount = continueUpCount;
            continueUpCount = 0;
            isDirectionUp = false;
        }

        // The previous point is a peak when a rise turns into a fall and the rise lasted at least
        // 4 samples or the point reached 20. Example: samples of 9.8, 10, 10.5, 11, 11.8 and then
        // 11 give four rises and a fall, so 11.8 is the peak.
        if (!isDirectionUp && lastStatus
                && (continueUpFormerCount >= 4 || oldValue >= 20)) {
            peakOfWave = oldValue;
            return true;
        } else if (!lastStatus && isDirectionUp) {
            valleyOfWave = oldValue;
            return false;
        } else {
            return false;
        }
    }

    private StepLogEntity stepLogEntity = new StepLogEntity();

    /**
     * 阈值的计算
     *
     * @param value 波峰波谷差值
     */
    public float Peak_Valley_Thread(float value) {
        // Until four swings are stored, the current ThreadValue is returned unchanged. After that,
        // the threshold comes from the stored four, and the newest swing is shifted in afterwards,
        // dropping the oldest.
        float tempThread = ThreadValue;
        if (tempCount < valueNum) {
            tempValue[tempCount] = value;
            tempCount++;
        } else {
            tempThread = averageValue(tempValue, valueNum);
            for (int i = 1; i < valueNum; i++) {
                tempValue[i - 1] = tempValue[i];
            }
            tempValue[valueNum - 1] = value;/*这里保存的是峰谷值差值*/
        }
        return tempThread;

    }

    /**
     * 梯度化阈值
     *
     * @param value
     * @param n
     * @return
     */
    public float averageValue(float value[], int n) {
        float ave = 0;
        for (int i = 0; i < n; i++) {
            ave += value[i];
        }
        // Divides by valueNum rather than n; the only caller shown passes valueNum.
        ave = ave / valueNum;

        // Maps the mean to a fixed level: 8 or more gives 4.3, 7 to 8 gives 3.3, 4 to 7 gives 2.3,
        // 3 to 4 gives 2.0, and anything lower gives 1.3. Example: swings of 3, 4, 5 and 6 average
        // 4.5, which gives 2.3.
        if (ave >= 8) {
            ave = (float) 4.3;
        } else if (ave >= 7 && ave < 8) {
            ave = (float) 3.3;
        } else if (ave >= 4 && ave < 7) {
            ave = (float) 2.3;
        } else if (ave >= 3 && ave < 4) {
            ave = (float) 2.0;
        } else {
            ave = (float) 1.3;
        }
        return ave;
    }
}
