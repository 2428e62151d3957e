// Stand-in for the MPAndroidChart chart library (not served here), under the shrunk names its
// callers use. It keeps what it is given and computes what callers read back; it draws nothing.
// Gesture callbacks: start, end, long press, double tap, single tap, fling, scale, translate.
package com.github.mikephil.charting.g;

import android.view.MotionEvent;

public interface c {
    void a(MotionEvent me, b_2.a_2 gesture);

    void b(MotionEvent me, b_2.a_2 lastGesture);

    void a(MotionEvent me);

    void b(MotionEvent me);

    void c(MotionEvent me);

    void a(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void a(MotionEvent me, float scaleX, float scaleY);

    void b(MotionEvent me, float dX, float dY);
}
