// Stand-in for Mob SMSSDK (not served by any registry): only the members this project calls,
// written from its callers. No SMS service is reached.
package cn.smssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no SMS service behind this stand-in: asking for a code or submitting one is answered
 * with RESULT_ERROR and a Throwable, on a background thread as the real service answers.
 */
public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<>();

    public static void initSDK(Context context, String appKey, String appSecret, boolean warnOnReadContact) {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        refuse(EVENT_GET_VERIFICATION_CODE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        refuse(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    private static void refuse(final int event) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<>(handlers);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, RESULT_ERROR, new UnsupportedOperationException("SMS service not available"));
                }
            }
        }).start();
    }
}
