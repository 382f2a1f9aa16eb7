/*
 * Holds three shared lambdas picked by `arity`, each called with a Composer and an Int of changed
 * flags. Arity 0 can skip its group and otherwise draws nothing. Arity 1 draws a full-width,
 * half-dp line in the separator colour. Any other arity does nothing and returns Unit.
 */
package app.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.HorizontalLine

// Shared stateless lambdas: empty content, a full-width separator line and a
// no-op image error handler.
internal class ComposableLambdas(private val arity: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(a: Any?, b: Any?): Any? {
    when (arity) {
      0 -> {
        val composer = a as Composer
        // If the flags masked by 0xb equal 2 and the composer is skipping, the group is skipped
        // and the earlier output is kept.
        if (((b as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        }
      }

      1 -> {
        val composer = a as Composer
        if (((b as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val color = AppColors.surfaces(MaterialTheme.colors).separator.line()
          HorizontalLine(Modifier.fillMaxWidth(), 0.5.dp, color)
        }
      }

      else -> Unit
    }
    return Unit
  }

  companion object {
    val EMPTY_CONTENT = ComposableLambdas(0)
    val PLACEHOLDER_CONTENT = ComposableLambdas(1)
    val NO_OP_ERROR = ComposableLambdas(2)
  }
}
