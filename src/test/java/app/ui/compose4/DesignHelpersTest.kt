package app.ui.compose4

import app.ui.helpers.formatCurrency
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class DesignHelpersTest {
    /** Prices drop zero cents, put the symbol first in English and last elsewhere. */
    @Test
    fun currencyFormatFollowsTheLanguage() {
        val saved = Locale.getDefault()
        try {
            Locale.setDefault(Locale.US)
            assertEquals("$12.34", formatCurrency(1234, "USD"))
            Locale.setDefault(Locale.FRANCE)
            assertEquals("12 €", formatCurrency(1200, "EUR"))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
