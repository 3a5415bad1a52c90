/*
 * Lets a page scroll while a nested ListView keeps its own scrolling; setListView must be called
 * before the list is recognised.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * ScrollView that leaves touches on its nested list to the list while the list can scroll
 * itself, so a list of fixed height inside the page still scrolls.
 */
public class ListScrollView extends ScrollView {

    private ListView listView;
    /**
     * Reused buffer for the list's screen position, filled again on each intercepted event.
     */
    private final int[] location = new int[2];

    public ListScrollView(Context context) {
        super(context);
    }

    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a list that can still move in at least one direction claims touches; a list that
        // shows all its rows leaves them to the page.
        if (listView != null && (listView.canScrollVertically(1) || listView.canScrollVertically(-1))) {
            listView.getLocationOnScreen(location);
            float x = ev.getRawX();
            float y = ev.getRawY();
            // Raw coordinates and getLocationOnScreen are both screen-based, so the hit test holds
            // whatever the page's scroll offset is.
            if (x >= location[0] && x < location[0] + listView.getWidth()
                    && y >= location[1] && y < location[1] + listView.getHeight()) {
                // Not intercepting lets the event reach the list.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
