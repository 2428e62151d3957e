// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// A line data set: its entries and label; a(entries) replaces the entries, the other setters only
// style the line.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class i implements com.github.mikephil.charting.f.b.e {
    private List<Entry> entries;
    private final String label;

    public i(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void a(List<Entry> entries) {
        this.entries = entries;
    }

    public List<Entry> getEntries() {
        return new ArrayList<>(entries);
    }

    public String getLabel() {
        return label;
    }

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

    public void a(float lineLength, float spaceLength, float phase) {
    }

    public void b(float lineLength, float spaceLength, float phase) {
    }

    public void b(int color) {
    }

    public void f(int circleColor) {
    }

    public void f(float lineWidth) {
    }

    public void e(float circleRadius) {
    }

    public void b(boolean drawCircleHole) {
    }

    public void a(float valueTextSize) {
    }

    public void c(boolean drawFilled) {
    }

    public void c(float formLineWidth) {
    }

    public void a(DashPathEffect formLineDashEffect) {
    }

    public void b(float formSize) {
    }

    public void a(boolean drawValues) {
    }

    public void a(Drawable fillDrawable) {
    }

    public void g(int fillColor) {
    }
}
