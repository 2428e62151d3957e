/*
 * Draws a looping loading animation: fifteen colored dots on a ring, each sliding through the
 * center to the opposite side while the whole ring turns. Measuring fixes a square size and lays
 * out the dots. Each draw turns the elapsed time into a phase between 0 and 1, rotates the canvas
 * by it, and moves every dot by an eased amount that is delayed per dot. While running, each draw
 * requests the next one, so start() and stop() only switch that loop on and off, and the phase is
 * kept across pauses.
 */
package com.lannoza.buttworkout.ui.circleprogress;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lannoza.homeworkout.buttworkout.R;

public class CircleProgress extends View {
    private Dot[] dots;
    private Paint paint;
    private final double degreesToRadians = 0.017453292519943295D;
    /**
     * Clock time that matches phase 0 while running; elapsed keeps its last value after stop, so
     * the frame is frozen.
     */
    private long startTime;
    private long elapsed;
    /**
     * Length of one cycle in milliseconds; it must not be zero, since start() and getFactor()
     * divide by it.
     */
    private long duration;
    private boolean running;
    private Point center;
    private int size;
    private int dotRadius;
    private int[] colors;
    private TimeInterpolator interpolator;

    public CircleProgress(Context context) {
        super(context);
        this.interpolator = new CubicEaseInOutInterpolator();
        this.running = false;
        this.center = new Point();
        this.duration = 3600L;
        this.init(null, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.interpolator = new CubicEaseInOutInterpolator();
        this.running = false;
        this.center = new Point();
        this.duration = 3600L;
        this.init(attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.interpolator = new CubicEaseInOutInterpolator();
        this.running = false;
        this.center = new Point();
        this.duration = 3600L;
        this.init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        this.dots = new Dot[15];
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);

        // The three dot colors, cycled around the circle
        TypedArray array = this.getContext().obtainStyledAttributes(attrs,
                com.lannoza.buttworkout.R.styleable.CircleProgress, defStyle, 0);
        int firstColor = array.getColor(R.styleable.CircleProgress_firstColor, -1759188);
        int secondColor = array.getColor(R.styleable.CircleProgress_secondColor, -14708582);
        int thirdColor = array.getColor(R.styleable.CircleProgress_thirdColor, -221678);
        array.recycle();
        this.colors = new int[]{firstColor, secondColor, thirdColor};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = this.getResources().getDimensionPixelSize(R.dimen.default_circle_view_size);
        int sizeW = this.getDefaultSize(defaultSize, widthMeasureSpec);
        int sizeH = this.getDefaultSize(defaultSize, heightMeasureSpec);
        this.size = Math.min(sizeW, sizeH);
        this.setMeasuredDimension(this.size, this.size);
        this.center.set(this.size / 2, this.size / 2);
        // Lays the dots out at factor 1.0, so each measure pass replaces the layout made by an
        // earlier setRadius call.
        this.layoutDots(1.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(this.center.x, this.center.y);
        float factor = this.getFactor();
        // Turns the ring by up to 36 degrees over one cycle.
        canvas.rotate(36.0F * factor);

        for (int i = 0; i < 15; ++i) {
            this.paint.setColor(this.dots[i].color);
            float alpha = this.getDotAlpha(i, factor);
            // An eased value of 0 draws the dot at its layout point, 0.5 at the center, and 1 at
            // the point mirrored through the center; for example, (0, -100) ends at (0, 100).
            canvas.drawCircle(this.dots[i].x - this.dots[i].x * 2.0F * alpha, this.dots[i].y - this.dots[i].y * 2.0F * alpha, this.dotRadius, this.paint);
        }

        canvas.restore();
        // Requesting another frame from inside onDraw is what keeps the animation going; once
        // stop() clears running, drawing stops after the current frame.
        if (this.running) {
            this.postInvalidate();
        }
    }

    private void layoutDots(float radiusFactor) {
        // The size is divided by 3 in integer math before scaling; for size 300 the radius is 100
        // and dotRadius is 100 / 12 = 8.
        int radius = (int) (this.size / 3 * radiusFactor);
        this.dotRadius = radius / 12;
        // 2π/15 radians, which spaces 15 dots evenly; dot 0 sits at the top, (0, -radius), and
        // with x = -r·sin the next dots run counterclockwise on screen.
        double angle = 0.4188790204786391;

        for (int i = 0; i < 15; ++i) {
            float x = -radius * (float) Math.sin(i * angle);
            float y = -radius * (float) Math.cos(i * angle);
            // Colors repeat every three dots, so the 15 dots give five full color cycles.
            this.dots[i] = new Dot(x, y, this.colors[i % 3]);
        }
    }

    private float getFactor() {
        if (this.running) {
            this.elapsed = AnimationUtils.currentAnimationTimeMillis() - this.startTime;
        }

        // For example, elapsed 5400 with duration 3600 gives 1.5 % 1 = 0.5.
        return (float) this.elapsed / (float) this.duration % 1.0F;
    }

    private float getDotAlpha(int index, float factor) {
        float alphaAngularSpeed = 3.0F;
        // Each dot starts 0.044 of a cycle after the one before it and takes 1/3 of a cycle to
        // finish. Dot 0 runs from phase 0 to 0.333; dot 14 starts at 0.616 and reaches 1 near
        // 0.949, so every dot lands before the phase wraps.
        float alpha = alphaAngularSpeed * (factor - index * 0.044000003F);
        if (alpha < 0.0F) {
            alpha = 0.0F;
        } else if (alpha > 1.0F) {
            alpha = 1.0F;
        }

        return this.interpolator.getInterpolation(alpha);
    }

    public void start() {
        // Reduces elapsed to less than one cycle and backdates startTime by that much, so the
        // animation resumes at the phase where it stopped.
        this.elapsed %= this.duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis() - this.elapsed;
        this.running = true;
        this.postInvalidate();
    }

    public void stop() {
        this.running = false;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Stopping and restarting around the relayout keeps the current phase.
     */
    public void setRadius(float radiusFactor) {
        this.stop();
        this.layoutDots(radiusFactor);
        this.start();
    }

    static class Dot {
        float x;
        float y;
        int color;

        Dot(float x, float y, int color) {
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }
}
