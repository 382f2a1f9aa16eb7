/*
 * Renders the app bar's labeled button, whose label and click action depend on whether the current
 * page is the last one.
 */
package app.envelope2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources3.StringResources
import app.theme.ThemeProvider
import app.ui.appbar.AppBarScope
import app.ui.components.LabeledButton
import app.ui.lambdas.PagesRepository
import kotlinx.coroutines.CoroutineScope

@Composable
fun AppBarScope.TopAppBarButtonContent(
	currentPage: Int,
	lastPage: Int,
	onAction: () -> Unit,
	coroutineScope: CoroutineScope,
	repository: PagesRepository,
) {
	// Only an exact match with lastPage shows validate, so page 3 of 3 shows validate and page 2
	// shows next.
	val text = if (currentPage == lastPage) {
		stringResource(StringResources.validate_button)
	} else {
		stringResource(StringResources.next_button)
	}
	// The click handler gets the same page values, scope and repository.
	LabeledButton(
		label = text,
		onClick = TopAppBarButtonAction(
			currentPage = currentPage,
			lastPage = lastPage,
			onAction = onAction,
			coroutineScope = coroutineScope,
			repository = repository,
		),
		modifier = Modifier.padding(end = ThemeProvider.currentDimensions().padding),
	)
}
