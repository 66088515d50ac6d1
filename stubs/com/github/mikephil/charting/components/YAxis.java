/*
 * Stand-in for MPAndroidChart 2.x, which no reachable registry serves.
 */
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    public void setLabelCount(int count) {
    }
}
