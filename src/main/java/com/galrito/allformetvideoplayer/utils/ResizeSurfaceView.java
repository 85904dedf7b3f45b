/*
 * Provides a transparent SurfaceView whose surface is resized by a pinch. onTouchEvent feeds every
 * touch to a ScaleGestureDetector and a GestureDetector; the scale listener keeps a width and
 * height that start at the screen size, multiplies them by each scale step and fixes the surface
 * buffer to the result. A double tap is only logged.
 */
package com.galrito.allformetvideoplayer.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;

public class ResizeSurfaceView extends SurfaceView {

    /**
     * Display mode flags; each pinch step clears the first three and sets zoomed.
     */
    boolean centered;
    boolean keepAspect;
    boolean stretchToFill;
    boolean zoomed;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mDoubleTapDetector;

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            Log.d("Double Tap", "Tapped at: (" + event.getX() + "," + event.getY() + ")");
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // onTouchEvent returns this detector's result, so true on down keeps the view
            // receiving the rest of the gesture, which double-tap detection needs.
            return true;
        }
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private int height;
        private int width;

        private ScaleListener() {
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            ResizeSurfaceView.this.stretchToFill = false;
            ResizeSurfaceView.this.centered = false;
            ResizeSurfaceView.this.keepAspect = false;
            ResizeSurfaceView.this.zoomed = true;
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ResizeSurfaceView.this.stretchToFill = false;
            ResizeSurfaceView.this.centered = false;
            ResizeSurfaceView.this.keepAspect = false;
            ResizeSurfaceView.this.zoomed = true;
            // Each step scales the running size: on a 1080 x 1920 screen a factor of 1.1 gives
            // 1188 x 2112. The int cast truncates, so repeated steps lose fractions.
            this.width = (int) (this.width * detector.getScaleFactor());
            this.height = (int) (this.height * detector.getScaleFactor());
            Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
            // setFixedSize sets the surface buffer size, not the view's laid-out size.
            ResizeSurfaceView.this.setFixedVideoSize(this.width, this.height);
            ResizeSurfaceView.this.invalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + this.width + ", h=" + this.height);
        }
    }

    public ResizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A transparent format lets views behind the surface show where nothing is drawn.
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        ScaleListener mScaleListener = new ScaleListener();
        // A pinch scales from the full screen size.
        mScaleListener.width = screenWidth;
        mScaleListener.height = screenHeight;
        mScaleDetector = new ScaleGestureDetector(context, mScaleListener);
        mDoubleTapDetector = new GestureDetector(context, new DoubleTapListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector's result is ignored; the double-tap detector's result decides whether
        // the event is consumed.
        mScaleDetector.onTouchEvent(event);
        return mDoubleTapDetector.onTouchEvent(event);
    }

    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFixedVideoSize(int width, int height) {
        getHolder().setFixedSize(width, height);
    }
}
