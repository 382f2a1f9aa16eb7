/*
 * Dispatches a parameterless click callback to one of many actions, chosen by an integer case and
 * applied to a receiver cast to the type that case expects. The cases close screens, fit, rotate
 * and step through photo slots in a photo-editing view model, load, track, check out and apply
 * promos in a cart view model, show the editor tutorial or remove pages, and navigate from the
 * cart screen. Each action reads and writes the receiver's own state. Longer work is launched in
 * the receiver's viewModelScope, so invoke returns before that work finishes. A receiver of the
 * wrong type for its case fails with ClassCastException at the cast.
 */
package app.preview

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventBuilder
import analytics2.TrackerRegistry
import app.analytics2.cartShownEvent
import app.analytics2.checkoutClickedEvent
import app.cart.ui.ArticleDetailBottomSheet
import app.common.launchSafe
import app.crop.fitCropSize
import app.crop.maxCropSize
import app.crop.minCropSize
import app.crop.toCropTransform
import app.custo.editor.EditorViewModel
import app.custo2.PhotoSelectionViewModel
import app.di.AppGraph
import app.events.AnalyticsEvent
import app.resources9.AppPreferences
import app.resources9.ExperimentVariant
import app.main.MainTab
import app.navigation.ActivityRouter
import app.ellalor.EllaLorViewModel
import app.promo.PromoCodesBottomSheet
import app.zoom.ZoomBounds
import com.lanbedor.feature.cart.CartState
import cart.CartViewModel
import com.lanbedor.feature.cart.ConsumedCartEvent
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.feature.cart.ui.ErrorUploadActivity
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.lanbedor.kustom.ui.options.OptionsActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity
import com.valnoro.polabox.chatbot.ChatBotActivity
import com.valnoro.polabox.login.LoginActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Click action bound to a screen or view model; [case] selects which action runs on [receiver].
 */
internal class ClickActionFunction(
    private val case: Int,
    private val receiver: Any?,
) : Function0<Unit> {
    /**
     * Nothing is kept between calls, so the same instance can be invoked repeatedly and reruns its
     * action each time.
     */
    override fun invoke() {
        when (case) {
            0 -> (receiver as OptionsActivity).finish()
            1 -> (receiver as EllaLorActivity).finish()
            2 -> {
                with(receiver as EllaLorViewModel) {
                    // With no crop yet, fitting does nothing; once a crop exists, photoData and
                    // its photo must be present or requireNotNull throws IllegalArgumentException.
                    val oldCropTransform = crop ?: return@with

                    val photoData = requireNotNull(uiState.value.photoData)
                    val photo = requireNotNull(photoData.photo)

                    val fitSize = zoomBounds.fitSize
                    // The crop size is reset to the current fit size from zoomBounds while other
                    // crop fields such as rotation are kept, then clampCrop adjusts it for the
                    // crop area ratio and the photo aspect ratio.
                    val newCrop = clampCrop(
                        oldCropTransform.copy(width = fitSize.width, height = fitSize.height),
                        photoData.cropArea.ratio,
                        photo.aspectRatio(),
                    )
                    // The crop job is restarted with the new crop before crop is stored and the UI
                    // state is rebuilt from it.
                    restartCropJob(newCrop)

                    crop = newCrop

                    val showQualityWarning = !isQualitySufficient(photo, newCrop)
                    val fitImageButtonProperties = zoomButtonState(newCrop)

                    // The crop is converted to a transform relative to photoSize and viewSize
                    // before it is stored in the photo data.
                    val newPhotoData = photoData.withCropTransform(
                        newCrop.toCropTransform(photoSize, viewSize)
                    )
                    state.value = uiState.value.copy(
                        photoData = newPhotoData,
                        showQualityWarning = showQualityWarning,
                        fitImageButtonProperties = fitImageButtonProperties,
                    )
                }
            }
            3 -> {
                with(receiver as EllaLorViewModel) {
                    val photoData = requireNotNull(uiState.value.photoData)
                    // Unlike fitting, a missing photo or crop makes rotation a no-op; only a
                    // missing photoData throws. Rotation steps by 270 modulo 360, so 0 becomes
                    // 270, 270 becomes 180 and 90 becomes 0.
                    val photo = photoData.photo ?: return@with
                    val oldCrop = crop ?: return@with

                    // Update rotation
                    rotation = (oldCrop.rotation + 270) % 360

                    // Update zoomBounds
                    val ratio = photo.aspectRatio()
                    val cropRatio = photoData.cropArea.ratio
                    // Zoom bounds are rebuilt from the new rotation because the fit, max and min
                    // sizes are all computed from it; the max size also takes the fit size, and
                    // the zoom-enabled flag carries over unchanged.
                    val fitSize = fitCropSize(rotation, ratio, cropRatio)
                    zoomBounds = ZoomBounds(
                        fitSize = fitSize,
                        maxSize = maxCropSize(rotation, ratio, cropRatio, fitSize),
                        minSize = minCropSize(rotation, ratio, cropRatio),
                        isZoomEnabled = zoomBounds.isZoomEnabled,
                    )

                    // The old crop with the new rotation is passed through clampCrop with the same
                    // crop and photo ratios.
                    val newCrop = clampCrop(oldCrop.copy(rotation = rotation), cropRatio, ratio)
                    val fitImageButtonProperties = zoomButtonState(newCrop)
                    // Warning and zoom-button state are published first; the photo data follows in
                    // a second state update after the crop job restarts and crop is stored.
                    state.value = uiState.value.copy(
                        showQualityWarning = !isQualitySufficient(photo, newCrop),
                        fitImageButtonProperties = fitImageButtonProperties,
                    )

                    restartCropJob(newCrop)

                    crop = newCrop

                    val newPhotoData = photoData.withCropTransform(
                        newCrop.toCropTransform(photoSize, viewSize)
                    )
                    state.value = uiState.value.copy(
                        photoData = newPhotoData,
                    )
                }
            }
            // This and the next three cases launch one suspending operation in viewModelScope and
            // return at once.
            4 -> with(receiver as EllaLorViewModel) {
                viewModelScope.launch { applyFilter() }
            }
            5 -> with(receiver as EllaLorViewModel) {
                viewModelScope.launch { removePhoto() }
            }
            6 -> with(receiver as EllaLorViewModel) {
                viewModelScope.launch { replacePhoto() }
            }
            7 -> with(receiver as EllaLorViewModel) {
                viewModelScope.launch { validateEdition() }
            }
            8 -> with(receiver as EllaLorViewModel) {
                // The current slot is found by equality with an ImageLocationInContent built from
                // pageId and pictureSlotId. If it is absent (-1) or last, nothing changes; with
                // three slots at index 2, 3 exceeds lastIndex 2 and the click is ignored.
                val currentIndex = photoSlots.indexOf(ImageLocationInContent(pageId, pictureSlotId))
                if (currentIndex != -1 && currentIndex + 1 <= photoSlots.lastIndex) {
                    val nextSlot = photoSlots[currentIndex + 1]
                    pageId = nextSlot.pageId
                    pictureSlotId = nextSlot.slotId
                    // pageId and pictureSlotId are updated before loadCurrentSlot is launched, so
                    // the load reads the new slot.
                    viewModelScope.launch { loadCurrentSlot() }
                }
            }
            9 -> with(receiver as EllaLorViewModel) {
                val currentIndex = photoSlots.indexOf(ImageLocationInContent(pageId, pictureSlotId))
                // At index 0 the check 0 - 1 >= 0 fails, so there is no previous slot and nothing
                // happens.
                if (currentIndex != -1 && currentIndex - 1 >= 0) {
                    val prevSlot = photoSlots[currentIndex - 1]
                    pageId = prevSlot.pageId
                    pictureSlotId = prevSlot.slotId
                    viewModelScope.launch { loadCurrentSlot() }
                }
            }
            10 -> with(receiver as PhotoSelectionViewModel) {
                viewModelScope.launch { confirmSelection() }
            }
            11 -> with(receiver as CartViewModel) {
                viewModelScope.launchSafe { loadCart() }
            }
            12 -> with(receiver as CartViewModel) {
                // Tracking is skipped when cartTrackingData returns null. A null or blank category
                // or name left by cartShownEvent makes require throw IllegalArgumentException
                // instead of sending the event.
                val trackingData = cartTrackingData()
                if (trackingData != null) {
                    val builder = AnalyticsEventBuilder()
                    builder.cartShownEvent(trackingData)
                    val category = builder.category
                    require(!category.isNullOrBlank()) { "Category is mandatory." }
                    val name = builder.name
                    require(!name.isNullOrBlank()) { "Event name is mandatory." }
                    TrackerRegistry.track(AnalyticsEvent(name, category, builder.properties))
                }
            }
            13 -> (receiver as RemovePagesActivity).finish()
            14 -> with(receiver as EditorViewModel) {
                // The copy is taken from uiState but written to mutableUiState.
                mutableUiState.value = uiState.value.copy(
                    showTutorial = true,
                )
            }
            15 -> with(receiver as EditorViewModel) {
                // refreshState runs before the selected ids are mapped; each id must match a page
                // in custoContent.allPages, otherwise first throws NoSuchElementException before
                // removePages is launched.
                refreshState()
                val pages = selectedPages.map { pageId ->
                    custoContent.allPages.first { page ->
                        page.identifier == pageId
                    }
                }
                viewModelScope.launch { removePages(pages) }
            }
            16 -> with(receiver as EditorViewModel) { refreshState() }
            17 -> (receiver as ArticleDetailBottomSheet).bindWarningView()
            18 -> with(receiver as CartActivity) {
                // Exit tracking is notified first; the login screen opens through
                // secondResultLauncher, so its result returns to this activity.
                exitTracker.onExit(this)
                AppGraph.from(this)
                val loginActivityIntent = Intent(this, LoginActivity::class.java)
                secondResultLauncher.launch(loginActivityIntent)
            }
            19 -> with(receiver as CartActivity) {
                exitTracker.onExit(this)
                AppGraph.from(this)
                startActivity(Intent(this, ChatBotActivity::class.java))
            }
            20 -> {
                with(receiver as CartActivity) {
                    // Experiment variant B opens the home tab and every other variant the catalog
                    // tab; the cart activity finishes after the tab is opened.
                    val mainTab =
                        if (AppPreferences.experimentVariant() == ExperimentVariant.VERSION_B) MainTab.HOME
                        else MainTab.CATALOG
                    AppGraph.from(this)
                    ActivityRouter.openMainTab(this, mainTab)
                    finish()
                }
            }
            21 -> with(receiver as CartActivity) {
                val bottomSheet = PromoCodesBottomSheet()
                // The cast requires a filled cart; any other state throws ClassCastException
                // before the sheet appears. Promos reach promoViewModel before the sheet is shown.
                val filledState = cartViewModel.uiState.value.cartState as CartState.FilledCartState
                promoViewModel.setPromos(filledState.promos)
                bottomSheet.show(supportFragmentManager, bottomSheet.tag)
            }
            22 -> (receiver as CartActivity).finish()
            23 -> with(receiver as CartViewModel) {
                // Hides the forced-login modal; a cart not in the filled state leaves state
                // unchanged.
                val cartState = (state.value.cartState as? CartState.FilledCartState) ?: return@with
                state.value = state.value.copy(
                    cartState = cartState.copy(
                        isModalForceLoginVisible = false,
                    )
                )
            }
            24 -> with(receiver as CartViewModel) {
                val trackingData = cartTrackingData()
                if (trackingData != null) {
                    val builder = AnalyticsEventBuilder()
                    builder.checkoutClickedEvent(trackingData)
                    val category = builder.category
                    require(!category.isNullOrBlank()) { "Category is mandatory." }
                    val name = builder.name
                    require(!name.isNullOrBlank()) { "Event name is mandatory." }
                    TrackerRegistry.track(AnalyticsEvent(name, category, builder.properties))
                }

                // Checkout tracking is sent first, with the same mandatory category and name
                // checks, then a filled cart is required to continue.
                val cartState = (state.value.cartState as? CartState.FilledCartState) ?: return@with
                val isShippable = cart?.shippable
                // The isShippable != true test treats a null cart or null flag like false, so a
                // guest sees the modal in those cases too; a logged-in user launches checkout
                // regardless of shippability.
                if (!uiState.value.isLoggedIn && isShippable != true) {
                    // Guests must log in before checking out a non-shippable cart
                    state.value = state.value.copy(
                        cartState = cartState.copy(isModalForceLoginVisible = true)
                    )
                } else {
                    viewModelScope.launchSafe { checkout() }
                }
            }
            25 -> with(receiver as CartViewModel) {
                // Both a free-shipping promo code on the cart and a filled cart state are needed;
                // if either is missing, nothing is launched.
                val promoCode = cart?.free_shipping_config?.promo_code ?: return@with
                var cartFilledState = state.value.cartState as? CartState.FilledCartState ?: return@with
                viewModelScope.launchSafe {
                    cartFilledState = applyPromoCode(promoCode, cartFilledState)
                }
            }
            26 -> with(receiver as CartViewModel) {
                viewModelScope.launchSafe { refreshCart() }
            }
            // update applies the copy atomically to the current state, replacing its event with
            // ConsumedCartEvent.
            27 -> (receiver as CartViewModel).state.update { it.copy(event = ConsumedCartEvent) }
            // Case 28 and every unlisted case close an ErrorUploadActivity, so an unknown case
            // with another receiver type fails at the cast.
            28 -> with(receiver as ErrorUploadActivity) { finish() }
            else -> with(receiver as ErrorUploadActivity) { finish() }
        }
    }
}
