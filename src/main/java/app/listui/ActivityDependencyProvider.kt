/*
 * Serves the activity's dependencies as one no-argument function keyed by providerId. Some
 * branches read launch arguments, some build view-model factories wired to the activity's view
 * model, and some trigger UI actions such as opening the drawer or launching the envelope color
 * picker. Every call builds or fetches its result anew, and nothing is cached here.
 */
package app.listui

import android.content.Intent
import app.common.getStringAndTrace
import app.custo2.PhotoSelectionViewModelFactory
import app.ending.EditorViewModelFactory
import app.ui.pages.PageComposables
import com.lanbedor.kustom.ui.envelopeColorSelection.EnvelopeColorSelectionActivity
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import customizer.ColorsViewModelFactory
import kotlinx.coroutines.launch

class ActivityDependencyProvider(
    private val activity: MainKustomComposeActivity,
    private val providerId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (providerId) {
            0 -> {
                val extras = activity.intent.extras
                // Null extras throw IllegalArgumentException instead of returning null.
                if (extras != null) return extras
                val msg = "Kustom initialized without initial arguments".toString()
                throw IllegalArgumentException(msg)
            }
            1 -> {
                val bundle = activity.arguments
                return getStringAndTrace(bundle, "article_id")
            }
            2 -> {
                val bundle = activity.arguments
                return bundle.getBoolean("can_delete_on_exit")
            }
            3 -> {
                // The factory gets method references, so the color screen reads content and
                // reports clicks through the activity's view model.
                return ColorsViewModelFactory(
                    activity.application,
                    activity.articleId,
                    activity.viewModel::getContent,
                    activity.viewModel::onPackColorClicked,
                    activity.viewModel::setMainActionAsShowColors
                )
            }
            4 -> {
                val tab = AutofillPhotosContinuation.COLORS
                // The drawer content is set to the colors tab before the drawer is opened in
                // composeScope, so the drawer opens on that tab.
                activity.drawerContent.value = tab
                activity.composeScope.launch { openDrawer(activity) }
                return Unit
            }
            5 -> {
                val articleId = activity.articleId
                val intent = Intent(activity, EnvelopeColorSelectionActivity::class.java)
                // The current articleId travels as the "article_id" extra, and the result comes
                // back through envelopeColorLauncher.
                intent.putExtra("article_id", articleId)
                activity.envelopeColorLauncher.launch(intent)
                return Unit
            }
            6 -> {
                return PageComposables.getAppRepository(activity)
            }
            7 -> {
                return PhotoSelectionViewModelFactory(
                    activity.application,
                    activity.articleId,
                    activity.viewModel::getContent
                )
            }
            else -> {
                val bundle2 = activity.arguments
                // The editor is told to add to the cart only when the arguments say the article is
                // not already in it.
                val addToCart = !bundle2.getBoolean("is_in_cart")
                val articleId2 = activity.articleId
                val canDeleteOnExit = activity.canDeleteOnExit
                return EditorViewModelFactory(activity, articleId2, canDeleteOnExit, addToCart)
            }
        }
    }
}
