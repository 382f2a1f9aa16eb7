/*
 * Implements one single-argument function whose stored kind picks which branch runs. Each branch
 * casts the inherited receiver to the owner type it expects and casts p1 to its argument type. It
 * then updates that owner's state flow, starts an activity, coroutine, place lookup or bottom
 * sheet, or hands off to an owner method. Most branches return Unit. Kinds 0, 14 and 25 return a
 * value of their own. A kind paired with the wrong receiver or argument type fails with a
 * ClassCastException at the first cast.
 */
package belririo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.lifecycle.viewModelScope
import app.activation.ActivationViewModel
import app.animation.SwitchLambda3
import app.calendar.event.FinishResult
import app.calendarEventForm.CalendarEventFormViewModel
import app.calendarEventForm.CalendarEventsViewModel
import app.calendarEventForm.SaveTextSlotLambda
import customizer.CollectOptionsFlow
import customizer.ColorsSelectionViewModel
import app.contentpage.CoverViewModel
import app.contentpage.PageLoadContinuation2
import app.telrozo.ArticleEditorViewModel
import app.entries.ui.EntriesBottomSheet
import app.fentezo.page.FentezoHostFragment
import app.fentezo.page.FentezoPageFragment
import app.pickup.form.PickupContactViewModel
import app.pickup.form.UiTextField
import app.placeresult.PlacePrediction
import app.placeresult.PlaceSearchViewModel
import app.placeresult.PredictionsResponseHandler
import app.profile.ProfileTextField
import app.profile.ProfileViewModel
import app.season.StartingDateViewModel
import app.storyly.layer.StorylyItem
import app.tracking.TrackEventCallback
import app.webview2.StringTriple
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.pickup.PickupLocation
import com.lanbedor.feature.payment.pickup.pickups.PickupsActivity
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import com.lanbedor.feature.payment.place.PlaceAutoCompleteActivity
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventFormActivity
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import com.lanbedor.fentezo.page.action.EntriesData
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import kotlin.coroutines.Continuation
import coroutines.CoroutineContextHolder
import coroutines.CoroutineLauncher
import font2.FontTaskLambda
import functions.Function1
import kotlin.jvm.internal.i_2
import lifecycle.JsonUtils
import listeners.SuccessListener
import logging.Logger2
import app.drawables.ChoicePage
import app.drawables.FentezoViewModel
import app.drawables.ProductPage
import app.drawables.ProductPageViewModel2
import fentezo.container.ChoiceElement
import fentezo.container.PriceElement
import emoji.PreferencesStore
import app.resources8.StringResources
import storyly.StorylyFontLoader
import text.StringUtils2
import app.common.UiHelpersKt
import java.time.YearMonth

/**
 * This class stores only kind. The other constructor values go straight to i_2, in a different
 * order from the one they arrive in.
 */
class ViewEventDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val kind: Int) : i_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    /**
     * Kinds 0 to 28 each have their own branch. Any other kind falls to the else branch, which
     * expects a ProfileViewModel receiver.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val range = p1 as PickupLocation.OpeningHourRange
            // The cast result is not used. It only makes the call fail when the receiver is not
            // the formatter.
            receiver as PickupHoursFormatter
            "${range.openAt} - ${range.closeAt}"
        }
        1 -> {
            val result = p1 as FinishResult
            val context = receiver as CalendarEventFormActivity

            // The result code is set only when an event was added. The activity finishes in both
            // cases.
            if (result.isEventAdded) {
                context.setResult(Activity.RESULT_OK)
            }
            context.finish()

            Unit
        }
        2 -> {
            val eventId = (p1 as Number).toLong()
            val flow = (receiver as CalendarEventsViewModel).uiState
            // Copies the set first, so the set held by the current state is left unchanged. With
            // {3, 5} selected, id 5 gives {3} and id 7 gives {3, 5, 7}.
            val newSelection = flow.value.selectedItems.toMutableSet().apply {
                if (contains(eventId)) remove(eventId) else add(eventId)
            }

            // A new state object is written, so the flow's value changes on every toggle.
            flow.value = flow.value.copy(selectedItems = newSelection)

            Unit
        }
        3 -> {
            val p0 = p1 as FinishResult
            val context = receiver as CalendarEventsActivity

            // Kinds 3 and 4 both forward the finish result to the same activity method.
            context.handleFinishResult(p0)

            Unit
        }
        4 -> {
            val result = p1 as FinishResult
            val context = receiver as CalendarEventsActivity

            context.handleFinishResult(result)

            Unit
        }
        5 -> {
            val newEmail = p1 as String
            val receiver = receiver as PickupContactViewModel
            val uiState = receiver.uiState
            val form = uiState.value.uiForm

            // Replaces only the email field with the new text and an empty second value. The other
            // form fields are kept.
            uiState.value = uiState.value.copy(uiForm = form.copy(email = UiTextField(newEmail, "")))

            // Called only after the new form is stored.
            receiver.updateSubmitEnabled()

            Unit
        }
        6 -> {
            val newConfirmEmail = p1 as String
            val receiver = receiver as PickupContactViewModel
            val uiState = receiver.uiState
            val form = uiState.value.uiForm

            uiState.value = uiState.value.copy(
                uiForm = form.copy(
                    confirmEmail = UiTextField(newConfirmEmail, "")
                )
            )

            // As with the email branch, this call comes after the confirm-email field is written.
            receiver.updateSubmitEnabled()

            Unit
        }
        7 -> {
            val newFirstName = p1 as String
            val receiver = receiver as PickupContactViewModel
            val uiState = receiver.uiState
            val form = uiState.value.uiForm

            // Only firstName changes, and its second value is reset to an empty string.
            uiState.value = uiState.value.copy(uiForm = form.copy(firstName = UiTextField(newFirstName, "")))

            receiver.updateSubmitEnabled()

            Unit
        }
        8 -> {
            val newLastName = p1 as String
            val receiver = receiver as PickupContactViewModel
            val uiState = receiver.uiState
            val form = uiState.value.uiForm

            // Only lastName changes. updateSubmitEnabled runs after the write.
            uiState.value = uiState.value.copy(uiForm = form.copy(lastName = UiTextField(newLastName, "")))

            receiver.updateSubmitEnabled()

            Unit
        }
        9 -> {
            val newPhoneNumber = p1 as String
            val receiver = receiver as PickupContactViewModel
            val uiState = receiver.uiState
            val form = uiState.value.uiForm

            // Only phoneNumber changes, and its second value is reset to an empty string.
            uiState.value = uiState.value.copy(
                uiForm = form.copy(phoneNumber = UiTextField(newPhoneNumber, ""))
            )

            receiver.updateSubmitEnabled()

            Unit
        }
        10 -> {
            val textValue = p1 as String
            val receiver = receiver as CalendarEventFormViewModel
            val pageId = receiver.currentPageIdentifier
            val slotId = receiver.currentTextSlotIdentifier
            val cellId = receiver.currentDateCellIdentifier

            // All three identifiers must be set before text can be saved. If any is null, the
            // error is logged and neither the save nor the validity flag runs.
            if (pageId == null || slotId == null || cellId == null) {
                Logger2.logError("CalendarEventFormViewModel", "saveEvent called before having the view setup", null)
            } else {
                // Starts the save in the view model's scope and returns at once. The validity
                // update below does not wait for it.
                CoroutineLauncher.launch(
                    receiver.viewModelScope,
                    null,
                    null,
                    SaveTextSlotLambda(receiver, pageId, cellId, slotId, textValue, null),
                    3
                )

                // Blank text such as "  " sets isTextValid to false. Any non-blank text sets it to
                // true.
                receiver.state.value = receiver.state.value.copy(isTextValid = !StringUtils2.isBlank(textValue))
            }

            Unit
        }
        11 -> {
            val userEnteredAddress = p1 as String
            val context = receiver as PickupsActivity
            val autocompleteLauncher = context.autoCompleteLauncher
            val appContext = context.applicationContext

            // Initializes the Places SDK with the key from string resources, and only if it is not
            // already initialized.
            if (!Places.isInitialized()) {
                val apiKey = appContext.getString(StringResources.api_place)

                Places.initialize(appContext, apiKey)
            }

            try {
                val intent = Intent(appContext, PlaceAutoCompleteActivity::class.java).apply {
                    putExtra("is_pickup", true)
                    putExtra("address", userEnteredAddress)
                    // The explicit String? type picks the String overload of putExtra, since a
                    // bare null would match several overloads.
                    putExtra("forced_country_tag", null as String?)
                }

                autocompleteLauncher.launch(intent)
            } catch (error: Throwable) {
                Logger2.logException(
                    "AutoComplete.kt",
                    "launchAutoComplete()",
                    error
                )
            }

            Unit
        }
        12 -> {
            val location = p1 as PickupLocation.Location
            val context = receiver as PickupsActivity
            // Both the billing address and the contact are optional. When the billing string is
            // missing, address stays null and is still passed to toJson2.
            val billingAddress = context.intent.getStringExtra("billing_address")
            val address = billingAddress?.let { JsonUtils.fromJson(Address::class.java, it) }
            val emailAddress = context.intent.extras?.getString("email")
            val contact = context.intent.extras
                ?.let {
                    // The read value can be null. It goes to b_2.U under the key "contact" before
                    // being parsed into a StringTriple.
                    val contactJson = it.getString("contact")

                    b_2.U("contact", contactJson)

                    JsonUtils.fromJson(StringTriple::class.java, contactJson)
                }

            val intent = Intent(
                context,
                PickupOpeningHoursActivity::class.java
            ).apply {
                // Forwards the chosen location together with the billing address, email and
                // contact received by this activity to the opening-hours screen.
                putExtra("pickup_location", JsonUtils.toJson2(location))
                putExtra("billing_address", JsonUtils.toJson2(address))
                putExtra("email", emailAddress)
                putExtra("contact", JsonUtils.toJson2(contact))
            }

            context.pickupLauncher.launch(intent)

            Unit
        }
        13 -> {
            val p0 = p1 as YearMonth
            val receiver = receiver as StartingDateViewModel
            val stateFlow = receiver.mutableState
            val currentState = stateFlow.value

            // Stores the chosen month and the season that PreferencesStore.seasonOf derives from
            // it. The two are written in one copy, so they are never out of step.
            stateFlow.value = currentState.copy(
                currentChoice = p0,
                currentSeason = PreferencesStore.seasonOf(p0)
            )

            Unit
        }
        14 -> {
            val eventData = p1 as StorylyItem
            val receiver = receiver as StorylyFontLoader
            val contextHolder = receiver.dispatcher.value as CoroutineContextHolder

            // runBlocking holds the calling thread until FontTaskLambda finishes. Its result is
            // cast to Boolean and becomes invoke's return value.
            CoroutineLauncher.runBlocking(
                contextHolder,
                FontTaskLambda(receiver, eventData, null, 3)
            ) as Boolean
        }
        15 -> {
            val colorText = p1 as String
            val receiver = receiver as ColorsSelectionViewModel

            // The click is applied before CollectOptionsFlow is launched in the view model's
            // scope.
            receiver.onColorClicked(colorText)

            CoroutineLauncher.launch(receiver.viewModelScope, null, null, CollectOptionsFlow(receiver, null), 3)

            Unit
        }
        16 -> {
            val code = p1 as String
            val receiver = receiver as ActivationViewModel
            val stateFlow = receiver.mutableUiState
            val currentState = stateFlow.value

            // Any new input clears errorMessage, so an earlier error disappears as soon as the
            // code is edited.
            stateFlow.value = currentState.copy(
                activationCode = code,
                errorMessage = ""
            )

            Unit
        }
        17 -> {
            val entriesData = p1 as EntriesData?
            val receiver = receiver as FentezoHostFragment
            // Class.newInstance calls the public no-argument constructor reflectively.
            val bottomSheet = EntriesBottomSheet::class
                .java.newInstance()
            // entriesData may be null. It is serialized under "entries" either way.
            val args = Bundle().also {
                it.putString(
                    "entries",
                    JsonUtils.toJson2(entriesData)
                )
            }

            // Arguments are set before show, so the sheet has them when the child fragment manager
            // creates its view.
            bottomSheet.arguments = args
            bottomSheet.show(receiver.childFragmentManager, "EntriesBottomSheet")

            Unit
        }
        18 -> {
            val entries = p1 as EntriesData?
            val fragment = receiver as FentezoPageFragment

            // Kinds 18 and 20 both pass the possibly null entries to showEntriesSheet.
            fragment.showEntriesSheet(entries)

            Unit
        }
        19 -> {
            val selectedElementId = p1 as String
            val receiver = receiver as FentezoViewModel
            val pageStateFlow = receiver.uiPageState
            // Only a ChoicePage is updated. Any other page state makes newUiPage null, and the
            // branch returns without writing.
            val uiPage = pageStateFlow.value as? ChoicePage
            val newUiPage = uiPage?.let { page ->
                val updatedElements = page.elements.map {
                    // Rebuilds every element and marks it selected only when its id equals the
                    // chosen one. For ids a, b and c, choosing "b" selects only b.
                    ChoiceElement(
                        it.id,
                        it.title,
                        it.price,
                        it.format,
                        it.strikedPrice,
                        it.imageUrl,
                        it.destination,
                        it.entries,
                        it.isOutOfStock,
                        it.id == selectedElementId,
                        it.hasPriceIntroduction
                    )
                }
                // first throws NoSuchElementException if no element has the chosen id. If ids
                // repeat, the first match is used.
                val selectedElement = updatedElements.first { it.isSelected }

                // The page image becomes the selected element's imageUrl, or "" when that is null.
                // Its out-of-stock flag and validation button also come from the selected element.
                ChoicePage(
                    page.title,
                    updatedElements,
                    selectedElement.imageUrl.orEmpty(),
                    selectedElement.isOutOfStock,
                    UiHelpersKt.validationButtonFor(selectedElement),
                    page.choiceType
                )
            }

            pageStateFlow.value = newUiPage ?: return@invoke Unit

            Unit
        }
        20 -> {
            val p0 = p1 as EntriesData?
            val fragment = receiver as FentezoPageFragment

            fragment.showEntriesSheet(p0)

            Unit
        }
        21 -> {
            val item = p1 as PlacePrediction
            val context = receiver as PlaceAutoCompleteActivity
            val viewModel = context.viewModel.value as PlaceSearchViewModel
            // The handler, wrapped first in SwitchLambda3 and then in TrackEventCallback, receives
            // the fetched place. SuccessListener(9) receives failures.
            val handler = PredictionsResponseHandler(viewModel, 1)
            // Only name, coordinates and address components are requested for the chosen
            // prediction's placeId.
            val placeFields = listOf(
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS_COMPONENTS
            )
            val placeId = item.placeId
            val placeRequest = FetchPlaceRequest.newInstance(placeId, placeFields)
            val fetchPlaceTask = viewModel.placesClient.fetchPlace(placeRequest)
            val successListener = SwitchLambda3(13, handler)

            // The fetch runs asynchronously, so invoke returns Unit before the place arrives.
            fetchPlaceTask
                .addOnSuccessListener(TrackEventCallback(3, successListener))
                .addOnFailureListener(SuccessListener(9))

            Unit
        }
        22 -> {
            val pageLink = p1 as String
            val receiver = receiver as CoverViewModel

            // Loads the page for the given link in a coroutine and returns without waiting.
            CoroutineLauncher.launch(receiver.viewModelScope, null, null, PageLoadContinuation2(receiver, pageLink, null), 3)

            Unit
        }
        23 -> {
            val priceElement = p1 as PriceElement
            val viewModel = receiver as ProductPageViewModel2
            val uiState = viewModel.uiPageState
            val currentValue = uiState.value
            val value = currentValue as? ProductPage

            // Logs with the actual state class when the page is not a ProductPage, and changes
            // nothing.
            if (value == null) {
                Logger2.logError("ProductPageViewModel", "Call to onPriceSelected method for incorrect page state (expected UIProductPage, actual is ${currentValue.javaClass})", null)
            } else {
                val page = value.page
                val pageSelectorState = page.priceSelectorState

                // A page without a price selector is left as is.
                if (pageSelectorState != null) {
                    val updatedPriceElements = pageSelectorState.pricesElements.map {
                        // The third argument is true only for elements whose price equals the
                        // chosen element's price. For prices 5, 10 and 20, choosing 10 marks only
                        // the second.
                        PriceElement(
                            it.price,
                            it.priceInCents,
                            it.price == priceElement.price,
                            it.isCustomPrice
                        )
                    }
                    val updatedPageSelectorState = pageSelectorState.copy(pricesElements = updatedPriceElements)

                    uiState.value = ProductPage(page.copy(priceSelectorState = updatedPageSelectorState))
                }
            }

            Unit
        }
        24 -> {
            val newCustomPrice = p1 as String
            val viewModel = receiver as ProductPageViewModel2
            val uiState = viewModel.uiPageState
            val currentValue = uiState.value
            val value = currentValue as? ProductPage

            if (value == null) {
                Logger2.logError("ProductPageViewModel", "Call to onCustomPriceChanged method for incorrect page state (expected UIProductPage, actual is ${currentValue.javaClass})", null)
            } else {
                val page = value.page
                val priceSelector = page.priceSelectorState

                if (priceSelector != null) {
                    // Stores the typed custom price and clears its error message. No validation
                    // happens here.
                    val newPriceSelector = priceSelector.copy(
                        customPrice = priceSelector.customPrice.copy(inputPrice = newCustomPrice, errorMessage = "")
                    )

                    uiState.value = ProductPage(page.copy(priceSelectorState = newPriceSelector))
                }
            }

            Unit
        }
        25 -> {
            val valueContinuation = p1 as Continuation?
            val viewModel = receiver as ArticleEditorViewModel

            // Passes the continuation through and returns loadContent's result unchanged instead
            // of Unit.
            viewModel.loadContent(valueContinuation)
        }
        26 -> {
            val p0 = p1 as String
            val receiver = receiver as ProfileViewModel
            val stateFlow = receiver.state
            val firstName = p0

            // firstName and lastName are stored as plain strings. The email fields below are
            // wrapped in ProfileTextField.
            stateFlow.value = stateFlow.value.copy(firstName = firstName)

            Unit
        }
        27 -> {
            val lastName = p1 as String
            val viewModel = receiver as ProfileViewModel
            val stateFlow = viewModel.state
            val currentLastName = lastName

            stateFlow.value = stateFlow.value.copy(lastName = currentLastName)

            Unit
        }
        28 -> {
            val newEmail = p1 as String
            val receiver = receiver as ProfileViewModel
            val state = receiver.state
            // A new email always starts with an empty error message.
            val newEmailState = ProfileTextField(value = newEmail, errorMessage = "")

            state.value = state.value.copy(email = newEmailState)

            Unit
        }
        else -> {
            val newEmail = p1 as String
            val receiver = receiver as ProfileViewModel
            val stateFlow = receiver.state
            // Same as kind 28, but writes confirmEmail.
            val updatedState = ProfileTextField(value = newEmail, errorMessage = "")

            stateFlow.value = stateFlow.value.copy(confirmEmail = updatedState)

            Unit
        }
    }
}
