/*
 * LinearLayoutCompat that paints one foreground drawable over its children. The constructors read
 * the gravity, the drawable and the padding flag from the ForegroundLinearLayout styleable.
 * onLayout and onSizeChanged only mark the bounds stale, and the next draw recomputes them before
 * painting. State, hotspot and jump-to-state calls are forwarded to the drawable, and
 * verifyDrawable accepts it so that its own invalidations redraw this view.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

/**
 * Draws the foreground drawable over the content after super.draw. foregroundGravity places it,
 * foregroundInsidePadding decides whether it ignores padding, and foregroundBoundsChanged marks its
 * bounds as stale.
 */
public class c_2 extends LinearLayoutCompat {
    /**
     * Set by onLayout and onSizeChanged and cleared in draw, so bounds are computed at most once
     * per change.
     */
    boolean foregroundBoundsChanged;
    private Drawable foreground;
    private int foregroundGravity;
    protected boolean foregroundInsidePadding;
    /**
     * Scratch rectangles reused on every bounds update so draw allocates nothing. selfBounds is
     * the container and overlayBounds receives the result of Gravity.apply.
     */
    private final Rect overlayBounds;
    private final Rect selfBounds;

    public c_2(Context context) {
        this(context, null);
    }

    public c_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are assigned before attributes are read so they act as fallbacks: FILL gravity and
     * inside-padding true.
     */
    public c_2(Context context, AttributeSet attrs, int attributeSetId) {
        super(context, attrs, attributeSetId);
        this.selfBounds = new Rect();
        this.overlayBounds = new Rect();
        this.foregroundGravity = Gravity.FILL;
        this.foregroundInsidePadding = true;
        this.foregroundBoundsChanged = false;
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, attributeSetId, 0);
        this.foregroundGravity = attributes.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable d = attributes.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            // Set after the gravity is read, because setForeground checks it.
            this.setForeground(d);
        }

        this.foregroundInsidePadding = attributes.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        // Recycled only after every attribute has been read.
        attributes.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (foreground != null) {
            if (this.foregroundBoundsChanged) {
                this.foregroundBoundsChanged = false;
                // Size comes from the layout edges; for example, left 0, right 200, top 0 and
                // bottom 100 give 200x100.
                int w = this.getRight() - this.getLeft();
                int h = this.getBottom() - this.getTop();
                // When true, the container is the whole view, 0,0,200,100 above. When false, it is
                // inset by the padding; padding of 10 on each side gives 10,10,190,90.
                if (this.foregroundInsidePadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(this.getPaddingLeft(), this.getPaddingTop(), w - this.getPaddingRight(), h - this.getPaddingBottom());
                }

                // Fits the drawable's intrinsic size into selfBounds by its gravity. With FILL it
                // takes all of selfBounds.
                Gravity.apply(this.foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
                // With CENTER gravity, a 40x40 drawable in 0,0,200,100 ends up at 80,30,120,70.
                foreground.setBounds(overlayBounds);
            }

            foreground.draw(canvas);
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        // Forwards the touch point so hotspot-aware drawables such as ripples start from it.
        super.drawableHotspotChanged(x, y);
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }

    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful drawables receive the view's state set, such as pressed or focused.
        if (foreground != null && foreground.isStateful()) {
            this.foreground.setState(this.getDrawableState());
        }

    }

    @Override
    public Drawable getForeground() {
        return this.foreground;
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Skips any state-change animation so the drawable shows its final state immediately.
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps an earlier pending stale mark when this layout pass reports no change.
        this.foregroundBoundsChanged |= changed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.foregroundBoundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        Drawable current = this.foreground;
        // Setting the same drawable again does nothing.
        if (current != drawable) {
            if (current != null) {
                // Detaches the old drawable so it no longer invalidates or schedules work on this
                // view.
                current.setCallback(null);
                this.unscheduleDrawable(this.foreground);
            }

            this.foreground = drawable;
            if (drawable != null) {
                // Clearing will-not-draw lets the view paint without a background, so draw reaches
                // the foreground. With no drawable, the flag is set again below.
                this.setWillNotDraw(false);
                // With this view as callback, the drawable's invalidations come here and pass
                // verifyDrawable.
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(this.getDrawableState());
                }

                if (this.foregroundGravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    drawable.getPadding(padding);
                }
            } else {
                this.setWillNotDraw(true);
            }

            // Requests a new layout and a redraw so the change appears.
            this.requestLayout();
            this.invalidate();
        }

    }

    @Override
    public void setForegroundGravity(int gravity) {
        int current = this.foregroundGravity;
        // An unchanged gravity returns without doing anything.
        if (current != gravity) {
            int adjusted = gravity;
            // default to start when no horizontal gravity is set
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                adjusted = gravity | Gravity.START;
            }

            gravity = adjusted;
            // default to top when no vertical gravity is set
            if ((adjusted & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity = adjusted | Gravity.TOP;
            }

            this.foregroundGravity = gravity;
            if (gravity == Gravity.FILL) {
                if (foreground != null) {
                    Rect padding = new Rect();
                    foreground.getPadding(padding);
                }
            }

            this.requestLayout();
        }

    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Returns true for the foreground so its invalidate and scheduling requests reach this
        // view.
        return super.verifyDrawable(drawable) || drawable == this.foreground;
    }
}
