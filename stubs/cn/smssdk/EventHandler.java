// Stand-in for Mob SMSSDK (not served by any registry): only the members this project calls,
// written from its callers. No SMS service is reached.
package cn.smssdk;

public abstract class EventHandler {

    /** result is SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR; on error data is a Throwable. */
    public abstract void afterEvent(int event, int result, Object data);
}
