/*
 * Stand-in for MPAndroidChart 2.x, which no reachable registry serves. The chart stand-in draws a
 * plain polyline, so of the styling only the colour, line width and fill flag are kept.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class LineDataSet extends DataSet<Entry> {

    private float lineWidth = 1f;
    private boolean drawFilled = false;

    public LineDataSet(ArrayList<Entry> yVals, String label) {
        super(yVals, label);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    // Curves, circles, highlight and fill colour are not drawn by the stand-in chart.
    public void setDrawCubic(boolean enabled) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setCircleSize(float size) {
    }

    public void setHighLightColor(int color) {
    }

    public void setFillColor(int color) {
    }
}
