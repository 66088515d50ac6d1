/*
 * Drives the calendar history screen under Robolectric against today's day table. Before each
 * test, recordToday creates today's table and writes two pushup sessions of 12 and one run of 500.
 * open starts the screen with a resultType extra: the tests use 2 for pushups and 8 for the
 * summary per exercise. chartValues reads the chart's first data set, and shareSubject taps share
 * and checks the screenshot that the send intent points to.
 */
package com.kevin.health.pedometer.publicActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.kevin.health.pedometer.DB;
import com.kevin.health.pedometer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityCalendarTest {

    @Before
    public void recordToday() {
        SQLiteDatabase db = new DB(RuntimeEnvironment.getApplication()).getDb();
        // The name must follow the scheme DB and CalendarView use: "kevin" plus the date as
        // yyyyMd, with month and day unpadded.
        String table = "kevin" + new SimpleDateFormat("yyyyMd").format(System.currentTimeMillis());
        // IF NOT EXISTS lets this call succeed even when the table is already there.
        DB.createDayTable(db, table);
        insert(db, table, "pushupcount", 12);
        // The _id column autoincrements, so the duplicate stays a separate row; the pushup chart
        // therefore has two points that sum to 24.
        insert(db, table, "pushupcount", 12); // a second session with the same count
        insert(db, table, "runcount", 500);
    }

    private static void insert(SQLiteDatabase db, String table, String column, int count) {
        ContentValues values = new ContentValues();
        // Every other column keeps its default 0, so each row counts toward one exercise only.
        values.put("time", System.currentTimeMillis());
        values.put(column, count);
        db.insert(table, null, values);
    }

    private static ActivityCalendar open(int resultType) {
        ActivityCalendar activity = Robolectric.buildActivity(ActivityCalendar.class,
                new Intent().putExtra("resultType", resultType)).setup().get();
        // Idling runs whatever the activity queued on the main looper during setup before any view
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ArrayList<Entry> chartValues(ActivityCalendar activity) {
        LineChart chart = (LineChart) activity.findViewById(R.id.canlendar_chart_line);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The chart must be visible, since a day without data hides it. getYVals gives one Entry
        // per point.
        return chart.getData().getDataSets().get(0).getYVals();
    }

    private static String header(Calendar month, int monthsToAdd) {
        Calendar shown = (Calendar) month.clone();
        shown.add(Calendar.MONTH, monthsToAdd);
        // Builds the header text the screen is expected to show: the year, 年, the month from 1 to
        // 12, then 月. Working on a clone leaves the caller's Calendar unchanged.
        return shown.get(Calendar.YEAR) + "年" + (shown.get(Calendar.MONTH) + 1) + "月";
    }

    private static String shareSubject(ActivityCalendar activity) {
        // calendar_right_button is the share button, not the month arrow calendarRight.
        activity.findViewById(R.id.calendar_right_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is a file Uri, so its path names the screenshot file. The file must sit in
        // the app's external Pictures folder and be non-empty, which shows the bitmap was written.
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), image.getParentFile());
        assertTrue(image.length() > 0);
        return send.getStringExtra(Intent.EXTRA_SUBJECT);
    }

    @Test
    public void pushupHistoryChartsTodaysRecordsAndSharesTheirSum() {
        ActivityCalendar activity = open(2);

        assertEquals("查看俯卧撑记录",
                ((TextView) activity.findViewById(R.id.textview_calendar_title)).getText().toString());
        ArrayList<Entry> values = chartValues(activity);
        assertEquals(2, values.size());
        // Only the sum is compared, so the test does not depend on which point comes first.
        assertEquals(12f + 12f, values.get(0).getVal() + values.get(1).getVal(), 0f);
        // The total appears as a float, 24.0, in the subject.
        assertEquals("做了24.0个俯卧撑,天天运动，天天健康!", shareSubject(activity));
    }

    @Test
    public void summaryChartsTodaysTotalPerExercise() {
        ActivityCalendar activity = open(8);

        ArrayList<Entry> values = chartValues(activity);
        // The x indexes run from 0 to 5, with run first and pushups second, the order of DB's
        // columns. Only run (500) and pushups (12 + 12) have records, so the other four points are
        // 0.
        assertEquals(6, values.size());
        float[] expected = { 500, 24, 0, 0, 0, 0 };
        for (int i = 0; i < 6; i++) {
            assertEquals(i, values.get(i).getXIndex());
            assertEquals(expected[i], values.get(i).getVal(), 0f);
        }
        assertEquals("今天跑了500.0米,做了24.0个俯卧撑,天天运动，天天健康!", shareSubject(activity));
    }

    @Test
    public void opensOnThisMonthAndTappedDayWithoutTableShowsEmptyTextAndArrowsMoveTheMonth() {
        ActivityCalendar activity = open(2);
        CalendarView calendar = (CalendarView) activity.findViewById(R.id.calendar);
        TextView header = (TextView) activity.findViewById(R.id.calendarCenter);
        Calendar month = Calendar.getInstance();
        assertEquals(header(month, 0), header.getText().toString());

        // The 1st of last month has no table; it sits in the first week, under the weekday row.
        activity.findViewById(R.id.calendarLeft).performClick();
        month.add(Calendar.MONTH, -1);
        month.set(Calendar.DAY_OF_MONTH, 1);
        // x is the centre of the 1st's column: its weekday minus Sunday, as CalendarView's
        // firstDayOffset counts, plus half a cell, times the cell width. y is the middle of row 1,
        // the first week. Example: a 1st on a Wednesday is column 3, so x is 3.5/7 of the width.
        float x = (month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 0.5f) * calendar.getWidth() / 7;
        float y = 1.5f * calendar.getHeight() / 7;
        long now = SystemClock.uptimeMillis();
        // CalendarView acts only on ACTION_UP. A DOWN at the same point comes first so the gesture
        // is complete.
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Tapping a day that has no table is expected to hide the chart and show the empty text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendar_empty_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.canlendar_chart_line).getVisibility());

        activity.findViewById(R.id.calendarRight).performClick();
        activity.findViewById(R.id.calendarRight).performClick();
        // month now holds last month, so two right arrows from there reach one month past the
        // month the screen opened on.
        assertEquals(header(month, 2), header.getText().toString());

        // A back key press is expected to close the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
