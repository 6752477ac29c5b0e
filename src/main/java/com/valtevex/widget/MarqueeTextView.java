package com.valtevex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView whose long text scrolls (unless turned off).
 */
public class MarqueeTextView extends TextView {

    private boolean marquee = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** Scrolls the text while enabled; otherwise the text ends with an ellipsis. */
    public void setMarqueeEnable(boolean enable) {
        marquee = enable;
        setEllipsize(enable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    }

    @Override
    public boolean isFocused() {
        return marquee;
    }
}
