/*
 * A RecyclerView that claims a touch gesture once the finger has moved at least as far
 * horizontally as vertically since it went down. When that happens, it also tells its parents not
 * to intercept the rest of the gesture. It records the down position and compares each later move
 * position with it.
 */
package com.valtevex.fragment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollRecyclerView extends RecyclerView {
    private float lastX;
    private float lastY;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercpet = super.onInterceptTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(event.getX() - lastX);
                float deltaY = Math.abs(event.getY() - lastY);
                // Ties count as horizontal: a move of 10 px across and 10 px down intercepts the
                // gesture. A move of 5 across and 12 down leaves whatever result the
                // RecyclerView's own check returned.
                if (deltaX >= deltaY) {
                    intercpet = true;
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                intercpet = false;
                break;
        }
        return intercpet;
    }
}
