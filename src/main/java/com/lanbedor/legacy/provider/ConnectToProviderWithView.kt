/*
 * A compound view that inflates a provider-connection layout and fills its bottom text, icon and
 * provider text from XML attributes once, during construction.
 */
package com.lanbedor.legacy.provider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import legacy.ConnectStyleables
import legacy.StringIds
import providerbinding.ConnectToProviderBinding

class ConnectToProviderWithView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  private val binding = ConnectToProviderBinding.inflate(LayoutInflater.from(context), this)

  init {
    context.theme.obtainStyledAttributes(
        attrs,
        ConnectStyleables.ConnectToProviderWithView,
        0, 0
    ).apply {
      try {
        // Without a bottom_text attribute, the label falls back to the allow string resource.
        val bottomText = getString(
            ConnectStyleables.ConnectToProviderWithView_bottom_text
        ) ?: this@ConnectToProviderWithView.resources.getString(StringIds.allow)

        binding.bottomText.text = bottomText

        val connectIcon = getDrawable(ConnectStyleables.ConnectToProviderWithView_connect_icon)
        // A missing connect_icon gives null, which clears the image.
        binding.connectIcon.setImageDrawable(connectIcon)

        val mainText = getString(
            ConnectStyleables.ConnectToProviderWithView_provider_text
        )
        // provider_text is a format string: Connect to %s with provider_name Foo gives Connect to
        // Foo, and with no name the %s becomes empty. Without provider_text, the layout's own text
        // stays.
        if (mainText != null) {
          val providerName = getString(
              ConnectStyleables.ConnectToProviderWithView_provider_name
          )
          val text = String.format(mainText, providerName ?: "")
          binding.providerText.text = text
        }
      } finally {
        // finally recycles the typed array even when String.format throws on a malformed format
        // string.
        recycle()
      }
    }
  }
}
