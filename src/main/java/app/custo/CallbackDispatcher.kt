/*
 * Routes two-argument callbacks to many unrelated targets: the selector given to the constructor
 * chooses one branch of invoke, which casts the stored owner and both arguments to the types that
 * branch expects. Most branches pass the arguments to a coroutine object handed to H_2.w along
 * with the owner's viewModelScope, or to sendUiAction, and return Unit. Branches 3, 4, 8 and 17
 * return a value from the owner instead. Branch 9 builds one layer view per story layer and wires
 * each view's callbacks back to the StoryLayerPresenter. Only the caller ties a selector to its
 * owner type, so a mismatch shows up as a ClassCastException inside invoke.
 */
package app.custo

import Gi.H_2
import Gi.P_2
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import androidx.lifecycle.viewModelScope
import lifecycle.JsonUtils
import app.callbacks.ComposeCallbackFactory
import app.configitems.SelectableSetting
import app.resources9.ConfigSettingsViewModel
import app.contentpage.CoverViewModel
import app.coroutines.SuspendContinuation
import app.telrozo.ArticleEditorViewModel
import app.telrozo.DropImageIntoSlotJob
import app.telrozo.ErrorHandlingCoroutine
import app.telrozo.InsertPhotoIntoPageJob
import app.custo.ui.ApplyTrimmedSlotText
import app.custo.ui.TextEditionViewModel
import dragging.DraggedImage
import app.ending.CheckPhotoSlotCoroutine
import app.ending.DroppedImageCoroutine
import app.ending.EditableTextUpdater
import app.ending.HandlePrintQuantityCoroutine
import app.ending.LoadGalleryConfigCoroutine
import app.ending.MainKustomViewModel
import app.ending.PageLayoutLoader
import app.ending.QuantityUpdateCoroutine
import app.ending.VideoSlotCheckCoroutine
import app.envelope.EnvelopeColorSelectionViewModel
import app.envelope.PhotoRequestContinuation
import app.envelope2.EnvelopeEditionViewModel
import app.envelopeedition.HandlePhotoErrorCoroutine
import chat.date.PhotoItemState
import app.gallery4.LoadItemsContinuation
import app.gallery4.RunTaskContinuation
import app.geometry.PackedSize
import app.internal.productlist.ProductListLayerView
import app.internal.ui.ActionLayerView
import app.internal.ui.AdLayerView
import app.internal.ui.CardLayerView
import app.internal.ui.ChatLayerView
import app.internal.ui.ColorLayerView
import app.internal.ui.ExtractLayerView
import app.internal.ui.FlagInvoker
import app.internal.ui.ImageItemLayerView
import app.internal.ui.ImageLayerCallback
import app.internal.ui.ImageReadyCallback
import app.internal.ui.ItemLayerView
import app.internal.ui.LayerActions
import app.internal.ui.LayerLoadCallback
import app.internal.ui.LinkLayerView
import app.internal.ui.PollLayerRenderer
import app.internal.ui.ProductLayerView
import app.internal.ui.QuizLayerView
import app.internal.ui.QuizOptionViews
import app.internal.ui.ShapeLayerView
import app.internal.ui.StickerLayerView
import app.internal.ui.StoryLayerPresenter
import app.internal.ui.StoryPlaybackController
import app.internal.ui.StorylyImageLayerView
import app.page.Picture
import app.page.view.HidePayload
import app.page.view.PageItem
import app.page.view.PageListAdapter
import app.page.view.PagePosition
import app.page.view.ShowPayload
import app.payment.ui.CreditCardBottomSheet
import app.paymentsheet.AddPaymentMethodSheet
import app.ellalor.EllaLorViewModel
import app.ellalor.PhotoStateUpdateContinuation
import app.custo2.PhotoErrorReporter
import app.photopicker.PhotoSelectionViewModel
import app.photo3.PhotoItem
import app.serial.ElementFlags
import app.storyly.layer.AdLayerItem
import app.storyly.layer.ButtonLayerItem
import app.storyly.layer.CountdownLayer
import app.storyly.layer.ImageLayerItem
import app.storyly.layer.LinkLayerItem
import app.storyly.layer.PollLayerItem
import app.storyly.layer.ProductLayerItem
import app.storyly.layer.ProductListLayer
import app.storyly.layer.QuizLayerItem
import app.storyly.layer.ShapeLayerItem
import app.storyly.layer.StickerLayerItem
import app.storyly.layer.StorylyImageLayer
import app.storyly.layer.StorylyLayerCtaItem
import app.storyly.layer.StorylyLayerItem
import app.storyly.layer.StorylyLayerLinkItem
import app.storyly.layer.StorylyLayerTextItem
import app.storyly.layer.StorylyLayerVideoItem
import app.storyly.layer.StorylyTextLayer
import app.storyly.layer.VideoLayer
import app.storyly.text.applyTextStyle
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.PaymentMethodCallBack
import com.lanbedor.feature.payment.methods.PaymentMethodFactory
import com.lanbedor.feature.payment.pickup.schedule.PickupOpeningHoursActivity
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import gallery.IndexedPhoto
import gallery.PhotosListAdapter
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.descriptors.SerialDescriptor

// Two-argument callbacks bound to [owner]; [selector] picks the target.
class CallbackDispatcher(
    private val selector: Int,
    private val owner: Any,
) : Function2<Any?, Any?, Any?> {

    /**
     * Arguments are not checked up front. In most branches a and b are cast with as before the
     * branch does anything else, so a wrong type throws ClassCastException before any side effect.
     * A null cast to a non-null type also throws.
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        // The selector is fixed when the instance is built, so one instance always takes the same
        // branch. Values 0 to 28 each have their own branch, and any other value falls through to
        // the PhotosListAdapter branch at the end.
        return when (selector) {
            0 -> {
                // The bare casts only check types. Smart casting then lets a and b be used as
                // strings in the MovePageCoroutine constructor, with a before b.
                a as String
                b as String
                (owner as PagesOrganizationViewModel).let {
                    // Builds MovePageCoroutine from the owner and both strings and hands it to
                    // H_2.w with the owner's viewModelScope. Most branches below repeat this call
                    // shape: null, null, the coroutine object, then 3.
                    H_2.w(it.viewModelScope, null, null, MovePageCoroutine(it, a, b, null), 3)
                }
                Unit
            }

            1 -> {
                // Both sizes arrive wrapped in PackedSize, and only their packedValue numbers are
                // kept on the view model.
                val viewSize = (a as PackedSize).packedValue
                val photoSize = (b as PackedSize).packedValue
                (owner as EllaLorViewModel).let {
                    // Both fields are assigned before PhotoStateUpdateContinuation is created and
                    // handed to H_2.w, so they already hold the new sizes when that happens.
                    it.viewSize = viewSize
                    it.photoSize = photoSize
                    // Passes a copy of the current uiState value to mutableUiState.k. The copy has
                    // isLoading set to true, and copy keeps every other field as it was.
                    it.mutableUiState.k(it.uiState.value.copy(isLoading = true))
                    H_2.w(it.viewModelScope, null, null, PhotoStateUpdateContinuation(it, null), 3)
                }
                Unit
            }


            2 -> {
                a as PhotoItem
                b as Throwable
                // Casting owner without let smart-casts it for the rest of this branch, so its
                // members can be used directly.
                owner as PhotoSelectionViewModel
                // If displayType is null, nothing is launched and the error in b is dropped; the
                // branch still returns Unit. If it is set, the photo, the error and the display
                // type go to PhotoErrorReporter.
                owner.displayType?.let { displayType ->
                    H_2.w(
                        owner.viewModelScope,
                        null,
                        null,
                        PhotoErrorReporter(
                            owner,
                            a,
                            b,
                            displayType,
                            null
                        ),
                        3
                    )
                }
                Unit
            }

            3 -> {
                a as PhotoItem
                // Returns whatever applyLayout returns, not Unit, and passes on the continuation
                // received as b. Branch 4 does the same with replacePhoto on
                // ArticleEditorViewModel.
                b as SuspendContinuation
                (owner as CoverViewModel).applyLayout(a, b)
            }

            4 -> {
                a as PhotoItem
                b as SuspendContinuation
                (owner as ArticleEditorViewModel).replacePhoto(a, b)
            }

            5 -> {
                a as String
                b as String
                (owner as TextEditionViewModel).let {
                    // Both strings reach ApplyTrimmedSlotText in the order they were received,
                    // after the owner.
                    H_2.w(it.viewModelScope, null, null, ApplyTrimmedSlotText(it, a, b, null), 3)
                }
                Unit
            }

            6 -> {
                // a is the visibility flag and b the adapter position. Rows that are not PageItem
                // are left untouched.
                val show = a as Boolean
                val index = (b as Int)
                owner as PageListAdapter

                val listItem = (owner.getItem(index))
                if (listItem is PageItem) {
                    // The PageItem row is notified with a ShowPayload that carries the flag, not
                    // with a bare change notice.
                    owner.notifyItemChanged(index, ShowPayload(show))
                    // A right-hand page also updates its left neighbour. For index 5, the row at 4
                    // gets HidePayload(!show): showing the right page sends HidePayload(false),
                    // and hiding it sends HidePayload(true).
                    if (listItem.pagePosition == PagePosition.RIGHT) {
                        val leftIdx = (index - 1)
                        // The left row is notified only when it is itself a PageItem. Other kinds
                        // of rows at that position get no payload.
                        val isLeftPageItem = owner.getItem(leftIdx) is PageItem
                        if (isLeftPageItem) {
                            owner.notifyItemChanged(leftIdx, HidePayload(!show))

                        }
                    }
                }
                Unit
            }

            7 -> {
                a as String?
                b as Boolean
                owner as AddPaymentMethodSheet
                // b decides between adding a new card and choosing an existing method. When b is
                // true, a new CreditCardBottomSheet is shown through this sheet's
                // childFragmentManager under a fixed tag, and this sheet stays open.
                if (b) {
                    CreditCardBottomSheet().show(
                        owner.childFragmentManager,
                        "credit_card_bottom_sheet_tag"
                    )
                } else {
                    // Otherwise the first payment method in the current state whose id equals a
                    // goes through PaymentMethodFactory. If no id matches, nothing else happens
                    // and the sheet stays open. A null a matches only a method whose id is null.
                    owner.state.value.paymentMethods.firstOrNull { it.id == a }
                        ?.let(PaymentMethodFactory::createPaymentMethod)
                        ?.also {
                            (owner.parentFragment as PaymentMethodCallBack).onPaymentMethodSelected(it)
                            // The parent fragment must implement PaymentMethodCallBack, or the
                            // cast throws. The sheet dismisses itself only after the parent has
                            // received the method.
                            owner.dismiss()
                        }
                }
                Unit
            }

            8 -> {
                val descriptor = a as SerialDescriptor
                val index = b as Int
                // An element is marked nullableRequired when the descriptor says it is not
                // optional and f() on its element descriptor returns true. For an optional
                // element, && short-circuits, so getElementDescriptor is never called.
                val nullableRequired =
                    !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(
                        index
                    ).f()
                (owner as ElementFlags).nullableRequired = nullableRequired
                // Unlike most branches, this returns the computed Boolean as well as storing it on
                // the ElementFlags owner.
                nullableRequired
            }

            9 -> {
                // a holds the layers to show now and b the layers shown before. Both list casts
                // are unchecked for the element type, so a wrong element only fails when it is
                // used.
                val layers = a as List<StorylyLayerItem>
                val previousLayers = b as List<StorylyLayerItem>
                (owner as StoryLayerPresenter).run {
                    // Each previous layer is posted to yVideoPlayer wrapped in
                    // ComposeCallbackFactory(7, layer, presenter). When there is no player,
                    // nothing is posted for them.
                    for (layer in previousLayers) {
                        yVideoPlayer?.post(ComposeCallbackFactory(7, layer, this))
                    }
                    // With trackLayerLoading set, both counters are replaced by new AtomicIntegers
                    // sized to the new list before any layer view is built. For example, 4 layers
                    // give 4 and 4, and an empty list gives 0 and 0.
                    if (trackLayerLoading) {
                        layerLoadCounter = AtomicInteger(layers.size)
                        layerReadyCounter = AtomicInteger(layers.size)
                    }
                    // Layers are handled in list order. Each recognised type gets a new view,
                    // which is registered with addLayerView before its callbacks are set and
                    // before bind or the inline setup runs.
                    for (layer in layers) {
                        // Once released, stop every registered layer view and skip the rest
                        if (isReleased) {
                            // isReleased is checked again before each layer. Once it is set, every
                            // view in the player's layerViews map is stopped, provided a player
                            // exists.
                            yVideoPlayer?.let { player ->
                                synchronized(player.layerViews) {
                                    // The map is iterated while holding its own monitor, so code
                                    // elsewhere that synchronizes on the same map cannot change it
                                    // during the iteration.
                                    player.layerViews.values.forEach {
                                        it.stop()
                                    }
                                }
                            }
                            // break ends the whole loop, so the remaining layers get no view. The
                            // branch still returns Unit.
                            break
                        }

                        // Matches on the type of the layer's storylyLayer, and the first matching
                        // is-check wins. Types that match no branch fall into the empty else and
                        // get no view.
                        when (val layerRepresentation = layer.storylyLayer) {
                            is StorylyLayerCtaItem -> {
                                // Card view: it gets the presenter's action-click listener and
                                // LayerLoadCallback(6, presenter, view), then bind(layer).
                                CardLayerView(context, config, layerResources)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onUserActionClick = this@run.onUserActionClickListener
                                        onLayerLoad = LayerLoadCallback(6, this@run, this)
                                        bind(layer)
                                    }
                            }

                            is StorylyTextLayer -> {
                                // Each view type gets its own first argument to LayerLoadCallback,
                                // such as 10 here, 6 for the card view and 8 for the image view.
                                // The presenter and the view are passed with it.
                                ChatLayerView(context, config)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onUserActionClick = this@run.onUserActionClickListener
                                        onLayerLoad = LayerLoadCallback(10, this@run, this)
                                        bind(layer)
                                    }
                            }

                            is StorylyImageLayer -> {
                                // This view receives yAnimatedGifLoader as it is, even when null.
                                // The countdown and video branches instead skip the layer when the
                                // loader is null.
                                StorylyImageLayerView(context, config, yAnimatedGifLoader)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad = LayerLoadCallback(8, this@run, this)
                                        bind(layer)
                                    }
                            }

                            is ShapeLayerItem -> {
                                // The shape view is not bound. Its fields are set inline, and
                                // onLayerLoad is called directly once LayerActions(presenter, 4)
                                // for failures and the reaction listener are in place.
                                ShapeLayerView(context, config)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                16,
                                                this@run,
                                                this
                                            )
                                        onLayerLoadFail = LayerActions(this@run, 4)
                                        onUserReaction = this@run.onUserReaction
                                        (layerRepresentation as? ShapeLayerItem)?.let {
                                            storylyLayer = it
                                            storylyLayerItem = layer
                                            // Rotation comes from the layer item, not from the
                                            // shape representation.
                                            rotation = layer.rotation

                                            // onLayerLoad was assigned just above, so calling it
                                            // here runs LayerLoadCallback(16, presenter, view)
                                            // immediately.
                                            onLayerLoad()
                                        }
                                    }
                            }

                            is ImageLayerItem -> {
                                // The image item view gets two callbacks of one class:
                                // ImageLayerCallback with 0 for load and with 1 for image ready.
                                // Failures go to LayerActions(presenter, 5).
                                ImageItemLayerView(context, yAnimatedGifLoader, layerResources)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            ImageLayerCallback(
                                                this@run,
                                                this,
                                                0
                                            )
                                        onImageReady =
                                            ImageLayerCallback(
                                                this@run,
                                                this,
                                                1
                                            )
                                        onLayerLoadFail = LayerActions(this@run, 5)
                                        onUserActionClick = this@run.onUserActionClickListener
                                        // storylyItem is copied from the presenter before
                                        // bind(layer), so it is already set while binding runs.
                                        storylyItem = this@run.storylyItem
                                        bind(layer)
                                    }
                            }

                            is ButtonLayerItem -> {
                                // The button layer is not bound. Colors, text, size and typefaces
                                // are applied inline below, and only then is onLayerLoad invoked.
                                QuizOptionViews(context, config, layerResources)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onUserReaction = this@run.onUserReaction
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                19,
                                                this@run,
                                                this
                                            )
                                        (layerRepresentation as? ButtonLayerItem)?.let {
                                            storylyLayer = it
                                            storylyLayerItem = layer
                                            // The background view, if any, and both option buttons
                                            // are made transparent. Only the options container
                                            // carries the options background color.
                                            backgroundView?.setBackgroundColor(Color.TRANSPARENT)
                                            optionsContainer.setBackgroundColor(
                                                storylyLayer.optionsBackgroundColor().value
                                            )
                                            secondOptionButton.setBackgroundColor(Color.TRANSPARENT)
                                            firstOptionButton.setBackgroundColor(Color.TRANSPARENT)
                                            // The title color falls back in order: titleColor,
                                            // then textColor, then defaultTextColor. .value is
                                            // read from the first one that is not null.
                                            titleView.setTextColor(
                                                (
                                                    storylyLayer.titleColor
                                                        ?: storylyLayer.textColor
                                                        ?: storylyLayer.defaultTextColor
                                                    ).value
                                            )
                                            titleView.text = storylyLayer.title
                                            // textSizeIndex must be a valid index into textSizes,
                                            // and the size found there is applied in dip units.
                                            titleView.setTextSize(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                textSizes[storylyLayer.textSizeIndex]
                                            )
                                            // The title and both option buttons share the
                                            // interactive typeface from config.story. The title
                                            // uses the titleBold and titleItalic flags, and both
                                            // buttons use optionsBold and optionsItalic.
                                            titleView.typeface = config
                                                .story
                                                .interactiveTypeface
                                            titleView.applyTextStyle(
                                                storylyLayer.titleBold,
                                                storylyLayer.titleItalic
                                            )
                                            firstOptionButton.typeface = config
                                                .story
                                                .interactiveTypeface
                                            firstOptionButton.applyTextStyle(
                                                storylyLayer.optionsBold,
                                                storylyLayer.optionsItalic
                                            )
                                            secondOptionButton.typeface = config
                                                .story
                                                .interactiveTypeface
                                            secondOptionButton.applyTextStyle(
                                                storylyLayer.optionsBold,
                                                storylyLayer.optionsItalic
                                            )
                                            // Rotation is set last, just before onLayerLoad runs.
                                            rotation = layer.rotation

                                            onLayerLoad()
                                        }
                                    }
                            }

                            is QuizLayerItem -> {
                                // The quiz view only gets its title and rotation inline before
                                // onLayerLoad runs. Reactions go to the presenter's
                                // onUserReaction.
                                QuizLayerView(context, config, layerResources)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                2,
                                                this@run,
                                                this
                                            )
                                        onUserReaction = this@run.onUserReaction
                                        (layerRepresentation as? QuizLayerItem)?.let {
                                            storylyLayer = it
                                            storylyLayerItem = layer
                                            titleView.text = storylyLayer.title
                                            rotation = layer.rotation

                                            onLayerLoad()
                                        }
                                    }
                            }

                            is CountdownLayer -> {
                                // A countdown layer needs yAnimatedGifLoader, whose id is passed
                                // to the view. When the loader is null, continue skips this layer
                                // without creating or registering a view, and the loop moves on to
                                // the next layer.
                                val loader = yAnimatedGifLoader ?: continue
                                StickerLayerView(
                                    context,
                                    storylyItem,
                                    loader.id,
                                    config,
                                    layerResources
                                )
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                15,
                                                this@run,
                                                this
                                            )
                                        onUserReaction = this@run.onUserReaction
                                        bind(layer)
                                    }
                            }

                            is PollLayerItem -> {
                                // This view forwards interaction start and end to the presenter's
                                // listeners, as the link item and product list views do, then it
                                // is bound.
                                ProductLayerView(context, config, layerResources)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                4,
                                                this@run,
                                                this
                                            )
                                        onUserReaction = this@run.onUserReaction
                                        onUserInteractionStarted = this@run.onUserInteractionStartedListener
                                        onUserInteractionEnded = this@run.onUserInteractionEndedListener
                                        bind(layer)
                                    }
                            }

                            is StorylyLayerLinkItem -> {
                                ItemLayerView(context, config)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                0,
                                                this@run,
                                                this
                                            )
                                        onUserReaction = this@run.onUserReaction
                                        onUserInteractionStarted = this@run.onUserInteractionStartedListener
                                        onUserInteractionEnded = this@run.onUserInteractionEndedListener

                                        // The link item view is the only one here given
                                        // onUserTapPoint, which uses LayerActions(presenter, 1).
                                        // It is finished inline rather than bound.
                                        onUserTapPoint = LayerActions(this@run, 1)
                                        onUserActionClick = this@run.onUserActionClickListener

                                        (layerRepresentation as? StorylyLayerLinkItem)?.let {
                                            storylyLayer = it
                                            storylyLayerItem = layer
                                            onLayerLoad()
                                        }
                                    }
                            }

                            is ProductLayerItem -> {
                                // For product layers, both image-ready and load use
                                // ImageReadyCallback, with 0 and 1 respectively. Failures go to
                                // LayerActions(presenter, 7).
                                ColorLayerView(context, config)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoadFail =
                                            LayerActions(
                                                this@run,
                                                7
                                            )
                                        onImageReady = ImageReadyCallback(this@run, this, 0)
                                        onUserReaction = this@run.onUserReaction
                                        onUserActionClick = this@run.onUserActionClickListener
                                        onLayerLoad = ImageReadyCallback(this@run, this, 1)

                                        bind(layer)
                                    }
                            }

                            is ProductListLayer -> {
                                ProductListLayerView(context, config)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                21,
                                                this@run,
                                                this
                                            )
                                        onLayerLoadFail =
                                            LayerActions(
                                                this@run,
                                                8
                                            )
                                        onUserReaction = this@run.onUserReaction
                                        onUserInteractionStarted = this@run.onUserInteractionStartedListener
                                        onUserInteractionEnded = this@run.onUserInteractionEndedListener
                                        // Product clicks reuse the presenter's
                                        // onUserActionClickListener, the same listener that other
                                        // views receive as onUserActionClick.
                                        onProductClick = this@run.onUserActionClickListener

                                        bind(layer)
                                    }
                            }

                            is StickerLayerItem -> {
                                // A sticker layer only gets a reaction listener and
                                // LayerLoadCallback(1, presenter, view) before bind.
                                PollLayerRenderer(context, config, layerResources)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onUserReaction = this@run.onUserReaction
                                        onLayerLoad = LayerLoadCallback(1, this@run, this)
                                        bind(layer)
                                    }
                            }

                            is StorylyLayerVideoItem -> {
                                ExtractLayerView(context, config)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onUserInteractionStarted = this@run.onUserInteractionStartedListener
                                        onUserInteractionEnded = this@run.onUserInteractionEndedListener
                                        onUserReaction = this@run.onUserReaction
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                13,
                                                this@run,
                                                this
                                            )
                                        // Requests to extract a background bitmap go to
                                        // LayerActions(presenter, 3). The view is then finished
                                        // inline instead of through bind.
                                        onExtractBackgroundBitmap = LayerActions(this@run, 3)

                                        (layerRepresentation as? StorylyLayerVideoItem)?.let {
                                            storylyLayer = it
                                            storylyLayerItem = layer
                                            rotation = layer.rotation

                                            onLayerLoad()
                                        }
                                    }
                            }

                            is VideoLayer -> {
                                // As in the countdown branch, a missing loader skips this layer.
                                // Here the loader object itself goes to the controller, not its
                                // id.
                                val loader = yAnimatedGifLoader ?: continue
                                StoryPlaybackController(
                                    context,
                                    storylyItem,
                                    loader
                                )
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                11,
                                                this@run,
                                                this
                                            )
                                        onLayerLoadFail = LayerActions(this@run, 2)
                                        // Video readiness goes to ComposeCallbackFactory(6,
                                        // presenter, view). The same factory with 7 handles
                                        // previous layers above. The buffering and session-time
                                        // callbacks are the presenter's own.
                                        onVideoReady =
                                            ComposeCallbackFactory(
                                                6,
                                                this@run,
                                                this
                                            )
                                        onBufferEnd = this@run.onBufferEnd
                                        onBufferStart = this@run.onBufferStart
                                        onSessionTimeUpdated = this@run.onSessionTimeUpdated
                                        bind(layer)
                                    }
                            }

                            is AdLayerItem -> {
                                AdLayerView(context)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                5,
                                                this@run,
                                                this
                                            )
                                        onAdReady =
                                            ComposeCallbackFactory(
                                                5,
                                                this@run,
                                                this
                                            )
                                        onUserActionClick = this@run.onUserActionClickListener
                                        (layerRepresentation as? AdLayerItem)?.let {
                                            storylyLayer = it
                                            storylyLayerItem = layer
                                            adView = storylyLayer.adView

                                            // Inside apply, this is the AdLayerView. So the
                                            // action-click callback receives the view and the
                                            // layer, whereas the other LayerLoadCallback uses
                                            // receive the presenter first.
                                            adView?.setOnActionClicked(LayerLoadCallback(9, this, layer))

                                            // onLayerLoad runs before adView.load() is called on
                                            // the next line.
                                            onLayerLoad()

                                            // onAdReady gets the Int conversion of what
                                            // adView.load() returns. When adView is null, 7000 is
                                            // passed instead.
                                            onAdReady(adView?.load()?.toInt() ?: 7000)
                                        }
                                    }
                            }

                            is StorylyLayerTextItem -> {
                                // ActionLayerView receives the nullable loader directly, and gets
                                // click and interaction listeners before bind.
                                ActionLayerView(context, yAnimatedGifLoader, config, layerResources)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        onLayerLoad =
                                            LayerLoadCallback(
                                                18,
                                                this@run,
                                                this
                                            )
                                        onUserActionClick = this@run.onUserActionClickListener
                                        onUserInteractionEnded = this@run.onUserInteractionEndedListener
                                        onUserInteractionStarted = this@run.onUserInteractionStartedListener
                                        bind(layer)
                                    }
                            }

                            is LinkLayerItem -> {
                                LinkLayerView(context, config, layerResources)
                                    .apply {
                                        this@run.addLayerView(layer, this)
                                        // Load and image-ready both use FlagInvoker, with 0 and 1,
                                        // while failures go to LayerActions(presenter, 6).
                                        onLayerLoad = FlagInvoker(this@run, this, 0)
                                        onImageReady = FlagInvoker(this@run, this, 1)
                                        onUserReaction = this@run.onUserReaction
                                        onLayerLoadFail = LayerActions(this@run, 6)
                                        bind(layer)
                                    }
                            }

                            else -> {
                            }
                        }
                    }
                }
                // Returns Unit whether the loop finished, broke because of a release, or skipped
                // layers.
                Unit
            }

            10 -> {
                (owner as PickupOpeningHoursActivity).apply {
                    // Both addresses may be null and are serialized with JsonUtils.toJson into the
                    // shipping_address and billing_address extras, reported with RESULT_OK.
                    setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra(
                                "shipping_address",
                                JsonUtils.toJson(a as Address?)
                            )
                            .putExtra(
                                "billing_address",
                                JsonUtils.toJson(b as Address?)
                            )
                    )
                    // finish() comes after setResult, so the result is set before the activity
                    // closes.
                    finish()
                }
                Unit
            }

            11 -> {
                (owner as ArticleEditorViewModel)
                    .let {
                        // Hands the picture a and the error b to ErrorHandlingCoroutine. Branches
                        // 14, 15 and 21 have the same shape on other view models, each with its
                        // own coroutine class.
                        H_2.w(it.viewModelScope, null, null, ErrorHandlingCoroutine(it, a as Picture, b as Throwable, null), 3)
                    }
                Unit
            }

            12 -> {
                (owner as ArticleEditorViewModel)
                    .let {
                        // The order is reversed: b is the second constructor argument and a the
                        // third, the opposite of the order they were received in.
                        H_2.w(it.viewModelScope, null, null, InsertPhotoIntoPageJob(it, b as String, a as String, null), 3)
                    }
                Unit
            }

            13 -> {
                (owner as ArticleEditorViewModel)
                    .let {
                        // Here the dragged image comes first and the view model second, unlike
                        // most constructors in this class, which take the owner first.
                        H_2.w(it.viewModelScope, null, null, DropImageIntoSlotJob((a as DraggedImage), it, b as ImageLocationInContent, null), 3)
                    }
                Unit
            }

            14 -> {
                (owner as EnvelopeColorSelectionViewModel)
                    .let {
                        // Same picture-and-error shape as branch 11, on the envelope color view
                        // model.
                        H_2.w(it.viewModelScope, null, null, PhotoRequestContinuation(it, a as Picture, b as Throwable, null), 3)
                    }
                Unit
            }

            15 -> {
                (owner as EnvelopeEditionViewModel)
                    .let {
                        // This HandlePhotoErrorCoroutine is the one imported from
                        // app.envelopeedition. Branch 21 names a different class with the same
                        // simple name.
                        H_2.w(it.viewModelScope, null, null, HandlePhotoErrorCoroutine(it, a as Picture, b as Throwable, null), 3)
                    }
                Unit
            }

            16 -> {
                (owner as ConfigSettingsViewModel).run {
                    settings.run {
                        k(value.map {
                            // a is cast only when a SelectableSetting is tested, so a list with
                            // none never checks a. If several entries share the tag, every one of
                            // them is updated to the same index.
                            if (it is SelectableSetting && it.tag == (a as String)) {
                                // b must be a valid index into it.values. For example, three
                                // values allow 0 to 2; anything else throws before the preference
                                // is written.
                                val index = (b as Int)
                                val updated = SelectableSetting(it.tag, it.title, it.values, index)
                                // The chosen value is stored in pref under the setting's tag.
                                // apply() on the editor does not wait for the disk write.
                                pref.edit().putString(it.tag, it.values[index]).apply()
                                updated
                            } else {
                                it
                            }
                        })
                    }
                }
                Unit
            }

            // Returns loadPhoto's result directly, as branches 3 and 4 do. This is the
            // app.gallerypicker view model, not the app.photopicker class used in branch 2.
            17 -> {
                (owner as app.gallerypicker.PhotoSelectionViewModel)
                    .loadPhoto((a as PhotoItemState), b as SuspendContinuation)
            }

            18 -> {
                (owner as app.gallerypicker.PhotoSelectionViewModel)
                    .let {
                        // Unlike the other launches, this passes P_2.c as the second argument and
                        // 2 as the last. b may be null and is passed as an optional task to
                        // RunTaskContinuation.
                        H_2.w(it.viewModelScope, P_2.c, null, RunTaskContinuation(it, a as PhotoItemState, b as Function0<*>?, null), 2)
                    }
                Unit
            }

            19 -> {
                // The photo list cast is unchecked for its elements, as is the cast of b to a
                // callback taking the list and a Boolean.
                val photos = a as List<IndexedPhoto>
                (owner as app.gallerypicker.PhotoSelectionViewModel).run {
                    // Nothing is launched when albumId is null. Otherwise albumId is passed as
                    // provider, and the callback b as on.
                    albumId
                        ?.let { provider ->
                            H_2.w(
                                viewModelScope,
                                null,
                                null,
                                LoadItemsContinuation(
                                    viewModel = this,
                                    hasMore = photos.firstOrNull()?.let {
                                        // hasMore is true only when the first photo exists and is
                                        // not selected. An empty list gives false, and so does a
                                        // first photo with isSelected true.
                                        !it.photo.isSelected
                                    } ?: false,
                                    provider = provider,
                                    indexedPhotos = photos,
                                    on = b as Function2<List<IndexedPhoto>, Boolean, Unit>,
                                    lambda = null
                                ),
                                3
                            )
                        }
                }
                Unit
            }

            20 -> {
                (owner as MainKustomViewModel)
                    .let {
                        // The constructor order here is null, b, a, then the view model. Branches
                        // 25 and 28 also put b first, while 22 and 24 keep a first.
                        H_2.w(it.viewModelScope, null, null, QuantityUpdateCoroutine(null, b as String?, a as String?, it), 3)
                    }
                Unit
            }

            21 -> {
                (owner as MainKustomViewModel)
                    .let {
                        // Written with its package because a HandlePhotoErrorCoroutine from
                        // app.envelopeedition is also imported and used in branch 15.
                        H_2.w(it.viewModelScope, null, null, app.ending.HandlePhotoErrorCoroutine(it, a as Picture, b as Throwable, null), 3)
                    }
                Unit
            }

            22 -> {
                (owner as MainKustomViewModel)
                    .let {
                        // Both strings go in the order received, between a leading null and the
                        // view model.
                        H_2.w(it.viewModelScope, null, null, CheckPhotoSlotCoroutine(null, a as String, b as String, it), 3)
                    }
                Unit
            }

            23 -> {
                // a is the dragged image and b is where it landed, including the target pageId.
                val draggedImage = a as DraggedImage
                val imageLocation = b as ImageLocationInContent
                (owner as MainKustomViewModel).run {
                    // The saved currently_edited_page entry is set to the drop target's pageId
                    // only when savedState.b already gives a non-null value for that key. The
                    // uiState copy is inside the same if, so both change together or neither does.
                    if (savedState.b<String>("currently_edited_page") != null) {
                        savedState.c(imageLocation.pageId, "currently_edited_page")
                        mutableUiState.k(
                            uiState.value.copy(
                                currentEditedPage = imageLocation.pageId
                            )
                        )
                    }
                    // The drop is always sent as a UI action, whether or not the edited page
                    // changed.
                    sendUiAction(
                        DroppedImageCoroutine(
                            draggedImage,
                            this,
                            imageLocation,
                            null
                        )
                    )
                }
                Unit
            }

            24 -> {
                (owner as MainKustomViewModel).let {
                    // Unlike branch 12, both strings keep the order a then b, after a leading
                    // null.
                    H_2.w(it.viewModelScope, null, null, EditableTextUpdater(null, a as String, b as String, it), 3)
                }
                Unit
            }

            25 -> {
                (owner as MainKustomViewModel)
                    .let {
                        // a must be a non-null String, while b may be null. b comes before a in
                        // the constructor.
                        H_2.w(it.viewModelScope, null, null, VideoSlotCheckCoroutine(null, b as String?, a as String, it), 3)
                    }
                Unit
            }

            // Goes through sendUiAction instead of H_2.w, passing both strings in the order
            // received with the owner last.
            26 -> {
                (owner as MainKustomViewModel).sendUiAction(
                    PageLayoutLoader(
                    null,
                    a as String, b as String, owner)
                )
                Unit
            }

            27 -> {
                (owner as MainKustomViewModel)
                    .let {
                        // b must be an Int here, and it is passed after the string a.
                        H_2.w(it.viewModelScope, null, null, HandlePrintQuantityCoroutine(it, a as String, b as Int, null), 3)
                    }
                Unit
            }

            28 -> {
                (owner as MainKustomViewModel)
                    .let {
                        // Both strings may be null and go in reversed order, b then a.
                        H_2.w(it.viewModelScope, null, null, LoadGalleryConfigCoroutine(null, b as String?, a as String?, it), 3)
                    }
                Unit
            }

            else -> {
                (owner as PhotosListAdapter).updatePhotos(a as Int, b as List<IndexedPhoto>)
                // Reached by every selector outside 0 to 28. The updatePhotos call above gets a as
                // an Int and b as an unchecked photo list, and Unit is returned.
                Unit
            }
        }
    }

}
