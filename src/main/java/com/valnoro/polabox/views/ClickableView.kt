package com.valnoro.polabox.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner

/** A spinner field of the address forms: callers set its adapter and read its selected item. */
open class ClickableView(context: Context, attributeSet: AttributeSet) :
    AppCompatSpinner(context, attributeSet)
