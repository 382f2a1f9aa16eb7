/*
 * One function object carries many small, unrelated behaviours and picks one by an integer index
 * fixed at construction. The single argument and the stored context are cast to whatever types
 * that branch expects. The branches cover UI callbacks, clamped scrolling for bounded, grid and
 * overscroll states, lazy resolution of Java members, type parameters and annotations,
 * type-argument enhancement, tracking-event setup and a few lookups. Both the context and the
 * index are read-only, so an instance runs the same branch on every call. A context or argument of
 * the wrong type fails with a ClassCastException only when invoke runs.
 */
package app.inbox

import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.node.a_2
import annotationmapping.AnnotationMapper
import com.bumptech.glide.d_2
import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.lanbedor.kustom.ui.textEdition.TextEditionActivity
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import com.valnoro.polabox.login.email.LoginEmailView
import com.valnoro.polabox.login.newuser.LoginNewUserView
import completion.CompletionHandle
import contexts.ResolutionContexts
import datasource.DataSourceError
import datasource.DataSourceHolder
import descriptorimpl.CallableMemberImpl
import descriptorimpl.ValueParameterImpl
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.TypeParameterDescriptor
import enhancement.EnhancementContext
import enhancement.TypeWithQualifiers
import graphics.TransformMatrix
import java.lang.reflect.Method
import java.util.Collections
import javamodel.JavaAnnotationElement
import javamodel.JavaClassElement
import javamodel.JavaClassifierTypeElement
import javamodel.JavaMethodElement
import javamodel.JavaTypeParameterElement
import javatypes.RawType
import javatypes.TypeAttributes
import javatypes.TypeEraser
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin
import kustomedition.ValidationState
import layout.LayoutNodeCoordinator
import layout.LayoutOwners
import lazygrid.GridScrollHolder
import lazygrid.GridScrollState
import lazyjava.LazyAnnotationSet
import lazyjava.TypeParameterScope
import lazymembers.LazyClassMembers
import lazymembers.LazyClassScope
import lazymembers.LazyTypeParameter
import lazymembers.MemberIndex
import loginemail.LoginEmailPresenter
import loginnewuser.LoginNewUserPresenter
import media.MediaTypeResolver
import names.QualifiedName
import nameutil.QualifiedNames
import overscroll.OverscrollState
import packagemapping.NameMapping
import qualifiers.MappedSignatures
import resolution.ResolutionContext
import resolveutil.ClassResolution
import scroll.BoundedScrollState
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import semantics.SemanticsValue
import semanticstext.AnnotatedText
import storylylist.StorylyGroupListAdapter
import app.storyly.list.StorylyGroupView
import storylylocal.LocalizationHelper
import storylyres.R
import tracking.TrackEventBuilder
import trackingscreens.ScreenViewInfo
import types.KotlinType
import types.SimpleType
import types.TypeProjection
import typesystem.TypeSystemOps

/**
 * Lambda's arity of 1 matches the single-argument invoke. The index alone decides what the
 * instance does, and the context is whatever object that branch reads or changes.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val context: Any?,
    @JvmField val _contextIndex: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Keeps only the descriptor as context and fixes the index at 20, so the instance always runs
     * the descriptor-resolving branch.
     */
    constructor(
        descriptor: ClassDescriptor,
        eraser: TypeEraser,
        type: SimpleType,
        attributes: TypeAttributes
    ) : this(descriptor, 20)

    /**
     * Every branch ends in its own return or throw, so nothing runs after the when. Branches with
     * only side effects return Unit, and the rest return their computed value or null.
     */
    override fun invoke(value: Any?): Any? {

        when (_contextIndex) {
            // Copies the clicked view's selected flag into the new-user presenter's
            // marketing-consent state. A null presenter makes this a no-op.
            19 -> {
                val view = value as View
                ((context as LoginNewUserView).presenter as LoginNewUserPresenter?)?.let {
                    it.state.isMarketingAccepted = view.isSelected
                }
                return Unit
            }
            // Only true hides the title editor's font panel. False leaves the panel state
            // unchanged.
            18 -> {
                val show = value as Boolean
                if (show) {
                    (context as TitleEditionActivity).fontPanelState.value = ValidationState.HIDDEN
                }
                return Unit
            }
            // Returns the delta actually applied after keeping the offset within 0..maxOffset. For
            // example, offset 90, max 100 and delta 20 give target 110, so delta becomes 10 and
            // the offset ends at 100. Offset 5 with delta -8 gives delta -5 and offset 0.
            17 -> {
                var delta = (value as Number).toFloat()
                val scrollState = context as BoundedScrollState
                val target = scrollState.offset.floatValue + delta
                val maxOffset = scrollState.maxOffset
                val offset = scrollState.offset
                // keep the offset within 0..max
                if (target > maxOffset.floatValue) {
                    delta = maxOffset.floatValue - offset.floatValue
                } else if (target < 0.0f) {
                    delta = -offset.floatValue
                }
                offset.floatValue = offset.floatValue + delta
                return delta
            }
            // Hands the matrix values to the owner found for the coordinator, together with the
            // coordinator itself.
            16 -> {
                val matrixValues = (value as TransformMatrix).values
                val node = context as LayoutNodeCoordinator
                LayoutOwners.requireOwner(node).applyMatrix(node, matrixValues)
                return Unit
            }
            // Ignores the argument and builds a fresh LazyClassScope from the members' own fields.
            // The flag is true whenever a declaring scope exists.
            15 -> {
                val members = context as LazyClassMembers
                val resolutionContext = members.resolutionContext
                val hasDeclaringScope = members.declaringScope != null
                val classModel = members.classModel
                val outerScope = members.outerScope
                return LazyClassScope(
                    resolutionContext, members,
                    classModel, hasDeclaringScope, outerScope
                )
            }
            // Accepts a method only if the index's filter accepts it and it is not an interface
            // redeclaring an Object method. Such a redeclaration is toString() or hashCode() with
            // no parameters, or equals whose single parameter is the class java.lang.Object.
            14 -> {
                val method = value as JavaMethodElement
                var accepted = false
                if ((context as MemberIndex).methodFilter.invoke(method) as Boolean) {
                    // The member must be a reflection Method here, because its declaring class
                    // decides whether the interface check applies.
                    val declaringClass = (method.member() as Method).declaringClass
                    // methods that an interface redeclares from java.lang.Object are left out
                    val isObjectMethod = if (declaringClass.isInterface) {
                        when (method.name().asString()) {
                            "toString" -> method.valueParameters().isEmpty()
                            "hashCode" -> method.valueParameters().isEmpty()
                            "equals" -> {
                                // For an interface equals with no parameters, several parameters
                                // or a non-class parameter type, the result is false, so the
                                // method stays accepted. An overload such as equals(String) stays
                                // for the same reason.
                                val classifierType =
                                    method.valueParameters().singleOrNull()?.type as? JavaClassifierTypeElement
                                if (classifierType == null) {
                                    false
                                } else {
                                    val classifier = classifierType.classifier
                                    if (classifier is JavaClassElement) {
                                        classifier.fqName().asString() == "java.lang.Object"
                                    } else {
                                        false
                                    }
                                }
                            }
                            else -> false
                        }
                    } else {
                        false
                    }
                    if (!isObjectMethod) {
                        accepted = true
                    }
                }
                return accepted
            }
            // Same rule as the title editor, applied to the text editor's font panel.
            13 -> {
                val show = value as Boolean
                if (show) {
                    (context as TextEditionActivity).fontPanelState.value = ValidationState.HIDDEN
                }
                return Unit
            }
            // Builds a description of a story group view, or returns an empty string for any view
            // that is not a group view or carries no item. The position is one-based: the third of
            // five groups gives 3 and 5. If no item shares the group's id, indexOfFirst gives -1,
            // so the position reads 0.
            12 -> {
                val view = value as View
                val group = (view as? StorylyGroupView)?.storylyGroupItem
                if (group != null) {
                    val adapter = context as StorylyGroupListAdapter
                    val groupIndex = adapter.groupItems().indexOfFirst { it?.groupId == group.groupId }
                    val listView = adapter.listView
                    // The seen flag chooses the inner phrase, and the pinned flag chooses the
                    // outer template that embeds it.
                    val seenString = LocalizationHelper.getString(
                        listView.localization,
                        if (group.seen) R.string.st_desc_seen else R.string.st_desc_unseen
                    )
                    return listView.localization.format(
                        if (group.pinned) R.string.st_desc_story_group_pinned
                        else R.string.st_desc_story_group_unpinned,
                        groupIndex + 1,
                        adapter.groupItems().size,
                        group.title,
                        seenString
                    )
                }
                return ""
            }
            // Returns null for a type parameter the scope has no index for. Otherwise the
            // parameter's index is the scope's offset plus its local index, so offset 2 and local
            // index 1 give 3.
            11 -> {
                val typeParameter = value as JavaTypeParameterElement
                val scope = context as TypeParameterScope
                val index = scope.typeParameterIndices[typeParameter] ?: return null
                val parentContext = scope.context
                // The child context keeps the parent's components and type resolver but uses this
                // scope. The owner's annotations are then layered on top of it.
                val childContext = ResolutionContext(parentContext.components, scope, parentContext.typeResolver)
                val owner = scope.owner
                return LazyTypeParameter(
                    ResolutionContexts.withAnnotations(childContext, owner.annotations),
                    typeParameter,
                    scope.indexOffset + index,
                    owner
                )
            }
            // Maps one Java annotation with the set's resolution context, passing along whether
            // the set is for type use.
            10 -> {
                val annotation = value as JavaAnnotationElement
                val annotations = context as LazyAnnotationSet
                return AnnotationMapper.mapAnnotation(
                    annotations.resolutionContext,
                    annotation,
                    annotations.forTypeUse
                )
            }
            // Stores the boolean argument directly as the scheduler's active flag.
            9 -> {
                (context as KustomSchedulerActivity).isActive = value as Boolean
                return Unit
            }
            // Applies the value held by the context to the receiver given as the argument.
            8 -> {
                SemanticsSetters.applyValue(value as SemanticsReceiver, (context as SemanticsValue).value)
                return Unit
            }
            // Assigns the stored annotated text to the receiver under the annotated-text key.
            7 -> {
                SemanticsKeys.annotatedText.assign(value as SemanticsReceiver, context as AnnotatedText)
                return Unit
            }
            // Same consent copy as the new-user branch, for the email login presenter.
            6 -> {
                val view = value as View
                ((context as LoginEmailView).presenter as LoginEmailPresenter?)?.let {
                    it.state.isMarketingAccepted = view.isSelected
                }
                return Unit
            }
            // Appends how often the code occurs in the error list. List [E1, E2, E1] with code E1
            // gives "E1(2)", and an absent code gives "(0)".
            5 -> {
                val code = value as String
                return code + "(" + Collections.frequency(
                    (context as UploadErrorInfo).errorCodeList,
                    code
                ) + ")"
            }
            // Sets the scroller offset to the argument as is, with no clamping.
            4 -> {
                (context as GridScrollHolder).scroller.offset.floatValue = (value as Number).toFloat()
                return Unit
            }
            3 -> {
                val delta = (value as Number).toFloat()
                val state = context as GridScrollState
                val position = state.position
                val lineIndex = position.scrollIndex.intValue.toFloat()
                val lineFraction = position.scrollFraction
                val owner = position.owner
                val currentOffset = ((lineFraction.floatValue + lineIndex) * owner.lineSize()).roundToInt()
                // The sub-pixel remainder from the previous call is added before clamping. A
                // consumed 12.6 applies 13 pixels and carries -0.4 into the next call.
                val target = currentOffset + delta + state.pendingRemainder
                val clamped = target.coerceIn(0.0f, state.maxOffset)
                val overscrolled = target != clamped
                val consumed = clamped - currentOffset
                state.lastConsumed = consumed
                // The scroll direction is updated only when something was consumed, so a fully
                // clamped scroll keeps the last direction.
                if (abs(consumed) != 0.0f) {
                    state.scrollingForward.value = consumed > 0.0f
                }
                val consumedPixels = consumed.roundToInt()
                val result = state.measureResult.value
                // The content moves opposite to the scroll, so consuming 13 pixels shifts items by
                // -13.
                val shift = -consumedPixels
                val lineSize = result.itemSize + result.itemSpacing
                // a small scroll is applied to the last measure result directly while the items stay laid out
                if (!result.remeasureNeeded) {
                    val items = result.visibleItems
                    if (items.isNotEmpty() && result.firstVisible != null) {
                        val newOffset = result.scrollOffset - shift
                        // The fast path needs the new in-line offset to stay inside [0, lineSize).
                        // Scroll offset 40 with shift -30 gives 70, which passes with a line size
                        // of 100.
                        if (newOffset >= 0 && newOffset < lineSize) {
                            val fractionShift = if (lineSize != 0) shift.toFloat() / lineSize else 0.0f
                            val newFraction = result.scrollFraction - fractionShift
                            // The fast path also needs the fraction to stay strictly between -0.5
                            // and 0.5, and a known last visible item.
                            if (result.lastVisible != null && !(newFraction >= 0.5f) && !(newFraction <= -0.5f)) {
                                val first = items.first()
                                val last = items.last()
                                val end = result.viewportEndOffset
                                val start = result.viewportStartOffset
                                // The shift size must be strictly smaller than the tighter of the
                                // first and last items' margins to the viewport edges. Forward
                                // moves measure the margin from each item's far end, and backward
                                // moves measure it from the item offsets.
                                val fits = if (shift < 0) {
                                    minOf(first.offset + lineSize - start, last.offset + lineSize - end) > -shift
                                } else {
                                    minOf(start - first.offset, end - last.offset) > shift
                                }
                                if (fits) {
                                    result.scrollFraction -= fractionShift
                                    result.scrollOffset -= shift
                                    val size = items.size
                                    // Moves every visible item and its stored placements by the
                                    // shift, in place inside the last measure result.
                                    for (itemIndex in 0 until size) {
                                        val item = items[itemIndex]
                                        item.offset += shift
                                        val placements = item.placements
                                        for (coordinate in placements.indices) {
                                            val vertical = item.isVertical
                                            // Only the main-axis slots move: odd slots for
                                            // vertical items and even slots for horizontal ones.
                                            if (vertical && coordinate % 2 == 1 || !vertical && coordinate % 2 == 0) {
                                                placements[coordinate] += shift
                                            }
                                        }
                                    }
                                    // A positive shift means the content moved back toward its
                                    // start, so forward scrolling is marked possible again.
                                    if (!result.canScrollForward && shift > 0) {
                                        result.canScrollForward = true
                                    }
                                    // The adjusted result is republished, and the trigger is
                                    // written so that readers of it are notified.
                                    state.applyMeasureResult(result, true)
                                    state.remeasureTrigger.value = Unit
                                    state.pendingRemainder = consumed - consumedPixels
                                    // When clamping cut the scroll short, only the consumed part
                                    // is returned. For example, current 480, max 500 and delta 50
                                    // return 20. Otherwise the full requested delta is returned.
                                    return if (overscrolled) consumed else delta
                                }
                            }
                        }
                    }
                }
                // Slow path: the consumed pixels are added to the line fraction, so 13 pixels on a
                // 100-pixel line add 0.13. Then j() is called on the remeasurement value when it
                // is non-null.
                val fractionDelta =
                    if (owner.lineSize() == 0) 0.0f else consumedPixels.toFloat() / owner.lineSize()
                lineFraction.floatValue = lineFraction.floatValue + fractionDelta
                (state.remeasurement.value as a_2?)?.j()
                state.pendingRemainder = consumed - consumedPixels
                return if (overscrolled) consumed else delta
            }
            // Keeps the entries whose key equals the name or the name's parent, then returns the
            // value whose key leaves the shortest tail against the name. It returns null when no
            // key matches.
            2 -> {
                val name = value as QualifiedName
                val values = (context as NameMapping).values as Map<*, *>
                val matching = LinkedHashMap<Any?, Any?>()
                for (entry in values.entries) {
                    val key = entry.key as QualifiedName
                    if (name != key) {
                        // A root name has no parent, so for it only an exact key counts.
                        if ((if (name.isRoot()) null else name.parent()) != key) {
                            continue
                        }
                    }
                    matching[entry.key] = entry.value
                }
                // the closest entry is the one with the shortest remainder
                val closest = matching.takeIf { it.isNotEmpty() }?.entries?.minByOrNull {
                    QualifiedNames.tail(it.key as QualifiedName, name).asString().length
                }
                return closest?.value
            }
            // Ignores the argument and reports whether the signature table holds a key for the
            // value computed from the stored member.
            1 -> {
                return MappedSignatures.signatures.containsKey(
                    d_2.Q(context as CallableMemberImpl)
                )
            }
            // The number is truncated to an index into the inbox items. An out-of-range index
            // throws IndexOutOfBoundsException.
            0 -> {
                return (context as NotificationInboxState).items[(value as Number).toInt()].id
            }
            // Resolves the stored descriptor when it is non-null. It returns null either way and
            // ignores the argument.
            20 -> {
                (context as ClassDescriptor?)?.let { ClassResolution.resolve(it) }
                return null
            }
            // A non-null error is posted wrapped as a DataSourceError. The file data source is
            // closed only if its lazy value was already created, so closing never builds a new
            // one.
            21 -> {
                val error = value as Throwable?
                val holder = context as DataSourceHolder
                if (error != null) {
                    holder.galleryDelegate.post(DataSourceError(error))
                }
                if (holder.fileDataSource.isInitialized()) {
                    holder.fileDataSource.value.close()
                }
                return Unit
            }
            // Sets a fixed name and category, then merges the context map into the properties. The
            // merged keys overwrite existing ones, and a null context adds nothing.
            22 -> {
                val event = value as TrackEventBuilder
                event.name = "create_product_clicked"
                event.category = "catalog"
                (context as Map<String, Any?>?)?.let { event.properties.putAll(it) }
                return Unit
            }
            // The event name is the screen group plus "_viewed", so group "cart" becomes
            // "cart_viewed".
            23 -> {
                val event = value as TrackEventBuilder
                val screen = context as ScreenViewInfo
                event.eventName(screen.screenGroup + "_viewed")
                event.category = "screen_views"
                val rootScreens = listOf("catalog_root", "featured")
                val screenName = screen.screenName
                val properties = event.properties
                val params = screen.params
                // For non-root screens the name and group are set as properties first, so params
                // carrying the same keys replace them. Root screens get neither property, and
                // those two keys are dropped from their params.
                if (!rootScreens.contains(screenName)) {
                    event.property(screenName, "screen_name")
                    event.property(screen.screenGroup, "screen_group")
                    properties.putAll(params)
                } else {
                    val filtered = LinkedHashMap<String, Any?>()
                    for (entry in params.entries) {
                        if (entry.key != "screen_name" && entry.key != "screen_group") {
                            filtered[entry.key] = entry.value
                        }
                    }
                    properties.putAll(filtered)
                }
                return Unit
            }
            // Replaces the text view's content with the given spannable text.
            24 -> {
                (context as AppCompatTextView).text = value as SpannableStringBuilder
                return Unit
            }
            // Looks up the MIME type for the parsed URI through the content resolver. It returns
            // an empty string when the resolver reports none.
            25 -> {
                val url = value as String
                val type = (context as MediaTypeResolver).contentResolver.getType(Uri.parse(url))
                return type ?: ""
            }
            // rawOffset accumulates deltas without clamping, so overscroll carries over from one
            // call to the next, while the displayed offset stays within the bounds plus a damped
            // effect. For example, raw 95, delta 10 and bounds 0..100 give offset 105, clamped 100
            // and overscroll 5.
            26 -> {
                val delta = (value as Number).toFloat()
                val state = context as OverscrollState
                val offset = state.rawOffset.floatValue + delta
                val clamped = offset.coerceIn(state.minOffset, state.maxOffset)
                val overscroll = offset - clamped
                val info = state.overscrollBounds.value
                var overscrollEffect = 0.0f
                if (info != null) {
                    // Negative overscroll uses the start resistance and positive uses the end.
                    // With no bounds info or zero resistance there is no effect.
                    val resistance = if (overscroll < 0.0f) info.startResistance else info.endResistance
                    if (resistance != 0.0f) {
                        val maxDistance = info.maxDistance
                        // damped displacement past the bounds
                        overscrollEffect = sin(
                            ((overscroll / maxDistance).coerceIn(-1.0f, 1.0f) * 3.1415927f / 2).toDouble()
                        ).toFloat() * (maxDistance / resistance)
                    }
                }
                state.displayedOffset.floatValue = clamped + overscrollEffect
                state.overscrollAmount.floatValue = overscroll
                state.rawOffset.floatValue = offset
                return Unit
            }
            // Pairs each type-constructor parameter with the matching type argument and attaches
            // qualifiers to each pair. It returns null for a null type, a missing constructor, or
            // a raw type when raw types are skipped.
            27 -> {
                val typeWithQualifiers = value as TypeWithQualifiers
                val enhancement = context as EnhancementContext
                val type = typeWithQualifiers.type
                if (enhancement.skipsRawTypes && type != null) {
                    // When raw types are skipped, a type that is not a KotlinType is rejected with
                    // an exception naming its class.
                    if (type !is KotlinType) {
                        throw IllegalArgumentException(
                            "ClassicTypeSystemContext couldn't handle: " + type + ", " + type::class
                        )
                    }
                    if (type is RawType) {
                        return null
                    }
                }
                if (type != null) {
                    // Flexible types are read through their lower bound so that their constructor
                    // and parameters are available.
                    var simpleType = TypeSystemOps.asSimpleType(type)
                    if (simpleType == null) {
                        val flexibleType = TypeSystemOps.asFlexibleType(type)
                        simpleType = if (flexibleType != null) {
                            TypeSystemOps.lowerBound(flexibleType) ?: TypeSystemOps.asSimpleType(type)!!
                        } else {
                            TypeSystemOps.asSimpleType(type)!!
                        }
                    }
                    val constructor = TypeSystemOps.typeConstructor(simpleType)
                    if (constructor != null) {
                        // zip stops at the shorter list, so extra parameters or arguments are
                        // dropped.
                        return TypeSystemOps.parameters(constructor).zip(TypeSystemOps.arguments(type)) { parameter, argument ->
                            val typeParameter = parameter as TypeParameterDescriptor
                            val projection = argument as TypeProjection
                            val qualifiers = typeWithQualifiers.qualifiers
                            // A star projection has no argument type, so it keeps the outer
                            // qualifiers with a null type. Other arguments get qualifiers resolved
                            // from the outer ones and the argument type's annotations.
                            if (TypeSystemOps.isStarProjection(projection)) {
                                TypeWithQualifiers(null, qualifiers, typeParameter)
                            } else {
                                val argumentType = TypeSystemOps.projectionType(projection)
                                val argumentQualifiers = enhancement.context.components.qualifierResolver
                                    .resolve(qualifiers, argumentType.annotations)
                                TypeWithQualifiers(argumentType, argumentQualifiers, typeParameter)
                            }
                        }
                    }
                }
                return null
            }
            // Returns the type of the callable's value parameter at the stored parameter's index.
            // An index past the callable's parameters throws.
            28 -> {
                val descriptor = value as CallableDescriptor
                return descriptor.valueParameters[(context as ValueParameterImpl).index].type
            }
            else -> {
                (context as CompletionHandle).release()
                return Unit
            }
        }
    }
}
