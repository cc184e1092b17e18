// Replacement for the AigeStudio DatePicker (not served by any registry): only the members this
// project calls, written from its callers.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Draws the marks of days listed in DPCManager: BG behind the day, TR at its top right. */
public class DPDecor {

    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint) {
    }

    public void drawDecorTR(Canvas canvas, Rect rect, Paint paint) {
    }
}
