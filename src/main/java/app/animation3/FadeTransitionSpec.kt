/*
 * Holds an AnimatedContent transition spec that builds its ContentTransform from two
 * MutableColFloatNode styles, each given 300 as its first argument.
 */
package app.animation3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import app.transitions.MutableColFloatNode

val FadeTransitionSpec: (AnimatedContentTransitionScope<Any?>) -> ContentTransform = {
    a6.h_2.d0(
        MutableColFloatNode.createButtonStyle(300, 6),
        MutableColFloatNode.createIconStyle(300, true)
    )
}
