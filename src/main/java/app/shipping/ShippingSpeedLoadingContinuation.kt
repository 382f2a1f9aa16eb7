/*
 * Redraws the shipping sheet from each ShippingSpeedScreen state, and does nothing once the
 * binding is gone.
 */
package app.shipping

import android.widget.RadioButton
import androidx.constraintlayout.widget.Group
import app.binding.PageEditorBinding
import com.google.android.material.progressindicator.CircularProgressIndicator

public class ShippingSpeedLoadingContinuation(private val fragment: ShippingSpeedBottomSheet) : suspend (ShippingSpeedScreen) -> Unit {

    public override suspend fun invoke(screen: ShippingSpeedScreen) {
        val binding: PageEditorBinding? = fragment.binding
        if (binding != null) {
            val progressIndicator: CircularProgressIndicator = binding.backgroundView as CircularProgressIndicator
            // 0, 8 and 4 are View.VISIBLE, GONE and INVISIBLE. While loading, the spinner shows,
            // continue is disabled and the option group hides but keeps its space; otherwise the
            // reverse holds.
            progressIndicator.visibility = if (screen.loader) 0 else 8
            binding.button.isEnabled = !screen.loader
            val dividerGroup: Group = binding.dividerView as Group
            dividerGroup.visibility = if (screen.loader) 4 else 0
            val classicRadio: RadioButton = binding.titleView as RadioButton
            // Both radios are set from the one flag, so exactly one is checked.
            classicRadio.isChecked = !screen.isExpress
            val expressRadio: RadioButton = binding.subtitleView as RadioButton
            expressRadio.isChecked = screen.isExpress
        }
    }
}
