/*
 * Compound FrameLayout holding two progress bars from its own layout; each setter passes its value
 * straight to one bar, so the two marks update independently.
 */
package com.lanrinex.reborn.ui.progressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanrinex.reborn.R;

public class HPView extends FrameLayout{

    private ProgressBar pb_up;
    private ProgressBar pb_down;

    public HPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the bars as its children, so the lookups below
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.view_hp,this);
        pb_up = findViewById(R.id.pb_up);
        pb_down = findViewById(R.id.pb_down);
    }

    public void setUpMark(int percent){
        pb_up.setProgress(percent);
    }

    public void setDownMark(int percent){
        pb_down.setProgress(percent);
    }

}
