/*
 * Centers its first child and sizes itself from that child or, when no child is visible, from the
 * configured ad size. The listener, size and unit id accessors all forward to the settings field.
 * onMeasure takes the child's size or the ad size in pixels, raises it to the suggested minimum
 * and resolves it against the parent's specs. onLayout then places that child in the middle of the
 * box.
 */
package com.google.android.gms.ads.c;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.aco;
import com.google.android.gms.internal.aqq;
import com.google.android.gms.internal.jm;

@aqq
public final class b_2 extends ViewGroup {
    /**
     * Backs every getter and setter here; each call reads or writes it and keeps no copy in this
     * class.
     */
    private aco settings;

    public final AdListener getAdListener() {
        return this.settings.getAdListener();
    }

    public final AdSize getAdSize() {
        return this.settings.getAdSize();
    }

    public final String getAdUnitId() {
        return this.settings.getAdUnitId();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only index 0 is placed; any further children get no layout call from this method.
        View childAt = getChildAt(0);
        // A gone child is neither laid out nor measured.
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // center the child
            int childLeft = ((right - left) - measuredWidth) / 2;
            int childTop = ((bottom - top) - measuredHeight) / 2;
            // Offsets are relative to this view: a 320x50 child in a 400x100 box gets left
            // (400-320)/2 = 40 and top (100-50)/2 = 25, and an odd remainder rounds down.
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        View childAt = getChildAt(0);
        int measuredHeight;
        // With no visible child, the size comes from the configured ad size converted to pixels
        // for this context; if no size can be read, the result is 0 by 0 before the minimum is
        // applied.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            AdSize adSize;
            // A NullPointerException raised while reading the size is caught and handed to jm.b,
            // and the size is then treated as absent.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                jm.b("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                measuredHeight = adSize.getHeightInPixels(context);
            } else {
                measuredHeight = 0;
            }
        } else {
            // measureChild passes this view's specs less its padding, so the child's measured size
            // becomes the content size reported below.
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            measuredHeight = childAt.getMeasuredHeight();
        }
        // Never below the suggested minimum; resolveSize then obeys the parent: an EXACTLY 300
        // spec yields 300, and an AT_MOST 300 spec caps a 320 width at 300.
        width = Math.max(width, getSuggestedMinimumWidth());
        measuredHeight = Math.max(measuredHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(measuredHeight, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.settings.setAdListener(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        // Wraps the one size in a new array, so any earlier list of sizes is replaced.
        this.settings.setAdSizes(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String adUnitId) {
        this.settings.setAdUnitId(adUnitId);
    }

    protected b_2() {
        super(null);
    }
}
