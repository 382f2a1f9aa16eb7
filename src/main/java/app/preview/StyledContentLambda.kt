/*
 * Re-runs ButtonComposables.styledOption with the arguments captured at construction and the
 * Composer passed in. The changed flags come from `fontScale` with bit 0 set, passed through
 * updateChangedFlags.
 */
package app.preview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.display.ButtonComposables

// Recomposition entry point that re-runs the styled option with its captured arguments.
internal class StyledContentLambda(
  private val pills: OptionStyle,
  private val state: Int,
  private val isEnabled: Float,
  private val accent: Boolean,
  private val shadowSpread: Map<String, Any>,
  private val onChange: (Any) -> Unit,
  private val fontScale: Int,
) : Function2<Any, Any, Unit> {
  /**
   * Every call passes the same captured values, so each recomposition redraws the option with its
   * last arguments.
   */
  override fun invoke(a: Any, b: Any) {
    val composer = a as Composer
    (b as Number).toInt()
    ButtonComposables.styledOption(
      pills,
      state,
      isEnabled,
      accent,
      shadowSpread,
      onChange,
      composer,
      updateChangedFlags(fontScale or 0b0000_0001),
    )
  }
}
