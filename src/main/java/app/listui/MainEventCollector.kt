/*
 * Turns each FlowEvent from the editor into an activity-side effect: starting another screen,
 * showing a confirmation dialog or overlay menu, updating a view model, or launching coroutine
 * work. Screens whose answers matter are started through secondaryResultLauncher, ellaLorLauncher
 * or calendarLauncher, so their results come back through those launchers' handlers rather than
 * here. Coroutine work runs in lifecycleScope, activity.scope or a view model's scope, and invoke
 * returns without waiting for it. Events with no matching branch are ignored.
 */
package app.listui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.ending.AddonResultHandler
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.session.ApiStateManager as AppApiManager
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventFormActivity
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.options.OptionsActivity
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import com.valnoro.polabox.ui.activity.MainActivity
import contentitem.ContentItemDetails
import app.resources.SmilyDialogBuilder
import kotlinx.coroutines.launch
import app.ending.ArticleIdAndTitle
import app.ending.ArticleIdEvent
import app.ending.ArticlePagesEvent
import app.ending.ArticleRequest
import app.ending.ArticleTrackingParams
import app.ending.ContentItemEvent
import app.ending.CustoCompletedEvent
import app.ending.LoadFinalOptionsCoroutine
import app.ending.ResolveTemplateCoroutine
import app.ending.DeleteElementsEvent
import app.ending.FlowEvent
import app.ending.MainScreenEvent
import app.ending.OpenPageAction
import app.ending.PageAddedEvent
import app.ending.PageReference
import app.ending.PageTitleEvent
import app.ending.TitleEditionEvent
import app.ending.EllaLorEvent
import app.ending.PhotoSelectionAction
import app.ending.PhotosLoadedEvent
import app.ending.RefreshEvent
import app.ending.RestartEvent
import app.ending.SupportEvent
import mainevents.TemplateChangeEvent
import mainevents.TextEditionEvent
import app.ending.TrackingArticleEvent
import app.ending.UpdateDisplayTypeEvent
import app.ending.ArticlePageEvent as VideoFunnelEvent
import app.navigation.ActivityRouter
import app.resources3.DrawableResources
import app.resources3.StringResources
import app.ui.compose4.buildSettingsState
import analytics2.Tracker
import lifecycle.JsonUtils
import util.showOverlay

internal class MainEventCollector(private val activity: MainKustomComposeActivity) {

    /**
     * with(event), together with the smart casts of the when, lets each branch read the matched
     * event's properties, such as articleId or pageId, without a qualifier.
     */
    suspend operator fun invoke(event: FlowEvent) = with(event) {
        when (this) {
            is PhotosLoadedEvent -> {
                // Only a single-layout change on a known page switches the editor to photo
                // selection. A null page id or a multi-layout change goes to the template update
                // instead, and requireNotNull throws if displayType is null in the first case.
                if (currentPageId != null && isSingleLayout) {
                    activity.photoSelectionViewModel.value.updateDisplayType(requireNotNull(displayType))
                    activity.pageSelection = EditorStep.PHOTO_SELECTION

                    // Layouts are applied in composeScope and the editor refresh is requested
                    // once applyLayouts has finished.
                    activity.scope.launch {
                        activity.applyLayouts()
                        activity.viewModel.refreshEditor()
                    }
                } else {
                    // The update takes the event's page and layout fields. It runs in
                    // lifecycleScope, so it is cancelled with the activity.
                    activity.lifecycleScope.launch {
                        activity.viewModel.updateArticlePageTemplate(TemplateChangeEvent(currentPageId, isSingleLayout, displayType))
                    }
                }
            }
            is EllaLorEvent -> {
                // The payload travels as a JSON string in the "photo_data" extra, and
                // EllaLorActivity's result comes back through ellaLorLauncher.
                val ellaLorIntent = Intent(activity, EllaLorActivity::class.java)
                val jsonData = JsonUtils.toJson(payload)
                ellaLorIntent.putExtra("photo_data", jsonData)
                ellaLorIntent.putExtra("from_draft", false)
                activity.ellaLorLauncher.launch(ellaLorIntent)
            }
            is TextEditionEvent -> {
                // The article id comes from the activity, not the event; the text, page and slot
                // ids come from the event.
                val displayTypeEdition = TextEditionActivity.createIntent(
                    activity,
                    activity.articleId,
                    textId,
                    pageId,
                    slotId
                )
                activity.secondaryResultLauncher.launch(displayTypeEdition)
            }
            is ContentItemEvent -> {
                val details = ContentItemDetails(owner, pageId, photoId, type)
                // The menu call is handed to showOverlay as a lambda capturing the details built
                // above, instead of being called here.
                showOverlay(activity) { activity.showContentItemMenu(details) }
            }
            is PageReference -> {
                showOverlay(activity) { activity.showPageMenu(pageIndex, pageName) }
            }
            is OpenPageAction -> {
                // Opens one page of the article in TelroZoActivity, flagged as neither a draft nor
                // the initial cover choice.
                val intent = Intent(activity, TelroZoActivity::class.java)
                intent.putExtra("article_id", articleId)
                intent.putExtra("page_id", pageId)
                intent.putExtra("from_draft", false)
                intent.putExtra("from_cover_initial_choice", false)
                activity.secondaryResultLauncher.launch(intent)
            }
            is DeleteElementsEvent -> {
                // Exactly one item uses the single-element wording; any other count, zero
                // included, joins the items into the title, e.g. items "Photo" and "Text" give
                // "Photo / Text".
                val (title, message) = if (items.size == 1) {
                    activity.getString(StringResources.popup_warning_delete_element_title) to
                        activity.getString(StringResources.popup_warning_delete_element_message)
                } else {
                    val elements = items.joinToString(separator = " / ")
                    val title = activity.getString(StringResources.popup_warning_delete_several_elements_title, elements)
                    val message = activity.getString(StringResources.popup_warning_delete_several_elements_message)
                    title to message
                }

                val builder = SmilyDialogBuilder(activity, 0)
                builder.setTitleWithIcon(DrawableResources.img_delete_bicolors_72, title)
                builder.setMessage(message)
                // listener runs only when the positive button is pressed; cancel is given no
                // handler, so nothing is deleted from it.
                builder.setPositiveButton(StringResources.popup_warning_loss_content_validation) { _, _ -> listener() }
                    .setNegativeButton(StringResources.popup_warning_loss_content_cancel, null)
                    .show()
            }
            is ArticleIdEvent -> {
                val displayTypeEdition = Intent(activity, PagesOrganizationActivity::class.java)
                displayTypeEdition.putExtra("article_id", articleId)
                activity.secondaryResultLauncher.launch(displayTypeEdition)
            }
            is ArticlePagesEvent -> {
                val displayTypeEdition = Intent(activity, RemovePagesActivity::class.java)
                displayTypeEdition.putExtra("article_id", articleId)
                // The preselection extra is added only for a non-null pageList, so
                // RemovePagesActivity finds it absent rather than empty.
                pageList?.let {
                    displayTypeEdition.putStringArrayListExtra("ARG_PRESELECTED_PAGES", it)
                }
                activity.secondaryResultLauncher.launch(displayTypeEdition)
            }
            is PageAddedEvent -> {
                // Copied to a local so the null check below smart-casts it to non-null.
                val plural = pageName.plural
                // Generic wording needs both labels; otherwise only books have a dedicated text
                val (title, message) = if (pageName.singular != null && plural != null) {
                    // The increment is passed as text, e.g. 20 becomes "20" in the title; the
                    // description gets the page price and the singular label.
                    activity.getString(StringResources.add_new_pack_dialog_title_generic, quantityIncrement.toString(), plural) to
                        activity.getString(StringResources.add_new_pack_dialog_description2_generic, pagePrice, pageName.singular)
                } else {
                    // check throws IllegalStateException when a label is missing and the type is
                    // not a book, so only books may lack the labels.
                    check(custoType.isBook) { "Unknown custo type $custoType" }
                    activity.getString(StringResources.add_new_pack_dialog_title_book, quantityIncrement.toString()) to
                        activity.getString(StringResources.add_new_pack_dialog_description2_book, pagePrice)
                }
                val builder = SmilyDialogBuilder(activity, 0)
                builder.setTitleWithIcon(DrawableResources.img_pack_photos_bicolors_72, title)
                builder.setMessage(message)
                // onPopupAccepted runs only on validation; the cancel button passes no handler.
                builder.setPositiveButton(StringResources.add_new_pack_dialog_validation_button) { _, _ -> onPopupAccepted() }
                    .setNegativeButton(StringResources.add_new_pack_dialog_cancel_button, null)
                    .show()
            }
            is ArticleIdAndTitle -> {
                // popBack runs before OptionsActivity starts, and the page id comes from the view
                // model's currently edited page rather than from the event.
                activity.popBack()
                val displayTypeEdition = Intent(activity, OptionsActivity::class.java)
                displayTypeEdition.putExtra("article_id", articleId)
                displayTypeEdition.putExtra("page_id", activity.viewModel.getCurrentEditedPageId())
                activity.secondaryResultLauncher.launch(displayTypeEdition)
            }
            is ArticleTrackingParams -> {
                // This branch and the next track the same "customization_closed" event; this one
                // ends in the cart, the next at home, and each finishes the activity.
                Tracker.trackArticle("customization_closed", trackingArticle)
                // messageRes is turned into an Int and resolved as a string resource; a null
                // messageRes passes a null message.
                ActivityRouter.openCartWithSnackbar(activity, messageRes?.let { activity.getString(it.toInt()) })
                activity.finish()
            }
            is TrackingArticleEvent -> {
                Tracker.trackArticle("customization_closed", trackingArticle)
                activity.getRouter().openHomeWithSnackbar(activity, messageRes?.let { activity.getString(it.toInt()) })
                // popAllFragments runs on the UI thread before finish is called: at once if
                // already there, otherwise posted.
                activity.runOnUiThread { activity.popAllFragments() }
                activity.finish()
            }
            is UpdateDisplayTypeEvent -> {
                // Only the display type changes; unlike the single-layout branch of
                // PhotosLoadedEvent, the editor step and layouts stay as they are.
                activity.photoSelectionViewModel.value.updateDisplayType(displayType)
            }
            is RefreshEvent -> {
                val viewModel = activity.colorsViewModel.value
                // Collection runs in the colors view model's own scope, so it outlives this call
                // and stops with that view model, not with the activity.
                viewModel.viewModelScope.launch { viewModel.collectOptionsFlow() }
            }
            is PageTitleEvent, TitleEditionEvent -> {
                val articleId = activity.articleId
                val intent = Intent(activity, TitleEditionActivity::class.java)
                intent.putExtra("article_id", articleId)
                intent.putExtra("from_draft", false)
                activity.secondaryResultLauncher.launch(intent)
            }
            is ArticleRequest -> {
                val intent = Intent(activity, CalendarEventsActivity::class.java)
                intent.putExtra("article_id", articleId)
                // The events list returns through calendarLauncher, while the event form below
                // uses secondaryResultLauncher and opens in create mode.
                activity.calendarLauncher.launch(intent)
            }
            is PhotoSelectionAction -> {
                val intent = Intent(activity, CalendarEventFormActivity::class.java)
                intent.putExtra("article_id", articleId)
                intent.putExtra("year_month", yearMonth)
                intent.putExtra("edit_mode", false)
                activity.secondaryResultLauncher.launch(intent)
            }
            is SupportEvent -> {
                // Falls back to default settings when none are loaded yet
                val settings = AppApiManager.settings ?: buildSettingsState()
                // The language code ends the help-center path, e.g. lang "fr" gives a path ending
                // in /hc/fr, opened by whatever app handles the view intent.
                val url = "https://support.shop.example/hc/" + settings.lang
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
            }
            is VideoFunnelEvent -> {
                // The funnel starts from the event's article, page and video slot.
                val intent = Intent(activity, VideoFunnelActivity::class.java)
                intent.putExtra("article_id", articleId)
                intent.putExtra("page_id", pageId)
                intent.putExtra("video_slot_id", videoSlotId)
                // The funnel's result carries "snackbar_msg", which the kind 2 result handler shows.
                activity.calendarLauncher.launch(intent)
            }
            is MainScreenEvent -> {
                activity.getRouter()
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("pop_to_last_visited_product_page", true)
                // NEW_TASK with CLEAR_TOP brings MainActivity forward and finishes activities
                // above an existing instance; the extra flags a return to the last visited product
                // page.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
            is CustoCompletedEvent -> activity.lifecycleScope.launch {
                // A template with options offers them first (then the add-ons); otherwise the
                // product's add-ons are offered, when it has some, else it goes to the cart.
                if (activity.viewModel.getTemplate().options.isNotEmpty()) {
                    LoadFinalOptionsCoroutine(activity)()
                } else if (activity.getInteractor().getLaunchParams().productConfig.availableAddons.isNotEmpty()) {
                    ResolveTemplateCoroutine(activity)()
                } else {
                    // Without either, the article goes on as if no add-on were picked: to the cart.
                    AddonResultHandler(activity, 0).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
                }
            }
            is RestartEvent -> {
                // restart runs in lifecycleScope and is cancelled if the activity is destroyed
                // before it completes.
                activity.lifecycleScope.launch { activity.restart() }
            }
            else -> {}
        }
    }
}
