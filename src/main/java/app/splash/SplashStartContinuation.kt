package app.splash

import app.article.launchAfterLoad
import com.valnoro.polabox.ui.activity.SplashActivity

/** After the notification permission prompt, whatever the answer: open the app. */
class SplashStartContinuation(private val activity: SplashActivity) {
    suspend operator fun invoke() = activity.launchAfterLoad()
}
