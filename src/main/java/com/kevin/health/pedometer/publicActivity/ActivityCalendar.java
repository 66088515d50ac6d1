/*
 * Shows one exercise's daily records, or a one-day summary of all exercises, for a day picked on a
 * calendar, and lets the user share a screenshot with a text summary. The integer extra
 * "resultType" decides the mode: getQueryName turns it into the column name to filter on and the
 * column indices to read, and this must happen before the calendar or chart is used. Each day's
 * records live in their own table, named from that day's date. Tapping a day runs showAllData or
 * showHistoryData, which refill the shared xVals/yVals lists and the counter fields. The share
 * button later reads those counters to build its text.
 */
package com.kevin.health.pedometer.publicActivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.mobstat.StatService;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.kevin.health.pedometer.DB;
import com.kevin.health.pedometer.R;
import com.kevin.health.pedometer.SystemBarTintManager;
import com.kevin.health.pedometer.utils.ScreenShot;
import com.xdad.XDAPI;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ActivityCalendar extends Activity {
	/**
	 * Either the database column filtered on with "> 0" or the marker "showAll" for summary mode;
	 * it stays empty when resultType matches no case.
	 */
	private String queryName = "";
	DB helper;
	private ImageButton calendarLeft;
	private ImageButton calendarRight;
	private TextView calendarCenter;
	private CalendarView calendar;
	private SimpleDateFormat format;
	private TextView calendar_title;
	private ImageView leftpointer;
	private ImageView rightpointer;
	private TextView emptyText;
	/**
	 * Cursor column positions for the selected exercise's count and time. Counts sit at 4, 7, 10,
	 * 13, 16 and 19, each with its time in the column just before it.
	 */
	private int count_num, time_num, speed_num;

	LineChart calendarLineChart;
	/**
	 * x-axis labels shared by both show methods and setLineData; they are cleared and refilled on
	 * every day change, and position i labels the entry with x index i.
	 */
	ArrayList<String> xVals;
	ArrayList<Entry> yVals = new ArrayList<Entry>();
	private Typeface tf;
	/**
	 * Per-exercise totals from the most recent showAllData call, read by the share button in
	 * summary mode.
	 */
	private float runcounter = 0;
	private float pushupcounter = 0;
	private float situpcounter = 0;
	private float pullupcounter = 0;
	private float squartcounter = 0;
	private float skipcounter = 0;
	/**
	 * Total count of the selected exercise for the day last shown by showHistoryData, used in
	 * single-exercise share text.
	 */
	private float specialcounter = 0;

	/**
	 * Order matters here: calendar_title must be found before getQueryName sets its text,
	 * queryName must be set before the calendar gets it, and the chart, helper and emptyText must
	 * exist before the first show call at the end.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_calendar);
		setStatusBarTint(this, this.getResources().getColor(R.color.calendar_top_bg));
		format = new SimpleDateFormat("yyyy-MM-dd");
		calendar = (CalendarView) this.findViewById(R.id.calendar);
		calendar_title = (TextView) this.findViewById(R.id.textview_calendar_title);
		getQueryName();
		calendar.setQueryName(queryName);
		calendar.setSelectMore(false); // 单选
		calendarLeft = (ImageButton) this.findViewById(R.id.calendarLeft);
		calendarCenter = (TextView) this.findViewById(R.id.calendarCenter);
		calendarRight = (ImageButton) this.findViewById(R.id.calendarRight);
		initUI_pointInTop();
		try {
			// Formatting and then reparsing with a day-only pattern drops the time of day, so the
			// calendar gets midnight of today.
			Date date = format.parse(format.format(new Date())); // 今天所在的月
			calendar.setCalendarData(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The calendar reports its month as "year-month", so part 0 is the year and part 1 is the
		// month of the heading.
		String[] ya = calendar.getYearAndmonth().split("-");
		calendarCenter.setText(ya[0] + "年" + ya[1] + "月");

		calendarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// clickLeftMonth moves the calendar back one month and returns the new
				// "year-month" string, which is split the same way as the initial heading.
				String leftYearAndmonth = calendar.clickLeftMonth();
				String[] ya = leftYearAndmonth.split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});

		calendarRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String rightYearAndmonth = calendar.clickRightMonth();
				String[] ya = rightYearAndmonth.split("-");
				calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
			}
		});

		helper = new DB(this);
		init_LineChart();

		emptyText = (TextView) this.findViewById(R.id.calendar_empty_text);

		// downDate is the tapped day; its millisecond value picks the per-day table to read.
		calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
			public void OnItemClick(Date selectedStartDate,
					Date selectedEndDate, Date downDate) {
				// Multi-select was switched off above, so this branch is the one that handles
				// taps.
				if (!calendar.isSelectMore()) {
					if (queryName.equals("showAll"))
						showAllData(downDate.getTime());
					else
						showHistoryData(downDate.getTime());
				}
			}
		});
		// Shows today's data on open, using the same mode switch as the tap handler.
		if (queryName.equals("showAll"))
			showAllData(System.currentTimeMillis());
		else
			showHistoryData(System.currentTimeMillis());

	}

	private void initUI_pointInTop() {

		leftpointer = (ImageView) findViewById(R.id.calendar_left_button);
		rightpointer = (ImageView) findViewById(R.id.calendar_right_button);
		leftpointer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The share button builds a text summary, saves a screenshot of the current screen to the
		// app's external Pictures directory under a millisecond timestamp name, and passes both to
		// showShare.
		rightpointer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (queryName.equals("showAll")) {
					String result = "今天";
					boolean isAllZero = true;
					// Only non-zero exercises are mentioned. For example, runcounter 1200 and
					// pushupcounter 30 give "今天跑了1200.0米,做了30.0个俯卧撑," before the closing slogan,
					// since float concatenation adds ".0".
					if (runcounter != 0) {
						isAllZero = false;
						result += "跑了" + runcounter + "米,";
					}
					if (pushupcounter != 0) {
						isAllZero = false;
						result += "做了" + pushupcounter + "个俯卧撑,";
					}
					if (situpcounter != 0) {
						isAllZero = false;
						result += "做了" + situpcounter + "个仰卧起坐,";
					}
					if (pullupcounter != 0) {
						isAllZero = false;
						result += "做了" + pullupcounter + "个引体向上,";
					}
					if (squartcounter != 0) {
						isAllZero = false;
						result += "做了" + squartcounter + "个蹲起,";
					}
					if (skipcounter != 0) {
						isAllZero = false;
						result += "跳绳" + skipcounter + "个，";
					}
					// When every counter is zero, the slogan replaces the "今天" prefix entirely
					// instead of being appended to it.
					if (isAllZero)
						result = "天天运动，天天健康!";
					else
						result += "天天运动，天天健康!";
					// If saveToSD throws, the exception is only printed; showShare checks that the
					// file exists, so sharing still goes ahead.
					ScreenShot screenShot = new ScreenShot();
					Bitmap bm = screenShot.myShot(ActivityCalendar.this);
					String savename = String.valueOf(System.currentTimeMillis()) + ".png";
					try {
						screenShot.saveToSD(bm, getApplicationContext().getExternalFilesDir(
								Environment.DIRECTORY_PICTURES).toString(), savename);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// The bitmap is recycled only after it has been written, and it must not be
					// touched after this point.
					bm.recycle();
					showShare(result, "脂肪走开,全民健身火热进行中-----来自KiKi运动管家\n" + "下载链接:"
							+ getResources().getString(R.string.shared_url), getExternalFilesDir(
							Environment.DIRECTORY_PICTURES).toString()
							+ "/" + savename);
				} else
					switch (getIntent().getExtras().getInt("resultType", 0)) {
					// resultType 0 reaches only a toast here; no screenshot is taken and nothing
					// is shared.
					case 0:
						Toast.makeText(ActivityCalendar.this, "传入default值", Toast.LENGTH_SHORT)
								.show();
						break;
					case 1:
						// Cases 1 to 6 repeat the same screenshot, save and share steps, and
						// differ only in the exercise wording around specialcounter, the total of
						// the day last shown.
						ScreenShot screenShot1 = new ScreenShot();
						Bitmap bm1 = screenShot1.myShot(ActivityCalendar.this);
						String savename1 = String.valueOf(System.currentTimeMillis()) + ".png";
						try {
							screenShot1.saveToSD(bm1, getApplicationContext().getExternalFilesDir(
									Environment.DIRECTORY_PICTURES).toString(), savename1);
						} catch (IOException e) {
							e.printStackTrace();
						}
						bm1.recycle();
						String result1 = "跑步" + specialcounter + "米,天天运动，天天健康!";
						showShare(result1, "脂肪走开,全民健身火热进行中-----来自KiKi运动管家\n" + "下载链接:"
								+ getResources().getString(R.string.shared_url), getExternalFilesDir(
								Environment.DIRECTORY_PICTURES).toString()
								+ "/" + savename1);
						break;
					case 2:
						ScreenShot screenShot = new ScreenShot();
						Bitmap bm = screenShot.myShot(ActivityCalendar.this);
						String savename = String.valueOf(System.currentTimeMillis()) + ".png";
						try {
							screenShot.saveToSD(bm, getApplicationContext().getExternalFilesDir(
									Environment.DIRECTORY_PICTURES).toString(), savename);
						} catch (IOException e) {
							e.printStackTrace();
						}
						bm.recycle();
						String result = "做了" + specialcounter + "个俯卧撑,天天运动，天天健康!";
						showShare(result, "脂肪走开,全民健身火热进行中-----来自KiKi运动管家\n" + "下载链接:"
								+ getResources().getString(R.string.shared_url), getExternalFilesDir(
								Environment.DIRECTORY_PICTURES).toString()
								+ "/" + savename);
						break;
					case 3:
						ScreenShot screenShot2 = new ScreenShot();
						Bitmap bm2 = screenShot2.myShot(ActivityCalendar.this);
						String savename2 = String.valueOf(System.currentTimeMillis()) + ".png";
						try {
							screenShot2.saveToSD(bm2, getApplicationContext().getExternalFilesDir(
									Environment.DIRECTORY_PICTURES).toString(), savename2);
						} catch (IOException e) {
							e.printStackTrace();
						}
						bm2.recycle();
						String result2 = "做了" + specialcounter + "个仰卧起坐,天天运动，天天健康!";
						showShare(result2, "脂肪走开,全民健身火热进行中-----来自KiKi运动管家\n" + "下载链接:"
								+ getResources().getString(R.string.shared_url), getExternalFilesDir(
								Environment.DIRECTORY_PICTURES).toString()
								+ "/" + savename2);
						break;
					case 4:
						ScreenShot screenShot3 = new ScreenShot();
						Bitmap bm3 = screenShot3.myShot(ActivityCalendar.this);
						String savename3 = String.valueOf(System.currentTimeMillis()) + ".png";
						try {
							screenShot3.saveToSD(bm3, getApplicationContext().getExternalFilesDir(
									Environment.DIRECTORY_PICTURES).toString(), savename3);
						} catch (IOException e) {
							e.printStackTrace();
						}
						bm3.recycle();
						String result3 = "做了" + specialcounter + "个引体向上,天天运动，天天健康!";
						showShare(result3, "脂肪走开,全民健身火热进行中-----来自KiKi运动管家\n" + "下载链接:"
								+ getResources().getString(R.string.shared_url), getExternalFilesDir(
								Environment.DIRECTORY_PICTURES).toString()
								+ "/" + savename3);
						break;
					case 5:
						ScreenShot screenShot4 = new ScreenShot();
						Bitmap bm4 = screenShot4.myShot(ActivityCalendar.this);
						String savename4 = String.valueOf(System.currentTimeMillis()) + ".png";
						try {
							screenShot4.saveToSD(bm4, getApplicationContext().getExternalFilesDir(
									Environment.DIRECTORY_PICTURES).toString(), savename4);
						} catch (IOException e) {
							e.printStackTrace();
						}
						bm4.recycle();
						String result4 = "做了" + specialcounter + "个蹲起,天天运动，天天健康!";
						showShare(result4, "脂肪走开,全民健身火热进行中-----来自KiKi运动管家\n" + "下载链接:"
								+ getResources().getString(R.string.shared_url), getExternalFilesDir(
								Environment.DIRECTORY_PICTURES).toString()
								+ "/" + savename4);
						break;
					case 6:
						ScreenShot screenShot5 = new ScreenShot();
						Bitmap bm5 = screenShot5.myShot(ActivityCalendar.this);
						String savename5 = String.valueOf(System.currentTimeMillis()) + ".png";
						try {
							screenShot5.saveToSD(bm5, getApplicationContext().getExternalFilesDir(
									Environment.DIRECTORY_PICTURES).toString(), savename5);
						} catch (IOException e) {
							e.printStackTrace();
						}
						bm5.recycle();
						String result5 = "跳绳" + specialcounter + "个,天天运动，天天健康!";
						showShare(result5, "脂肪走开,全民健身火热进行中-----来自KiKi运动管家\n" + "下载链接:"
								+ getResources().getString(R.string.shared_url), getExternalFilesDir(
								Environment.DIRECTORY_PICTURES).toString()
								+ "/" + savename5);
						break;
					}

			}
		});

	}

	/**
	 * Adds up the count and time columns over every cursor row for resultType 1, 2 or 3, then
	 * starts Activity_ResultShow with the total count, time as "hh:mm:ss" and average rate as
	 * strings under exercise-prefixed keys. Any other resultType starts nothing.
	 */
	private void jumpToResultActivity(Cursor cursor) {
		float runningCount = 0;
		float time = 0;
		float speed;
		Bundle bundle = this.getIntent().getExtras();
		Intent intent = new Intent();
		switch (bundle.getInt("resultType", 0)) {
		case 1: // running
			intent.putExtra("resultType", 1);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				// Values are read as strings and parsed, so each row must hold numeric text in
				// these columns.
				runningCount += Float.valueOf(cursor.getString(4));
				time += Float.valueOf(cursor.getString(3));
			}

			// Rate is total count per second of total time, rounded half-up to one decimal; for
			// example, 1500 over 600 gives 2.5.
			speed = runningCount / time;
			BigDecimal b = new BigDecimal(speed);
			speed = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			intent.putExtra("running_count", String.valueOf((int) runningCount));
			// Seconds are split into hours, minutes and seconds; for example, 3725 gives 1, 2 and
			// 5, shown as "01:02:05". Hours are not capped at 24.
			int hour = (int) (time / 3600);
			int minute = ((int) (time / 60)) % 60;
			int second = (int) (time % 60);
			String h;
			// Values below 10 get a leading zero so every field has two digits.
			if (hour < 10) {
				h = "0" + String.valueOf(hour);
			} else
				h = String.valueOf(hour);
			String m;
			if (minute < 10) {
				m = "0" + String.valueOf(minute);
			} else
				m = String.valueOf(minute);
			String s;
			if (second < 10) {
				s = "0" + String.valueOf(second);
			} else
				s = String.valueOf(second);
			intent.putExtra("running_time", h + ":" + m + ":" + s);
			intent.putExtra("running_speed", String.valueOf(speed));
			intent.setClass(this, Activity_ResultShow.class);
			startActivity(intent);
			break;

		case 2:
			intent.putExtra("resultType", 2);

			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				runningCount += Float.valueOf(cursor.getString(7));
				time += Float.valueOf(cursor.getString(6));
			}
			speed = runningCount / time;
			BigDecimal b1 = new BigDecimal(speed);
			speed = b1.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			intent.putExtra("pushup_count", String.valueOf((int) runningCount));
			int hour1 = (int) (time / 3600);
			int minute1 = ((int) (time / 60)) % 60;
			int second1 = (int) (time % 60);
			String h1;
			if (hour1 < 10) {
				h1 = "0" + String.valueOf(hour1);
			} else
				h1 = String.valueOf(hour1);
			String m1;
			if (minute1 < 10) {
				m1 = "0" + String.valueOf(minute1);
			} else
				m1 = String.valueOf(minute1);
			String s1;
			if (second1 < 10) {
				s1 = "0" + String.valueOf(second1);
			} else
				s1 = String.valueOf(second1);
			intent.putExtra("pushup_time", h1 + ":" + m1 + ":" + s1);
			intent.putExtra("pushup_speed", String.valueOf(speed));
			intent.setClass(this, Activity_ResultShow.class);
			startActivity(intent);
			break;
		case 3:
			intent.putExtra("resultType", 3);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				runningCount += Float.valueOf(cursor.getString(10));
				time += Float.valueOf(cursor.getString(9));
			}
			speed = runningCount / time;
			BigDecimal b2 = new BigDecimal(speed);
			speed = b2.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			intent.putExtra("situp_count", String.valueOf((int) runningCount));
			int hour2 = (int) (time / 3600);
			int minute2 = ((int) (time / 60)) % 60;
			int second2 = (int) (time % 60);
			String h2;
			if (hour2 < 10) {
				h2 = "0" + String.valueOf(hour2);
			} else
				h2 = String.valueOf(hour2);
			String m2;
			if (minute2 < 10) {
				m2 = "0" + String.valueOf(minute2);
			} else
				m2 = String.valueOf(minute2);
			String s2;
			if (second2 < 10) {
				s2 = "0" + String.valueOf(second2);
			} else
				s2 = String.valueOf(second2);
			intent.putExtra("situp_time", h2 + ":" + m2 + ":" + s2);
			intent.putExtra("situp_speed", String.valueOf(speed));
			intent.setClass(this, Activity_ResultShow.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Maps resultType to the column used in the query filter, the count and time column indices
	 * and the title text. resultType 8 selects summary mode and leaves the indices unset, since
	 * showAllData uses fixed column positions.
	 */
	public void getQueryName() {
		Bundle bundle = this.getIntent().getExtras();
		switch (bundle.getInt("resultType", 0)) {
		case 0:
			Toast.makeText(this, "传入default值", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			queryName = "runcount";
			// This index is used with cursor.getString in showHistoryData, so it must match the
			// table's column order.
			count_num = 4;
			time_num = 3;
			calendar_title.setText("查看跑步记录");
			break;
		case 2:
			queryName = "pushupcount";
			count_num = 7;
			time_num = 6;
			calendar_title.setText("查看俯卧撑记录");
			break;
		case 3:
			queryName = "situpcount";
			count_num = 10;
			time_num = 9;
			calendar_title.setText("查看仰卧起坐记录");
			break;
		case 4:
			queryName = "pullupcount";
			count_num = 13;
			time_num = 12;
			calendar_title.setText("查看引体向上记录");
			break;
		case 5:
			queryName = "squatcount";
			count_num = 16;
			time_num = 15;
			calendar_title.setText("查看蹲起记录");
			break;
		case 6:
			queryName = "skipcount";
			count_num = 19;
			time_num = 18;
			calendar_title.setText("查看跳绳记录");
			break;
		// No case 7 exists, so 7, like any other unlisted value, leaves queryName empty.
		case 8:
			queryName = "showAll";
			calendar_title.setText("运动情况汇总");
			break;
		}
	}

	/**
	 * Sets up the chart once: no description, legend, touch, scaling or y-axes, only the x-axis
	 * labels drawn with the asset typeface. It also creates fresh xVals/yVals lists, so it must
	 * run before any show method fills them.
	 */
	private void init_LineChart() {
		calendarLineChart = (LineChart) findViewById(R.id.canlendar_chart_line);
		calendarLineChart.setDescription("");
		calendarLineChart.setHighlightEnabled(false);
		// disable touch gestures
		calendarLineChart.setTouchEnabled(false);

		// enable dragging, disable scaling
		calendarLineChart.setDragEnabled(true);
		calendarLineChart.setScaleEnabled(false);

		// if disabled, scaling can be done on x- and y-axis separately
		calendarLineChart.setPinchZoom(false);

		calendarLineChart.setDrawGridBackground(false);

		// The font is loaded from the app's assets by file name; tf is reused later for the value
		// text in setLineData.
		tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

		XAxis xAxis = calendarLineChart.getXAxis();

		xAxis.setTypeface(tf);
		xAxis.setEnabled(true);
		YAxis leftAxis = calendarLineChart.getAxisLeft();
		leftAxis.setTypeface(tf);
		leftAxis.setLabelCount(5);
		// Both y-axes are disabled, so only the curve's shape and the x labels are visible.
		leftAxis.setEnabled(false);
		YAxis rightAxis = calendarLineChart.getAxisRight();
		rightAxis.setEnabled(false);
		xVals = new ArrayList<String>();
		yVals = new ArrayList<Entry>();

		Legend l = calendarLineChart.getLegend();
		l.setEnabled(false);
		// Runs a two-second reveal animation on both axes.
		calendarLineChart.animateXY(2000, 2000);
		// don't forget to refresh the drawing
		calendarLineChart.invalidate();
	}

	/**
	 * Builds a new smoothed, circle-free line data set from the entries, pairs it with the current
	 * xVals and installs it on the chart. The counts of entries and labels are kept in step by the
	 * show methods.
	 */
	private void setLineData(ArrayList<Entry> yVals) {

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
		set1.setDrawCubic(true);
		set1.setCubicIntensity(0.2f);
		set1.setDrawCircles(false);
		set1.setLineWidth(2f);
		set1.setCircleSize(5f);
		set1.setHighLightColor(Color.rgb(244, 117, 117));
		set1.setColor(Color.rgb(104, 241, 175));
		set1.setFillColor(ColorTemplate.getHoloBlue());

		// create a data object with the datasets
		LineData data = new LineData(xVals, set1);
		data.setValueTypeface(tf);
		data.setValueTextSize(10f);
		data.setValueTextColor(Color.BLUE);
		data.setDrawValues(false);

		// set data
		calendarLineChart.setData(data);
		// Value drawing was set off just above, so this flip leaves values drawn on each point.
		for (DataSet<?> set : calendarLineChart.getData().getDataSets())
			set.setDrawValues(!set.isDrawValuesEnabled());
		ArrayList<LineDataSet> sets = calendarLineChart.getData().getDataSets();
		// The fill flag is flipped from whatever the new data set starts with, instead of being
		// set directly.
		for (LineDataSet iset : sets) {
			if (iset.isDrawFilledEnabled())
				iset.setDrawFilled(false);
			else
				iset.setDrawFilled(true);
		}
		calendarLineChart.invalidate();
	}

	/**
	 * The empty-state text and the chart share the same space; only one of them is visible at a
	 * time.
	 */
	void showEmptyText() {
		emptyText.setVisibility(View.VISIBLE);
		calendarLineChart.setVisibility(View.GONE);
	}

	void hideEmptyText() {
		emptyText.setVisibility(View.GONE);
		calendarLineChart.setVisibility(View.VISIBLE);
	}

	/**
	 * Summary mode builds one chart point per exercise: it sums each exercise's count column over
	 * rows where that count is positive, in the fixed order run, push-up, sit-up, pull-up, squat,
	 * skip, at x positions 0 to 5. It also stores each sum in its counter field for sharing.
	 */
	private void showAllData(long date) {
		// The table suffix is the year, month and day with no zero padding; the same pattern is
		// used in showHistoryData, so both modes read the same table.
		SimpleDateFormat time = new SimpleDateFormat("yyyyMd");
		String table_name = "kevin" + time.format(date);
		if (!DB.tableExits(table_name, helper.getReadableDatabase())) {
			showEmptyText();
		} else {
			boolean isEmptyData = true;
			hideEmptyText();
			// removeAll with the list itself empties it, so stale points from the previous day
			// don't mix into the new chart.
			if (!xVals.isEmpty())
				xVals.removeAll(xVals);
			if (!yVals.isEmpty())
				yVals.removeAll(yVals);
			Cursor cursor;
			float counter = 0;
			// The selection keeps each record with a positive runcount, ordered by time.
			cursor = helper.getDb().query(table_name, null, "runcount>0", null, null,
					null, "time", null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				counter += Float.valueOf(cursor.getString(4));
			}
			cursor.close();
			xVals.add("跑步");
			// A zero total still adds a point, so the chart always has six labels and six entries.
			yVals.add(new Entry(counter, 0));
			if (counter != 0)
				isEmptyData = false;
			runcounter = counter;
			counter = 0;
			cursor = helper.getDb().query(table_name, null, "pushupcount>0", null, null,
					null, "time", null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				counter += Float.valueOf(cursor.getString(7));
			}
			cursor.close();
			xVals.add("俯卧撑");
			yVals.add(new Entry(counter, 1));
			if (counter != 0)
				isEmptyData = false;
			pushupcounter = counter;
			counter = 0;
			cursor = helper.getDb().query(table_name, null, "situpcount>0", null, null,
					null, "time", null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				counter += Float.valueOf(cursor.getString(10));
			}
			cursor.close();
			xVals.add("仰卧起坐");
			yVals.add(new Entry(counter, 2));
			if (counter != 0)
				isEmptyData = false;
			situpcounter = counter;
			counter = 0;
			cursor = helper.getDb().query(table_name, null, "pullupcount>0", null, null,
					null, "time", null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				counter += Float.valueOf(cursor.getString(13));
			}
			cursor.close();
			xVals.add("引体向上");
			yVals.add(new Entry(counter, 3));
			if (counter != 0)
				isEmptyData = false;
			pullupcounter = counter;
			counter = 0;
			cursor = helper.getDb().query(table_name, null, "squatcount>0", null, null,
					null, "time", null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				counter += Float.valueOf(cursor.getString(16));
			}
			cursor.close();
			xVals.add("蹲起");
			yVals.add(new Entry(counter, 4));
			if (counter != 0)
				isEmptyData = false;
			squartcounter = counter;
			counter = 0;

			cursor = helper.getDb().query(table_name, null, "skipcount>0", null, null,
					null, "time", null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				counter += Float.valueOf(cursor.getString(19));
			}
			xVals.add("跳绳");
			yVals.add(new Entry(counter, 5));
			if (counter != 0)
				isEmptyData = false;
			skipcounter = counter;
			// When all six totals are zero the empty text is shown, but the data is still set on
			// the now hidden chart.
			if (isEmptyData)
				showEmptyText();
			setLineData(yVals);
			cursor.close();
		}

	}

	/**
	 * @param date
	 *            long型的时间值（单位：毫秒）
	 */
	void showHistoryData(Long date) {
		// Single-exercise mode plots one point per record of the selected exercise on the chosen
		// day, ordered by the time column, with labels taken from each record's timestamp.
		SimpleDateFormat time = new SimpleDateFormat("yyyyMd");
		String table_name = "kevin" + time.format(date);
		// the share text shows the total of the selected day only
		specialcounter = 0;
		if (!DB.tableExits(table_name, helper.getReadableDatabase())) {
			showEmptyText();
		} else {
			// queryName is the column filtered on, so an empty queryName from an unmapped
			// resultType breaks this query.
			Cursor cursor = helper.getDb().query(table_name, null, queryName + ">0", null, null,
					null, "time", null);
			// A table with no positive rows for this exercise shows the empty text and keeps the
			// previous chart contents.
			if (cursor.getCount() == 0) {
				showEmptyText();
				cursor.close();
			} else {
				hideEmptyText();
				if (!xVals.isEmpty())
					xVals.removeAll(xVals);
				if (!yVals.isEmpty())
					yVals.removeAll(yVals);
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					// Column 1 holds a millisecond timestamp, formatted as a local "HH:mm" label.
					Long time_pulse_linux = Long.valueOf(cursor.getString(1)); // 时间值
					SimpleDateFormat formattime = new SimpleDateFormat("HH:mm");
					String time_pulse = formattime.format(time_pulse_linux);
					xVals.add(time_pulse);
					// The x index i matches the label's position in xVals; the same count value
					// also adds to specialcounter for the share text.
					yVals.add(new Entry(Float.valueOf(cursor.getString(count_num)), i));
					specialcounter += Float.valueOf(cursor.getString(count_num));
				}
				setLineData(yVals);
				cursor.close();
			}
		}
	}

	/**
	 * shareSDK
	 */
	private void showShare(String text, String shareStr, String pngPath) {
		// Starts the share SDK and opens its share menu, with the given title and text plus the
		// shared_url resource as title link, target link and site link, attaching the screenshot
		// when it exists.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(text);
		oks.setTitleUrl(getResources().getString(R.string.shared_url));
		oks.setText(shareStr);
		// 截屏未能保存时只分享文字
		if (new File(pngPath).exists())
			oks.setImagePath(pngPath);
		oks.setUrl(getResources().getString(R.string.shared_url));
		oks.setComment("还不错哦");
		oks.setSite("KiKi运动管家");
		oks.setSiteUrl(getResources().getString(R.string.shared_url));
		// 显示快捷分享菜单
		oks.show(this);
	}

	/**
	 * The stats call is placed before the superclass call, mirroring onResume.
	 */
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setStatusBarTint(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(activity, true);
		}

		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintColor(color);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static void setTranslucentStatus(Activity activity, boolean on) {
		// The window attributes are changed on a local copy and only take effect when written back
		// with setAttributes.
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While XDAPI.inspect() returns true, every key press is consumed and nothing else runs.
		// Otherwise back finishes the activity, and every key down is still reported as handled.
		if (XDAPI.inspect()) {
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key-up events go to XDAPI.onBackPress while inspect() is true, and to the default
		// handling otherwise.
		if (XDAPI.inspect()) {
			return XDAPI.onBackPress();
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
