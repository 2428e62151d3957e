package com.lannoza.buttworkout.ui;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.c.h;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.lannoza.homeworkout.buttworkout.R;

public class ChartMarkerView extends h {

    /**
     * This initializer runs after the super constructor returns and before the constructor body.
     */
    private TextView contentView = (TextView) findViewById(R.id.tvContent);

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void a(Entry e, com.github.mikephil.charting.e.c highlight) {
        // Candle entries show their high value; other entries show their y value.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            contentView.setText("" + com.github.mikephil.charting.i.h.a(ce.getHigh(), 0, true));
        } else {
            contentView.setText("" + com.github.mikephil.charting.i.h.a(e.getY(), 0, true));
        }

        super.a(e, highlight);
    }

    @Override
    public com.github.mikephil.charting.i.d getOffset() {
        // Integer halving truncates, so a width of 81 gives an x offset of -40.
        return new com.github.mikephil.charting.i.d(-(getWidth() / 2), -getHeight());
    }
}
