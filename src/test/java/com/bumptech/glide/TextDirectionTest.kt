/*
 * Measures a string that mixes left-to-right and right-to-left letters with Compose's TextMeasurer
 * under Robolectric. It expects c_2.directionAt to report right-to-left at offset 5.
 */
package com.bumptech.glide

import android.app.Application
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextDirectionTest {
    /** An offset inside a right-to-left run of a left-to-right paragraph takes the run's direction. */
    @Test
    fun offsetInsideARunTakesTheRunDirection() {
        // Robolectric's plain Application feeds the font resolver; the Ltr layout direction makes
        // the paragraph left-to-right.
        val measurer = TextMeasurer(createFontFamilyResolver(RuntimeEnvironment.getApplication()), Density(1f), LayoutDirection.Ltr)
        // "abc " fills offsets 0–3 and the three escaped letters fill 4–6, so offset 5 is the
        // middle one.
        val layout = measurer.measure("abc \u05d0\u05d1\u05d2 def")
        assertEquals(ResolvedTextDirection.Rtl, c_2.directionAt(layout, 5))
    }
}
