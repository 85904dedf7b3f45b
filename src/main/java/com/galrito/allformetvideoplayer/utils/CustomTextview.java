/*
 * Extends TextView so every text set on it is parsed as HTML, and a font named in XML attributes
 * is loaded from assets. Each constructor calls applyCustomFont after super; the one-argument form
 * passes null, which keeps the default typeface.
 */
package com.galrito.allformetvideoplayer.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import app.video.buddy.videobuddy.R;

public class CustomTextview extends TextView {

    public CustomTextview(Context context) {
        super(context);
        applyCustomFont(null);
    }

    // Loads the font named by the first styled attribute from the "fonts/" assets folder.
    private void applyCustomFont(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.CustomTextview);
            // A null result means no font was given, and nothing changes.
            String fontName = attributes.getString(R.styleable.CustomTextview_customFont);
            if (fontName != null) {
                try {
                    // For customFont "x.ttf" this loads "fonts/x.ttf"; if loading fails the trace
                    // is printed and the default typeface stays.
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returns the TypedArray to the framework; it runs whether or not a font name was
            // found.
            attributes.recycle();
        }
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType) {
        // toString drops any spans in the incoming text before parsing, so only markup in the
        // string itself styles it; "<b>Hi</b>" shows a bold Hi.
        super.setText(Html.fromHtml(charSequence.toString()), bufferType);
    }

    public CustomTextview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyCustomFont(attributeSet);
    }

    public CustomTextview(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyCustomFont(attributeSet);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTextview(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        applyCustomFont(attributeSet);
    }
}
