/*
 * Holds the position, speed, size and paint of one yellow ball drawn inside a container. The
 * constructor and reset both pick a random speed, radius and horizontal swing width, then a start
 * x that keeps the ball and its swing inside the container's width. reset reuses the stored
 * container origin and width and puts y back at the top.
 */
package com.lanrinex.reborn.widget;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;

import java.util.Random;

public class Ball {

    public float x, y;  //当前起点坐标
    public boolean directRight = false; //方向向右
    public int radius;

    /**
     * 起点
     */
    public float startX, startY;

    /**
     * 横向 [左 x 右]
     */
    public float leftRangeX, rightRangeX;

    /**
     * 纵向 下沉
     */
    public float rangeY;

    /**
     * 初速度
     */
    public float vx, vy;

    public int rangeX;

    public Paint paint;

    /**
     *
     * @param _sx 容器起点坐标（左）
     * @param _rangeX 横向范围
     * @param _sy 容器起点坐标（上）
     * @param _rangeY 纵向范围
     */
    public Ball(float _sx, int _rangeX, float _sy, float _rangeY){
        vy = (float) Math.random() * 250 + 50; //50-300
        vx = (float) Math.random() * 100 + 10;  //10-110

        //半径 + 意图范围
        radius = _rangeX / 40 + new Random().nextInt(_rangeX / 20);
        int intentRange = _rangeX / 8 + new Random().nextInt(_rangeX / 8);

        //起点X
        x = _sx + radius + intentRange + new Random().nextInt(_rangeX - 2 * radius - 2 * intentRange);
        startX = _sx;
        rangeX = _rangeX;
        leftRangeX = x - intentRange;
        rightRangeX = x + intentRange;

        //起点Y
        y = _sy;
        startY = _sy;
        // Extends the given vertical range by this ball's radius.
        rangeY = _rangeY + radius;

        paint = new Paint();
        paint.setColor(ContextCompat.getColor(App.instance, R.color.yellow));
        paint.setStyle(Paint.Style.FILL);
    }

    public void reset(){
        vy = (float) Math.random() * 250 + 50; //50-300
        vx = (float) Math.random() * 100 + 10;  //10-110

        radius = rangeX / 40 + new Random().nextInt(rangeX / 20);
        int intentRange = rangeX / 8 + new Random().nextInt(rangeX / 8);
        x = startX + radius + intentRange + new Random().nextInt(rangeX - 2 * radius - 2 * intentRange);
        leftRangeX = x - intentRange;
        rightRangeX = x + intentRange;
        y = startY;
    }
}
