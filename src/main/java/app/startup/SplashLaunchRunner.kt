/*
 * Loads the launcher's stored state; must finish before SplashLauncher.launch runs.
 */
package app.startup

class SplashLaunchRunner(private val launcher: SplashLauncher) {

    suspend operator fun invoke() {
        launcher.loadState()
    }
}
