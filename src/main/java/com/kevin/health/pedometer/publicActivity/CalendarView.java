package com.kevin.health.pedometer.publicActivity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.kevin.health.pedometer.DB;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 日历控件: one month as a grid of days under a row of weekday names, Sunday first. Days whose
 * table holds records for the query name are marked, and a tap on a day selects it.
 */
public class CalendarView extends View {

	public interface OnItemClickListener {
		void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
	}

	private static final String[] WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int COLUMNS = 7;
	// the weekday row and six weeks
	private static final int ROWS = 7;
	private static final int MARKED_COLOR = Color.rgb(200, 230, 201);
	private static final int SELECTED_COLOR = Color.rgb(43, 157, 233);

	private final DB helper;
	// the first day of the shown month; every day drawn or tapped is taken from it
	private final Calendar month = Calendar.getInstance();
	private final Set<Integer> markedDays = new HashSet<Integer>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String queryName = "";
	private boolean selectMore;
	private Date selectedStartDate;
	private Date selectedEndDate;
	private OnItemClickListener onItemClickListener;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		helper = new DB(context);
		paint.setTextAlign(Paint.Align.CENTER);
		// this month until setCalendarData; days are marked once a query name is set
		month.set(Calendar.DAY_OF_MONTH, 1);
	}

	/** The column whose positive counts mark a day, or "showAll" to mark any day with records. */
	public void setQueryName(String queryName) {
		this.queryName = queryName;
		loadMarkedDays();
	}

	public void setSelectMore(boolean selectMore) {
		this.selectMore = selectMore;
	}

	public boolean isSelectMore() {
		return selectMore;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/** Shows the month of the given date. */
	public void setCalendarData(Date date) {
		month.setTime(date);
		showMonth(0);
	}

	/** The shown month as "yyyy-M", e.g. "2015-1". */
	public String getYearAndmonth() {
		return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
	}

	public String clickLeftMonth() {
		showMonth(-1);
		return getYearAndmonth();
	}

	public String clickRightMonth() {
		showMonth(1);
		return getYearAndmonth();
	}

	private void showMonth(int monthsToAdd) {
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.add(Calendar.MONTH, monthsToAdd);
		loadMarkedDays();
	}

	private void loadMarkedDays() {
		markedDays.clear();
		SQLiteDatabase db = helper.getReadableDatabase();
		SimpleDateFormat tableDate = new SimpleDateFormat("yyyyMd");
		String selection = queryName.equals("showAll") ? null : queryName + ">0";
		for (int day = 1; day <= daysInMonth(); day++) {
			String table = "kevin" + tableDate.format(dayOfMonth(day));
			if (DB.tableExits(table, db)) {
				Cursor cursor = db.query(table, new String[] { "_id" }, selection, null, null,
						null, null, "1");
				if (cursor.getCount() > 0) {
					markedDays.add(day);
				}
				cursor.close();
			}
		}
		invalidate();
	}

	private int daysInMonth() {
		return month.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	// empty cells before the 1st in its week
	private int firstDayOffset() {
		return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	private Date dayOfMonth(int day) {
		Calendar c = (Calendar) month.clone();
		c.set(Calendar.DAY_OF_MONTH, day);
		return c.getTime();
	}

	private boolean isSelected(Date date) {
		return selectedStartDate != null && !date.before(selectedStartDate)
				&& !date.after(selectedEndDate == null ? selectedStartDate : selectedEndDate);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellWidth = getWidth() / (float) COLUMNS;
		float cellHeight = getHeight() / (float) ROWS;
		paint.setTextSize(cellHeight / 2);
		float textOffset = (cellHeight + paint.getTextSize()) / 2 - paint.descent();
		paint.setColor(Color.GRAY);
		for (int col = 0; col < COLUMNS; col++) {
			canvas.drawText(WEEKDAYS[col], (col + 0.5f) * cellWidth, textOffset, paint);
		}
		for (int day = 1; day <= daysInMonth(); day++) {
			int cell = firstDayOffset() + day - 1;
			float left = (cell % COLUMNS) * cellWidth;
			float top = (cell / COLUMNS + 1) * cellHeight;
			int textColor = Color.BLACK;
			if (isSelected(dayOfMonth(day))) {
				paint.setColor(SELECTED_COLOR);
				canvas.drawRect(left, top, left + cellWidth, top + cellHeight, paint);
				textColor = Color.WHITE;
			} else if (markedDays.contains(day)) {
				paint.setColor(MARKED_COLOR);
				canvas.drawRect(left, top, left + cellWidth, top + cellHeight, paint);
			}
			paint.setColor(textColor);
			canvas.drawText(String.valueOf(day), left + cellWidth / 2, top + textOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return true;
		}
		int col = (int) (event.getX() * COLUMNS / getWidth());
		int row = (int) (event.getY() * ROWS / getHeight());
		int day = (row - 1) * COLUMNS + col - firstDayOffset() + 1;
		if (row < 1 || col >= COLUMNS || day < 1 || day > daysInMonth()) {
			return true;
		}
		Date downDate = dayOfMonth(day);
		if (!selectMore) {
			selectedStartDate = downDate;
			selectedEndDate = downDate;
		} else if (selectedStartDate == null || selectedEndDate != null) {
			// a new range starts at the tapped day
			selectedStartDate = downDate;
			selectedEndDate = null;
		} else if (downDate.before(selectedStartDate)) {
			selectedEndDate = selectedStartDate;
			selectedStartDate = downDate;
		} else {
			selectedEndDate = downDate;
		}
		invalidate();
		if (onItemClickListener != null) {
			onItemClickListener.OnItemClick(selectedStartDate, selectedEndDate, downDate);
		}
		return true;
	}
}
