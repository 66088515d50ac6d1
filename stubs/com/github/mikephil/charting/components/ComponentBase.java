/*
 * Stand-in for MPAndroidChart 2.x, which no reachable registry serves. The stand-in chart draws no
 * axes or legend, so a component takes its settings and draws nothing.
 */
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTypeface(Typeface tf) {
    }
}
