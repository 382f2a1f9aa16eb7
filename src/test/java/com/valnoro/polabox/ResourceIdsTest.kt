/*
 * Compares resource numbers hard-coded in holder classes with the fields of the generated R
 * classes. One test checks a single constant both by value and by the string it resolves to; the
 * other reads holders.tsv from the test classpath and checks each pinned row by reflection.
 */
package com.valnoro.polabox

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The numbers that the holder classes hard-code name the same resources at run time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    @Test
    fun holderConstantReadsItsResource() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(R.string.abc_action_bar_up_description, app.resources8.StringResources.abc_action_bar_up_description)
        assertEquals("Navigate up", context.getString(app.resources8.StringResources.abc_action_bar_up_description))
    }

    @Test
    fun everyPinnedHolderNumberNamesItsResource() {
        // Columns are type, name and value, then a flag; only rows whose flag is "1" are checked.
        val rows = javaClass.getResourceAsStream("/holders.tsv")!!.bufferedReader().readLines()
            .map { it.split('\t') }.filter { it[3] == "1" }
        // Requiring over 1000 rows keeps an empty or truncated file from passing with nothing
        // checked.
        assertTrue(rows.size > 1000)
        for ((type, name, value) in rows) {
            // The type selects the nested class, so a "string" row reads R$string; the message
            // names the failing entry.
            assertEquals("$type/$name", value.toInt(), Class.forName("com.valnoro.polabox.R\$$type").getField(name).getInt(null))
        }
    }
}
