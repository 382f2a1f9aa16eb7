/*
 * A Fresco drawee view that reports its tag as an Int, returning null when the tag holds anything
 * else.
 */
package com.valnoro.polabox.customization.calendar.month.photos

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

internal class CalendarPhotoDraweeView : SimpleDraweeView {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    fun getPhotoIndex(): Int? {
        return tag as? Int
    }
}
