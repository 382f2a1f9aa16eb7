/*
 * Runs ConfigActivity under Robolectric twice. First it runs without a package named
 * com.lanbedor.config, where the activity is finishing at once. Then it runs after that package is
 * installed in the shadow package manager, where it stays open. The open screen's host choice is
 * expected to select AppPreferences' current environment key, and restartApp is expected to start
 * ProcessPhoenix.
 */
package com.lanbedor.config

import android.content.pm.PackageInfo
import analytics2.TrackerRegistry
import app.resources9.AppPreferences
import app.util4.ChoiceValue
import com.jakewharton.processphoenix.ProcessPhoenix
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The internal config screen opens only beside the config app, shows the host in use and restarts the app. */
@RunWith(RobolectricTestRunner::class)
class ConfigActivityTest {

    /**
     * TrackerRegistry's listeners and error handler are cleared after each test, so they don't
     * carry into other tests.
     */
    @After
    fun trackers() {
        TrackerRegistry.listeners.clear()
        TrackerRegistry.errorHandler = null
    }

    @Test
    fun opensBesideTheConfigAppAndRestartsTheApp() {
        stubs.server.StubServer.start()
        assertTrue(Robolectric.buildActivity(ConfigActivity::class.java).setup().get().isFinishing)

        // The package exists only in Robolectric's shadow package manager; the second build below
        // sees it.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.lanbedor.config" })
        val config = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
        assertFalse(config.isFinishing)
        // first throws if no ChoiceValue has this key.
        val host = config.viewModel.settings.value.filterIsInstance<ChoiceValue>().first { it.key == "config.lanbedor_host" }
        // selectedIndex indexes values, so this compares the selected value with the environment
        // key.
        assertEquals(AppPreferences.environment.key, host.values[host.selectedIndex])

        config.restartApp()
        // nextStartedActivity takes the next started intent; the !! fails if that intent has no
        // component.
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(config).nextStartedActivity.component!!.className)
    }
}
