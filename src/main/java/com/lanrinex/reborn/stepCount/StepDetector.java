/*
 * Turns sensor events into StepCount events posted on EventBus, using either raw accelerometer
 * readings or the cumulative step counter. For the accelerometer it averages the three scaled axes
 * into one signal and records each turning point as a maximum or minimum. A step is counted when
 * the swing between the latest maximum and minimum exceeds SENSITIVITY, is comparable to the
 * previous swing, and comes more than 500 ms after the last step. State changes happen inside
 * synchronized(this).
 */
package com.lanrinex.reborn.stepCount;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.lanrinex.reborn.event.step.StepCount;

import org.greenrobot.eventbus.EventBus;

/**
 * 步数检测
 */
public class StepDetector implements SensorEventListener {

    public static final String TAG = "StepDetector ";

    // 振幅的检测灵敏度
    public static float SENSITIVITY = 6;
    // 最后的数据
    private float[] mLastValues = new float[3 * 2];
    // 缩放的比例
    private float[] mScale = new float[2];

    //每个数之间的变化趋势
    private float[] mLastDirections = new float[3 * 2];

    //极大值和极小值
    private float[][] mLastExtremes = {new float[3 * 2], new float[3 * 2]};

    /**
     * Swing size at the previous turning point, compared with the next swing.
     */
    private float[] mLastDiff = new float[3 * 2];

    /**
     * Extreme type of the last counted step (0 for a maximum, 1 for a minimum), or -1 after a
     * rejected swing. A step is refused when the new extreme is the opposite type.
     */
    private int mLastMatch = -1;

    private float mYOffset;

    private boolean isInit = true;

    public static boolean isMoving = false;

    /**
     * Static, so timing is shared by all instances; end holds the time of the latest candidate
     * step.
     */
    private static long end = 0;

    /**
     * Time of the last posted step; it moves only when a step is posted.
     */
    private static long start = 0;

    /**
     * Time of the last posted step, used to detect a pause of 10 s or more.
     */
    private long lastCountTime = 0;

    /**
     * Number of candidates held back after such a pause; the eleventh is posted.
     */
    private int countThreshold = 0;

    /**
     * Set to -1 until the first step-counter event arrives, so that first event counts as 1 step.
     */
    private float lastStepCounterValue = -1;

    /**
     * mYOffset is 240 and mScale[1] is about -4, so each axis maps to 240 minus about four times
     * its reading.
     */
    public StepDetector() {
        mYOffset = 480 * 0.5f;
        mScale[0] = -(0.05098581f * mYOffset);
        mScale[1] = -(mYOffset * 0.016666668f);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        synchronized (this) {
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                //取xyz三个轴的加速度平均值，再取其三个方向的加速度综合值才更精准
                float vSum = 0;
                for (int i = 0; i < 3; i++) {
                    //根据轴本身的方向和中位角度可以定位出初始轴，再根据轴的加速度灵敏度调节参数mScale，测算出轴的加速度值
                    final float v = mYOffset + event.values[i] * mScale[1];
                    vSum += v;
                }
                int k = 0;
                //求出平均值
                float v = vSum / 3;

                //波的上升趋势
                float direction = (v > mLastValues[k] ? 1 : (v < mLastValues[k] ? -1 : 0));
                //波的方向发生了反转
                if (direction == -mLastDirections[k]) {
                    //Direction is -1 or 1 when it matches.
                    int extType = (direction > 0 ? 0 : 1);   //定位极大或极小值
                    // The previous sample was the turning point, so it becomes the new extreme of
                    // this type.
                    mLastExtremes[extType][k] = mLastValues[k];
                    //求出极大值和极小值之间的变化
                    float diff = Math.abs(mLastExtremes[extType][k] - mLastExtremes[1 - extType][k]);

                    // Example: extremes of 250 and 243 give a diff of 7, which exceeds 6. With a
                    // previous diff of 9, both 7 > 6 and 9 > 2.33 hold, so the swing qualifies.
                    if (diff > SENSITIVITY) {
                        boolean isAlmostAsLargeAsPrevious = diff > (mLastDiff[k] * 2 / 3);
                        boolean isPreviousLargeEnough = mLastDiff[k] > (diff / 3);
                        boolean isNotContra = (mLastMatch != 1 - extType);

                        if (isAlmostAsLargeAsPrevious && isPreviousLargeEnough && isNotContra) {
                            end = System.currentTimeMillis();
                            //判定两次记步的时间必须超过500ms
                            if (end - start > 500) {
                                isMoving = true;
                                //距上次记步已超过10s时，先累计10次检测再重新开始记步，以排除晃动
                                if (System.currentTimeMillis() - lastCountTime >= 10000 && countThreshold < 10) {
                                    countThreshold++;
                                } else {
                                    //记步
                                    EventBus.getDefault().post(new StepCount(isInit, 1));
                                    if (isInit) {
                                        isInit = false;
                                    }
                                    countThreshold = 0;
                                    lastCountTime = System.currentTimeMillis();
                                    mLastMatch = extType; //中途没有被搅和
                                    // Held-back candidates leave start unchanged, so they do not
                                    // reset the 500 ms gap.
                                    start = end;
                                }
                            }
                        } else {
                            //被搅和了
                            mLastMatch = -1;
                        }
                    }
                    // Stored for every turning point, including swings under SENSITIVITY, so the
                    // next comparison uses the latest swing.
                    mLastDiff[k] = diff;

                }
                mLastDirections[k] = direction;
                mLastValues[k] = v;
            } else if (sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // The step counter reports a cumulative total; post the steps added since the last event.
                int steps = lastStepCounterValue < 0 ? 1 : (int) (event.values[0] - lastStepCounterValue);
                // Example: totals of 1000 and then 1004 post 1 step and then 4. A lower total
                // posts nothing but becomes the new base.
                lastStepCounterValue = event.values[0];
                if (steps > 0) {
                    EventBus.getDefault().post(new StepCount(isInit, steps));
                    if (isInit) {
                        isInit = false;
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
