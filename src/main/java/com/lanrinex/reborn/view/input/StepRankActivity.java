/*
 * Shows a step ranking screen for one day: a line chart of a step curve, the user's own rank row,
 * and a list of ranked users. The activity builds a StepRankVM from the Time4App passed in the
 * "time" extra, binds it to the layout and registers itself as that model's observer. Each
 * notification runs update, which retitles the bar and rebuilds the chart, the own-rank row and
 * the list from the model's stepCurve, stepOfMine and stepOfRank fields. All three sections start
 * hidden, and each is shown only after its field is non-null.
 */
package com.lanrinex.reborn.view.input;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.StepRankEntity;
import com.lanrinex.reborn.databinding.ActivityStepRankBinding;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.ui.MyMarkerView;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.lanrinex.reborn.viewModel.StepRankVM;
import com.lanrinex.silient.multi_type_adapter.CommonAdapter;
import com.lanrinex.silient.multi_type_adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class StepRankActivity extends BaseActivity implements Observer {

    /**
     * Created in setLayout; every other method reaches its views through this binding.
     */
    private ActivityStepRankBinding binding;
    private StepRankVM viewModel;

    @Override
    protected void setLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_step_rank);
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // Must run before setTittleBar, because the title text is read from viewModel.time4App.
        initDataBinding();
        setTittleBar();

        // Hidden until the data is set.
        binding.rlChart.setVisibility(View.GONE);
        binding.rlMine.setVisibility(View.GONE);
        binding.rlRank.setVisibility(View.GONE);
    }

    private void initDataBinding() {
        Intent intent = getIntent();
        // The extra may be absent, giving null; it is logged only when present, and the view model
        // is built either way.
        Time4App time4App = (Time4App) intent.getSerializableExtra("time");
        if (time4App != null) {
            LogUtil.w("StepRankActivity", time4App.toServerYMD());
        }
        viewModel = new StepRankVM(this, time4App);
        binding.setViewModel(viewModel);
        // From here on, whenever the model notifies its observers, update rebuilds the screen.
        viewModel.addObserver(this);
    }

    private void setTittleBar() {
        binding.tittle.rlTittleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.tittle.tvTittle.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        binding.tittle.tvTittle.setText(viewModel.time4App.toMMDDStrWithZero());
        binding.tittle.rlBack.setVisibility(View.VISIBLE);
        binding.tittle.tvLeftWithIcon.setVisibility(View.GONE);

        // The back icon just closes the activity.
        binding.tittle.ivBack.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        binding.tittle.tvTittle.setText(viewModel.time4App.toMMDDStrWithZero());

        setLineChart();

        setStepOfMine();

        setRankRecyclerView();
    }

    @Override
    protected void setPermission(List<String> grantedList) {

    }

    private void setLineChart() {
        // With no curve the chart section stays hidden and is not touched.
        if (viewModel.stepCurve == null) {
            return;
        }
        binding.rlChart.setVisibility(View.VISIBLE);

        LineChart mChart = binding.lineChart;
        // Each update rebuilds the chart from scratch, so the old data is cleared before new data
        // is set.
        mChart.clear();
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // no description text
        mChart.setDescription("");
        mChart.setDescriptionPosition(DensityUtil.dip2px(55), DensityUtil.dip2px(13));
        mChart.setDescriptionTextSize(DensityUtil.dip2px(3.5f));
        mChart.setDescriptionColor(Color.parseColor("#39CAAF"));

        mChart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        mChart.setPinchZoom(false);

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // Set the marker to the chart
        mChart.setMarkerView(mv);

        mChart.setBackgroundColor(getResources().getColor(R.color.app_background_white));
        // Installs the chart data and returns the highest step count; it has to run before the
        // data-set loops further down, which read mChart.getData().
        float max = setLineChartData();

        mChart.animateX(1500);

        Typeface tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTypeface(tf);

        legend.setTextSize(AppSizeCalUtil.px2x(11f));

        legend.setTextColor(Color.BLACK);

        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);

        XAxis xl = mChart.getXAxis();
        xl.setTypeface(tf);

        xl.setTextSize(10f);
        xl.setTextColor(Color.parseColor("#818181"));

        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(false);
        xl.setSpaceBetweenLabels(0);

        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = mChart.getAxisLeft();

        // Without this, every update would stack one more 10k line on the axis.
        leftAxis.removeAllLimitLines();// 移除上一次的限制线
        // Reference line drawn at 10000 steps.
        LimitLine limitLine1 = new LimitLine(10000f, "10k");

        limitLine1.setLineWidth(1f);

        limitLine1.enableDashedLine(10f, 10f, 0f);

        limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);

        limitLine1.setTextSize(10f);

        limitLine1.setTextColor(ContextCompat.getColor(this, R.color.gray));
        limitLine1.setLineColor(ContextCompat.getColor(this, R.color.gray));

        limitLine1.setTypeface(tf);

        leftAxis.addLimitLine(limitLine1);

        leftAxis.setTypeface(tf);
        leftAxis.setTextColor(getResources().getColor(R.color.white));

        leftAxis.setStartAtZero(true);
        leftAxis.setDrawGridLines(false);

        // A single point gets 2 axis labels, any longer curve gets 4.
        if (viewModel.stepCurve.size() == 1) {
            // Fewer labels when there is only one point.
            leftAxis.setLabelCount(2, false);
        } else {
            leftAxis.setLabelCount(4, false);
        }

        // The top is at least 11000 so the 10k line always sits inside the chart: a peak of 8000
        // gives 11000, a peak of 15000 gives 15000.
        leftAxis.setAxisMaxValue(max > 10000 ? max : 11000);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setTypeface(tf);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawGridLines(false);
        // Uses the same top as the left axis so both axes share one scale.
        rightAxis.setAxisMaxValue(max > 10000 ? max : 11000);

        // The cast holds because setLineChartData puts only LineDataSet objects into the chart
        // data.
        for (LineDataSet lineDataSet : (ArrayList<LineDataSet>) mChart.getData().getDataSets()) {
            lineDataSet.setDrawFilled(true);// Fill color between line and axis.
        }

        for (DataSet dataSet : mChart.getData().getDataSets()) {
            dataSet.setDrawValues(false); // data item value control, no value is displayed.
        }

        // Redraws once with all the settings above applied.
        mChart.invalidate();
    }

    /**
     * Builds one x label and one entry per stepCurve item, with entry i matched to label i, and
     * returns the largest step count.
     */
    private float setLineChartData() {
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < viewModel.stepCurve.size(); i++) {
            Time4App time4App = new Time4App();
            // Each item's server date string is parsed into a fresh Time4App so it can be
            // formatted as a short month-day label.
            time4App.setTimeStampByServerStr(viewModel.stepCurve.get(i).getDate());
            xValues.add(time4App.toMMDDStr2());
        }

        // y values
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        float max = 0f;
        for (int i = 0; i < xValues.size(); i++) {
            // Steps become a float through a string round trip. Because max starts at 0, an empty
            // curve returns 0, and the axes then top out at 11000.
            yVals.add(new Entry(Float.valueOf(String.valueOf(viewModel.stepCurve.get(i).getSteps())), i));
            max = viewModel.stepCurve.get(i).getSteps() > max ? viewModel.stepCurve.get(i).getSteps() : max;
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "步数");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        set1.setColor(getResources().getColor(R.color.green));
        set1.setCircleColor(getResources().getColor(R.color.green));

        set1.setLineWidth(2f);
        set1.setCircleSize(3f);
        set1.setFillAlpha(70);
        set1.setFillColor(getResources().getColor(R.color.green));
        // The alpha byte is 00, so the highlight line is drawn fully transparent.
        set1.setHighLightColor(Color.parseColor("#00ffffff"));
        set1.setDrawCircleHole(false);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xValues, dataSets);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        // set data
        binding.lineChart.setData(data);

        return max;
    }

    private void setStepOfMine() {
        if (viewModel.stepOfMine == null) {
            return;
        }
        binding.rlMine.setVisibility(View.VISIBLE);
        // Rank row text is the localized "step rank" label, a colon and the user's ranking number.
        binding.tvRankSub.setText(getResources().getString(R.string.step_rank) + ": " + viewModel.stepOfMine.getRanking());
        binding.tvName.setText(viewModel.stepOfMine.getNickName());
        binding.tvSteps.setText(String.valueOf(viewModel.stepOfMine.getSteps()));
        ImageOptions.Builder builder = new ImageOptions.Builder().setCircular(true);
        // The portrait is loaded by xUtils from its URL and clipped to a circle.
        x.image().bind(binding.ivPortrait, viewModel.stepOfMine.getPortraitUrl(), builder.build());
    }

    private void setRankRecyclerView() {
        // With no ranking list, the no-data image is shown and the list section stays hidden.
        if (viewModel.stepOfRank == null) {
            binding.ivRankNoData.setVisibility(View.VISIBLE);
            return;
        }

        binding.rlRank.setVisibility(View.VISIBLE);
        binding.ivRankNoData.setVisibility(View.GONE);

        RecyclerView recyclerView = binding.recyclerView;

        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() == null) {
            recyclerView.getAdapter().notifyDataSetChanged();

        } else {
            // Builds a fresh layout manager and adapter over the current stepOfRank list.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            CommonAdapter adapter = new CommonAdapter<StepRankEntity>(this, R.layout.item_step_rv, viewModel.stepOfRank) {

                // Fills one row: nickname, circular portrait, ranking number and step count of
                // that entry.
                protected void convert(ViewHolder holder, StepRankEntity s, int position) {
                    TextView name = holder.getView(R.id.tv_name);
                    ImageView portrait = holder.getView(R.id.iv_portrait);
                    TextView rank = holder.getView(R.id.tv_rank);
                    TextView steps = holder.getView(R.id.tv_steps);
                    name.setText(s.getNickName());

                    ImageOptions.Builder builder = new ImageOptions.Builder().setCircular(true);
                    x.image().bind(portrait, s.getPortraitUrl(), builder.build());
                    rank.setText(String.valueOf(s.getRanking()));
                    steps.setText(String.valueOf(s.getSteps()));

                }

            };
            recyclerView.setAdapter(adapter);
        }

    }
}
