/*
 * Fetches a user's curve data for a chosen span and draws it as four charts: two line charts
 * (fasting and after-dinner glucose, and weight) and two bar charts (insulin and western
 * medicine). The five tabs write a span of 7, 30, 90, 183 or 365 into TApplication.curveLength,
 * and the calendar icon writes the picked day into TApplication.curveTime. Either action then
 * calls dataBiz, which sends the user id with DateUtil's start and end times. On a success code,
 * the callback turns each Double list into strings and hands it to a setChartN method. That method
 * clears and restyles its chart, then calls the matching setDataN, which builds one x label per
 * value from DateUtil.getCurrentTime(i) and one entry per value. Views are looked up in setupView,
 * and setupListener and setTab rely on that lookup having run first.
 */
package com.lanrinex.reborn.activity.showData;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.entity.gsonBean.listCurveData.ListCurveDataBean;
import com.lanrinex.reborn.interfaces.RequestInterface;
import com.lanrinex.reborn.listener.RequestCallback;
import com.lanrinex.reborn.net.Xutil3Request;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.ui.MyMarkerView;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CurveFragment extends Fragment implements SeekBar.OnSeekBarChangeListener,OnChartValueSelectedListener {


	/**
	 * The two line charts: chart1 plots glucose and chart2 plots weight. Each is cleared and
	 * rebuilt on every successful response.
	 */
	private LineChart chart1;
	private LineChart chart2;
	/**
	 * The two bar charts: chart3 plots insulin and chart4 plots western medicine. Each is rebuilt
	 * the same way as the line charts.
	 */
	private BarChart chart3;
	private BarChart chart4;
	/**
	 * Root view inflated in onCreateView. Every findViewById lookup in setupView goes through it.
	 */
	private View view;



	/**
	 * Range tabs. tab1 to tab5 map, in order, to curveLength values 7, 30, 90, 183 and 365. They
	 * stay null until setupView runs.
	 */
	public TextView tab1, tab2, tab3, tab4, tab5;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// dataBiz is called here, before setupView has looked up the charts. Its callback uses
		// chart1 to chart4, so drawing relies on the response arriving after onCreateView has
		// returned.
		view = View.inflate(getActivity(), R.layout.fragment_main_4, null);
		Tools.showProgressDialog(getActivity(), "正在获取表格数据");
		dataBiz();

		setupView();

		setupListener();
		// Colours the tab that matches the curveLength kept in TApplication, so a recreated
		// fragment shows the span picked earlier.
		setTab();
		return view;
	}

	/**
	 * Opens a date picker preset to the day stored in TApplication.curveTime. When a date is
	 * picked, it stores that day's local midnight as the new curveTime and refetches.
	 */
	protected void showDataPickerDialog() {
		Date d = new Date(System.currentTimeMillis());
		Calendar c = Calendar.getInstance();
		// The picker starts from the stored curveTime, not from today, so reopening it shows the
		// last date that was picked.
		c.setTime(new Date(TApplication.curveTime));
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months run from 0 to 11, hence the +1. For example, 15 March arrives
				// as monthOfYear 2 and becomes month 3 in the string.
				String dateString = Tools.$(year) + "-" + Tools.$(monthOfYear + 1) + "-" + Tools.$(dayOfMonth);
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date d;
				try {
					// Parsing with the yyyy-MM-dd pattern uses the device's default time zone, so
					// d is the start of the picked day in local time. A parse failure is only
					// printed, and curveTime stays unchanged.
					d = sdf.parse(dateString);
					TApplication.curveTime = d.getTime();
					dataBiz();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}, mYear, mMonth, mDay);
		dialog.show();
	}

	/**
	 * Greys out every tab, then turns green the one whose value equals curveLength. If curveLength
	 * holds any value other than the five tab values, all tabs stay grey.
	 */
	private void setTab() {
		setAllTabUnpick();
		if (TApplication.curveLength == 7)
			tab1.setTextColor(getActivity().getResources().getColor(R.color.green));
		if (TApplication.curveLength == 30)
			tab2.setTextColor(getActivity().getResources().getColor(R.color.green));
		if (TApplication.curveLength == 90)
			tab3.setTextColor(getActivity().getResources().getColor(R.color.green));
		if (TApplication.curveLength == 183)
			tab4.setTextColor(getActivity().getResources().getColor(R.color.green));
		if (TApplication.curveLength == 365)
			tab5.setTextColor(getActivity().getResources().getColor(R.color.green));
	}

	/**
	 * Each tab follows the same order of steps: grey all tabs, colour itself green, store its span
	 * in TApplication.curveLength, show the progress dialog, then fetch. The span must be stored
	 * before dataBiz, because that is when the start and end times are read.
	 */
	private void setupListener() {
		tab1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setAllTabUnpick();
				tab1.setTextColor(getActivity().getResources().getColor(R.color.green));

				TApplication.curveLength = 7;
				// The dialog opened here is closed on every path of dataBiz's callback.
				Tools.showProgressDialog(getActivity(), "正在获取表格数据");
				dataBiz();

			}
		});

		tab2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				setAllTabUnpick();
				tab2.setTextColor(getActivity().getResources().getColor(R.color.green));

				TApplication.curveLength = 30;
				Tools.showProgressDialog(getActivity(), "正在获取表格数据");
				dataBiz();

			}
		});

		tab3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setAllTabUnpick();
				tab3.setTextColor(getActivity().getResources().getColor(R.color.green));
				TApplication.curveLength = 90;
				Tools.showProgressDialog(getActivity(), "正在获取表格数据");
				dataBiz();
			}
		});
		tab4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setAllTabUnpick();
				tab4.setTextColor(getActivity().getResources().getColor(R.color.green));
				TApplication.curveLength = 183;
				Tools.showProgressDialog(getActivity(), "正在获取表格数据");
				dataBiz();
			}
		});
		tab5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setAllTabUnpick();
				tab5.setTextColor(getActivity().getResources().getColor(R.color.green));
				TApplication.curveLength = 365;
				Tools.showProgressDialog(getActivity(), "正在获取表格数据");
				dataBiz();
			}
		});

	}

	/**
	 * Resets all five tabs to the grey used for unselected tabs. Callers then colour the selected
	 * tab.
	 */
	private void setAllTabUnpick() {
		tab1.setTextColor(Color.parseColor("#A9A9A9"));
		tab2.setTextColor(Color.parseColor("#A9A9A9"));
		tab3.setTextColor(Color.parseColor("#A9A9A9"));
		tab4.setTextColor(Color.parseColor("#A9A9A9"));
		tab5.setTextColor(Color.parseColor("#A9A9A9"));

	}

	/**
	 * Binds the tab and chart fields and wires the calendar icon to the date picker. It must run
	 * before setupListener and setTab, which use the tab fields.
	 */
	private void setupView() {
		tab1 = (TextView) view.findViewById(R.id.tab1_chart);
		tab2 = (TextView) view.findViewById(R.id.tab2_chart);
		tab3 = (TextView) view.findViewById(R.id.tab3_chart);
		tab4 = (TextView) view.findViewById(R.id.tab4_chart);
		tab5 = (TextView) view.findViewById(R.id.tab5_chart);

		this.chart1 = (LineChart) view.findViewById(R.id.chart1);
		this.chart2 = (LineChart) view.findViewById(R.id.chart2);
		this.chart3 = (BarChart) view.findViewById(R.id.chart3);
		this.chart4 = (BarChart) view.findViewById(R.id.chart4);

		ImageView f3_calender_iv = (ImageView) view.findViewById(R.id.f3_calender_iv);
		f3_calender_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showDataPickerDialog();

			}
		});

	}

	/**
	 * Requests the curve data for the current user between DateUtil.getStartTime() and
	 * DateUtil.getEndTime(). On a matching response, while the fragment is attached, it rebuilds
	 * all four charts. Every path
	 * through the callback closes the progress dialog: success, a result code other than -1, and a
	 * network failure.
	 */
	private void dataBiz() {

		// The request parameters are positional: user id, start time, end time. The server reads
		// them in this order.
		List<Object> params = new ArrayList<Object>(3);
		params.add(TApplication.userInfo.getpUid());
		params.add(DateUtil.getStartTime());
		params.add(DateUtil.getEndTime());

		RequestInterface callback = new RequestCallback() {

			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				if (ResultParser.getResultCodeFromOlder(response) == -1) {
					// 成功
					// A reply that comes after the screen was left has no activity to draw the charts with.
					if (getActivity() == null) {
						Tools.closeProgressDialog();
						return;
					}
					ListCurveDataBean bean = GsonUtil.json2Bean(response, ListCurveDataBean.class);
					// The bean's getters are cast to ArrayList because changeArray takes an
					// ArrayList.
					ArrayList<Double> gluArray1 = (ArrayList<Double>) bean.getResult().getValue().getGlu_fasting();
					ArrayList<Double> gluArray2 = (ArrayList<Double>) bean.getResult().getValue().getGlu_after_dinner();

					// Fasting and after-dinner values go to one chart as two lines. setData1 sizes
					// the x axis from the fasting list.
					setChart1(changeArray(gluArray1), changeArray(gluArray2));

					ArrayList<Double> array3 = (ArrayList<Double>) bean.getResult().getValue().getWeight();

					setChart2(changeArray(array3));

					ArrayList<Double> array4 = (ArrayList<Double>) bean.getResult().getValue().getInsulin();

					setChart3(changeArray(array4));

					ArrayList<Double> array5 = (ArrayList<Double>) bean.getResult().getValue().getWestern_medicine();

					setChart4(changeArray(array5));

					Tools.closeProgressDialog();
				} else {
					Tools.showInfo(TApplication.instance, "获取失败");
					Tools.closeProgressDialog();
				}

			}

			@Override
			public void onFail(Throwable ex) {
				super.onFail(ex);
				Tools.showInfo(TApplication.instance, "网络错误");
				Tools.closeProgressDialog();
			}

		};
		// Names the server operation "listCurveData". The callback above handles its reply.
		Xutil3Request.getInstance().doBiz(getActivity(), "listCurveData", params, callback);

	}

	/**
	 * Converts each Double to its decimal string, so 5.0 becomes "5.0". The setData methods parse
	 * these strings back to float. An empty list gives an empty list and, in turn, a chart with no
	 * entries.
	 */
	private ArrayList<String> changeArray(ArrayList<Double> list) {
		ArrayList<String> strAray = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			strAray.add(String.valueOf(list.get(i)));
		}
		return strAray;
	}



	/**
	 * Rebuilds the western-medicine bar chart. It clears the old data, applies the styling, fills
	 * the data through setData4, and only then turns off value labels. The labels must be turned
	 * off afterwards because getData() is only filled once setData4 has run.
	 */
	private void setChart4(ArrayList<String> array5) {// 西药chart
		chart4.clear();
		chart4.setOnChartValueSelectedListener(this);
		chart4.setDrawBarShadow(false);
		chart4.setDrawValueAboveBar(true);
		chart4.setDescription("西药");
		// The description position is in pixels, so the offset does not scale with screen density.
		chart4.setDescriptionPosition(80f, 40f);
		chart4.setDescriptionTextSize(11f);


		MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
		chart4.setMarkerView(mv);
		chart4.setDoubleTapToZoomEnabled(false);
		chart4.setBackgroundColor(Color.WHITE);

		// The library draws value labels only while fewer than 60 entries are visible. The loop
		// below turns them off entirely anyway.
		chart4.setMaxVisibleValueCount(60);

		chart4.setPinchZoom(false);

		chart4.setDrawGridBackground(false);

		// The typeface is loaded from assets on each rebuild and shared by the axes and the data
		// labels.
		Typeface mTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

		XAxis xAxis = chart4.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.TOP);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(2);

		YAxis leftAxis = chart4.getAxisLeft();
		leftAxis.setTextColor(getActivity().getResources().getColor(R.color.green));
		leftAxis.setTypeface(mTf);
		leftAxis.setLabelCount(8, false);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		leftAxis.setSpaceTop(15f);

		YAxis rightAxis = chart4.getAxisRight();
		rightAxis.setDrawGridLines(false);
		// The right axis labels are drawn in white on the white background, which hides them while
		// the axis keeps the same scale as the left one.
		rightAxis.setTextColor(Color.WHITE);
		rightAxis.setTypeface(mTf);
		rightAxis.setLabelCount(8, false);
		rightAxis.setSpaceTop(15f);

		Legend l = chart4.getLegend();
		l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
		l.setForm(Legend.LegendForm.SQUARE);
		l.setFormSize(9f);
		l.setTextSize(11f);
		l.setXEntrySpace(4f);
		setData4(array5, mTf);

		for (DataSet set : chart4.getData().getDataSets())
			set.setDrawValues(false);
		// Animates the bars in along the x axis over 1500 ms.
		chart4.animateX(1500);

	}

	/**
	 * Builds one x label and one bar per value, using the value's list index as its x index. For
	 * example, ["2.0", "0.0"] gives bars of height 2 and 0 at x indexes 0 and 1. Zeros are drawn
	 * as zero-height bars, not carried forward.
	 */
	private void setData4(ArrayList<String> array5, Typeface mTf) {

		// x轴的日期
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < array5.size(); i++) {
			xVals.add(DateUtil.getCurrentTime(i));
		}

		// y轴的数据
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		for (int i = 0; i < xVals.size(); i++) {
			yVals1.add(new BarEntry(Float.valueOf(array5.get(i)), i));

		}

		BarDataSet set1;
		set1 = new BarDataSet(yVals1, "西药总量");
		// 35 percent of each bar's slot is left as space between bars.
		set1.setBarSpacePercent(35f);
		set1.setBarShadowColor(getActivity().getResources().getColor(R.color.green));
		set1.setColor(getActivity().getResources().getColor(R.color.green));

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);


		BarData data = new BarData(xVals, dataSets);
		data.setValueTextSize(10f);
		data.setValueTypeface(mTf);

		chart4.setData(data);
	}

	/**
	 * Rebuilds the insulin bar chart with the same steps and styling as setChart4, except for the
	 * description text and its position. setData3 must run before the getData() loop.
	 */
	private void setChart3(ArrayList<String> array4) {// 胰岛素chart

		chart3.clear();
		chart3.setOnChartValueSelectedListener(this);
		chart3.setDrawBarShadow(false);
		chart3.setDrawValueAboveBar(true);
		chart3.setDescription("胰岛素");
		chart3.setDescriptionPosition(110f, 40f);
		chart3.setDescriptionTextSize(11f);


		MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
		chart3.setMarkerView(mv);
		chart3.setBackgroundColor(Color.WHITE);

		chart3.setMaxVisibleValueCount(60);

		chart3.setPinchZoom(false);
		chart3.setDoubleTapToZoomEnabled(false);
		chart3.setDrawGridBackground(false);

		Typeface mTf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

		XAxis xAxis = chart3.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.TOP);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setSpaceBetweenLabels(2);

		YAxis leftAxis = chart3.getAxisLeft();
		leftAxis.setTextColor(getActivity().getResources().getColor(R.color.green));
		leftAxis.setTypeface(mTf);
		leftAxis.setLabelCount(8, false);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		leftAxis.setSpaceTop(15f);

		YAxis rightAxis = chart3.getAxisRight();
		rightAxis.setTextColor(Color.WHITE);
		rightAxis.setDrawGridLines(false);
		rightAxis.setTypeface(mTf);
		rightAxis.setLabelCount(8, false);
		rightAxis.setSpaceTop(15f);

		Legend l = chart3.getLegend();
		l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
		l.setForm(Legend.LegendForm.SQUARE);
		l.setFormSize(9f);
		l.setTextSize(11f);
		l.setXEntrySpace(4f);
		setData3(array4, mTf);

		for (DataSet set : chart3.getData().getDataSets())
			set.setDrawValues(false);
		chart3.animateX(1500);

	}

	/**
	 * Builds one bar per insulin value, with the value's list index as its x index. As in
	 * setData4, zeros stay zero-height bars.
	 */
	private void setData3(ArrayList<String> array4, Typeface mTf) {

		// x轴的日期
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < array4.size(); i++) {
			xVals.add(DateUtil.getCurrentTime(i));
		}

		// y轴的数据
		ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
		for (int i = 0; i < xVals.size(); i++) {
			yVals1.add(new BarEntry(Float.valueOf(array4.get(i)), i));

		}

		BarDataSet set1;
		set1 = new BarDataSet(yVals1, "胰岛素总量");
		set1.setBarSpacePercent(35f);
		set1.setBarShadowColor(getActivity().getResources().getColor(R.color.green));
		set1.setColor(getActivity().getResources().getColor(R.color.green));

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(set1);

		// create a data object with the datasets
		BarData data = new BarData(xVals, dataSets);
		data.setValueTextSize(10f);
		data.setValueTypeface(mTf);

		// set data
		chart3.setData(data);

	}

	/**
	 * Rebuilds the weight line chart. setData2 must run before the chart2.getData() calls further
	 * down, which would otherwise find no data. The animation starts before the axes and legend
	 * are styled; the invalidate() at the end redraws with the final styling.
	 */
	private void setChart2(ArrayList<String> Array3) {//体重，chart

		chart2.clear();
		chart2.setOnChartValueSelectedListener(this);
		chart2.setDescription("体重");
		chart2.setDescriptionPosition(80f, 40f);
		chart2.setDescriptionTextSize(11f);

		chart2.setNoDataTextDescription("You need to provide data for the chart.");

		// enable touch gestures
		chart2.setTouchEnabled(true);

		chart2.setDoubleTapToZoomEnabled(false);


		// scaling and dragging
		chart2.setDragDecelerationFrictionCoef(0.9f);
		chart2.setDragEnabled(true);
		chart2.setScaleEnabled(true);
		chart2.setDrawGridBackground(false);
		chart2.setHighlightPerDragEnabled(true);

		chart2.setPinchZoom(false);

		MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
		chart2.setMarkerView(mv);

		// set an alternative background color
		chart2.setBackgroundColor(Color.WHITE);

		setData2(Array3);

		chart2.animateX(1500);

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

		// get the legend
		Legend l = chart2.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setTypeface(tf);
		l.setTextSize(11f);
		l.setTextColor(Color.BLACK);
		l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);

		XAxis xAxis = chart2.getXAxis();
		xAxis.setTypeface(tf);
		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.BLACK);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setSpaceBetweenLabels(1);

		YAxis leftAxis = chart2.getAxisLeft();

		// Clears any limit lines on the weight axis, which starts no line of its own.
		leftAxis.removeAllLimitLines();

		leftAxis.setTypeface(tf);
		leftAxis.setTextColor(getActivity().getResources().getColor(R.color.green));
		// Lets the y axis start near the data rather than at zero, so small weight changes stay
		// visible.
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawGridLines(true);

		YAxis rightAxis = chart2.getAxisRight();
		rightAxis.setTypeface(tf);
		rightAxis.setTextColor(Color.WHITE);
		rightAxis.setStartAtZero(false);
		rightAxis.setDrawGridLines(false);

		// Cast so the LineDataSet-only fill and circle setters can be reached.
		ArrayList<LineDataSet> sets = (ArrayList<LineDataSet>) chart2.getData().getDataSets();

		for (LineDataSet set : sets) {
			set.setDrawFilled(true);

			set.setDrawCircles(false);

		}

		for (DataSet<Entry> set : chart2.getData().getDataSets())
			set.setDrawValues(false);

		chart2.invalidate();

	}

	/**
	 * Builds the weight line, one entry per value, with x index i. A zero after the first point
	 * takes the value of the entry before it. For example, ["70.0", "0.0", "71.5"] plots 70, 70,
	 * 71.5. A zero in the first place is plotted as 0.
	 */
	private void setData2(ArrayList<String> Array3) {// 体重生成data

		// x轴的日期
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < Array3.size(); i++) {
			xVals.add(DateUtil.getCurrentTime(i));
		}
		// y轴的数据
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		for (int i = 0; i < xVals.size(); i++) {

			if (i == 0) {
				yVals1.add(new Entry(Float.valueOf(Array3.get(i)), i));
			} else {
				// a zero value repeats the previous point
				if (Double.valueOf(Array3.get(i)) == 0) {
					// The entry at list position i-1 exists because exactly one entry is added per
					// index.
					yVals1.add(new Entry(yVals1.get(i - 1).getVal(), i));
				} else {
					yVals1.add(new Entry(Float.valueOf(Array3.get(i)), i));
				}
			}
		}

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals1, "体重/kg");
		set1.setAxisDependency(YAxis.AxisDependency.LEFT);
		set1.setColor(getActivity().getResources().getColor(R.color.green));
		set1.setCircleColor(getActivity().getResources().getColor(R.color.green));
		set1.setLineWidth(2f);
		set1.setCircleSize(3f);
		// A fill alpha of 65 out of 255 keeps the area under the line faint.
		set1.setFillAlpha(65);
		set1.setFillColor(getActivity().getResources().getColor(R.color.green));
		set1.setHighLightColor(Color.rgb(244, 117, 117));
		set1.setDrawCircleHole(false);

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

		dataSets.add(set1);

		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);
		data.setValueTextColor(Color.WHITE);
		data.setValueTextSize(9f);

		// set data
		chart2.setData(data);

	}

	/**
	 * Rebuilds the glucose chart. It holds two filled lines, plus dashed grey limit lines at 4.4
	 * and 7.8 on the left axis. As in setChart2, setData1 must run before the getData() calls, and
	 * invalidate() applies the styling that follows the animation.
	 */
	private void setChart1(ArrayList<String> glucosArray1, ArrayList<String> glucosArray2) {// 血糖的chart

		chart1.clear();
		chart1.setOnChartValueSelectedListener(this);
		chart1.setDescription("血糖");
		chart1.setDescriptionPosition(80f, 40f);
		chart1.setDescriptionTextSize(11f);


		// shown if the chart has no data
		chart1.setNoDataTextDescription("You need to provide data for the chart.");

		// enable touch gestures
		chart1.setTouchEnabled(true);

		chart1.setDoubleTapToZoomEnabled(false);
		// enable scaling and dragging
		chart1.setDragDecelerationFrictionCoef(0.9f);
		chart1.setDragEnabled(true);
		chart1.setScaleEnabled(true);
		chart1.setDrawGridBackground(false);
		chart1.setHighlightPerDragEnabled(true);

		chart1.setPinchZoom(false);

		MyMarkerView mv = new MyMarkerView(getActivity(), R.layout.custom_marker_view);
		chart1.setMarkerView(mv);

		// set an alternative background color
		chart1.setBackgroundColor(Color.WHITE);

		setData1(glucosArray1, glucosArray2);

		chart1.animateX(1500);

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

		// Both limit lines are built fresh on each rebuild. Because removeAllLimitLines runs
		// first, exactly two are present after every refresh.
		LimitLine ll1 = new LimitLine(4.4f, "4.4");
		ll1.setLineWidth(1f);
		ll1.enableDashedLine(10f, 10f, 0f);
		ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
		ll1.setTextSize(10f);

		ll1.setTextColor(getActivity().getResources().getColor(R.color.gray));
		ll1.setLineColor(getActivity().getResources().getColor(R.color.gray));

		ll1.setTypeface(tf);

		LimitLine ll2 = new LimitLine(7.8f, "7.8");
		ll2.setLineWidth(1f);
		ll2.enableDashedLine(10f, 10f, 0f);
		ll2.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
		ll2.setTextSize(10f);

		ll2.setTextColor(getActivity().getResources().getColor(R.color.gray));
		ll2.setLineColor(getActivity().getResources().getColor(R.color.gray));

		ll2.setTypeface(tf);

		// get the legend
		Legend l = chart1.getLegend();
		l.setForm(Legend.LegendForm.LINE);
		l.setTypeface(tf);
		l.setTextSize(11f);
		l.setTextColor(Color.BLACK);

		l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);

		XAxis xAxis = chart1.getXAxis();

		xAxis.setTypeface(tf);
		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.BLACK);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setSpaceBetweenLabels(1);

		YAxis leftAxis = chart1.getAxisLeft();
		leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
		leftAxis.addLimitLine(ll1);
		leftAxis.addLimitLine(ll2);

		leftAxis.setTypeface(tf);
		leftAxis.setTextColor(getActivity().getResources().getColor(R.color.green));
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawGridLines(true);

		YAxis rightAxis = chart1.getAxisRight();
		rightAxis.setTypeface(tf);
		rightAxis.setTextColor(Color.WHITE);
		rightAxis.setStartAtZero(false);
		rightAxis.setDrawGridLines(false);

		ArrayList<LineDataSet> sets = (ArrayList<LineDataSet>) chart1.getData().getDataSets();

		for (LineDataSet set : sets) {
			set.setDrawCircles(false);
			set.setDrawFilled(true);
		}

		for (DataSet<Entry> set : chart1.getData().getDataSets())
			set.setDrawValues(false);
		chart1.invalidate();

	}

	/**
	 * Builds the fasting and after-dinner lines over the same x labels. The label count comes from
	 * glucosArray1, so glucosArray2 needs at least that many values. After the first index, each
	 * line on its own carries its previous value forward when its current value is zero; the four
	 * branches below cover the zero/non-zero combinations. For example, fasting [5.0, 0.0] with
	 * after-dinner [7.0, 8.1] gives 5.0, 5.0 and 7.0, 8.1.
	 */
	private void setData1(ArrayList<String> glucosArray1, ArrayList<String> glucosArray2) {// 血糖生成data

		// x轴的日期
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < glucosArray1.size(); i++) {
			xVals.add(DateUtil.getCurrentTime(i));
		}

		// y轴的数据
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();

		ArrayList<Entry> yVals2 = new ArrayList<Entry>();

		for (int i = 0; i < xVals.size(); i++) {

			// At index 0 there is no earlier point to carry forward, so values are taken as they
			// are, zeros included.
			if (i == 0) {

				yVals1.add(new Entry(Float.valueOf(glucosArray1.get(i)), i));
				yVals2.add(new Entry(Float.valueOf(glucosArray2.get(i)), i));

			} else {
				// a zero value repeats the previous point of its line
				if (Double.valueOf(glucosArray1.get(i)) == 0 && Double.valueOf(glucosArray2.get(i)) == 0) {
					yVals1.add(new Entry(yVals1.get(i - 1).getVal(), i));
					yVals2.add(new Entry(yVals2.get(i - 1).getVal(), i));
				} else if (Double.valueOf(glucosArray1.get(i)) != 0 && Double.valueOf(glucosArray2.get(i)) == 0) {
					yVals1.add(new Entry(Float.valueOf(glucosArray1.get(i)), i));
					yVals2.add(new Entry(yVals2.get(i - 1).getVal(), i));
				} else if (Double.valueOf(glucosArray1.get(i)) == 0 && Double.valueOf(glucosArray2.get(i)) != 0) {
					yVals1.add(new Entry(yVals1.get(i - 1).getVal(), i));
					yVals2.add(new Entry(Float.valueOf(glucosArray2.get(i)), i));
				} else {
					yVals1.add(new Entry(Float.valueOf(glucosArray1.get(i)), i));
					yVals2.add(new Entry(Float.valueOf(glucosArray2.get(i)), i));
				}
			}

		}





		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals1, "空腹");
		set1.setAxisDependency(YAxis.AxisDependency.LEFT);
		set1.setColor(getActivity().getResources().getColor(R.color.green));
		set1.setCircleColor(getActivity().getResources().getColor(R.color.green));
		set1.setLineWidth(2f);
		set1.setCircleSize(3f);
		set1.setFillAlpha(65);
		set1.setFillColor(getActivity().getResources().getColor(R.color.green));
		set1.setHighLightColor(Color.rgb(244, 117, 117));
		set1.setDrawCircleHole(false);

		LineDataSet set2 = new LineDataSet(yVals2, "晚餐后");
		set2.setAxisDependency(YAxis.AxisDependency.LEFT);
		set2.setColor(getActivity().getResources().getColor(R.color.orange));
		set2.setCircleColor(getActivity().getResources().getColor(R.color.orange));
		set2.setLineWidth(2f);
		set2.setCircleSize(3f);
		set2.setFillAlpha(65);
		set2.setFillColor(getActivity().getResources().getColor(R.color.orange));
		set2.setDrawCircleHole(false);
		set2.setHighLightColor(Color.rgb(244, 117, 117));

		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		// The after-dinner set is added first. Dataset order sets the order of legend entries and
		// of drawing, so the fasting line is drawn over it.
		dataSets.add(set2);
		dataSets.add(set1);

		// create a data object with the datasets
		LineData data = new LineData(xVals, dataSets);
		// The value text is white, and value labels are also turned off in setChart1.
		data.setValueTextColor(Color.WHITE);
		data.setValueTextSize(9f);

		// set data
		chart1.setData(data);

	}




	/**
	 * Required by SeekBar.OnSeekBarChangeListener. No seek bar behaviour is handled here.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}



	/**
	 * Each chart registers this fragment as its selection listener, but a selected value needs no
	 * handling here. The marker view set on each chart handles display.
	 */
	@Override
	public void onValueSelected(Entry entry, int i, Highlight highlight) {

	}

	/**
	 * Clearing a selection likewise needs no action.
	 */
	@Override
	public void onNothingSelected() {

	}



}
