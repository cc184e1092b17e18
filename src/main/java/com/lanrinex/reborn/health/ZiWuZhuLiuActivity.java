/*
 * Shows the static activity_ziwu_zhu_liu layout; it reads no intent extras and wires no listeners.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrinex.reborn.R;

public class ZiWuZhuLiuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ziwu_zhu_liu);
    }
}
