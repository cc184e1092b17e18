/*
 * Blood glucose entry screen in which the user picks a value by scrolling a horizontal ruler.
 * GluInputVM is built from the intent's "plan" flag and an optional "gluLocal" record, and the
 * activity observes it as a java.util.Observer, refreshing the title, date, time and ruler
 * position each time it notifies. The ruler maps its scroll offset, taken in dp, linearly onto
 * 0–35 mmol/L across 2048 dp, with onScrollChange and setRulerPosition doing opposite directions
 * of that conversion. The commit and delete buttons turn gray at zero and active otherwise.
 */
package com.lanrinex.reborn.view.input;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.GluEntity;
import com.lanrinex.reborn.databinding.ActivityGluInputBinding;
import com.lanrinex.reborn.ui.ObservableHorizontalScrollView;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.math.GluUtil;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.GluInputVM;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class GluInputActivity extends BaseActivity implements Observer {

    private ActivityGluInputBinding binding;
    private GluInputVM viewModel;
    private boolean plan;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_glu_input);
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // Runs first because setGlucoseFromLocal and setTittleBar read viewModel, which is created
        // here.
        initDataBinding();
        setGlucoseFromLocal();
        setTittleBar();
        initPage();
        setMoveOfTheRuler();
    }

    @Override
    protected void setPermission(List<String> permissions) {
    }

    private void initDataBinding() {
        plan = getIntent().getBooleanExtra("plan", false);
        viewModel = new GluInputVM(this, plan);
        binding.setViewModel(viewModel);
        // Registers for the view model's notifications, which arrive in update.
        viewModel.addObserver(this);
    }

    private void setGlucoseFromLocal() {
        // Null when the intent has no "gluLocal" extra; it is handed to the view model unchanged.
        GluEntity gluEntity = (GluEntity) getIntent().getSerializableExtra("gluLocal");
        viewModel.setGluLocal(gluEntity);
    }
    
    private void setTittleBar() {
        binding.tittle.rlTittleBar.setBackgroundColor(ContextCompat.getColor(GluInputActivity.this, R.color.white));
        binding.tittle.tvTittle.setTextColor(getResources().getColor(R.color.text_black));
        // Title joins the measuring period text with the glucose label; update rewrites it
        // whenever the view model notifies.
        binding.tittle.tvTittle.setText(viewModel.period4App.toString() + getResources().getString(R.string.glucose_input_glu));
        //设置返回按钮是否显示
        binding.tittle.tvLeft.setVisibility(View.VISIBLE);
        binding.tittle.tvLeft.setTextColor(getResources().getColor(R.color.text_black));
        binding.tittle.tvLeft.setText(getResources().getString(R.string.app_cancel));
        binding.tittle.tvLeft.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View view) {
                finish();
            }
        });

        //录入时间
        binding.tittle.tvRight.setVisibility(View.VISIBLE);
        binding.tittle.tvRight.setTextColor(getResources().getColor(R.color.text_black));
        // Right side of the title bar shows the record date as zero-padded month and day.
        binding.tittle.tvRight.setText(viewModel.time4App.toMMDDStrWithZero());
        binding.tittle.tvRight.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View view) {

            }
        });
    }

    private void initPage() {
        binding.tvCommit2.setVisibility(View.GONE);
    }

    private void setMoveOfTheRuler() {
        binding.observeScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_MOVE) {
                    // Each drag step starts the scroll view's scroller task, which drives the stop
                    // listener set below.
                    binding.observeScrollView.startScrollerTask();
                }
                // Returns false so the scroll view still receives the touch and scrolls itself.
                return false;
            }
        });
        binding.observeScrollView.setOnScrollStopListner(new ObservableHorizontalScrollView.OnScrollStopListner() {
            @Override
            public void onScrollChange(int scrollX) {
                // At offset zero the value is pinned to "0.0" and the commit button is styled as
                // inactive.
                if (scrollX == 0) {
                    viewModel.setGluMMol("0.0");
                    binding.tvCommit.setTextColor(getResources().getColor(R.color.gray_light));
                    binding.tvCommit.setBackgroundResource(R.drawable.button_o_gray1);
                } else {
                    // Pixels become dp, then 2048 dp spans 35 mmol/L; for example scrollX 1024 at
                    // density 2 gives 512 dp, and 512 / 2048 * 35 = 8.75 before GluUtil.numFormat
                    // formats it.
                    double glucose = Double.valueOf(String.valueOf(px2dip(scrollX))) / 2048 * 35;
                    String gluMMol = GluUtil.numFormat(glucose);
                    viewModel.setGluMMol(gluMMol);
                    binding.tvCommit.setTextColor(getResources().getColor(R.color.text_white));
                    binding.tvCommit.setBackgroundResource(R.drawable.button_o_green1);
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Keeps the title, date, time label and ruler in step with any change the view model
        // reports.
        binding.tittle.tvTittle.setText(viewModel.period4App.toString() + getResources().getString(R.string.glucose_input_glu));
        binding.tittle.tvRight.setText(viewModel.time4App.toMMDDStrWithZero());
        binding.tvTime.setText(viewModel.time4App.toHHMMStr());
        setRulerPosition();
    }

    private void setRulerPosition() {
        // Reverse of the scroll mapping, and gluMMol must hold numeric text for parseDouble; for
        // example "8.75" gives 8.75 / 35 * 2048 = 512 dp, which dp2px turns into 1024 px at
        // density 2.
        final int pos = AppSizeCalUtil.dp2px(this, (float) (Double.parseDouble(viewModel.gluMMol.get()) / 35 * 2048));
        // Posted so the scroll is queued behind pending layout instead of running at once.
        binding.observeScrollView.post(new Runnable() {
            @Override
            public void run() {
                binding.observeScrollView.scrollTo(pos, 0);
            }
        });
        // Unlike the scroll listener, this branch styles the delete button as well as commit.
        if (pos == 0) {
            binding.tvCommit.setTextColor(getResources().getColor(R.color.gray_light));
            binding.tvCommit.setBackgroundResource(R.drawable.button_o_gray1);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.gray_light));
            binding.tvDelete.setBackgroundResource(R.drawable.button_o_gray1);
        } else {
            binding.tvCommit.setTextColor(getResources().getColor(R.color.text_white));
            binding.tvCommit.setBackgroundResource(R.drawable.button_o_green1);
            binding.tvDelete.setTextColor(getResources().getColor(R.color.text_red));
            binding.tvDelete.setBackgroundResource(R.drawable.button_o_red1);
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    private int px2dip(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest dp; for example 301 px at density 2
        // gives 150.5 + 0.5 = 151.
        return (int) (pxValue / scale + 0.5f);
    }

}
