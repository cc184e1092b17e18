/*
 * Shows a page from the activity_yzshhp layout and reads a "url" string from the intent that
 * started it. It wires two header icons: the back icon runs the normal back-press handling, and
 * the finish icon closes the activity outright. The currentUrl, title, yzClient and request-code
 * members are declared here, but only title is assigned in the code shown.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;

import io.reactivex.functions.Consumer;

public class YZShopActivity extends AppCompatActivity {

    static final int REQUEST_CODE_LOGIN = 0x11;

    private String url;
    private String currentUrl;
    private ImageView ivBack;
    private ImageView ivFinish;
    private TextView title;
    private YZClient yzClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yzshhp);
        // getStringExtra returns null if the launching intent has no "url" extra.
        url = getIntent().getStringExtra("url");
        ivBack = findViewById(R.id.iv_back);
        ivFinish = findViewById(R.id.iv_finish);
        title = findViewById(R.id.tv_title);
        // Each tap emits one event. Back goes through onBackPressed, so any back handling the
        // activity defines still applies; the finish icon below skips it and closes at once.
        RxView.clicks(ivBack).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onBackPressed();
            }
        });
        RxView.clicks(ivFinish).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

}
