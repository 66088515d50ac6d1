/*
 * Stand-in for MPAndroidChart 2.x, which no reachable registry serves: a list of entries with
 * its colour and draw-values flag.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public abstract class DataSet<T extends Entry> {

    private final ArrayList<T> yVals;
    private int color = 0xFF8CEAFF;
    private boolean drawValues = true;

    public DataSet(ArrayList<T> yVals, String label) {
        this.yVals = yVals;
    }

    public ArrayList<T> getYVals() {
        return yVals;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
