/*
 * Stand-in for MPAndroidChart 2.x's line chart, which no reachable registry serves and which is
 * not rebuilt here: it keeps the LineData it is given and draws each data set as a plain polyline.
 * No axes, labels, animation or touch handling.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * Keeps the given LineData and in onDraw plots each data set as dots joined by lines, each set
 * scaled to its own maximum, unlike the library, whose data sets share one axis range.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    // Description, highlighting, touch, grid and animation are not part of the stand-in.
    public void setDescription(String desc) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        for (LineDataSet set : data.getDataSets()) {
            ArrayList<Entry> entries = set.getYVals();
            // The y range starts at zero here; max falls back to 1 when no value exceeds zero, and
            // lastIndex starts at 1, so a lone entry at index 0 divides by nothing smaller.
            float max = 0;
            int lastIndex = 1;
            for (Entry e : entries) {
                max = Math.max(max, e.getVal());
                lastIndex = Math.max(lastIndex, e.getXIndex());
            }
            if (max == 0) {
                max = 1;
            }
            float pad = set.getLineWidth() * 4;
            float stepX = (getWidth() - 2 * pad) / lastIndex;
            float scaleY = (getHeight() - 2 * pad) / max;
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < entries.size(); i++) {
                float x = pad + entries.get(i).getXIndex() * stepX;
                float y = getHeight() - pad - entries.get(i).getVal() * scaleY;
                // A dot marks each value, so a day with one record shows too.
                canvas.drawCircle(x, y, set.getLineWidth(), paint);
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
