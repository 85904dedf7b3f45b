/*
 * Extends TextView to load one fixed .otf asset as the typeface in every constructor.
 */
package com.galrito.allformetvideoplayer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        // The asset is read from the assets root, not a fonts/ folder, and loaded anew for each
        // instance; no exception is caught here.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Light.otf"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public FontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Light.otf"));
    }

    public FontTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Light.otf"));
    }
}
