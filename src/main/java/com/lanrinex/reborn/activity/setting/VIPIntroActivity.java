/*
 * Static VIP introduction screen. onCreate sets its layout, then setupView configures the shared
 * title bar: it sets the title text, hides the right icon and makes the back icon finish the
 * activity.
 */
package com.lanrinex.reborn.activity.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.R;

public class VIPIntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipintro);

        // setupView looks up the title bar views, so it must run after setContentView.
        setupView();
    }

    private void setupView() {
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setImageResource(R.drawable.icon_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView title = findViewById(R.id.tv_title);
        title.setText("VIP");

        ImageView iv_right = findViewById(R.id.iv_right);
        iv_right.setVisibility(View.GONE);
    }


}
