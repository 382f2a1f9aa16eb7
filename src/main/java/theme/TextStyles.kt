package theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Title of a card: the h4 face, semi-bold, on a 24 sp line. */
val Typography.cardTitle: TextStyle
    get() = h4.copy(fontWeight = FontWeight.SemiBold, fontSize = 18.sp, lineHeight = 24.sp)

/** The number of a quantity counter. */
val Typography.counter: TextStyle
    get() = body1.copy(fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 24.sp)

/** Title of a list item: subtitle1, semi-bold. */
val Typography.itemTitle: TextStyle
    get() = subtitle1.copy(fontWeight = FontWeight.SemiBold)

/** Text styles of list items and body text, from the material type scale. */
object TextStyles {
    fun title(typography: Typography) = typography.itemTitle

    fun subtitle(typography: Typography) = typography.body2

    fun body(typography: Typography) = typography.body1
}
