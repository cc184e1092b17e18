/*
 * Foreground service that keeps today's step total in a static StepEntity, saves it through
 * StepDao and runs the Pedometer on a duty cycle. StepCount events arrive on the main thread, are
 * added to the total and saved, and are announced with UpdateStepUI and a broadcast. A
 * StartPedometer event resets the sensor and checks StepDetector2.isMoving 2 s later. If the user
 * is moving, another start is scheduled; if not, EndPedometer turns the sensor off and a retry
 * follows 5 s later. The service stops itself when no user is logged in or the step type is
 * TYPE_CLOSE.
 */
package com.lanrinex.reborn.stepCount;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.db.StepDao;
import com.lanrinex.reborn.event.step.EndPedometer;
import com.lanrinex.reborn.event.step.StartPedometer;
import com.lanrinex.reborn.event.step.StepCount;
import com.lanrinex.reborn.event.step.UpdateStepUI;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.input.StepRankActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepCountService extends Service {


    /**
     * Static, so getRealStep and the service share one cached record for today; it is replaced
     * whenever the cached day is no longer today.
     */
    public static StepEntity stepEntity;
    private final String TAG = "StepCountService ";
    private Pedometer pedometer;
    private String stepsPrefix;
    private String stepUnit;
    private NotificationManager notificationManager;
    private Notification noti;

    /**
     * Merges a count reported for the date string time into today's record and returns the larger
     * of the two, so the stored count never goes down. A time other than today's counts as 0
     * steps. Example: stored 1200 with realStep 1500 returns 1500 and stores it, while realStep
     * 900 returns 1200. A cached record from an earlier day is replaced by a new one holding
     * realStep, which is returned without comparison. This method does not call StepDao.saveOne.
     */
    public static int getRealStep(int realStep, String time) {
        //如果传入的数据不是今天的，按0步处理
        if (!time.equals(new Time4App().toYYMMDDStr3())) {
            realStep = 0;
        }

        // A null result from findToday falls through to the check below, which starts a new
        // record.
        if (stepEntity == null) {
            stepEntity = StepDao.findToday();
        } else {
            if (!stepEntity.isToday()) {
                stepEntity = new StepEntity(realStep);
                return realStep;
            }
        }
        if (stepEntity == null) {
            stepEntity = new StepEntity(realStep);
            return realStep;
        }
        if (realStep > stepEntity.getCount()) {
            stepEntity.setCount(realStep);
        }
        return stepEntity.getCount();
    }

    // 当前是否是移动状态
    private boolean lastTimeIsMoving = false;

    /**
     * All duty-cycle runnables are posted to this handler; onDestroy removes them.
     */
    Handler handler = new Handler();

    //上次从handler使用的时间
    private long lastTimeUseHandler = 0;

    /**
     * Registers with EventBus before anything can post to it. stopSelf in ifNeedToClose only
     * requests a stop, so initialisation still runs afterwards.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        stepsPrefix = getString(R.string.step_today_steps);
        stepUnit = getString(R.string.step_unit);
        LogUtil.i(TAG, "onCreate");

        EventBus.getDefault().register(this);

        ifNeedToClose();

        initStepEntity();

        initPedometer();

    }

    private void ifNeedToClose() {
        if (!UserInfoUtil.isLogin()) {
            LogUtil.i(TAG, "--> stopSelf()");
            stopSelf();
        }
        // TYPE_CLOSE means counting is switched off.
        if (StepSetting.getStepType(this) == StepSetting.TYPE_CLOSE) {
            LogUtil.i(TAG, "--> stopSelf()");
            stopSelf();
        }
    }

    /**
     * Unlike getRealStep, this saves a fresh zero-step record at once, so today has a stored row
     * after startup.
     */
    private void initStepEntity() {
        stepEntity = StepDao.findToday();
        if (stepEntity == null) {
            LogUtil.i(TAG, "initStepEntity: stepEntity of today is null");
            stepEntity = new StepEntity(0);
            StepDao.saveOne(stepEntity);
        }
    }


    /**
     * From Android O a notification channel must exist before startForeground; this one is named
     * after the app and silenced. Below O, tapping the notification opens StepRankActivity. Both
     * branches use id 12346, which onStepCountEvent reuses to replace this notification.
     */
    private void initPedometer() {
        Intent intent = getStepIntent();
        //设置通知提示
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = getString(R.string.app_name);
            NotificationChannel mChannel =
                    null;
            mChannel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription(CHANNEL_ID);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            noti = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.step_name))
                    .setContentText(getString(R.string.step_counting))
                    .setSmallIcon(R.drawable.logo)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .build();
            startForeground(12346, noti);
        } else {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            noti = new Notification.Builder(this)
                    .setContentTitle(getString(R.string.step_name))
                    .setContentText(getString(R.string.step_counting))
                    .setSmallIcon(R.drawable.logo)
                    .setContentIntent(pendingIntent).getNotification();


            startForeground(12346, noti);
        }
        // Later handlers call pedometer without a null check, so it must be set here in onCreate.
        pedometer = new Pedometer(this);
        pedometer.register();
    }

    private Intent getStepIntent() {
        Intent intent = new Intent(this, StepRankActivity.class);
        return intent;
    }


    /**
     * Runs on every start request: it rolls the record over to today if needed and saves it,
     * refreshes the UI, and asks for a pedometer cycle, limited to one every 20 s.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(TAG, "onStartCommand");

        checkStepEntity();

        EventBus.getDefault().post(new UpdateStepUI());

        setPedometerByType(true);

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Starts a new zero-step record if none exists or the cached one is from another day, and
     * saves the result either way.
     */
    private void checkStepEntity() {
        if (stepEntity == null) {
            stepEntity = new StepEntity(0);
        }
        if (!stepEntity.isToday()) {
            stepEntity = new StepEntity(0);
        }
        StepDao.saveOne(stepEntity);
    }

    /**
     * When checkTime is true, a StartPedometer is posted only if more than 20 s have passed since
     * lastTimeUseHandler, which the start and end handlers also refresh. For example, start
     * requests at 0 s and 15 s post only once. When checkTime is false, the event is always
     * posted; the duty-cycle runnables use this path.
     */
    private void setPedometerByType(boolean checkTime) {
        if (StepSetting.getStepType(this) == StepSetting.TYPE_CLOSE) {
            pedometer.unRegister();
            stopSelf();
        } else {
            //每20s才能执行一次
            if (checkTime) {
                if (System.currentTimeMillis() - lastTimeUseHandler > 1000 * 20) {
                    EventBus.getDefault().post(new StartPedometer());
                    lastTimeUseHandler = System.currentTimeMillis();
                }
            } else {
                EventBus.getDefault().post(new StartPedometer());
                lastTimeUseHandler = System.currentTimeMillis();
            }
        }
    }


    /**
     * Adds stepsToIncrease to today's count unless the event is marked isInit, in which case the
     * count is only saved again. Example: a count of 500 plus an event adding 1 gives 501. If the
     * day has changed, counting restarts from 0. Each event marks the record as not uploaded,
     * reposts the notification, sends UpdateStepUI and saves the record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepCountEvent(StepCount stepCount) {
        if (!stepEntity.isToday()) {
            stepEntity = new StepEntity(0);
        }
        int step = stepEntity.getCount();
        LogUtil.i(TAG, "onStepCount--> step = " + step);

        sendBroadcast(new Intent("com.lanrinex.reborn.update_all"));
        if (!stepCount.isInit) {
            step += stepCount.stepsToIncrease;
        }


        stepEntity.setCount(step);
        // 因为修改了数据，所以将数据状态改为“没有上传”
        stepEntity.setHasUpload(0);


        Intent intent = getStepIntent();
        //设置通知提示
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = getString(R.string.app_name);
            NotificationChannel mChannel =
                    null;
            mChannel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription(CHANNEL_ID);
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
            noti = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.step_name))
                    .setContentText(getString(R.string.step_counting))
                    .setSmallIcon(R.drawable.logo)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .build();
            startForeground(12346, noti);
        } else {
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
            noti = new Notification.Builder(this)
                    .setContentTitle(getString(R.string.step_name))
                    .setContentText(getString(R.string.step_counting))
                    .setSmallIcon(R.drawable.logo)
                    .setContentIntent(pendingIntent).getNotification();


            startForeground(12346, noti);
        }
        EventBus.getDefault().post(new UpdateStepUI());

        StepDao.saveOne(stepEntity);
    }


    /**
     * Each cycle re-registers the sensor, clears isMoving and checks it 2 s later. If movement is
     * seen in two cycles in a row, the next cycle waits 20 s; if movement is seen for the first
     * time, it waits 2 s and sets lastTimeIsMoving. No movement posts EndPedometer. Example: while
     * walking, cycles start at 0 s, 4 s, 26 s, 48 s and so on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPedometer(StartPedometer startPedometer) {
        lastTimeUseHandler = System.currentTimeMillis();

        LogUtil.i(TAG, "onStartPedometer");
        // Drop any pending step of an earlier cycle so only one polling loop runs.
        handler.removeCallbacksAndMessages(null);
        pedometer.resetPedometer();
        // Cleared so that the check 2 s later sees only motion the detector reported during this
        // cycle.
        StepDetector2.isMoving = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (StepDetector2.isMoving) {
                    if (lastTimeIsMoving) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setPedometerByType(false);
                            }
                        }, 20 * 1000);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lastTimeIsMoving = true;
                                setPedometerByType(false);
                            }
                        }, 2 * 1000);
                    }
                } else {
                    EventBus.getDefault().post(new EndPedometer());
                }
            }
        }, 2 * 1000);


    }

    /**
     * Turns the sensor off and resets lastTimeIsMoving, so the next movement gets the short 2 s
     * confirmation again. A new start follows 5 s later, so while idle each cycle lasts 7 s: 2 s
     * listening and 5 s off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndPedometer(EndPedometer endPedometer) {
        lastTimeUseHandler = System.currentTimeMillis();

        lastTimeIsMoving = false;
        pedometer.unRegister();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                EventBus.getDefault().post(new StartPedometer());
            }
        }, 5 * 1000);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Unregistering and dropping pending runnables keeps a scheduled cycle from restarting the
     * sensor after the service is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (pedometer != null) {
            pedometer.unRegister();
        }
    }
}
