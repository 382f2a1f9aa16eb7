/*
 * A settings row that inflates its own layout of title, icon and switch, fills the title and icon
 * from XML attributes, and lets callers set the switch state and listen to it.
 */
package com.valnoro.polabox.home.account.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.valnoro.polabox.R

class UserSettingsProviderView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    private val titleView: TextView
    private val providerIcon: ImageView
    private val providerSwitch: SwitchCompat

    init {
        View.inflate(context, R.layout.user_settings_provider_layout, this)
        titleView = findViewById(R.id.tv_provider_title)
        providerIcon = findViewById(R.id.iv_provider)
        providerSwitch = findViewById(R.id.switch_provider)

        // The typed array is recycled in finally, so it is released even if reading the drawable
        // or text throws.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.UserSettingsProviderView, 0, 0)
        try {
            // Styleable indices: 0 = icon drawable, 1 = title text
            providerIcon.setImageDrawable(attributes.getDrawable(0))
            titleView.text = attributes.getString(1)
        } finally {
            attributes.recycle()
        }
    }

    fun setCheckedWithListener(
        originalState: Boolean,
        onCheckedChangeListener: CompoundButton.OnCheckedChangeListener
    ) {
        // The state is applied before the listener is attached, so this new listener is not called
        // for the initial value.
        providerSwitch.isChecked = originalState
        providerSwitch.setOnCheckedChangeListener(onCheckedChangeListener)
    }

    fun setChecked(isChecked: Boolean) {
        // Unlike setCheckedWithListener, this calls any attached listener when the value actually
        // changes.
        providerSwitch.isChecked = isChecked
    }
}
