package font

import org.junit.Assert.assertEquals
import org.junit.Test

/** Font scaling tables. */
class FontScaleConverterTest {
    private val converter = FontScaleConverter(floatArrayOf(8f, 10f, 20f), floatArrayOf(12f, 15f, 25f))

    @Test
    fun spMapsThroughTheTable() {
        assertEquals(15f, converter.convertSpToDp(10f), 0.001f)
        // Between two entries: halfway from 10 to 20 is halfway from 15 to 25.
        assertEquals(20f, converter.convertSpToDp(15f), 0.001f)
        // Below the first entry the line starts at (0, 0).
        assertEquals(6f, converter.convertSpToDp(4f), 0.001f)
        // Past the last entry the last ratio (25 / 20) is kept.
        assertEquals(50f, converter.convertSpToDp(40f), 0.001f)
        assertEquals(-20f, converter.convertSpToDp(-15f), 0.001f)
        assertEquals(15f, converter.convertDpToSp(20f), 0.001f)
    }
}
