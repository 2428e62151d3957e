// Stand-in for the MPAndroidChart chart library (not served here), under the library's own names.
// It keeps what it is given and computes what callers read back; it draws nothing.
// A line data set: its entries and label; setValues replaces the entries, the other setters only
// style the line.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    private List<Entry> entries;
    private final String label;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setValues(List<Entry> entries) {
        this.entries = entries;
    }

    /**
     * Returns a copy, so changes to it do not reach the set, unlike the library, which hands back
     * its own list.
     */
    public List<Entry> getValues() {
        return new ArrayList<>(entries);
    }

    public String getLabel() {
        return label;
    }

    /**
     * Only an exact x match is found and anything else gives null, where the library searches for
     * the closest entry.
     */
    @Override
    public Entry getEntryForXValue(float x) {
        for (Entry entry : entries) {
            if (entry.getX() == x) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (Entry entry : entries) min = Math.min(min, entry.getX());
        return min;
    }

    @Override
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries) max = Math.max(max, entry.getX());
        return max;
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry entry : entries) min = Math.min(min, entry.getY());
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry entry : entries) max = Math.max(max, entry.getY());
        return max;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
    }

    public void setColor(int color) {
    }

    public void setCircleColor(int circleColor) {
    }

    public void setLineWidth(float lineWidth) {
    }

    public void setCircleRadius(float circleRadius) {
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
    }

    public void setValueTextSize(float valueTextSize) {
    }

    public void setDrawFilled(boolean drawFilled) {
    }

    public void setFormLineWidth(float formLineWidth) {
    }

    public void setFormLineDashEffect(DashPathEffect formLineDashEffect) {
    }

    public void setFormSize(float formSize) {
    }

    public void setDrawValues(boolean drawValues) {
    }

    public void setFillDrawable(Drawable fillDrawable) {
    }

    public void setFillColor(int fillColor) {
    }
}
