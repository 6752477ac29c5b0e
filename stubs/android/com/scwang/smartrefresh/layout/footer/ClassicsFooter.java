// Replacement for SmartRefreshLayout 1.0.x's ClassicsFooter (not served by any registry): a plain text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The line shown under the content while more is loading. SmartRefreshLayout sets its text.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (context.getResources().getDisplayMetrics().density * 16 + 0.5f);
        setPadding(0, pad, 0, pad);
        setText("加载中…");
    }
}
