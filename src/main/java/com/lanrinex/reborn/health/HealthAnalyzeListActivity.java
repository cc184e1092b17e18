/*
 * Shows the activity_health_analyze_list layout and does nothing more; the layout sets everything
 * on screen.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanrinex.reborn.R;

public class HealthAnalyzeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_health_analyze_list);
    }
}
