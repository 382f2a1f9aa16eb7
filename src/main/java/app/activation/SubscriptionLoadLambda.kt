/*
 * Activates a subscription from a code, records an analytics event for it, and then sends the view
 * model an EditingStatus event with the subscription's details. Loading is set on the shared UI
 * state before the work and cleared afterwards. Any exception from the request, the event checks
 * or tracking sends OptionsSaveEvent instead. Unlike the view model's activate, failure is
 * reported as a channel event and not through handleError.
 */
package app.activation

import analytics.AnalyticsEvent
import api.requestDefaultPayload
import com.lanbedor.api.v2.model.ApiSubscription
import dates.DateFormats
import events.EventBuilder
import app.torravel.TorraVelSubscription
import analytics2.TrackerRegistry
import tracking.activationEvent
import app.util2.AppUtils
import java.text.DateFormat

class SubscriptionLoadLambda(
    private val viewModel: ActivationViewModel,
    private val activationCode: String,
) {
    suspend operator fun invoke() {
        viewModel.mutableUiState.value =
            viewModel.mutableUiState.value.copy(isLoading = true)
        try {
            val subscription = requestDefaultPayload<ApiSubscription> {
                ActivateSubscriptionLambda(activationCode = activationCode).invoke()
            }

            // Build the analytics event and validate its mandatory fields before tracking it
            val eventBuilder = EventBuilder()
            activationEvent(
                productTag = viewModel.productTag,
                activationCode = activationCode,
            ).invoke(eventBuilder)
            val category = eventBuilder.category
            // A blank category or name throws, and the catch sends OptionsSaveEvent even though
            // the activation request has already succeeded.
            if (category.isNullOrBlank()) {
                throw IllegalArgumentException("Category is mandatory.")
            }
            val eventName = eventBuilder.name
            if (eventName.isNullOrBlank()) {
                throw IllegalArgumentException("Event name is mandatory.")
            }
            TrackerRegistry.track(AnalyticsEvent(eventName, category, eventBuilder.params))

            // validUntil is parsed as ISO 8601 with a time zone and reformatted as a short locale
            // date, or left empty if parsing gives null. Remaining pages are total minus used: 100
            // total with 30 used gives 70.
            viewModel.eventChannel.trySend(
                EditingStatus(
                    action = TorraVelSubscription(
                        validUntil = AppUtils.toDate(
                            date = subscription.validUntil,
                            format = DateFormats.ISO_8601_TIMEZONE
                        )?.let { date ->
                            DateFormat.getDateInstance(DateFormat.SHORT).format(date)
                        } ?: "",
                        numberRemainingPages = subscription.totalPagesCount - subscription.pagesUsed,
                        totalNumberPages = subscription.totalPagesCount,
                        articleId = subscription.articleId,
                    )))
        } catch (exception: Exception) {
            // Every failure sends the same event, so the collector cannot tell a failed request
            // from a failed analytics check.
            viewModel.eventChannel.trySend(OptionsSaveEvent)
        }

        viewModel.mutableUiState.value =
            viewModel.mutableUiState.value.copy(isLoading = false)
    }
}
