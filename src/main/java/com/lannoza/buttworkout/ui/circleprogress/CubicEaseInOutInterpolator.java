/*
 * Cubic ease-in-out curve: it maps 0..1 onto 0..1, slow at both ends and fastest at 0.5; for
 * example, 0.25 gives 0.0625.
 */
package com.lannoza.buttworkout.ui.circleprogress;

import android.animation.TimeInterpolator;

public class CubicEaseInOutInterpolator implements TimeInterpolator {
    public CubicEaseInOutInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        t *= 2.0F;
        float v;
        if (t < 1.0F) {
            v = 0.5F * t * t * t;
        } else {
            t -= 2.0F;
            v = 0.5F * t * t * t + 1.0F;
        }

        return v;
    }
}
