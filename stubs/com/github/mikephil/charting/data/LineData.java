/*
 * Stand-in for MPAndroidChart 2.x, which no reachable registry serves: the data set of a line
 * chart. The stand-in chart draws no x labels, so they are not kept.
 */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.ArrayList;

public class LineData {

    private final ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();

    public LineData(ArrayList<String> xVals, LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public ArrayList<LineDataSet> getDataSets() {
        return dataSets;
    }

    /** Sets the flag of every data set, as the library does. */
    public void setDrawValues(boolean enabled) {
        for (LineDataSet set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    // Value labels are not drawn by the stand-in chart.
    public void setValueTypeface(Typeface tf) {
    }

    public void setValueTextSize(float size) {
    }

    public void setValueTextColor(int color) {
    }
}
