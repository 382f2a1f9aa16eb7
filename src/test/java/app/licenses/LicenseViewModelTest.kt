/*
 * Feeds LicenseViewModel.readLicenses two streams in turn and reads the state it publishes in
 * licenses after each one. A one-row file parses to SUCCESS with a single Dependency, and an empty
 * stream on the same model gives FAILED.
 */
package app.licenses

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The licence list: header and last line skipped, quoted fields keep their commas, a short file fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseViewModelTest {
    @Test
    fun rowsParsedAndShortFileFails() = runBlocking {
        val model = LicenseViewModel()
        // This holds a header, one row whose quoted first field contains a comma, and a trailing
        // empty line.
        val csv = "name,version,license,url\n\"okhttp, core\",4.12.0,Apache-2.0,https://square.github.io/okhttp\n\n"
        model.readLicenses(csv.byteInputStream())
        val state = model.licenses.value!!
        assertEquals(LicenseViewModel.LicensesState.Status.SUCCESS, state.status)
        // Dependency takes its fields in a different order from the columns: name, license, url,
        // version.
        assertEquals(listOf(Dependency("okhttp, core", "Apache-2.0", "https://square.github.io/okhttp", "4.12.0")), state.licenses)

        // The same model is reused, so the status has to move from SUCCESS to FAILED.
        model.readLicenses("".byteInputStream())
        assertEquals(LicenseViewModel.LicensesState.Status.FAILED, model.licenses.value!!.status)
    }
}
