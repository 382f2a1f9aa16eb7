/*
 * Custom layout that inflates its bound children into itself and fills them from styled XML
 * attributes: button text, an icon, and an optional authorization message formatted with a
 * provider name. The attribute array is released once it has been read.
 */
package com.valnoro.polabox.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.Styleables
import com.valnoro.polabox.databinding.CustomConnectWithBinding

class ConnectWithView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block so the binding already exists when init writes to its views.
     */
    private val binding: CustomConnectWithBinding =
        CustomConnectWithBinding.inflate(LayoutInflater.from(context), this)

    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, Styleables.ConnectWith, 0, 0)
        try {
            // index 0: button text, index 1: icon, index 3: authorization format, index 2: provider
            val text = attributes.getString(0)
                ?: resources.getString(R.string.allow)
            binding.tvConnectWithBottom.text = text
            binding.imageView.setImageDrawable(attributes.getDrawable(1))
            // Without a format string the message keeps its layout text; a missing provider is
            // formatted as an empty string.
            attributes.getString(3)
                ?.let { formatString ->
                    val provider = attributes.getString(2) ?: ""
                    binding.textNeedAuthorization.text = String.format(formatString, provider)
                }
        } finally {
            attributes.recycle()
        }
    }
}
