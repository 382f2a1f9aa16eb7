/*
 * Draws the chatbot body inside a pull-to-refresh box: a column that shows an error view, the
 * entry list or nothing, depending on the UI state, with a loading overlay, the refresh indicator
 * and a network error dialog layered above it. One remembered refresh state, built from
 * isRefreshing and onRefresh, drives both the pullRefresh gesture and the indicator, so the two
 * stay in step.
 */
package app.ui.chatbot

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.dimensions
import app.ui.chatbot.model.ChatbotError
import app.ui.chatbot.model.ChatbotUiState
import app.ui.chatbot.model.ContentState
import app.ui.chatbot.model.ErrorState
import app.ui.chatbot.model.LoadingState
import app.ui.chatbot.model.NetworkError
import app.ui.chatbot.screen.ChatbotList
import app.ui.common.LoadingOverlay
import app.ui.layout.stateViewModifier
import app.ui.modifier.withCondition
import app.ui.state.ErrorView
import com.bumptech.glide.c_2
import com.valnoro.polabox.R

@OptIn(ExperimentalMaterialApi::class)
class PullRefreshContent(
    private val isRefreshing: Boolean,
    private val onRefresh: () -> Unit,
    private val state: ChatbotUiState,
    private val enabled: Boolean,
    private val error: ChatbotError?,
    private val onDismissError: () -> Unit,
    private val onRetry: () -> Unit,
    private val onFirstAction: (Int) -> Unit,
    private val onSecondAction: (Int) -> Unit,
    private val onThirdAction: (Int) -> Unit,
    private val onHeaderAction: () -> Unit,
    private val onFooterAction: () -> Unit,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Remembered across recompositions; the isRefreshing and onRefresh passed on each call
        // keep it up to date.
        val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)
        // Box draws its children in order, so the overlay, indicator and dialog declared after the
        // column appear on top of it.
        Box(Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
            // The list scrolls by itself; every other state gets a scrollable column.
            Column(
                Modifier.fillMaxSize()
                    .withCondition(state !is ContentState, ConditionalModifier.VERTICAL_SCROLL)
                    .padding(paddingValues)
                    .padding(horizontal = dimensions().contentPadding)
            ) {
                // A LoadingState, or any state other than ErrorState and ContentState, leaves the
                // column empty, so during loading only the overlay is visible.
                when (state) {
                    is ErrorState -> ErrorView(onRetry, Modifier.stateViewModifier())
                    is ContentState -> ChatbotList(
                        enabled,
                        state.entries,
                        onFirstAction,
                        onSecondAction,
                        onThirdAction,
                        onHeaderAction,
                        onFooterAction
                    )
                    else -> {}
                }
            }
            // The overlay flag is true when enabled is true or the state is LoadingState; for
            // example, enabled false with a ContentState gives false.
            LoadingOverlay(enabled || state is LoadingState)
            PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
            // Only a NetworkError opens the dialog; a null error or any other ChatbotError subtype
            // shows nothing here, and dismissing the dialog calls onDismissError.
            if (error is NetworkError) {
                c_2.ResourceDialog(
                    onDismissRequest = onDismissError,
                    title = R.string.network_error_title,
                    description = R.string.network_error_description,
                    confirmText = stringResource(R.string.ok)
                )
            }
        }
    }
}
