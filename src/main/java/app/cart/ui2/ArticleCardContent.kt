/*
 * Bundles every argument of ArticleCardBody as properties so that one object can be invoked as a
 * composable. Invoking it draws the body centered in an AlignedBox that fills all available space.
 */
package app.cart.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.AlignedBox

class ArticleCardContent(
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val colors: Y.S,
    val color: Long,
    val content: F.V_2,
    val onClick: Function3<Any?, Any?, Any?, Unit>,
    val hasBorder: Boolean,
    val onLongClick: () -> Unit,
    val shape: u0.f_2
) {
  @Composable
  operator fun invoke() {
    AlignedBox(Modifier.fillMaxSize(), Alignment.Center) {
      // The properties are passed through unchanged and in declaration order.
      ArticleCardBody(isSelected, isEnabled, colors, color, content, onClick, hasBorder, onLongClick, shape)
    }
  }}
