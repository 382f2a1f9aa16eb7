package modifiers

import androidx.compose.ui.Modifier

/** Adds [other] only when [condition] holds. */
fun Modifier.thenIf(condition: Boolean, other: Modifier): Modifier = if (condition) then(other) else this

/** Adds what [block] builds only when [condition] holds. */
fun Modifier.thenIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier = if (condition) block() else this
