/*
 * Runs one of five actions on the main activity, chosen by index. Indexes 0 to 3 open the account
 * screen and then queue a session or user-info event on the view model's UI channel. Any other
 * index builds a ViewModelFactory over a new ArticleManager.
 */
package app.article

import android.app.Application
import app.article2.ArticleManager
import app.viewmodel.ViewModelFactory
import com.valnoro.polabox.App
import com.valnoro.polabox.ui.activity.MainActivity

class MainActivityAction(
    private val activity: MainActivity,
    private val index: Int
) : () -> Any {

    /**
     * Branches 0 to 3 return Unit, and the else branch returns the factory, hence the Any return
     * type.
     */
    override fun invoke(): Any {
        return when(index) {
            0 -> {    activity.openMyAccount()
                activity.viewModel.uiEvents.trySend(SessionFailedEvent)
                Unit}
                
            1 -> {  activity.openMyAccount()
                activity.viewModel.uiEvents.trySend(SessionVerificationFailedEvent)
                Unit}
                
            2 -> {  activity.openMyAccount()
                activity.viewModel.uiEvents.trySend(SessionUnknownErrorEvent)
                Unit}
                
            3 -> {   activity.openMyAccount()
                activity.viewModel.uiEvents.trySend(LoadUserInfoEvent)
                Unit}
                
            else -> {   val application: Application = this.activity.application
                ViewModelFactory(
                    ArticleManager(this.activity, (application as App).appComponent),
                    1
                )}
        }
    }
}
