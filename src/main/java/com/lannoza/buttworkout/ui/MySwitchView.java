/*
 * A custom on/off toggle drawn entirely on a Canvas, with an animated coloured track and a sliding
 * white knob. A tap in a settled state moves through an intermediate "turning" state to the
 * opposite final state. Each move sets two progress values to 1. onDraw lowers them by 0.1 per
 * frame and redraws until both reach 0. The knob position comes from the pair
 * previousState/currentState. The track colour comes from whether the switch is on. Only the
 * checked flag goes through saved instance state.
 */
package com.lannoza.buttworkout.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.lannoza.buttworkout.R;

public class MySwitchView extends View {

    /**
     * Scale of the knob's white fill relative to its shadow, so a thin shadow rim shows around the
     * knob.
     */
    private final float thumb_size = 0.98f;

    private float knobSize;
    private int viewWidth;
    private int viewHeight;

    private float trackOffsetY;
    private float knobStartX;
    private float knobMidX;
    private float knobEndX;
    private float knobRadius;
    private float shadowOffset;
    private float borderWidth;

    private final int defaultOnColor = 0xFF53D769;
    private final int defaultOffColor = 0xFFE3E3E3;

    private int onColor = 0xFF53D769;
    private int offColor = 0xFFE3E3E3;

    private OnCheckedChangeListener listener;

    private final Path thumbPath = new Path();
    private final RectF bounds = new RectF();
    private final AccelerateInterpolator interpolator;
    private RadialGradient shadowGradient;

    private int currentState;
    private int previousState;

    /**
     * The states are numbered in order from off to on, so currentState minus previousState (from
     * -3 to 3) identifies which transition is being animated.
     */
    private final static int STATE_OFF = 1;
    private final static int STATE_OFF_TURNING_ON = 2;
    private final static int STATE_ON_TURNING_OFF = 3;
    private final static int STATE_ON = 4;

    /**
     * Amount taken off each progress value per frame; from 1 an animation lasts about ten frames.
     */
    private static final float ANIMATION_DECREMENT = 0.1f;
    /**
     * Drives knob movement and stretch; counts down from 1 to 0.
     */
    private float thumbProgress;
    /**
     * Drives the white inner track overlay; set to 1 only when the switch actually changes side.
     */
    private float animProgress;
    private boolean checked = false;
    /**
     * Always 0 here, so transitions that use it start or end at the left edge.
     */
    private float midPositionX;

    private float contentHeight;
    private float contentWidth;
    private float centerY;
    private float centerX;
    private float trackWidth;
    private float trackHeight;

    private float trackLeft;
    private float trackTop;
    private float trackRight;
    private float trackBottom;
    private float scaleFactor;
    private float paddingTop;
    private float paddingLeft;

    private final Paint paint = new Paint();
    private final Path trackPath = new Path();

    public MySwitchView(Context context) {
        this(context, null);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = new AccelerateInterpolator(2);

        currentState = STATE_OFF;
        previousState = currentState;
        checked = false;

        readAttributes(attrs);
        // All drawing for this view goes through a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The array is recycled even if reading throws.
     */
    private void readAttributes(AttributeSet attrs) {
        final TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.app);
        try {
            onColor = attributes.getColor(R.styleable.app_switchOnColor, defaultOnColor);
            offColor = attributes.getColor(R.styleable.app_switchOffColor, defaultOffColor);
            checked = attributes.getBoolean(R.styleable.app_switchChecked, false);
            // Switches declared as checked start in the on state without animation.
            currentState = checked ? STATE_ON : STATE_OFF;
        } finally {
            attributes.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec
                .getSize(widthMeasureSpec);
        // Height is always 65% of the given width and ignores the height spec; for example a 100
        // px width gives 65 px.
        int height = (int) (width * 0.65f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        paddingTop = 0;
        paddingLeft = 0;

        contentWidth = w;
        // Example with 100x65: content height 59.15. The remaining 5.85 px (trackOffsetY) is the
        // downward shift of the knob shadow.
        contentHeight = viewHeight * 0.91f;

        trackWidth = contentWidth - paddingLeft;
        trackHeight = contentHeight - paddingTop;

        centerX = (contentWidth + paddingLeft) / 2;
        centerY = (contentHeight + paddingTop) / 2;

        trackOffsetY = viewHeight - contentHeight;
        trackTop = 0;
        trackLeft = 0;
        // The knob is a square whose side is the content height, placed at the left.
        trackRight = trackBottom = contentHeight;

        knobSize = trackRight - trackLeft;

        float endRadius = (contentHeight - paddingTop) / 2;
        float startRadius = endRadius * 0.95f;

        knobRadius = startRadius;
        shadowOffset = knobRadius * 0.2f;

        // Example: radii 29.575 and 28.096 give a border width of about 2.96 px and a shadow
        // offset of about 5.62 px.
        borderWidth = (endRadius - startRadius) * 2;

        // Knob travel: with width 100 the knob ends at x 40.85, and its intermediate x is 40.85 -
        // 5.62 = 35.23.
        knobEndX = trackWidth - knobSize;
        knobMidX = knobEndX - shadowOffset;
        knobStartX = 0;
        midPositionX = 0;

        // Scaling the white overlay by this factor leaves a ring of borderWidth/2 of track colour
        // above and below it, about 0.95 in the example.
        scaleFactor = 1.0f - borderWidth / trackHeight;

        final RectF pathRectangle = new RectF(paddingLeft, paddingTop, contentHeight, contentHeight);
        trackPath.reset();
        // Two half circles, the left one facing left and the right one facing right, joined by
        // close(), form a pill-shaped track.
        trackPath.arcTo(pathRectangle, 90f, 180f);
        pathRectangle.left = contentWidth - contentHeight;
        pathRectangle.right = contentWidth;
        trackPath.arcTo(pathRectangle, 270f, 180f);
        trackPath.close();

        bounds.left = trackLeft;
        bounds.right = trackRight;
        bounds.top = trackTop + borderWidth / 2;
        bounds.bottom = trackBottom - borderWidth / 2;

        // Black at the knob centre fading to transparent at its edge; used as the knob shadow.
        shadowGradient = new RadialGradient(knobSize / 2, knobSize / 2,
                knobSize / 2, 0xFF000000, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    /**
     * Builds the knob outline. The right half circle is shifted right by shadowOffset times
     * progress, so at progress 1 the knob stretches into a short pill and at 0 it is a circle.
     */
    private void buildThumbPath(float progress) {
        thumbPath.reset();
        bounds.left = trackLeft + borderWidth / 2;
        bounds.right = trackRight - borderWidth / 2;
        thumbPath.arcTo(bounds, 90f, 180f);

        bounds.left = trackLeft + shadowOffset * progress + borderWidth / 2;
        bounds.right = trackRight + shadowOffset * progress - borderWidth / 2;
        thumbPath.arcTo(bounds, 270f, 180f);
        thumbPath.close();
    }

    // Horizontal knob offset for the transition from previousState to currentState
    private float computeThumbOffset(float progress) {
        float offsetX = 0;
        // Example tap from off: OFF to OFF_TURNING_ON gives +1 and x = 0. The immediate
        // OFF_TURNING_ON to ON gives +2 and x goes from midPositionX to knobEndX as progress falls
        // from 1 to 0. From on, the tap leads through -1 and then -2, where x goes from knobMidX
        // back to knobStartX.
        switch (currentState - previousState) {
            // ON straight to OFF: progress 1 puts the knob at the right end and 0 at the left.
            case -3:
                offsetX = knobStartX + (knobEndX - knobStartX) * progress;
                break;
            case -2:
                if (currentState == STATE_OFF) {
                    offsetX = knobStartX + (knobMidX - knobStartX) * progress;
                    break;
                }
                if (currentState == STATE_OFF_TURNING_ON) {
                    offsetX = midPositionX + (knobEndX - midPositionX) * progress;
                }
                break;
            case -1:
                if (currentState == STATE_ON_TURNING_OFF) {
                    offsetX = knobMidX + (knobEndX - knobMidX) * progress;
                    break;
                }
                if (currentState == STATE_OFF) {
                    offsetX = knobStartX + (midPositionX - knobStartX) * progress;
                }
                break;
            case 1:
                if (currentState == STATE_OFF_TURNING_ON) {
                    offsetX = midPositionX - (midPositionX - knobStartX) * progress;
                    break;
                }
                if (currentState == STATE_ON) {
                    offsetX = knobEndX - (knobEndX - knobMidX) * progress;
                }
                break;
            case 2:
                if (currentState == STATE_ON) {
                    offsetX = knobEndX - (knobEndX - midPositionX) * progress;
                    break;
                }
                if (currentState == STATE_ON) {
                    offsetX = knobMidX - (knobMidX - knobStartX) * progress;
                }
                break;
            // OFF straight to ON, for example via setChecked; with progress already 0 the knob
            // jumps straight to the right end.
            case 3:
                offsetX = knobEndX - (knobEndX - knobStartX) * progress;
                break;
            default:
                break;
        }

        // A difference of 0 falls to default, so the offset is 0.
        return offsetX - knobStartX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        // The turning-off state still counts as on, so the colour keeps the old side until the
        // final state is set.
        boolean isOnState = currentState == STATE_ON || currentState == STATE_ON_TURNING_OFF;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOnState ? onColor : offColor);
        canvas.drawPath(trackPath, paint);

        // Both progress values are clamped at 0, never negative.
        animProgress = (animProgress - ANIMATION_DECREMENT) > 0 ?
                animProgress - ANIMATION_DECREMENT : 0;
        thumbProgress = (thumbProgress - ANIMATION_DECREMENT) > 0 ?
                thumbProgress - ANIMATION_DECREMENT : 0;

        // AccelerateInterpolator with factor 2 returns t to the fourth power; for example 0.5
        // becomes 0.0625, so motion is fast at the start of the countdown and slow near the end.
        final float progressX = interpolator.getInterpolation(animProgress);
        final float offsetProgress = interpolator.getInterpolation(thumbProgress);


        // Turning on, the white overlay shrinks from full size to nothing and shows the on colour.
        // Turning off, it grows back to scaleFactor and leaves a coloured border.
        final float scaleValue = isOnState ? progressX : 1 - progressX;
        final float scaleFac = scaleValue * scaleFactor;
        final float offset = isOnState ? 1 - progressX : progressX;
        // While it scales, the overlay's pivot moves toward the knob's resting point at the right.
        final float translateX = offset * ((knobEndX + knobRadius) - centerX);


        canvas.save();
        canvas.scale(scaleFac, scaleFac, centerX + translateX, centerY);

        paint.setColor(Color.WHITE);

        canvas.drawPath(trackPath, paint);
        canvas.restore();

        canvas.save();

        // The shadow is drawn lower by trackOffsetY. The second translate moves back up, so the
        // knob body sits above its shadow.
        canvas.translate(computeThumbOffset(offsetProgress), trackOffsetY);

        final boolean isStateTurning =
                currentState == STATE_ON_TURNING_OFF || currentState == STATE_OFF_TURNING_ON;

        // In turning states the stretch is reversed, so the knob widens as the move progresses
        // instead of shrinking.
        buildThumbPath(isStateTurning ? 1 - offsetProgress : offsetProgress);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(thumbPath, paint);
        // The shader is cleared so the fill and stroke below are drawn in solid colours.
        paint.setShader(null);

        canvas.translate(0, -trackOffsetY);
        canvas.scale(thumb_size, thumb_size, knobSize / 2, knobSize / 2);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawPath(thumbPath, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth * 0.5f);
        paint.setColor(isOnState ? 0xFF4ADA60 : 0xFFBFBFBF);

        canvas.drawPath(thumbPath, paint);
        canvas.restore();

        // The Paint is shared across frames, so it is reset so no style carries over to the next
        // draw.
        paint.reset();

        // Redrawing keeps going until both countdowns finish, which runs the animation without a
        // separate animator.
        if (animProgress > 0 || thumbProgress > 0) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean isOnState = currentState == STATE_ON;
        final boolean isOffState = currentState == STATE_OFF;
        // Taps are handled only in settled states, so a switch in a turning state ignores touches.
        if (isOnState || isOffState) {
            if (animProgress * thumbProgress == 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Claiming ACTION_DOWN is what makes the view receive the following
                        // ACTION_UP.
                        return true;
                    case MotionEvent.ACTION_UP:
                        previousState = currentState;
                        if (currentState == STATE_OFF) {
                            // The tap first enters the turning state, then animateToState moves at
                            // once to the final state, which updates checked.
                            setState(STATE_OFF_TURNING_ON);
                        } else if (currentState == STATE_ON) {
                            setState(STATE_ON_TURNING_OFF);
                        }

                        thumbProgress = 1;
                        invalidate();
                        if (currentState == STATE_OFF_TURNING_ON) {
                            animateToState(STATE_ON);
                        } else if (currentState == STATE_ON_TURNING_OFF) {
                            animateToState(STATE_OFF);
                        }
                        // Called after the final state is set, so the listener gets the new
                        // checked value.
                        if (listener != null) {
                            listener.onCheckedChanged(this, checked);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    private void setState(int state) {

        // checked changes only on reaching a final state; the turning states keep the old value.
        if (!checked && state == STATE_ON) {

            checked = true;

        } else if (checked && state == STATE_OFF) {

            checked = false;

        }

        previousState = currentState;
        currentState = state;

        // postInvalidate lets state changes come from threads other than the UI thread.
        postInvalidate();
    }

    /**
     * Changes the state without starting any animation and without notifying the listener.
     */
    public void setChecked(boolean check) {
        setState(check ? STATE_ON : STATE_OFF);
    }

    private synchronized void animateToState(int state) {
        if (state != STATE_ON && state != STATE_OFF) {
            return;
        }

        // The track animation runs only when the switch crosses from one side to the other;
        // thumbProgress restarts in every case.
        if (state == STATE_ON && (previousState == STATE_OFF ||
                previousState == STATE_OFF_TURNING_ON) ||
                state == STATE_OFF && (previousState == STATE_ON ||
                previousState == STATE_ON_TURNING_OFF)) {
            animProgress = 1;
        }

        thumbProgress = 1;
        setState(state);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        listener = onCheckedChangeListener;
    }


    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState myState = new SavedState(superState);
        myState.isChecked = checked;
        return myState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state is cast to SavedState without a check.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        checked = savedState.isChecked;
        // Restores straight into a final state with no animation.
        currentState = checked ? STATE_ON : STATE_OFF;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MySwitchView v, boolean isChecked);
    }

    static final class SavedState extends BaseSavedState {

        private boolean isChecked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Must read in the same order writeToParcel writes: the superclass data first, then
            // the flag as 1 or 0.
            isChecked = 1 == in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isChecked ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
