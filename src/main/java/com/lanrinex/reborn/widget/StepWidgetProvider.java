/*
 * Provides the home-screen step widget. On each update it starts StepCountService, posts a
 * StepCount event and pushes freshly built RemoteViews to every instance of the widget. Tapping
 * the widget root sends an ACTION_OPEN_APP broadcast back to this provider, which finishes the
 * app's tracked activities and opens MainActivity. An ACTION_UPDATE_ALL broadcast re-renders the
 * count, but only once the service holds a step entity. The remaining overrides only delegate to
 * the base class.
 */
package com.lanrinex.reborn.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.event.step.StepCount;
import com.lanrinex.reborn.stepCount.StepCountService;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.base.ActivityManager;

import org.greenrobot.eventbus.EventBus;

public class StepWidgetProvider extends AppWidgetProvider {
    public static final String ACTION_OPEN_APP = "com.lanrinex.reborn.open_app";
    public static final String ACTION_UPDATE_ALL = "com.lanrinex.reborn.update_all";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        startStepService(context);

        // Addressing the provider's ComponentName refreshes every placed instance, not just the
        // IDs passed in.
        appWidgetManager.updateAppWidget(new ComponentName(App.instance.getPackageName(), StepWidgetProvider.class.getName()), stepViews(context));
    }

    /**
     * The whole widget, built fresh for each update: its click intent and, once the service has a
     * step entity, the count.
     */
    private static RemoteViews stepViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_step_layout);
        Intent buttonIntent = new Intent(ACTION_OPEN_APP);
        // The request code is R.id.ll_root, and FLAG_UPDATE_CURRENT reuses the existing
        // PendingIntent for the same action instead of creating a new one on each update.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, R.id.ll_root, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_root, pendingIntent);
        // Until the service has a step entity, the text view keeps whatever its layout defines.
        if (StepCountService.stepEntity != null) {
            remoteViews.setTextViewText(R.id.tv_steps, String.valueOf(StepCountService.stepEntity.getCount()));
        }
        return remoteViews;
    }

    private void startStepService(Context context) {
        // From Android O on, a background start must use startForegroundService, and the service
        // then has to call startForeground shortly afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, StepCountService.class));
        } else {
            context.startService(new Intent(context, StepCountService.class));
        }
        // The event goes to the default EventBus whether or not the service was already running.
        EventBus.getDefault().post(new StepCount(true, 0));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts to onUpdate, onDeleted and the
        // other callbacks, so it must run first.
        super.onReceive(context, intent);
        if (ACTION_OPEN_APP.equals(intent.getAction())) {
            ActivityManager.finishAll();
            Intent it = new Intent(context, MainActivity.class);
            // NEW_TASK is required because a receiver context is not an activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }else if (ACTION_UPDATE_ALL.equals(intent.getAction())) {
            // Without a step entity the rebuilt views would carry no count, so the refresh is
            // skipped.
            if (StepCountService.stepEntity != null){
                AppWidgetManager.getInstance(context).updateAppWidget(new ComponentName(context, StepWidgetProvider.class), stepViews(context));
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }
}
