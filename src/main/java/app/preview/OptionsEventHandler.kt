/*
 * Turns options-screen UI events into navigation or state changes on OptionsActivity. A slot tap
 * either expands the drawer or opens the gallery. Draft and article events start edition screens
 * through the activity's registered launchers. A display-type change goes to the photo selection
 * view model, and back press finishes the activity. Only the slot branch launches coroutines, so
 * invoke can return before that branch's work is done; the other branches act immediately.
 */
package app.preview

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import com.lanbedor.kustom.R
import lifecycle.JsonUtils
import com.lanbedor.kustom.ui.options.OptionsActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import kotlinx.coroutines.launch

class OptionsEventHandler(
    private val activity: OptionsActivity
) : suspend (OptionsUiEvent) -> Unit {

    override suspend fun invoke(event: OptionsUiEvent) {
        when (event) {

            /* ------------------------------------------------------------------ */
            /* PictureSlotClickedIntent                                           */
            /* ------------------------------------------------------------------ */
            is PictureSlotClickedIntent -> {
                // When enabled is true the drawer is expanded instead of opening the gallery; when
                // false, the gallery opens for the event's article.
                if (event.enabled) {
                    // Runs in the Compose scope
                    activity.coroutineScope.launch { ExpandDrawerCoroutine(activity).expand() }
                } else {
                    // Runs in the activity's lifecycle scope
                    // One photo for the tapped slot, picked in the gallery; it comes back through
                    // OptionsResultCallback(this, 0).
                    activity.lifecycleScope.launch {
                        // Nothing comes back from this call; the chosen photo arrives later
                        // through pickerLauncher.
                        activity._value.openGallery(activity, event.articleId, false, true, 1, 1, true, false, emptyList(), null, activity.pickerLauncher)
                    }
                }
            }

            /* ------------------------------------------------------------------ */
            /* EllaLorEvent                                                  */
            /* ------------------------------------------------------------------ */
            is OpenEdition -> {
                val photoData = event.data

                // The photo data is serialised to a JSON string under "photo_data", so the edition
                // screen receives text rather than the object. The "from_draft" extra is set to
                // true.
                val intent = Intent(activity, EllaLorActivity::class.java).apply {
                    putExtra(
                        "photo_data",
                        JsonUtils.toJson(photoData)
                    )
                    putExtra("from_draft", true)
                }

                // Launching through editionLauncher routes the edition screen's result back to
                // that launcher's registered callback on the activity.
                activity.editionLauncher.launch(intent)
            }

            /* ------------------------------------------------------------------ */
            /* ArticleRef → open the text edition page                            */
            /* ------------------------------------------------------------------ */
            is ArticleRef -> {
                // Builds the text edition intent from the article, page and text slot ids. Unlike
                // the TemplateChangeEvent branch, it passes no requireValidation flag and no
                // warning message.
                val editionIntent = AppUtils.createTextEditionIntent(
                    activity,
                    event.articleId,
                    event.pageTitle,
                    event.pageId,
                    event.textSlotId,
                    fromDraft = true,
                )
                activity.activityLauncher.launch(editionIntent)
            }

            /* ------------------------------------------------------------------ */
            /* DisplayTypeIntent                                                  */
            /* ------------------------------------------------------------------ */
            is DisplayTypeIntent -> {
                activity.photoSelectionViewModel.updateDisplayType(event.displayType)
            }

            /* ------------------------------------------------------------------ */
            /* TemplateChangeEvent                                                */
            /* ------------------------------------------------------------------ */
            is TemplateChangeEvent -> {
                val data = event.article
                // Same intent as the ArticleRef branch, except that requireValidation follows the
                // article's isEnabled and the template change warning string resource is attached.
                val editionIntent = AppUtils.createTextEditionIntent(
                    activity,
                    data.articleId,
                    data.pageTitle,
                    data.pageId,
                    data.textSlotId,
                    fromDraft = true,
                    requireValidation = data.isEnabled,
                    message = R.string.template_change_warning_text,
                )
                activity.activityLauncher.launch(editionIntent)
            }

            /* ------------------------------------------------------------------ */
            /* BackPressEvent                                                     */
            /* ------------------------------------------------------------------ */
            is BackPressEvent -> {
                // Here a back press closes the whole options screen, whereas
                // OptionsEventDispatcher's BackPressEvent branch only closes the drawer.
                activity.finish()
            }
        }
    }
}
