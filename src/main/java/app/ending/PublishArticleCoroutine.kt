package app.ending

import analytics2.ArticleCartEvent
import analytics2.Tracker

public class PublishArticleCoroutine(private val viewModel: MainKustomViewModel) {
  public suspend fun run() {
    // Tracks the cart event once the photo result is ready, before pages are validated.
    Tracker.track(ArticleCartEvent(viewModel.photoDeferred.await(), 0))
    MainKustomViewModel.validatePages(viewModel)
    // The editor goes on to the article's final options and add-ons.
    viewModel.uiEvents.trySend(CustoCompletedEvent)
  }
}

/** The customization is done: the editor's finishing steps (final options, add-ons) follow. */
object CustoCompletedEvent : FlowEvent
