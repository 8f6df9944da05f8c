/*
 * Extends ScrollView to forward every scroll position change to one optional listener, set through
 * setOnScrollChangeListener, after the default scroll handling has run.
 */
package com.melvaRel.GameCloud.multiplayChat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null until set; the callback takes no arguments, so a listener must read the scroll position
     * from the view itself.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener = null;

    /**
     * @brief scroll event handler
     */
    @Override
    protected void onScrollChanged(int x, int y, int oldW, int oldH) {
        super.onScrollChanged(x, y, oldW, oldH);
        // Skipped while no listener is set, leaving only the default behaviour.
        if (null != scrollListener)
            scrollListener.onScrollChanged();
    }

    /**
     * @brief set a scroll listener
     *
     * @param listener a scroll listener
     */
    public void setOnScrollChangeListener(ViewTreeObserver.OnScrollChangedListener listener) {
        scrollListener = listener;
    }
}
