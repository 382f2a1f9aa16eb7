/*
 * Routes one-argument callbacks from several screens through a single function object. The
 * constructor fixes a selector and a receiver, and each invoke casts both the receiver and the
 * argument to the types that selector expects before running the matching action. Most actions
 * launch a job on the receiver's lifecycle or view-model scope, start an activity through a
 * launcher, or forward to a player method. Selectors 1, 2, 13, 14 and 16 treat the argument as a
 * coroutine continuation and run a suspending method with it. Selector and receiver must agree, or
 * the first call throws ClassCastException.
 */
package app.preview

import android.content.Intent
import android.os.Bundle
import android.view.KeyCharacterMap
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import article.ArticleDialogFragment
import cart.CartAction
import cart.CartEffect
import cart.CartViewModel
import cart.CheckoutJob
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.feature.cart.model.UiArticle
import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.feature.cart.ui.CartActivity
import com.lanbedor.feature.cart.ui.ErrorUploadActivity
import com.lanbedor.kustom.engine.model.dataholders.ContentCrop
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.kustom.ui.options.OptionsActivity
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity
import commands.modifiesText
import concurrency.launchTask
import cropping.toTransform
import display.DisplayLayout
import display.DisplayViewModel
import draftphoto.PhotoData
import editcommand.CommitText
import editor.EditorEvent
import gesture.AnimateToJob
import gesture.GestureHandler
import gesture.StopAnimationJob
import keycommand.CommandExecutor
import keyinput.KeyInputEvent
import keyinput.keyEventType
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import photoedit.EditorEventJob
import photoedit.PhotoEditionToggleJob
import app.ellalor.EllaLorViewModel
import playback.PlayerEvent
import player.PlayerCallbacks
import player.PlayerScreen
import query.QueryJob
import query.QueryViewModel
import serialization.toExtra
import texteditor.RefreshPreviewJob
import texteditor.SelectSlotJob
import app.custo.ui.TextEditionViewModel
import texteditor.TextValidationJob
import textinput.KeyInputProcessor
import textselection.PreparedSelection
import transform.TransformState

/**
 * Any selector not listed, including a negative one, falls through to onDurationChanged, so its
 * receiver must be a PlayerScreen.
 */
class ScreenActionRouter internal constructor(@JvmField private val selector: Int, @JvmField private val receiver: Any) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? =
        when (selector) {
            0 -> validateOptions(p1 as Boolean)
            // Here p1 is the caller's Continuation, not a value, and the result is either the
            // method's value or COROUTINE_SUSPENDED.
            1 -> callSuspend((receiver as OptionsViewModel)::reload, p1)
            2 -> callSuspend((receiver as EllaLorViewModel)::refreshContent, p1)
            3 -> updateCrop(p1 as TransformState)
            4 -> toggleEllaLor(p1 as Boolean)
            5 -> sendEditorEvent(p1 as EditorEvent)
            6 -> onTap(p1 as Offset)
            7 -> updateDisplayLayout(p1 as DisplayLayout)
            8 -> submitQuery(p1 as String)
            9 -> showArticleOptions(p1 as UiArticle)
            10 -> showUploadError(p1 as UploadErrorInfo)
            11 -> startCheckout(p1 as ApiCart)
            12 -> handleCartAction(p1 as CartAction)
            13 -> callSuspend((receiver as KustomSchedulerActivity)::onCloseRequested, p1)
            14 -> callSuspend((receiver as KustomSchedulerActivity)::onValidateRequested, p1)
            15 -> openEllaLor(p1 as PhotoData)
            16 -> callSuspend((receiver as KustomSchedulerActivity)::onSaveRequested, p1)
            17 -> validateText(p1 as Boolean)
            18 -> selectTextSlot(p1 as String)
            19 -> applyFont(p1 as TextFont)
            20 -> processKeyEvent(p1 as KeyInputEvent)
            21 -> (receiver as PlayerCallbacks).onItemStarted(p1 as Pair<*, *>)
            22 -> (receiver as PlayerCallbacks).onItemCompleted(p1 as Pair<*, *>)
            // Any Number is accepted and truncated by toLong, so 1.9 becomes 1.
            23 -> (receiver as PlayerScreen).seekTo((p1 as Number).toLong())
            24 -> (receiver as PlayerScreen).setControlsVisible(p1 as Boolean)
            25 -> (receiver as PlayerScreen).onProgress((p1 as Number).toLong())
            26 -> (receiver as PlayerScreen).onPlayerEvent(p1 as PlayerEvent)
            27 -> (receiver as PlayerScreen).onPlaybackChanged(p1 as Boolean)
            // Selectors 24 and 28 both call setControlsVisible, so either gives the same result.
            28 -> (receiver as PlayerScreen).setControlsVisible(p1 as Boolean)
            else -> (receiver as PlayerScreen).onDurationChanged(p1 as Long?)
        }

    // Runs a suspending function reference with the continuation handed to invoke.
    @Suppress("UNCHECKED_CAST")
    private fun callSuspend(function: suspend () -> Any?, continuation: Any?): Any? =
        function.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    /**
     * The job runs on lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    private fun validateOptions(isEnabled: Boolean) {
        val activity = receiver as OptionsActivity
        activity.lifecycleScope.launch(block = ValidateOptionsJob(activity, isEnabled))
    }

    /**
     * Converts the gesture transform into a ContentCrop in image fractions, clamps and applies it,
     * then returns the clamped crop as a transform.
     */
    private fun updateCrop(transform: TransformState): Any? {
        val viewModel = receiver as EllaLorViewModel
        val frameSize = viewModel.frameSize
        val imageSize = viewModel.imageSize
        // Crop values are expressed in ten-thousandths of the image size.
        val scaledFrameWidth = frameSize.width * 10000.0
        val imageWidth = imageSize.width
        val zoom = transform.zoom
        val heightRatio = frameSize.height * 10000.0 / (imageSize.height * zoom)
        // overflow is how much the zoomed image exceeds its base size, and half of it is removed
        // from each offset so that a zero offset gives a centred crop.
        val overflow = zoom - 1
        val overflowWidth = imageSize.width * overflow
        val half = 2f
        val halfOverflowHeight = imageSize.height * overflow / half
        val offset = transform.offset
        // Example: frame width 500, image width 1000, zoom 2 and offset 0 give width 5000000/2000
        // = 2500 and left 5000000/2000 = 2500, which is the middle quarter.
        val scaledLeft = -(offset.x - overflowWidth / half) * 10000.0
        val zoomedWidth = imageSize.width * zoom
        val topRatio = -(offset.y - halfOverflowHeight) * 10000.0 / (imageSize.height * zoom)
        // The rotation is negated, so the crop turns opposite to the displayed gesture.
        val rotation = -transform.rotation
        val width = (scaledFrameWidth / (imageWidth * zoom)).roundToInt()
        val height = heightRatio.roundToInt()
        val left = (scaledLeft / zoomedWidth).roundToInt()
        val top = topRatio.roundToInt()
        val crop = ContentCrop(left, top, width, height, rotation)
        val uiState = viewModel.uiState
        val photo = uiState.value.photo
        val image = photo?.image
        // Without a photo or its image, nothing is stored or applied and null is returned.
        val appliedCrop = if (photo != null && image != null) {
            val constrainedCrop = viewModel.constrainCrop(crop, photo.frame.ratio, image.dimensions())
            val cropInfo = viewModel.cropInfo(constrainedCrop)
            // showCropWarning is the negation of isCropAcceptable for the clamped crop, not for
            // the raw gesture crop.
            val newState = uiState.value.copy(
                showCropWarning = !viewModel.isCropAcceptable(image, constrainedCrop),
                cropInfo = cropInfo
            )
            viewModel.mutableUiState.value = newState
            viewModel.applyCrop(constrainedCrop)
            viewModel.currentCrop = constrainedCrop
            constrainedCrop
        } else {
            null
        }
        // The clamped crop is mapped back with the current frame and image sizes, so any
        // adjustment made by constrainCrop reaches the caller.
        return appliedCrop?.toTransform(viewModel.frameSize, viewModel.imageSize)
    }

    private fun toggleEllaLor(isEnabled: Boolean) {
        val viewModel = receiver as EllaLorViewModel
        viewModel.viewModelScope.launch(block = PhotoEditionToggleJob(viewModel, isEnabled))
    }

    private fun sendEditorEvent(event: EditorEvent) {
        val viewModel = receiver as EllaLorViewModel
        viewModel.viewModelScope.launch(block = EditorEventJob(viewModel, event))
    }

    private fun onTap(position: Offset) {
        val handler = receiver as GestureHandler
        val animator = handler.animator
        val isRunning = animator.isRunning()
        val scope = handler.scope
        // A tap while the animator runs only stops it, and any other tap animates toward the
        // tapped position on the handler's scope.
        if (isRunning) {
            scope.launch(block = StopAnimationJob(animator, handler))
        } else {
            scope.launch(block = AnimateToJob(handler.animator, handler, position))
        }
    }

    private fun updateDisplayLayout(layout: DisplayLayout) {
        val viewModel = receiver as DisplayViewModel
        viewModel.layout = layout
        val displayType = viewModel.displayType
        // The layout is always stored, but the display is refreshed only when a displayType
        // exists.
        if (displayType != null) {
            viewModel.updateDisplay(displayType)
        }
    }

    private fun submitQuery(query: String) {
        val viewModel = receiver as QueryViewModel
        viewModel.viewModelScope.launch(block = QueryJob(viewModel, query))
    }

    private fun showArticleOptions(article: UiArticle) {
        val activity = receiver as CartActivity
        val dialog = ArticleDialogFragment()
        val bundle = Bundle()
        // The dialog gets only the article id under article_id, not the article object.
        bundle.putString("article_id", article.id)
        dialog.arguments = bundle
        // The fragment's tag is still null before it is shown, so it is added without a tag.
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }

    private fun showUploadError(info: UploadErrorInfo) {
        val activity = receiver as CartActivity
        val intent = Intent(activity, ErrorUploadActivity::class.java)
        // The error info is serialized by toExtra under the key article, and the result returns
        // through errorUploadLauncher.
        intent.putExtra("article", info.toExtra())
        activity.errorUploadLauncher.launch(intent)
        // The transition is played right after the launch, on the same activity.
        activity.screenTransition.play(activity)
    }

    private fun startCheckout(cart: ApiCart) {
        val viewModel = receiver as CartViewModel
        val uploader = viewModel.uploader
        // With no uploader, the cart is ignored and nothing is launched or reported.
        if (uploader != null) {
            viewModel.viewModelScope.launchTask(CheckoutJob(viewModel, cart, uploader))
        }
    }

    private fun handleCartAction(action: CartAction) {
        val viewModel = receiver as CartViewModel
        // Only CLOSE emits an effect, and every other action is a no-op here.
        when (action) {
            CartAction.CLOSE -> viewModel.sendEffect(CartEffect.Close)
            else -> {}
        }
    }

    private fun openEllaLor(photo: PhotoData) {
        val activity = receiver as KustomSchedulerActivity
        val intent = Intent(activity, EllaLorActivity::class.java)
        intent.putExtra("photo_data", photo.toExtra())
        // from_draft is always true on this path, next to the serialized photo.
        intent.putExtra("from_draft", true)
        activity.ellaLorLauncher.launch(intent)
    }

    private fun validateText(isEnabled: Boolean) {
        val activity = receiver as TextEditionActivity
        // This follows the same lifecycleScope pattern as validateOptions, but with
        // TextValidationJob.
        activity.lifecycleScope.launch(block = TextValidationJob(activity, isEnabled))
    }

    private fun selectTextSlot(slotId: String) {
        val viewModel = receiver as TextEditionViewModel
        // The id is stored synchronously before the job starts, so a following applyFont sees this
        // slot.
        viewModel.selectedSlotId = slotId
        viewModel.viewModelScope.launch(block = SelectSlotJob(viewModel, slotId))
    }

    private fun applyFont(font: TextFont) {
        val viewModel = receiver as TextEditionViewModel
        val slotId = viewModel.selectedSlotId
        // With no selected slot, the font is dropped and neither job is launched.
        if (slotId != null) {
            val editable = viewModel.previewPage.findEditableTextSlot(slotId)
            // An empty availableFonts list allows any font, otherwise the font must appear in it,
            // and a rejected font still triggers the reselect and refresh below.
            if (editable != null && (editable.availableFonts.isEmpty() || editable.availableFonts.contains(font))) {
                editable.content.font = font
            }
            viewModel.selectedSlotId = slotId
            // The two jobs are launched in this order, but nothing here makes the refresh wait for
            // the slot job.
            viewModel.viewModelScope.launch(block = SelectSlotJob(viewModel, slotId))
            viewModel.viewModelScope.launch(block = RefreshPreviewJob(viewModel))
        }
    }

    /**
     * Returns true only when the event was consumed: a printable key-down is committed as one
     * character, while other key-downs are mapped to editing commands.
     */
    private fun processKeyEvent(keyEvent: KeyInputEvent): Boolean {
        val event = keyEvent.nativeEvent
        val processor = receiver as KeyInputProcessor
        // Action 0 is a key-down, and control characters, including a unicodeChar of 0, skip the
        // commit path.
        val commitText: CommitText? =
            if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                val combiner = processor.deadKeyCombiner
                val unicodeChar = event.unicodeChar
                // The high bit is KeyCharacterMap's combining-accent flag, and masking it leaves
                // the accent code point.
                val codePoint: Int?
                if ((unicodeChar and 0x80000000.toInt()) != 0) {
                    // Dead key: keep the accent until the next character arrives.
                    combiner.pendingDeadChar = unicodeChar and 0x7fffffff
                    codePoint = null
                } else {
                    val pending = combiner.pendingDeadChar
                    if (pending != null) {
                        combiner.pendingDeadChar = null
                        val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                        // getDeadChar returns 0 when the pair does not combine, so the plain
                        // character is committed and the accent is dropped, while an acute accent
                        // followed by e yields é.
                        codePoint = if (deadChar == 0) unicodeChar else deadChar
                    } else {
                        codePoint = unicodeChar
                    }
                }
                // A dead key leaves commitText null, which sends the event to the command branch.
                if (codePoint != null) {
                    // appendCodePoint writes two UTF-16 units for a supplementary code point.
                    CommitText(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                null
            }
        val selectionCache = processor.selectionCache
        val editable = processor.editable
        var consumed = false
        if (commitText != null) {
            // A character on a read-only field returns false and is not tried as a command,
            // because the command branch is an else-if, and a committed character also clears
            // cachedX.
            if (editable) {
                processor.applyCommands(listOf(commitText))
                selectionCache.cachedX = null
                consumed = true
            }
        } else if (keyEventType(event) == 2) { // key down
            val command = processor.keyMapping.commandFor(event)
            // Command 0 means no mapping, and commands flagged by modifiesText are skipped on a
            // read-only field.
            if (command != 0 && (!modifiesText(command) || editable)) {
                // handled starts true, CommandExecutor may change it, and its final value is
                // returned.
                val handled = Ref.BooleanRef()
                handled.element = true
                val executor = CommandExecutor(command, processor, handled)
                val layoutResult = processor.state.layoutResult()
                val value = processor.value
                val offsetMapping = processor.offsetMapping
                val selection = PreparedSelection(value, offsetMapping, layoutResult, selectionCache)
                val text = selection.text
                executor.invoke(selection)
                // onValueChange is called only when the command changed the selection or the text.
                if (selection.selection != value.selection || text != value.text) {
                    processor.onValueChange(value.copy(text, selection.selection))
                }
                // The snapshot flag is set after every executed command, even when nothing
                // changed, and a null undoManager skips it.
                processor.undoManager?.forceNextSnapshot = true
                consumed = handled.element
            }
        }
        return consumed
    }
}
