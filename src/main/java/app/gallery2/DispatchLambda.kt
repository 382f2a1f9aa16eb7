/*
 * Runs many one-argument function bodies from one callable: the constructor's kind picks the body,
 * and target holds the captured object that body casts and uses. The bodies cover record id
 * matching, supertype and upper-bound erasure work, copying graphics layer properties, wrapping
 * HTTP timeouts and completing jobs, focus and navigation helpers, and rendering gallery fragment
 * states. Calls share no state inside this class beyond target and kind, so any state a body
 * changes lives in the target or the argument.
 */
package app.gallery2

import albums.AlbumInfo
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import anim.SizeAnimationState
import attributes.ErasureAttributes
import callbacks.SelectionCallback
import clicks.FragmentClickListener
import clientconfig.ClientSettings
import clientplugins.DefaultResponseCheck
import clientplugins.TimeoutConfig
import clientplugins.ValidatorConfig
import colorspace.ColorSpaceModel
import colorspace.ColorSpaceSet
import com.lanbedor.gallery.view.GalleryProviderEmptyStatesView
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.google.android.material.button.MaterialButton
import descriptors.TypeParameterModel
import editor.EditorHost
import effects.EntryEffect
import erasure.UpperBoundEraser
import focus.FocusNode
import focus.FocusValue
import gallery.R
import galleryui.AlbumsFragment
import app.gallery4.GalleryErrorFragment
import app.gallery4.GalleryHostFragment
import galleryui.PhotosClickListener
import galleryui.PhotosFragment
import galleryui.ProviderAction
import gallerystate.AlbumsState
import app.album.ErrorState
import gallerystate.GalleryState
import gallerystate.LoadingState
import gallerystate.PhotosState
import graphics.ColorValue
import graphics.GraphicsUtils
import graphics.LayerModifier
import graphics.LayerScope
import host.HostActivity
import ids.IdGenerator
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import navhost.NavHostState
import navigation.DeepLinkPattern
import navigation.NavEntry
import notices.Notice
import observers.CallbackObserver
import projection.ProjectionComputer
import records.RecordEntry
import records.RecordRef
import refinement.TypeRefiner
import requests.RequestData
import requests.RequestExecution
import screenevents.TextSubmitted
import screens.ScreenViewModel
import app.settings.currency.UserSettingsFragment
import slots.SlotOwner
import slots.SlotState
import traversal.TypeParameterCollector
import typesystem.ConstructorSubstitution
import typesystem.ErasureRequest
import typesystem.ModelType
import typesystem.Projections
import typesystem.RefinableConstructor
import typesystem.Substitutor
import typesystem.SupertypeSet
import typesystem.TypeConstructorBase
import units.PackedSize
import util.CoreFunctions
import vectors.Vector4

// Single-argument lambdas merged into one class; kind selects which body runs.
class DispatchLambda(@JvmField val target: Any, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Both p and target are cast to the types the chosen branch expects, so a mismatched argument,
     * or a kind paired with the wrong target, fails with ClassCastException at call time. Each
     * branch returns its own result, or Unit when it only acts for its side effects.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p as RecordEntry
                val outer = target as RecordEntry
                // Matches by id alone, so two different objects with equal ids count as the same
                // entry, and the result is a Boolean predicate value.
                return it.id == outer.id
            }
            1 -> {
                val it = p as RecordRef
                val outer = target as RecordRef
                // Same id-only match as kind 0, applied to record references.
                return it.id == outer.id
            }
            2 -> {
                val supertypes = p as SupertypeSet
                val typeConstructor = target as TypeConstructorBase
                // The loop check runs before the supertypes are read or processed.
                typeConstructor.loopChecker()
                var superTypes: Collection<ModelType> = supertypes.all
                // With no declared supertypes, the default supertype is used alone, or an empty
                // list if there is none, so processSupertypes always gets a list and never null.
                if (superTypes.isEmpty()) {
                    superTypes = typeConstructor.defaultSupertype()?.let { listOf(it) } ?: emptyList()
                }
                @Suppress("UNCHECKED_CAST")
                val superTypeList = superTypes as? List<ModelType> ?: superTypes.toList()
                // The processed list is stored on the argument, so the result is delivered through
                // withoutCycles and the lambda returns Unit.
                supertypes.withoutCycles = typeConstructor.processSupertypes(superTypeList)
                return Unit
            }
            3 -> {
                val refiner = p as TypeRefiner
                return (target as RefinableConstructor).refine(refiner).toType()
            }
            4 -> {
                val request = p as ErasureRequest
                val typeParameter = request.typeParameter
                val eraser = target as UpperBoundEraser
                val attributes: ErasureAttributes = request.attributes
                val visited = attributes.visited
                val result: ModelType
                // If the parameter's original is already in the visited set, erasure stops at the
                // default erasure and does not descend into its bounds again, which keeps
                // recursive bounds such as T : Comparable<T> from looping.
                if (visited != null && visited.contains(typeParameter.original())) {
                    result = eraser.defaultErasure(attributes)
                } else {
                    val defaultType = typeParameter.defaultType()
                    val collected = LinkedHashSet<TypeParameterModel>()
                    // Gathers every type parameter reachable from the parameter's default type
                    // into an insertion-ordered set, passing the visited set along to the
                    // collector.
                    TypeParameterCollector.collect(defaultType, defaultType, collected, visited)
                    // Each collected parameter's constructor maps to a projection: a star
                    // projection when that parameter was already visited, otherwise a projection
                    // computed from its erased upper bound.
                    val projections = collected.associateBy({ it.typeConstructor() }) { parameter ->
                        if (visited != null && visited.contains(parameter)) {
                            Projections.starProjection(parameter, attributes)
                        } else {
                            // The nested erasure sees the current parameter added to visited, or a
                            // one-element set when visited was null, so a later pass that meets it
                            // again can stop early.
                            val nestedVisited = attributes.visited
                            val erased = eraser.erasedUpperBound(
                                parameter,
                                attributes.copy(
                                    visited = if (nestedVisited != null) nestedVisited + typeParameter else setOf(typeParameter)
                                )
                            )
                            ProjectionComputer.compute(parameter, attributes, eraser, erased)
                        }
                    }
                    // Substituting these projections into the declared upper bounds yields the
                    // erased bounds.
                    val substitutor = Substitutor.create(ConstructorSubstitution(projections, false))
                    val bounds = eraser.erasedUpperBounds(substitutor, typeParameter.upperBounds, attributes)
                    // An empty result falls back to the default erasure, and more than one bound
                    // fails the require with IllegalArgumentException.
                    if (bounds.isNotEmpty()) {
                        require(bounds.size == 1) {
                            "Should only be one computed upper bound if no need to intersect all bounds"
                        }
                        result = bounds.single()
                    } else {
                        result = eraser.defaultErasure(attributes)
                    }
                }
                return result
            }
            5 -> {
                val scope = p as LayerScope
                val modifier = target as LayerModifier
                // Properties passed through setters are copied every time, while the fields
                // assigned directly below are compared first and mark their bit in mutatedFields
                // only when the value differs.
                scope.setScaleX(modifier.scaleX)
                scope.setScaleY(modifier.scaleY)
                scope.setAlpha(modifier.alpha)
                scope.setTranslationX(modifier.translationX)
                scope.setTranslationY(modifier.translationY)
                scope.setShadowElevation(modifier.shadowElevation)
                val rotationX = modifier.rotationX
                // Example: if scope.rotationX is 0 and the modifier holds 45, bit 0x100 is ORed in
                // and 45 is stored, and a second run with 45 leaves mutatedFields untouched.
                if (scope.rotationX != rotationX) {
                    scope.mutatedFields = scope.mutatedFields or 0x100
                    scope.rotationX = rotationX
                }
                val rotationY = modifier.rotationY
                if (scope.rotationY != rotationY) {
                    scope.mutatedFields = scope.mutatedFields or 0x200
                    scope.rotationY = rotationY
                }
                scope.setRotationZ(modifier.rotationZ)
                val cameraDistance = modifier.cameraDistance
                // Camera distance follows the same compare-then-flag pattern, using bit 0x800.
                if (scope.cameraDistance != cameraDistance) {
                    scope.mutatedFields = scope.mutatedFields or 0x800
                    scope.cameraDistance = cameraDistance
                }
                scope.setTransformOrigin(modifier.transformOrigin)
                scope.setShape(modifier.shape)
                val clip = modifier.clip
                // Clip uses bit 0x4000, and only on a change.
                if (scope.clip != clip) {
                    scope.mutatedFields = scope.mutatedFields or 0x4000
                    scope.clip = clip
                }
                // The render effect is always null here, so this flag is never set.
                val renderEffect: Any? = null
                if (renderEffect != null) {
                    scope.mutatedFields = scope.mutatedFields or 0x20000
                }
                scope.setAmbientShadowColor(modifier.ambientShadowColor)
                scope.setSpotShadowColor(modifier.spotShadowColor)
                val strategy = modifier.compositingStrategy
                // Strategies are compared with GraphicsUtils.sameStrategy, and bit 0x8000 is set
                // only when they differ.
                if (!GraphicsUtils.sameStrategy(scope.compositingStrategy, strategy)) {
                    scope.mutatedFields = scope.mutatedFields or 0x8000
                    scope.compositingStrategy = strategy
                }
                return Unit
            }
            6 -> {
                val cursor = p as Cursor
                (target as Ref.IntRef).element = cursor.count
                return Unit
            }
            7 -> {
                val s = p as String
                (target as ScreenViewModel).events.post(TextSubmitted(s))
                return Unit
            }
            8 -> {
                val it = p as SlotState
                // True only when the slot belongs to this exact owner instance, compared by
                // identity and not by equals, and its status is 2.
                return it.owner === (target as SlotOwner) && it.status == 2
            }
            9 -> {
                var th = p as Throwable?
                var root: Throwable? = null
                if (th != null) {
                    // Walks the cause chain down to its deepest throwable. Example: an exception
                    // caused by a java.net SocketTimeoutException yields that timeout as the root.
                    var current: Throwable? = th
                    while (current?.cause != null) {
                        current = current.cause
                    }
                    root = current
                }
                // Only a root java.net timeout triggers wrapping, and any other throwable, or
                // null, is returned unchanged.
                if (root is SocketTimeoutException) {
                    val request = target as RequestData
                    // Example: with a socket timeout of 5000 the message ends in
                    // socket_timeout=5000] ms, and with no timeout capability it reads
                    // socket_timeout=unknown] ms.
                    val message = "Socket timeout has expired [url=${request.url}, socket_timeout=" +
                        "${(request.timeoutCapability() as TimeoutConfig?)?.socketTimeoutMillis ?: "unknown"}] ms"
                    // The new Ktor timeout exception keeps the original throwable as its cause,
                    // not the root.
                    th = io.ktor.client.network.sockets.SocketTimeoutException(message, th)
                }
                return th
            }
            10 -> {
                val config = p as ValidatorConfig
                // Copies expectSuccess from the client settings and appends a DefaultResponseCheck
                // to the validator list, so each call adds one more validator.
                config.expectSuccess = (target as ClientSettings).expectSuccess
                config.validators.add(DefaultResponseCheck(2, null))
                return Unit
            }
            11 -> {
                val th = p as Throwable?
                val job = (target as RequestExecution).job as CompletableJob
                // A null throwable means normal completion, and any throwable completes the job
                // exceptionally with it.
                if (th == null) {
                    job.complete()
                } else {
                    job.completeExceptionally(th)
                }
                return Unit
            }
            12 -> {
                val value = p as FocusValue
                val node = target as FocusNode
                // The node is updated before the optional onChanged callback runs, so the callback
                // sees the new value already applied.
                node.update(value)
                node.onChanged?.invoke(value)
                return Unit
            }
            13 -> {
                val key = p as String
                val pattern = target as DeepLinkPattern
                // Query argument names are flattened from every query parameter before the check.
                val queryArgs = pattern.queryParams.value.values.flatMap { it.argumentNames }
                // Returns true when the key is not a path, query or fragment argument of the
                // pattern. Example: with path args [id], key id gives false and key page gives
                // true.
                return !(pattern.pathArgs + queryArgs + pattern.fragmentArgs.value).contains(key)
            }
            14 -> {
                // Returns the counter's value before incrementing, so a counter at 5 yields 5 and
                // is left at 6, and concurrent callers each get a distinct value.
                return ((target as IdGenerator).counter as AtomicInteger).getAndIncrement()
            }
            15 -> {
                val s = p as String
                // Looks up the content resolver's MIME type for the parsed URI and returns an
                // empty string when the resolver reports none.
                val type = (target as HostActivity).contentResolver.getType(Uri.parse(s))
                return type ?: ""
            }
            16 -> {
                val bundle = p as Bundle?
                val controller = CoreFunctions.createNavController(target as Context)
                controller.restoreState(bundle)
                return controller
            }
            17 -> {
                val state = p as GalleryState
                val host = target as GalleryHostFragment
                // The tag joins the screen kind with the host's provider, so each provider gets
                // its own cached child fragment. Loading only shows the progress bar and returns
                // before any fragment change.
                val tag = when (state) {
                    is AlbumsState -> "fragment_albums|${host.provider()}"
                    is PhotosState -> "fragment_photos|${host.provider()}"
                    is ErrorState -> "fragment_error|${host.provider()}"
                    is LoadingState -> {
                        host.progressBar.visibility = View.VISIBLE
                        return Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Every non-loading state hides the progress bar before the fragment swap.
                host.progressBar.visibility = View.GONE
                // An existing child with the same tag is reused, which keeps its state, and a new
                // one is created only when none exists.
                var fragment: Fragment? = host.childFragmentManager.findFragmentByTag(tag)
                if (fragment == null) {
                    fragment = when (tag) {
                        "fragment_albums|${host.provider()}" -> {
                            val provider = host.provider()
                            // Each new fragment receives the provider ordinal under photo_provider
                            // in its arguments.
                            AlbumsFragment::class.java.newInstance().apply {
                                arguments = Bundle().apply { putInt("photo_provider", provider.ordinal) }
                            }
                        }
                        "fragment_photos|${host.provider()}" -> {
                            val provider = host.provider()
                            PhotosFragment::class.java.newInstance().apply {
                                arguments = Bundle().apply { putInt("photo_provider", provider.ordinal) }
                            }
                        }
                        "fragment_error|${host.provider()}" -> {
                            val provider = host.provider()
                            GalleryErrorFragment::class.java.newInstance().apply {
                                arguments = Bundle().apply { putInt("photo_provider", provider.ordinal) }
                            }
                        }
                        else -> throw IllegalArgumentException("No fragment available for tag $tag")
                    }
                }
                // The replace happens only while the fragment is not the one shown in the container.
                if (host.childFragmentManager.findFragmentById(R.id.fragment_gallery_host_container) !== fragment) {
                    // replace removes whatever fragment is in the container and adds this one
                    // under its tag, and commit schedules the change to run later rather than at
                    // once.
                    host.childFragmentManager.beginTransaction()
                        .replace(R.id.fragment_gallery_host_container, fragment, tag)
                        .commit()
                }
                return Unit
            }
            18 -> {
                val state = p as GalleryState
                // Only an error state is rendered, and other states leave the error fragment
                // unchanged, as does a null binding once the view is gone.
                val error = state as? ErrorState
                if (error != null) {
                    val fragment = target as GalleryErrorFragment
                    val binding = fragment.binding
                    if (binding != null) {
                        val album = error.album
                        val group = binding.albumGroup as Group
                        // With no album the album row is hidden. Otherwise its button gets a click
                        // listener and the album name is shown.
                        if (album == null) {
                            group.visibility = View.GONE
                        } else {
                            (binding.albumButton as View).setOnClickListener(FragmentClickListener(fragment, 7))
                            (binding.albumName as TextView).text = album.name
                            group.visibility = View.VISIBLE
                        }
                        val emptyStates = binding.emptyStates as GalleryProviderEmptyStatesView
                        // The empty-states view gets the reason first. Reasons with ordinal 1, 2
                        // or 3 then get a button action with codes 2, 0 and 1 respectively, and
                        // any other ordinal leaves the button action as it was.
                        emptyStates.setReason(error.reason)
                        when (error.reason.ordinal) {
                            1 -> emptyStates.setButtonAction(ProviderAction(fragment, 2))
                            2 -> emptyStates.setButtonAction(ProviderAction(fragment, 0))
                            3 -> emptyStates.setButtonAction(ProviderAction(fragment, 1))
                        }
                    }
                }
                return Unit
            }
            19 -> {
                val state = p as GalleryState
                // States other than the photos state are ignored here.
                if (state is PhotosState) {
                    val page = state.page
                    val fragment = target as PhotosFragment
                    val titleBinding = fragment.binding
                    val title = if (titleBinding != null) titleBinding.title as TextView? else null
                    // Title, count and button are updated only while the binding exists.
                    if (title != null) {
                        title.text = (page.album as AlbumInfo).name
                    }
                    val countBinding = fragment.binding
                    if (countBinding != null) {
                        val count = countBinding.count as TextView?
                        if (count != null) {
                            // A count of zero hides the count label, and a positive count shows
                            // the formatted string. Example: 12 is passed as the format argument.
                            if ((page.album as AlbumInfo).photoCount > 0) {
                                count.visibility = View.VISIBLE
                                count.text = fragment.getString(
                                    R.string.gallery_album_photo_count,
                                    (page.album as AlbumInfo).photoCount
                                )
                            } else {
                                count.visibility = View.GONE
                            }
                        }
                    }
                    val buttonBinding = fragment.binding
                    if (buttonBinding != null) {
                        val button: View? = buttonBinding.selectButton as MaterialButton?
                        if (button != null) {
                            val source = fragment.viewModel.source
                            // The select button shows only when a source exists and supports
                            // selection, and its observer on selectionCount is tied to the view
                            // lifecycle owner. Otherwise the button is hidden.
                            if (source != null && source.supportsSelection()) {
                                button.visibility = View.VISIBLE
                                button.setOnClickListener(PhotosClickListener(fragment, 1))
                                fragment.viewModel.selectionCount.observe(
                                    fragment.viewLifecycleOwner,
                                    CallbackObserver(6, SelectionCallback(14, button, fragment))
                                )
                            } else {
                                button.visibility = View.GONE
                            }
                        }
                    }
                    @Suppress("UNCHECKED_CAST")
                    fragment.photosAdapter.submitList(page.photos as List<Nothing>)
                }
                return Unit
            }
            20 -> {
                val editorHost = p as EditorHost
                // Binds the activity's editor session to the host passed in.
                editorHost.bind((target as MainKustomComposeActivity).editorSession())
                return Unit
            }
            21 -> {
                val entry = p as NavEntry
                // Builds an effect for this entry against the nav host state. The lambda only
                // constructs it and does not run it.
                return EntryEffect(1, target as NavHostState, entry)
            }
            22 -> {
                val state = (target as SizeAnimationState).sizeStates[p]
                // A size with no tracked state yields a packed value of 0.
                val packed = if (state != null) (state.value as PackedSize).packed else 0L
                return PackedSize(packed)
            }
            23 -> {
                val vector = p as Vector4
                // Components are clamped before the color is built: v2 and v1 to 0..1, v3 and v4
                // to -0.5..0.5, so a v3 of 0.8 becomes 0.5. The color is built in the Oklab space
                // and then converted to the target color space.
                val converted = ColorValue.convert(
                    GraphicsUtils.color(
                        vector.v2.coerceIn(0.0f, 1.0f),
                        vector.v3.coerceIn(-0.5f, 0.5f),
                        vector.v4.coerceIn(-0.5f, 0.5f),
                        vector.v1.coerceIn(0.0f, 1.0f),
                        ColorSpaceSet.oklab
                    ),
                    target as ColorSpaceModel
                )
                return ColorValue(converted)
            }
            else -> {
                // Any kind outside 0 to 23 lands here.
                val it = p as String
                // The string is shown as a notice on the fragment's view with duration 0, and not
                // at all once the view is gone.
                (target as UserSettingsFragment).view?.let { view -> Notice.make(view, it, 0).show() }
                return Unit
            }
        }
    }
}
