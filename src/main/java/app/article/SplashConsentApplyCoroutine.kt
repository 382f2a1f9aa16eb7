/*
 * Waits for the deferred load state, then launches it from this activity.
 */
package app.article

import com.valnoro.polabox.ui.activity.SplashActivity

suspend fun SplashActivity.launchAfterLoad() {
    deferredLoadState.await().launch(this)
}
