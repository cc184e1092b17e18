/*
 * Draws a vertical column of labelled step circles, one per entry of the position string array,
 * joined by short connector lines, and reports taps on them through OnItemClickListener. onMeasure
 * derives every size from the available height. onDraw then draws each circle, labels it and
 * records its hit rectangle, and onTouchEvent with action tests a press and release against those
 * rectangles. In add mode, setStepNum decides how many leading circles are green and tappable. In
 * supply mode, setSupply fills supplyPositions with the steps still needing input and their hint
 * text, and every other step is drawn as done with a gradient and a check mark.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 图文交流问诊提交表单View
 *
 * mode 0新增 2补充
 */

public class InquiryFromView extends View {

    /**
     * Either MODE_ADD or MODE_SUPPLY; onDraw draws nothing for other values, while action handles
     * any non-add value the way it handles supply.
     */
    private int mode;
    public static final int MODE_ADD = 0;
    public static final int MODE_SUPPLY = 2;
    private int lineWidth = 10;

    private int textMainSize = 120;
    private int textSize = 50;
    private int baseLineMainY;
    private int baseLineY;
    private int stepNum = 1;
    private int width;
    private int height;

    private int lineHeight;
    private int colorBgGreen;
    private int colorBgGray;
    private Paint bgPaint;
    private Paint forPaint;
    private Paint textPaint ;
    private Paint textMainPaint;

    private PointF pointDown;
    private PointF pointUp;

    private float mainTop;
    private float mainBottom;
    private int radius;
    private int space;
    /**
     * Hint texts from the add_supply array, indexed directly by setSupply, which reads indices 0
     * through 9.
     */
    private String[] mStrings;
    /**
     * One hit rectangle per step, allocated once in the constructor and refilled on every draw by
     * initClickableRect.
     */
    private RectF[] clickFields;


    private String otherAdd = "";//其他补充项的文字

    /**
     * Step index to hint text for the steps that still need a supplement; a step absent from the
     * map counts as complete. Null until setSupply runs.
     */
    private Map<Integer, String> supplyPositions ;

    /**
     * Gradient end colors for completed steps in supply mode; a color missing from the attributes
     * reads as 0.
     */
    private int[] colors = new int[2];
    /**
     * Check-mark path; each draw of a completed step appends segments to it, and only setSupply
     * resets it.
     */
    private Path mPath;
    private String [] position;

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public InquiryFromView(Context context){
        this(context,null);
    }

    public InquiryFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InquiryFromView);

        // Styleable entries are read by raw index: index 1 gives the mode, and indices 2 and 0
        // give the first and second gradient colors.
        mode = ta.getInt(1, MODE_ADD);
        colors[0] = ta.getColor(2, 0);
        colors[1] = ta.getColor(0, 0);
        ta.recycle();

        // The position array fixes the number of steps, and clickFields is sized to match, so
        // every drawn step index also has a hit rectangle.
        position = getResources().getStringArray(R.array.position);
        mStrings = getResources().getStringArray(R.array.add_supply);
        clickFields = new RectF[position.length];
        for (int i = 0; i < clickFields.length; i++) {
            clickFields[i] = new RectF();
        }
        bgPaint=new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(getResources().getColor(R.color.green));
        bgPaint.setStrokeWidth(lineWidth);

        forPaint=new Paint();
        forPaint.setStyle(Paint.Style.FILL);
        forPaint.setColor(getResources().getColor(R.color.green));
        forPaint.setStrokeWidth(lineWidth);
        forPaint.setAntiAlias(true);

        // Loaded from the app's assets; createFromAsset throws if the font file is absent, so
        // construction fails.
        Typeface fontTypeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/fzqkbysjt.ttf");

        textMainPaint=new Paint();
        textMainPaint.setTypeface(fontTypeFace);

        textPaint = new Paint();

        colorBgGreen = getResources().getColor(R.color.green);
        colorBgGray = getResources().getColor(R.color.gray);
        pointDown = new PointF();
        pointUp = new PointF();
        mPath = new Path();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height  = MeasureSpec.getSize(heightMeasureSpec);
        int availableHeight = height -getPaddingTop() - getPaddingBottom();
        // Layout uses 19 equal units of the height inside the padding. Example: 1900 px available
        // gives lineHeight 100, radius 150 (diameter 300) and space 400 from one circle's top to
        // the next, which is the diameter plus one connector.
        lineHeight  = availableHeight/19;
        radius = (int) (lineHeight * 1.5);
        space = radius * 2 + lineHeight;

        // Text sizes follow the radius: with radius 150 the step label is 120 px and the hint text
        // 60 px.
        textMainSize = (int) (radius  * 0.8);
        textMainPaint.setTextSize(textMainSize);
        textMainPaint.setColor(getResources().getColor(R.color.white));
        textMainPaint.setTextAlign(Paint.Align.CENTER);
        textMainPaint.setAntiAlias(true);
        //字体高度
        Paint.FontMetrics fm = textMainPaint.getFontMetrics();
        // Font metric top is negative and bottom is positive; drawStepText uses both to center the
        // label vertically.
        mainTop=fm.top;
        mainBottom=fm.bottom;

        textSize = (int) (radius * 0.4);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.black));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        //字体高度
        Paint.FontMetrics fm1 = textPaint.getFontMetrics();
        // Kept in the top and bottom fields declared below so drawSupplyText can center the hint
        // text the same way.
        top = fm1.top;
        bottom = fm1.bottom;

    }

    private float top;
    private float bottom;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each step is drawn, labelled and given its hit rectangle in the same pass, so the
        // rectangles match the most recently drawn size.
        if (mode == MODE_ADD) {
            for (int i = 0; i < position.length; i++) {
                drawModeAdd(canvas, i);
                drawStepText(canvas, i);
                initClickableRect(i);
            }
        } else if (mode == MODE_SUPPLY) {
            for (int i = 0; i < position.length; i++) {
                drawModeSupple(canvas, i);
                drawStepText(canvas, i);
                initClickableRect(i);
            }
        }

    }

    private void drawModeAdd(Canvas canvas, int i) {
        //模式新增
        if (i < stepNum) {
            // Steps before stepNum are green: stepNum 2 makes steps 0 and 1 green and the rest
            // gray.
            bgPaint.setColor(colorBgGreen);
        } else {
            bgPaint.setColor(colorBgGray);
        }
        // Circle i is centered at radius + space*i: with radius 150 and space 400, the centers
        // fall at 150, 550 and 950.
        canvas.drawCircle(width / 2, radius + space * i, radius, bgPaint);
        if (i > 0) {
            // The connector above circle i runs from the bottom of circle i-1 to the top of circle
            // i and takes circle i's color. With radius 150, lineHeight 100 and i=1 it runs from
            // 300 to 400; circle 0 ends at 300 and circle 1 starts at 550-150=400.
            canvas.drawLine(width / 2, radius * 2 * i + lineHeight *(i-1), width / 2, radius * 2 * i + lineHeight *(i-1) + lineHeight , bgPaint);
        }

    }

    private boolean isComplete(int step) {
        // A null or empty map means no step waits for a supplement, so every step counts as
        // complete.
        if (supplyPositions != null && !supplyPositions.isEmpty()) {
            Set<Map.Entry<Integer, String>> entries = supplyPositions.entrySet();
            for (Map.Entry<Integer, String> entry : entries) {
                if (entry.getKey() == step) {
                    return false;
                }
            }
        }
        return true;
    }

    private void drawModeSupple(Canvas canvas, int i) {
        if (isComplete(i)) {//说明这步已经完成
            // Horizontal gradient across the circle's width, from colors[0] at its left edge to
            // colors[1] at its right; CLAMP keeps the end colors beyond those edges.
            Shader shader = new LinearGradient(width / 2 - radius, space * i + radius, width / 2 + radius, space * i + radius, colors, null, Shader.TileMode.CLAMP);
            forPaint.setShader(shader);
            forPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(width / 2, radius + space * i, radius, forPaint);
            // The check mark starts 50 px right of the circle's edge and 10 px above its center
            // line. It goes 20 px down and right, then 40 px further right and 30 px up.
            int x = width / 2 + radius + 50;
            int y = space * i + radius - 10;

            // Stroke style draws the path as lines rather than a filled shape; the shader set
            // above still colors it.
            forPaint.setStyle(Paint.Style.STROKE);
            mPath.moveTo(x, y);
            mPath.lineTo(x + 20, y + 20);
            mPath.lineTo(x + 60, y - 10);
            canvas.drawPath(mPath, forPaint);
        } else {//图案绿色
            bgPaint.setColor(colorBgGreen);
            canvas.drawCircle(width / 2, radius + space * i, radius, bgPaint);
            // Reached only when the map holds key i, so value is the hint text stored by
            // setSupply.
            String value = supplyPositions.get(i);
            drawSupplyText(canvas, i, value);
        }
        canvas.drawLine(width / 2, radius * 2 * i + lineHeight *(i-1), width / 2, radius * 2 * i + lineHeight *(i-1) + lineHeight , bgPaint);
    }

    private void initClickableRect(int step) {
        // The hit rectangle is the circle's bounding square: for step 1 with radius 150, space 400
        // and width 1080 it spans left 390, right 690, top 400 and bottom 700.
        clickFields[step].left = width / 2 - radius;
        clickFields[step].top = space * step;
        clickFields[step].right = width / 2 + radius;
        clickFields[step].bottom = space *step + radius*2;
    }

    private void drawStepText(Canvas canvas, int i) {
        //计算baseline
        baseLineMainY = (int) (radius + space *i - mainTop/2.0f - mainBottom/2.0f);
        canvas.drawText(getStringMainByPosition(i),width/2, baseLineMainY, textMainPaint);
    }

    private void drawSupplyText(Canvas canvas, int step,String value){
        //计算baseline
        baseLineY = (int) (radius + space *step - top/2.0f - bottom/2.0f);
        // The hint text is left-aligned at the x where a completed step's check mark starts.
        canvas.drawText(value,width / 2 + radius+50,  baseLineY, textPaint);
    }
    private String getStringMainByPosition(int i) {
        return position[i];
    }

    public void setStepNum(int stepNum){
        // Redraws so the new colors show; tap handling in add mode also reads stepNum and accepts
        // only steps below it.
        this.stepNum = stepNum;
        invalidate();
    }

    public void setSupply(List<String> types) {
        // Each call switches to supply mode and replaces the previous map, even for a null or
        // empty list, which leaves every step complete.
        this.mode = MODE_SUPPLY;
        otherAdd = "";
        supplyPositions = new HashMap<>();
        if (types != null && !types.isEmpty()) {
            // Types map to steps: face to 0, tongue to 1, pulse to 2, self-reported symptom to 3,
            // and body, blood and urine uploads to 4. A later type for the same step overwrites an
            // earlier one, and unknown types are ignored.
            for (String type : types) {
                // 根据补充类型确定需要补充的步骤及提示文字
                switch (type) {
                    case "type_face_upload_new":
                        supplyPositions.put(0, mStrings[0]);
                        break;
                    case "type_face_upload_again":
                        supplyPositions.put(0, mStrings[1]);
                        break;
                    case "type_tongue_new":
                        supplyPositions.put(1, mStrings[0]);
                        break;
                    case "type_tongue_again":
                        supplyPositions.put(1, mStrings[1]);
                        break;
                    case "type_pulse_diagnosis_left_upload_new":
                    case "type_pulse_diagnosis_left_upload_again":
                        supplyPositions.put(2,mStrings[2]);
                        break;
                    case "type_pulse_diagnosis_right_upload_new  ":
                    case "type_pulse_diagnosis_right_upload_again  ":
                        supplyPositions.put(2,mStrings[3]);
                        break;
                    case "type_symptom_self_again":
                        supplyPositions.put( 3, mStrings[6]);
                        break;
                    case "type_symptom_self_new":
                        supplyPositions.put( 3,mStrings[5]);
                        break;
                    case "type_symptom_body_upload_new":
                    case "type_symptom_body_upload_again":
                        // Step 4 collects several uploads in one text: the body type then the
                        // blood type give mStrings[7] + " " + mStrings[8] + " ", and a repeated
                        // type appends its text again.
                        otherAdd = otherAdd +mStrings[7] + " ";
                        supplyPositions.put(4, otherAdd);
                        break;
                    case "type_blood_upload_new":
                    case "type_blood_upload_again":
                        otherAdd = otherAdd +mStrings[8] + " ";
                        supplyPositions.put( 4, otherAdd);
                        break;

                    case "type_urine_upload_new":
                    case "type_urine_upload_again":
                        otherAdd = otherAdd +mStrings[9] + " ";
                        supplyPositions.put( 4, otherAdd);
                        break;
                }
            }
            // 特殊处理左右脉诊都需要补充
            if ((types.contains("type_pulse_diagnosis_left_upload_new") || types.contains("type_pulse_diagnosis_left_upload_again"))
                    && (types.contains("type_pulse_diagnosis_right_upload_new  ") || types.contains("type_pulse_diagnosis_right_upload_again  "))) {
                // Runs after the loop, so when both a left and a right pulse type are present it
                // overrides whichever single-side hint the loop stored for step 2.
                supplyPositions.put(2,mStrings[4]);
            }
            // Clears the check-mark segments left by earlier draws before the next redraw.
            mPath.reset();
            invalidate();
        } else {
            mPath.reset();
            invalidate();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pointDown.x = event.getX();
                pointDown.y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                pointUp.x = event.getX();
                pointUp.y = event.getY();
                action(pointDown, pointUp);
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture, which
        // the ACTION_UP branch needs.
        return true;
    }

    private void action(PointF pointDown, PointF pointUp) {
        if(mode ==MODE_ADD){
            for (int i = 0; i < clickFields.length; i++) {
                // In add mode only steps already reached, with an index below stepNum, react.
                if(i<=stepNum-1){
                    // A tap counts only when both press and release fall in the same step's
                    // rectangle, so a press that slides off the circle is dropped.
                    if(clickFields[i].contains(pointDown.x,pointDown.y)&&clickFields[i].contains(pointUp.x,pointUp.y)){
                        if(listener !=null){
                            listener.onItemClick(i);
                        }
                    }
                }

            }
        }else{
            for (int i = 0; i < clickFields.length; i++) {
                if(clickFields[i].contains(pointDown.x,pointDown.y)&&clickFields[i].contains(pointUp.x,pointUp.y)){
                    // In supply mode a tap on a complete step shows a toast instead of calling the
                    // listener.
                    if(!isComplete(i)){
                        if(listener !=null){
                            listener.onItemClick(i);
                        }
                    }else{
                        ToastUtil.show(getContext().getString(R.string.consultation_this_step_is_complete));
                    }

                }
            }
        }

    }


    /**
     * 根据需求需要增加或者补充 0为增加
     *
     * @param mode 2为补充
     */
    public void setMode(int mode) {
        // Only stores the mode; the view shows the new mode at its next redraw.
        this.mode = mode;
    }

    /**
     * 条目点击监听事件
     */
    public interface OnItemClickListener {

         /**
          * Receives the index of the tapped step, the same index as in the position array.
          */
         void onItemClick(int position);

    }
}
