/*
 * Wraps a PopupWindow set up once from the nested builder: set options, call create, then show.
 * Each show first dims the host window to bgDarkAlpha when dimming is enabled, and the popup's
 * dismiss listener restores alpha 1 before calling the caller's listener, so dimming is undone
 * however the popup closes. The window alpha only changes when the builder's context is an
 * Activity.
 */
package com.valtevex.utils.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window built with PopupWindowBuilder; it can darken the screen behind it.
 */
public class CustomPopWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;
    private final PopupWindow.OnDismissListener onDismissListener;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        bgDarkAlpha = builder.bgDarkAlpha;
        onDismissListener = builder.onDismissListener;
        // true makes the popup focusable, so it takes key and touch focus from the window beneath
        // it.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The caller's listener can't take PopupWindow's single listener slot, so it is kept and
        // called from this one.
        popupWindow.setOnDismissListener(() -> {
            setWindowAlpha(1f);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darken();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int x, int y) {
        darken();
        popupWindow.showAsDropDown(anchor, x, y);
        return this;
    }

    /**
     * dismiss triggers the listener set in the constructor, which restores the window's alpha.
     */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void darken() {
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
    }

    /**
     * Window alpha fades the whole activity: 0.7 leaves it 70% opaque, 1 restores it; any other
     * context is left alone.
     */
    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        /**
         * Defaults: wrap-content size, no outside touch, no dimming, and alpha 0.7 once dimming is
         * enabled.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean outsideTouchable;
        private boolean backgroundDark;
        private float bgDarkAlpha = 0.7f;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float bgDarkAlpha) {
            this.bgDarkAlpha = bgDarkAlpha;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Each create builds a new popup from the current settings, so one builder can make
         * several.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
