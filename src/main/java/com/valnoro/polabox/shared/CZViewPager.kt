/*
 * Lets swiping be switched off at runtime. While paging is disabled, both touch callbacks return
 * false without calling the pager's handlers, so swipes are neither intercepted nor handled.
 */
package com.valnoro.polabox.shared

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CZViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var pagingEnabled = true // Enabled by default

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return pagingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(ev)
    }

    /**
     * Applies from the next touch event. Page changes made in code are not blocked.
     */
    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }
}
