/*
 * Shows a small label above the highlighted point of an MPAndroidChart chart. On each highlight
 * the chart calls refreshContent, which writes the entry's value into the label. It then calls
 * getOffset to place the label's bottom centre on the point.
 */
package com.lannoza.buttworkout.ui;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.lannoza.homeworkout.buttworkout.R;

public class ChartMarkerView extends MarkerView {

    /**
     * Field initialisers run after the MarkerView constructor has inflated the layout, so this
     * finds the TextView in the layout passed to the constructor.
     */
    private TextView contentView = (TextView) findViewById(R.id.tvContent);

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries have no single y value, so their high is shown instead.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Formats with zero decimal digits and grouping separators.
            contentView.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            contentView.setText("" + Utils.formatNumber(e.getY(), 0, true));
        }

        // The text is set before the superclass call, so the marker is re-measured with the new
        // label.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Example: a 80x40 marker gets offset (-40, -40), which centres it horizontally and puts
        // it just above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
