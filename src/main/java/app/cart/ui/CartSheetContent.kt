/*
 * Renders the cart screen from the view model's state flow, so each new state recomposes the whole
 * screen. Taps go either to view model calls or to activity launches. The article dialog is driven
 * by the local sheetArticle: onError sets it for non-fatal articles, and every dialog action
 * clears it. The force-login dialog shows while the filled state's flag is set. The snackbar state
 * is shown once, then reset to NoSnackbar by writing back to the same flow. Two private helpers
 * open the promo sheet and the failed-upload screen.
 */
package app.cart.ui

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material.Surface
import androidx.compose.ui.window.Dialog
import app.lanbedor.upload.SyncErrorSheet
import app.lanbedor.upload.renderRetryableArticle
import app.lanbedor.upload.renderUploadingArticle
import cart.moveToDrafts
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.navigation.ActivityRouter
import app.navigation.MainTab
import app.resources8.StringResources
import app.theme.ThemedContent
import app.ui.compose4.ChatBotAction
import app.ui.compose4.showEmptyCartState
import cart.CartRefreshTask
import cart.EmptyCartState
import cart.FilledCartState
import cart.NoSnackbar
import cart.onCheckoutClicked
import cart.onDismissClicked
import cart.onPromoBarSwiped
import cart.ResourceSnackbarState
import cart.ReturnToHomeEffect
import cart.TextSnackbarState
import com.lanbedor.feature.cart.model.UiArticle
import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.feature.cart.ui.CartActivity
import kotlinx.coroutines.launch
import lifecycle.JsonUtils
import promo.PromoBottomSheet
import promo.PromoViewModel
import factories.PromoViewModelFactory
import androidx.lifecycle.ViewModelProvider
import cart.CartState
import com.lanbedor.feature.cart.ui.ErrorUploadActivity
import com.valnoro.polabox.chatbot.ChatBotActivity
import com.valnoro.polabox.login.LoginActivity


/**
 * The cart screen: top bar (back, chat bot, log in), the body of the cart state and its snackbar.
 * Taps go to the view model, or open the article sheet, the promo sheet, the failed-upload screen.
 */
@Composable
internal fun CartSheetContent(activity: CartActivity) {
    val viewModel = activity.cartViewModel
    // Each emission recomposes the screen, and the snackbar reset at the end of this function
    // writes back into this same flow.
    val state by viewModel.state.collectAsState()
    // Remembered so that the Scaffold's snackbar host and the LaunchedEffect below use one
    // SnackbarHostState across recompositions.
    val scaffoldState = rememberScaffoldState()
    // The refresh runs in the view model's scope, so leaving composition does not cancel it. The
    // trailing Unit makes the lambda a () -> Unit instead of returning the launched Job, which
    // lets it serve as both onRetry and onReload.
    val reload = { viewModel.viewModelScope.launch(block = CartRefreshTask(viewModel, null)); Unit }
    // Null means no article dialog. It is remembered, so an open dialog survives recomposition but
    // not a configuration change.
    var sheetArticle by remember { mutableStateOf<UiArticle?>(null) }
    ThemedContent {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(StringResources.cart_toolbar_title)) },
                    navigationIcon = {
                        IconButton(onClick = activity::onBackPressed) {
                            Icon(Icons.Filled.ArrowBack, stringResource(StringResources.back))
                        }
                    },
                    actions = {
                        if (state.isChatBotEnabled) {
                            ChatBotAction(onClick = { activity.startActivity(Intent(activity, ChatBotActivity::class.java)) })
                        }
                        if (!state.isLoggedIn) {
                            TextButton(onClick = { activity.startActivity(Intent(activity, LoginActivity::class.java)) }) {
                                Text(stringResource(StringResources.cart_login))
                            }
                        }
                    },
                )
            },
        ) { padding ->
            when (val cartState = state.cartState) {
                is EmptyCartState -> {
                    // The producer starts when the empty branch enters composition. Until
                    // hasDrafts answers, the empty state renders as if there were no drafts, so a
                    // tap that early returns home.
                    val hasDraft by produceState(false) { value = viewModel.interactor.hasDrafts() }
                    Box(Modifier.fillMaxSize().padding(padding)) {
                        showEmptyCartState(hasDraft, onAction = {
                            if (hasDraft) {
                                // The drafts tab is opened and then the cart activity is finished,
                                // so going back from the drafts does not land on this cart again.
                                ActivityRouter.openMainTab(activity, MainTab.DRAFT)
                                activity.finish()
                            } else {
                                viewModel.sendEvent(ReturnToHomeEffect)
                            }
                        })
                    }
                }
                else -> CartScreenContent(
                    paddingValues = padding,
                    state = state,
                    onClose = { viewModel.sendEvent(ReturnToHomeEffect) },
                    onSelect = { article ->
                        (article as? UiArticle.Synchronized)?.let {
                            // The safe cast means only synchronized articles open the detail
                            // sheet; taps on articles in any other upload state do nothing here.
                            ArticleDetailBottomSheet.newInstance(it.id).show(activity.supportFragmentManager, "article_detail")
                        }
                    },
                    onDismiss = viewModel::onPromoBarSwiped,
                    onRetry = reload,
                    onError = { article -> if (article is UiArticle.FatalError) openUploadErrors(activity, article) else sheetArticle = article as UiArticle },
                    onShowMessage = { openPromoCodes(activity, cartState) },
                    onDeleteArticle = {
                        (cartState as? FilledCartState)?.articles
                            ?.filter { it is UiArticle.Synchronized && it.isOutOfStock }
                            ?.forEach { viewModel.removeArticle(it.id) }
                    },
                    onAction = { activity.startActivity(Intent(activity, LoginActivity::class.java)) },
                    onCheckout = viewModel::onCheckoutClicked,
                    modifier = Modifier,
                    onReload = reload,
                )
            }
        }
        // The first commit's sheets of an article uploading, whose upload failed, or out of sync: its editor, the
        // drafts, or its deletion.
        sheetArticle?.let { article ->
            val edit = { sheetArticle = null; viewModel.editArticle(activity, article.id) }
            // Every action clears sheetArticle before calling the view model, so the dialog closes
            // whatever the call does.
            val moveToDrafts = { sheetArticle = null; viewModel.moveToDrafts(article.id) }
            val delete = { sheetArticle = null; viewModel.removeArticle(article.id) }
            // Dismissing outside the dialog only clears the article; no view model call is made.
            Dialog(onDismissRequest = { sheetArticle = null }) {
                Surface {
                    // Any other article kind, such as a synchronized one, still gets a Dialog and
                    // Surface but with empty content.
                    when (article) {
                        is UiArticle.Uploading -> renderUploadingArticle(article, edit, delete)
                        is UiArticle.RetryableError -> renderRetryableArticle(article, edit, moveToDrafts, delete)
                        is UiArticle.SynchronizationError -> SyncErrorSheet(article, edit, moveToDrafts, delete)
                        else -> Unit
                    }
                }
            }
        }
        // A guest whose cart can't be shipped logs in before the checkout, or closes the modal.
        if ((state.cartState as? FilledCartState)?.isModalForceLoginVisible == true) {
            // Every path out of this dialog calls onDismissClicked. The confirm button calls it
            // before starting the login activity, so the modal flag is cleared even if the user
            // comes back without logging in.
            AlertDialog(
                onDismissRequest = viewModel::onDismissClicked,
                title = { Text(stringResource(StringResources.cart_requires_login_alert_title)) },
                text = { Text(stringResource(StringResources.cart_requires_login_alert_message)) },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.onDismissClicked()
                        activity.startActivity(Intent(activity, LoginActivity::class.java))
                    }) { Text(stringResource(StringResources.cart_requires_login_alert_action)) }
                },
                dismissButton = { TextButton(onClick = viewModel::onDismissClicked) { Text(stringResource(StringResources.cta_cancel)) } },
            )
        }
    }
    // The snackbar of the state is shown once, then cleared.
    val snackbar = state.snackbarState
    // The text is resolved here and not inside the effect because stringResource can only be
    // called from composition.
    val message = when (snackbar) {
        is TextSnackbarState -> snackbar.message
        is ResourceSnackbarState -> stringResource(snackbar.messageRes)
        else -> null
    }
    if (message != null) {
        // Keyed on the snackbar state, so a new state object restarts the effect. showSnackbar
        // suspends until the snackbar is dismissed or times out. If the effect is cancelled first,
        // the reset below does not run, and the same state can show again.
        LaunchedEffect(snackbar) {
            scaffoldState.snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
            // copy keeps every other field of the current state and only drops the snackbar.
            viewModel.state.value = viewModel.state.value.copy(snackbarState = NoSnackbar)
        }
    }
}

/**
 * The promo sheet opens on the cart's promos: the activity's PromoViewModel (the one the sheet
 * shares) gets them first.
 */
private fun openPromoCodes(activity: CartActivity, cartState: CartState) {
    val viewModel = activity.cartViewModel
    // Scoped to the activity: once a PromoViewModel exists, the provider returns it and the
    // factory is not used again. Later calls therefore keep the interactor and onPromoCodeUpdated
    // callback of the first one, while updatePromos refreshes its promos on every call.
    val promoViewModel = ViewModelProvider(activity, PromoViewModelFactory(viewModel.interactor, viewModel::onPromoCodeUpdated))[PromoViewModel::class.java]
    (cartState as? FilledCartState)?.let { promoViewModel.updatePromos(it.promos) }
    // On the back stack: the sheet closes itself with popBackStack once a code is applied or removed.
    PromoBottomSheet().show(activity.supportFragmentManager.beginTransaction().addToBackStack("promo"), "promo")
}

/** A fatal upload error opens the failed-upload screen for a result (the activity's second launcher). */
private fun openUploadErrors(activity: CartActivity, article: UiArticle.FatalError) {
    val info = UploadErrorInfo(article.id, article.fatalMediasCount, article.errorCodeList, article.fatalErrorMedias)
    // The error details travel as one JSON string under "article", and the title travels as a
    // separate extra.
    val intent = Intent(activity, ErrorUploadActivity::class.java).putExtra("article", JsonUtils.toJson(info))
        .putExtra("title", article.title)
    // The outcome comes back to the activity through the callback registered with
    // secondResultLauncher.
    activity.secondResultLauncher.launch(intent)
}
