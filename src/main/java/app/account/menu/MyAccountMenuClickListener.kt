/*
 * Routes taps on the account menu's rows: each row gets its own listener built with one action
 * code, and onClick switches on that code. Most codes build a fragment and pass it to the
 * presenter's openFragment, which places it inside the presenter's host fragment. Web pages reuse
 * WebViewFragment with the page address under the "target_url" argument. Other codes start
 * activities, and the login/logout code runs the logout job through the presenter.
 */
package app.account.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.account.MyAccountProfileFragment
import app.settings.currency.UserSettingsFragment
import app.ui.compose4.currentLanguage
import app.resources9.AppPreferences
import app.support.SupportFragment
import analytics2.Tracker
import app.webview.WebViewFragment
import com.valnoro.polabox.home.account.menu.MyAccountMenuView
import com.valnoro.polabox.home.account.notification.NotificationActivity
import zendesk.support.guide.HelpCenterActivity

class MyAccountMenuClickListener(
    private val menu: MyAccountMenuView,
    private val action: Int
) : View.OnClickListener {
    /**
     * Only the code fixed at construction decides the branch; the tapped view is ignored.
     */
    override fun onClick(view: View) {
        when (action) {
            ACTION_PROFILE -> {
                menu.presenter.openFragment(MyAccountProfileFragment())
            }

            ACTION_CODE_OF_CONDUCT -> {
                // Built on every tap, so the host from AppPreferences.environment and the current
                // language are read at that moment, not when the listener was made.
                val codeOfConductUrl = "https://${AppPreferences.environment.host}/${currentLanguage()}/code-of-conduct?lanbedor-app=true"
                menu.presenter.openFragment(
                    WebViewFragment::class.java.newInstance().apply {
                        arguments = Bundle().apply { putString("target_url", codeOfConductUrl) }
                    }
                )
            }
            // Opens the address in whatever app handles ACTION_VIEW; the resolveActivity check
            // skips startActivity when no such app exists, so the tap then does nothing instead of
            // throwing.
            ACTION_APP_REVIEW -> {
                val action = Intent(Intent.ACTION_VIEW)
                action.data = Uri.parse("https://careers.example/")
                if (action.resolveActivity(menu.context.packageManager) != null) {
                    menu.context.startActivity(action)
                }
            }
            ACTION_LOGIN_LOGOUT -> {
                val presenter = menu.presenter
                // A logout still in flight is cancelled first, so quick repeated taps leave only
                // the newest job stored in the presenter.
                presenter.job?.cancel()
                // The refresh runs only when the job finishes normally; a cancelled or failed
                // logout leaves the menu as it was.
                presenter.job = presenter.authManager.logout().apply {
                    // Once the logout has ended, the menu's refresh action shows its signed-out state.
                    invokeOnCompletion { cause -> if (cause == null) presenter.refresh() }
                }
            }
            ACTION_PREFERENCES -> {
                menu.presenter.openFragment(UserSettingsFragment())
            }
            // Does nothing while the presenter has no host fragment or the fragment has no
            // activity; the result comes back to that activity under request code 20.
            ACTION_NOTIFICATIONS -> menu.presenter.fragment?.apply {
                val intent = Intent(activity, NotificationActivity::class.java)
                activity?.startActivityForResult(intent, 20)
            }

            ACTION_SUPPORT -> {
                menu.presenter.openFragment(SupportFragment())
            }
            ACTION_FAQ -> {
                Tracker.trackScreenViewed("account_faq")
                // The cast requires the presenter's view to be a MyAccountMenuView; any other
                // implementation throws ClassCastException here.
                HelpCenterActivity.builder().show((menu.presenter.menuView as MyAccountMenuView).context)
            }

            ACTION_CGV -> {
                val termsUrl = "https://${AppPreferences.environment.host}/${currentLanguage()}/terms-and-conditions?lanbedor-app=true"
                menu.presenter.openFragment(
                    WebViewFragment::class.java.newInstance().apply {
                        arguments = Bundle().apply { putString("target_url", termsUrl) }
                    }
                )
            }

            ACTION_PRIVACY_POLICY -> {
                menu.presenter.openPrivacyPolicy()

            }
            else -> {
                val legalsUrl = "https://${AppPreferences.environment.host}/${currentLanguage()}/legal?lanbedor-app=true"
                menu.presenter.openFragment(
                    WebViewFragment::class.java.newInstance().apply {
                        arguments = Bundle().apply { putString("target_url", legalsUrl) }
                    }
                )
            }
        }
    }

    companion object {
        // Any other value opens the legal notice page.
        const val ACTION_PROFILE = 0
        const val ACTION_CODE_OF_CONDUCT = 1
        const val ACTION_APP_REVIEW = 2
        const val ACTION_LOGIN_LOGOUT = 3
        const val ACTION_PREFERENCES = 4
        const val ACTION_NOTIFICATIONS = 5
        const val ACTION_SUPPORT = 6
        const val ACTION_FAQ = 7
        const val ACTION_CGV = 8
        const val ACTION_PRIVACY_POLICY = 9
    }
}
