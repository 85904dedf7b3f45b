/*
 * Turns SeekBar on its side so the bar fills upward. Measurement and size changes swap width and
 * height, onDraw rotates the canvas, and onTouchEvent maps the touch's y position to progress
 * itself. The listener is kept in progressListener rather than given to SeekBar, and both touch
 * handling and setProgress report to it.
 */
package com.galrito.allformetvideoplayer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    /**
     * Size from the last onSizeChanged, in unswapped form, kept so setProgress can run the size
     * pass again.
     */
    protected int height;
    protected int oldHeight;
    protected int oldWidth;
    protected OnSeekBarChangeListener progressListener;
    protected int width;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public VerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The listener is kept in progressListener, which the touch handling and setProgress call.
     */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.progressListener = onSeekBarChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height puts the bar's start at the bottom
        // edge and its end at the top.
        canvas.rotate(-90.0f);
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then reports the swapped result with 30 added to the
        // height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth()+30);
    }

    // Width and height are swapped because the bar is drawn rotated by -90 degrees.
    @Override
    protected synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
        this.width = w;
        this.height = h;
        this.oldWidth = oldw;
        this.oldHeight = oldh;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        int progress;
        if (action == MotionEvent.ACTION_DOWN) {
            setSelected(true);
            setPressed(true);
            if (this.progressListener != null) {
                this.progressListener.onStartTrackingTouch(this);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            setSelected(false);
            setPressed(false);
            if (this.progressListener != null) {
                this.progressListener.onStopTrackingTouch(this);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Progress rises toward the top: with max 100 and height 400, y = 100 gives 100 - 25 =
            // 75. A touch below the bottom gives a negative value, which setProgress clamps to 0.
            progress = getMax() - ((int) ((((float) getMax()) * motionEvent.getY()) / ((float) getHeight())));
            setProgress(progress);
            // Runs the size pass again with the current size, passing SeekBar the swapped height
            // and width.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            if (this.progressListener != null) {
                // setProgress above has already reported this move, so the listener hears it
                // twice.
                this.progressListener.onProgressChanged(this, progress, true);
            }
        }
        // Every touch is consumed while enabled, including actions other than down, move and up.
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (progress >= 0) {
            super.setProgress(progress);
        } else {
            super.setProgress(0);
        }
        onSizeChanged(this.width, this.height, this.oldWidth, this.oldHeight);
        try {
            if (this.progressListener != null) {
                // The listener gets the value as passed, so a negative input is reported below 0
                // though the bar shows 0; fromUser is always true, even for calls from code.
                this.progressListener.onProgressChanged(this, progress, true);
            }
        } catch (NullPointerException e) {
            Log.e("VerticalSeekBar", String.valueOf(e));
        }
        invalidate();
    }
}
