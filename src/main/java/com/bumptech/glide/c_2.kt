/*
 * Pairs an abstract base with a companion of static helpers that share no state with one another.
 * In the base, the metadata decode entry checks the input buffer before it hands the buffer to a
 * subclass overload. The helpers cover color and theme-attribute resolution, bounded integer
 * conversion, reading a finished Future, semantics lookup over a layout node's modifier chain,
 * text direction, cached database wrapping, font and tracking-model mapping, and Lottie and
 * anchored-drag calls. The Compose functions take an explicit Composer plus changed and defaults
 * bit words: each function records per-argument change state, resolves omitted arguments and, at
 * its end, gives the restart scope the resolved values. String and resource overloads resolve
 * their text and forward it to one shared layout function, moving the flag bits to match that
 * function's parameter order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(
    androidx.compose.material.ExperimentalMaterialApi::class,
    androidx.compose.foundation.ExperimentalFoundationApi::class,
    androidx.compose.runtime.InternalComposeApi::class,
    androidx.compose.ui.ExperimentalComposeUiApi::class
)

package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.media3.common.Metadata
import app.amplitude.AmplitudeClient as AnalyticsClient
import androidx.compose.foundation.layout.Arrangement
import androidx.media3.common.util.Assertions as Expect
import com.valnoro.polabox.R.string as BookStrings
import callbacks.AnnotatedTextContent
import callbacks.DispatchLambda
import callbacks.PagesInfoRestart
import callbacks.StateFlagLambda
import androidx.core.graphics.ColorUtils as ColorMath
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.OldApiAmount
import com.lanbedor.base.Currency
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.cart.model.CartArticle
import com.lanbedor.feature.cart.model.Promo
import com.lanbedor.kustom.engine.model.dataholders.TextFont
import com.lanbedor.model.Amount
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomFontDefinition
import com.lanbedor.shared.custo.model.CustoType
import com.valnoro.polabox.R
import common.Shared
import androidx.core.content.ContextCompat as ContextColors
import components.BannerLayoutRestart
import components.BannerRestart
import components.ButtonColorSet
import components.ButtonDimensions
import components.DialogContent
import components.DialogLayoutRestart
import components.DialogRestart
import components.LabelContent
import components.SpacedLayoutRestart
import components.SpacedMeasurePolicy
import androidx.compose.ui.materialize
import containers.Dialogs
import androidx.media3.extractor.metadata.MetadataInputBuffer as MetadataInput
import designsystem.DesignButtons
import designsystem.ThemeAccess
import app.state.EmptyState
import fittext.FitState
import fittext.FitTextRestart
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import fonts.FontRes
import com.google.common.base.Strings as Formatting
import androidx.compose.foundation.gestures.Orientation
import gestures.TextLayoutCallback
import groups.Groups
import com.google.common.base.Preconditions as Checks
import helpers.ComposeSteps
import holders.RefHolder
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase as DatabaseWrapper
import androidx.compose.ui.layout.MeasurePolicy
import layout.UploadArticleRestart
import material.ButtonStyles
import androidx.compose.material.Colors as ColorScheme
import material.Icons
import material.Texts
import androidx.compose.material.Typography
import app.theme.bodySmall
import app.theme.labelSmall
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeOps
import app.page.MinPagesInfoData as PageCountData
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import plugins.Plugin
import kotlin.math.roundToInt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.materializerOf
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.pager.PageInfo
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.AnchoredDraggableState
import androidx.compose.material.anchoredDraggable
import androidx.compose.material.animateTo
import com.google.common.primitives.Ints
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.DescriptorBasedTypeSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.text.TextLayoutResult as LayoutResult
import androidx.compose.ui.text.AnnotatedString as StyledText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.ResolvedTextDirection as ResolvedDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import theme.ColorRoles
import theme.Palette
import theme.AppDimens
import theme.spacing
import androidx.compose.ui.unit.sp
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.foundation.shape.RoundedCornerShape
import checks.requireTrackingValue
import tracking.TrackingScope
import logging.AppLogger
import theme.TextStyles
import com.google.android.material.resources.MaterialAttributes as AttributeResolver
import app.order.model.Money as TrackingAmount
import app.order.model.CatalogItem as TrackingArticle
import app.order.model.Order as TrackingOrder
import app.order.model.PricedCatalogItem as TrackingOrderLine
import app.order.model.TrackingPromo
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.R.string as UiStrings
import upload.FixItRestart
import uploadactions.DeleteLambda
import com.valnoro.polabox.R.drawable as UploadDrawables
import com.valnoro.polabox.R.string as UploadStrings
import uploads.UploadArticle
import visuals.Placeholders
import widgets.Buttons
import widgets.Unwrappable
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

abstract class c_2 {
    /**
     * Subclasses must supply the six abstract view callbacks and decode(input, buffer). K and L return 0, and S does
     * nothing, unless overridden.
     */
    open fun K(child: View): Int {
        return 0
    }

    abstract fun T(selectionState: Int)

    abstract fun U(pane: View, state: Int, maxWidth: Int)

    abstract fun V(pane: View, xOffset: Float, yOffset: Float)

    abstract fun f0(overlappedPane: View, xvel: Int): Boolean

    abstract fun y(slideableView: View, slideOffset: Int): Int

    abstract fun z(slideableView: View, dragStartState: Int): Int

    open fun decode(input: MetadataInput): Metadata? {
        // input.data is dereferenced with !!, so an input whose data buffer is null fails with
        // NullPointerException here, before any other check runs.
        val buffer = input.data!!
        // All three conditions must hold together. A buffer that has already been read from, one
        // that wraps an array slice at a nonzero offset, or one without an accessible backing
        // array makes checkArgument throw IllegalArgumentException, and the two-argument decode is
        // never called.
        Expect.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decode(input, buffer)
    }

    /**
     * Reached from decode(input) only after the buffer checks pass.
     */
    abstract fun decode(input: MetadataInput, buffer: ByteBuffer): Metadata?

    open fun L(): Int {
        return 0
    }

    open fun S(child: View, state: Int) {}

    companion object {
        @JvmStatic
        fun scaleAlpha(color: Int, alpha: Int): Int {
            // The existing alpha is multiplied by alpha and divided by 255 in integer arithmetic,
            // which truncates. A color at alpha 255 with alpha 128 keeps 128, while a color at
            // alpha 128 with alpha 128 gets 16384 / 255 = 64. Only the alpha byte changes. An
            // alpha argument above 255 can push the result past 255, and setAlphaComponent rejects
            // any value outside 0 to 255 with IllegalArgumentException.
            return ColorMath.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255)
        }

        @JvmStatic
        fun clampSize(size: Int, minSize: Int): Int {
            // Clamps size into [minSize, 2^30 - 1]. clampSize(5, 10) is 10 and clampSize(Int.MAX_VALUE, 10) is
            // 1073741823. A minSize above that bound throws IllegalArgumentException instead.
            if (minSize <= 1073741823) {
                return Math.min(Math.max(size, minSize), 1073741823)
            }
            throw IllegalArgumentException(
                Formatting.lenientFormat(
                    "min (%s) must be less than or equal to max (%s)",
                    minSize,
                    1073741823
                )
            )
        }

        @JvmStatic
        fun resolveColor(colorAttribute: Int, context: Context, fallbackColor: Int): Int {
            // AttributeResolver.resolve looks colorAttribute up in the context's theme and gives
            // null when the theme does not define it. The fallback branch below relies on that
            // null.
            val themeColor: TypedValue? = AttributeResolver.resolve(context, colorAttribute)
            // An unresolved attribute returns fallbackColor instead of throwing, unlike resolveColorOrThrow.
            if (themeColor == null) {
                return fallbackColor
            }
            val colorResId = themeColor.resourceId
            // A theme value that references a resource has a nonzero resourceId and is loaded
            // through ContextCompat.getColor, so a color resource or a state list becomes a single
            // color int. An inline color literal has resourceId 0, and its packed ARGB is read
            // from data.
            return if (colorResId != 0) ContextColors.getColor(context, colorResId) else themeColor.data
        }

        @JvmStatic
        fun resolveColorOrThrow(view: View, colorAttribute: Int): Int {
            val context = view.context
            // Unlike resolveColor, there is no fallback here; resolveOrThrow receives the view's class name.
            val resolvedAttribute = AttributeResolver.resolveTypedValueOrThrow(
                view.context,
                colorAttribute,
                view.javaClass.canonicalName
            )
            val colorResId = resolvedAttribute.resourceId
            // This uses the same split as resolveColor. A resourceId of 0 means the attribute held
            // a literal color in data; any other id is loaded as a color resource through the
            // view's context.
            return if (colorResId != 0) ContextColors.getColor(
                context,
                colorResId
            ) else resolvedAttribute.data
        }

        /**
         * Returns the value of a Future the caller already knows is finished, without blocking. An
         * unfinished future is rejected up front with IllegalStateException. A failed or cancelled
         * future surfaces the ExecutionException or CancellationException from get unchanged.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun getDone(future: Future<*>): Any? {
            var interrupted = false
            if (!future.isDone) {
                throw IllegalStateException(
                    Formatting.lenientFormat(
                        "Future was expected to be done: %s",
                        future
                    )
                )
            }
            // The loop repeats only after an InterruptedException. get is retried so that a
            // pending interrupt cannot cost the caller the result. Every exit, normal or throwing,
            // sets the interrupt flag again if an interrupt was swallowed.
            while (true) {
                val result: Any?
                try {
                    result = future.get()
                } catch (e: InterruptedException) {
                    // The interrupt is remembered rather than rethrown. isDone was true, so the
                    // retried get does not have to wait for completion.
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    // Any other failure, including ExecutionException from a failed future, is
                    // rethrown after the interrupt flag is restored, so callers further up still
                    // see the interruption.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }

        // Walks the node chain for the first semantics node that merges its descendants.
        @JvmStatic
        fun findMergingSemanticsNode(layoutNode: LayoutNode): SemanticsModifierNode? {
            // layoutNode.nodes.head is dereferenced with !!, so a layout node without a head node
            // throws NullPointerException. Bit 8 is the kind bit this walk looks for.
            // aggregateChildKindSet on a node holds the union of the kind bits of that node and
            // every node after it in the chain.
            var node: Modifier.Node? = layoutNode.nodes.head
            var found: Modifier.Node? = null
            // If no node in the whole chain carries bit 8, the walk is skipped and null is
            // returned at once.
            if ((node!!.aggregateChildKindSet and 8) != 0) {
                outer@ while (node != null) {
                    // A node without bit 8 in its own kindSet is passed over. The outer walk still
                    // moves on while later nodes might carry it.
                    if ((node.kindSet and 8) != 0) {
                        var current: Modifier.Node? = node
                        var stack: MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            // A semantics node that does not merge its descendants ends this
                            // branch: its delegates are not visited, and the next candidate is
                            // popped from the stack.
                            if (current is SemanticsModifierNode) {
                                if (current.shouldMergeDescendantSemantics) {
                                    found = current
                                    break@outer
                                }
                            } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                // Delegates are scanned in chain order through child. The first
                                // delegate with bit 8 becomes the next current, so a single
                                // matching delegate is followed without allocating a stack. When a
                                // second match appears, the first is moved onto the stack and
                                // every later match is pushed too.
                                var delegate: Modifier.Node? = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            // The stack is created with capacity 16 only when a
                                            // node has two or more matching delegates. It grows as
                                            // needed after that.
                                            if (stack == null) {
                                                stack = MutableVector<Modifier.Node>(16)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // Exactly one match makes continue re-enter the loop with current
                                // set to that delegate. With zero matches current is still the
                                // delegating node, and with two or more it was set to null; both
                                // cases fall through to the pop below. Example: delegates A, B and
                                // C, all carrying bit 8, leave the stack as A, B, C, so C is
                                // examined first, then B, then A.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // A null or emptied stack gives null, which ends the inner loop.
                            current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                        }
                    }
                    // An aggregateChildKindSet without bit 8 means neither this node nor any later
                    // node can match. The outer walk therefore stops instead of reading the rest
                    // of the chain.
                    if ((node.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    node = node.child
                }
            }
            // found is only ever assigned a SemanticsModifierNode, so the cast cannot fail. It is
            // null when the chain held no merging semantics node.
            return found as SemanticsModifierNode?
        }

        @JvmStatic
        fun directionAt(layoutResult: LayoutResult, index: Int): ResolvedDirection {
            // Empty text goes straight to the paragraph direction.
            if (layoutResult.layoutInput.text.length != 0) {
                val line = layoutResult.getLineForOffset(index)
                // An offset that shares a line with the character before or after it takes the
                // direction of its bidi run. An offset alone on its line takes the paragraph
                // direction. The upper bound is checked against plainText.length.
                if (index != 0 && line == layoutResult.getLineForOffset(index - 1) ||
                    index != layoutResult.layoutInput.text.text.length && line == layoutResult.getLineForOffset(index + 1)
                ) {
                    return layoutResult.getBidiRunDirection(index)
                }
            }
            // This line is reached for empty text and for an offset whose neighboring offsets both
            // lie on other lines.
            return layoutResult.getParagraphDirection(index)
        }

        @JvmStatic
        fun materialString(role: Int, composer: Composer): String {
            val msg: String
            composer.startReplaceableGroup(-726638443)
            // The configuration value is read and discarded. Reading this composition local ties
            // the call to configuration changes, so the strings below are fetched again when the
            // configuration changes, such as after a locale switch.
            composer.consume(LocalConfiguration)
            val resources: Resources = (composer.consume(LocalContext) as Context).resources
            // Roles 0 to 6 each select one framework UI string. Any other role, whether negative
            // or 7 and above, yields an empty string rather than an error.
            if (role == 0) {
                msg = resources.getString(UiStrings.navigation_menu)
            } else if (role == 1) {
                msg = resources.getString(UiStrings.close_drawer)
            } else if (role == 2) {
                msg = resources.getString(UiStrings.close_sheet)
            } else if (role == 3) {
                msg = resources.getString(UiStrings.default_error_message)
            } else if (role == 4) {
                msg = resources.getString(UiStrings.dropdown_menu)
            } else if (role == 5) {
                msg = resources.getString(UiStrings.range_start)
            } else if (role == 6) {
                msg = resources.getString(UiStrings.range_end)
            } else {
                msg = ""
            }
            composer.endReplaceableGroup()
            return msg
        }

        @JvmStatic
        fun wrapDatabase(refHolder: RefHolder, sqLiteDatabase: SQLiteDatabase): DatabaseWrapper {
            // refHolder caches one wrapper between calls. A cached wrapper is reused only when
            // isDelegate confirms that it wraps this very SQLiteDatabase. An empty holder, or one
            // holding a wrapper around another database, gets a new wrapper, so the next call with
            // the same database returns the same instance. A holder value of any other type fails
            // the cast with ClassCastException.
            var session: DatabaseWrapper? = refHolder.value as DatabaseWrapper?
            if (session == null || !session.isDelegate(sqLiteDatabase)) {
                session = DatabaseWrapper(sqLiteDatabase)
                refHolder.value = session
            }
            return session
        }

        @JvmStatic
        fun toTextFont(fontDefinition: ApiKustomFontDefinition): TextFont {
            val resId: Int
            // Tags are matched exactly and case-sensitively. "poppins" and "poppins_regular" both
            // map to FontRes.poppins_regular. Any other tag, for example "Poppins", throws
            // IllegalStateException naming that tag, so a new font needs its own branch here.
            resId = when (fontDefinition.fontTag) {
                "playfair" -> FontRes.playfair
                "dancing" -> FontRes.dancing
                "oswald" -> FontRes.oswald
                "futurastd" -> FontRes.futurastd
                "nunito" -> FontRes.nunito
                "amatic" -> FontRes.amatic
                "poppins_regular" -> FontRes.poppins_regular
                "poppins_medium" -> FontRes.poppins_medium
                "handlee" -> FontRes.handlee
                "montserrat" -> FontRes.montserrat
                "poppins" -> FontRes.poppins_regular
                "satisfy" -> FontRes.satisfy
                "didot" -> FontRes.didot
                "poppins_bold" -> FontRes.poppins_bold
                "merriweather" -> FontRes.merriweather
                "codystar" -> FontRes.codystar
                else -> throw IllegalStateException("Unknown font tag " + fontDefinition.fontTag)
            }
            // The resolved resource is paired with the definition's key, its mean character
            // width-to-height ratio and the tag as given. The tag is not normalized, so "poppins"
            // stays "poppins" even though it shares the regular font.
            return TextFont(
                resId,
                fontDefinition.key,
                fontDefinition.widthPerHeightMeanCharRatio,
                fontDefinition.fontTag
            )
        }

        @JvmStatic
        fun indexOf(value: Int, startIndex: Int, endIndex: Int, array: IntArray): Int {
            // Searches the half-open range from startIndex up to but not including endIndex and
            // returns the first match. With array [4, 7, 7], value 7 and the range 0 to 3, the
            // result is 1. When startIndex is not below endIndex nothing is read and -1 is
            // returned. An index outside the array throws ArrayIndexOutOfBoundsException.
            for (i in startIndex until endIndex) {
                if (array[i] == value) {
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // Color 0 returns false before any luminance is computed. Any other color needs a
            // relative luminance, computed from red, green and blue, strictly above 0.5: white
            // gives 1.0 and counts as light, black gives 0.0, and exactly 0.5 counts as dark.
            // Alpha does not enter the luminance, so a translucent white is still light.
            return color != 0 && ColorMath.calculateLuminance(color) > 0.5
        }

        @JvmStatic
        fun compositeOverlay(alphaFactor: Float, backgroundColor: Int, color: Int): Int {
            // Alpha is scaled and rounded, so 255 * 0.12 = 30.6 becomes 31. The result is then
            // passed with backgroundColor to ColorMath.composite.
            return ColorMath.compositeColors(
                ColorMath.setAlphaComponent(
                    color,
                    Math.round(
                        Color.alpha(color) * alphaFactor
                    )
                ), backgroundColor
            )
        }

        // The packed size keeps the width in the high 32 bits and the height in the low 32 bits.
        @JvmStatic
        fun viewportExtent(viewport: LazyListLayoutInfo, orientation: Orientation): Int {
            // Vertical lists take the height from the low half; any other orientation takes the
            // width from the high half. Example: a 1080 by 1920 viewport packs to (1080 shl 32) or
            // 1920, so Vertical yields 1920 and Horizontal yields 1080.
            val extent: Long = if (orientation == Orientation.Vertical) {
                viewport.viewportSize.packedValue and 0xffffffffL
            } else {
                viewport.viewportSize.packedValue shr 32
            }
            return extent.toInt()
        }

        @JvmStatic
        fun saturatedCast(value: Long): Int {
            // Values outside the Int range are clamped instead of wrapped. 3_000_000_000L gives
            // Int.MAX_VALUE and -3_000_000_000L gives Int.MIN_VALUE, while every in-range value
            // converts exactly.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        @JvmStatic
        fun setupPlugin(plugin: Plugin, amplitude: AnalyticsClient) {
            plugin.setup(amplitude)
        }

        @JvmStatic
        fun jvmSignature(classDescriptor: ClassDescriptor, jvmDescriptor: String): String {
            val unsafeName = DescriptorUtilsKt.getFqNameSafe(classDescriptor).toUnsafe()
            // mapKotlinToJava returns a class id only for Kotlin classes that have a Java
            // counterpart, such as kotlin.Any mapping to java.lang.Object. That Java class's
            // internal name is then used. Any other class has its internal name computed from the
            // descriptor under the default type-mapping configuration.
            val classId = JavaToKotlinClassMap.INSTANCE.mapKotlinToJava(unsafeName)
            val internalName: String = if (classId != null) {
                JvmClassName.byClassId(classId).internalName
            } else {
                DescriptorBasedTypeSignatureMappingKt.computeInternalName(classDescriptor, TypeMappingConfigurationImpl.INSTANCE)
            }
            // The owner's internal name and the descriptor are joined by a dot, so "a/B" and
            // "f()V" give "a/B.f()V". A class id from JavaToKotlinClassMap takes precedence over computing
            // the name from the descriptor.
            return internalName + "." + jvmDescriptor
        }

        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            // Guava's Ints.toArray: a list from Ints.asList copies only its range. Elements must be
            // non-null Numbers; other numeric types are truncated by toInt(), so 2.9 becomes 2.
            @Suppress("UNCHECKED_CAST")
            return Ints.toArray(collection as Collection<Number>)
        }

        /**
         * Emits one layout node, measured by a SpacedMeasurePolicy built from width and height,
         * and fills it with content. changed holds three flag bits per argument in Compose's
         * encoding: width in 0xe, height in 0x70 and content in 0x380. A slot reads 1 for same, 2
         * for different, 3 for static and 0 for not yet known, so for width these appear as 2, 4,
         * 6 and 0 in the word. A slot that reads 0 is filled by asking the composer whether its
         * value changed.
         */
        @JvmStatic
        fun SpacedLayout(width: Float, height: Float, content: (Any?, Any?) -> Any?, composer: Composer, changed: Int) {
            // The restart group lets the runtime re-run just this call with the same arguments.
            // Its scope is registered at the end of the method.
            composer.startRestartGroup(-1160535262)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.changed(width)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(height)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 256 else 128)
            }
            // The body is skipped only when the composer allows skipping and the masked bits equal
            // 146. That means bit 0 is clear and all three slots read same or static. The mask
            // leaves out the middle bit of every slot, so static (0b011) passes like same (0b001),
            // while different or not-yet-known values force a full pass.
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(-402676180)
                // The remembered policy is rebuilt when width or height is flagged different, or
                // on first composition when nothing is remembered yet. A changed content lambda
                // alone keeps the old policy, because the policy is built without it.
                val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
                var rememberedPolicy = composer.rememberedValue()
                if (invalid || rememberedPolicy === Composer.Empty) {
                    rememberedPolicy = SpacedMeasurePolicy(width, height)
                    composer.updateRememberedValue(rememberedPolicy)
                }
                val measurePolicy = rememberedPolicy as MeasurePolicy
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-1323940314)
                val baseModifier = Modifier
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val factory = NodeOps.Constructor
                val materialized = materializerOf(baseModifier)
                // content's flags move from slot 2 (bits 7 to 9) to bits 10 to 12 here, and back
                // to bits 1 to 3 at the invokeContent call. Example: content marked same is 0x80.
                // shr 6 gives 2, shl 9 gives 0x400, and (0x406 shr 9) and 0xe gives 2 again, so
                // content reaches invokeContent as same in slot 0.
                val contentMask = ((((dirty shr 6) and 0xe) shl 9) and 0x1c00) or 6
                // invalidApplier throws when the composer's applier is not an Applier. Past this
                // check, createNode and useNode work against a node tree.
                if (composer.applier !is Applier<*>) {
                    androidx.compose.runtime.invalidApplier()
                }
                composer.startReusableNode()
                // On first insertion a new node is made from the Constructor factory. During
                // recomposition, useNode moves to the existing node, so its state is kept and only
                // the properties set below are updated.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Updater.set applies a value only when it is inserting or when the value differs
                // from the one recorded for this node. The measure policy and the composition
                // locals are therefore re-sent only after a change.
                Updater<ComposeUiNode>(composer).set(measurePolicy, NodeOps.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, NodeOps.SetResolvedCompositionLocals)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                // The compound key hash is written on insertion, or later when the remembered hash
                // no longer matches, for example after this call moves to another position in the
                // tree.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeSteps.applyMaterialized(0, materialized, SkippableUpdater(composer), composer, 2058660585)
                Groups.invokeContent((contentMask shr 9) and 0xe, content, composer, false, true)
                composer.endReplaceableGroup()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // After either a skipped or a full pass, the restart scope receives a
                // SpacedLayoutRestart holding the same width, height, content and changed, which
                // the runtime uses to re-run this call. A null scope means nothing read here can
                // trigger a restart.
                scope.updateScope(SpacedLayoutRestart(width, height, content, changed))
            }
        }

        @JvmStatic
        fun trackingAmount(amount: OldApiAmount): TrackingAmount {
            // cents is copied as is. A missing three-letter currency code falls back to
            // Currency.defaultCurrencyCode3, so this result always carries a code. The Amount
            // overload below passes its code through unchanged.
            val cents = amount.cents
            val currencyCode = amount.currencyCode3
            return TrackingAmount(
                cents,
                currencyCode ?: Currency.defaultCurrencyCode3
            )
        }

        @JvmStatic
        fun emptyState(): EmptyState {
            return EmptyState()
        }

        @JvmStatic
        fun trackingAmount(amount: Amount): TrackingAmount {
            return TrackingAmount(amount.cents, amount.currencyCode3)
        }

        @JvmStatic
        fun FitText(
            text: StyledText,
            modifier: Modifier?,
            color: Long,
            fontSize: Long,
            fontStyle: FontStyle?,
            fontWeight: FontWeight?,
            fontFamily: FontFamily?,
            letterSpacing: Long,
            textDecoration: TextDecoration?,
            textAlign: TextAlign?,
            lineHeight: Long,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            style: TextStyle?,
            fitState: FitState?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Shows text through Texts.textAnnotated with a draw gate and a layout callback that
            // share FitState and two remembered states. changed holds the flag slots of the first
            // ten arguments, text through textAlign. changed1 holds those of lineHeight, overflow,
            // softWrap, maxLines, style and fitState. Each set bit in defaults marks one omitted
            // argument in parameter order, from 1 for text up to 0x8000 for fitState.
            composer.startRestartGroup(1010730392)
            var colorValue = color
            var fontSizeValue = fontSize
            var letterSpacingValue = letterSpacing
            var lineHeightValue = lineHeight
            var overflowValue = overflow
            var softWrapValue = softWrap
            var maxLinesValue = maxLines
            // An omitted argument's slot is set to static, for example 0x30 for modifier or 0x180
            // for color, so it never counts as changed. A provided argument whose slot reads 0 is
            // checked with composer.changed, and a slot the caller already filled is kept as it
            // is.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val colorDefault = defaults and 4
            if (colorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(color)) 256 else 128)
            }
            val fontSizeDefault = defaults and 8
            if (fontSizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(fontSize)) 2048 else 1024)
            }
            val fontStyleDefault = defaults and 0x10
            if (fontStyleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(fontStyle)) 16384 else 8192)
            }
            val fontWeightDefault = defaults and 0x20
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.changed(fontWeight)) 131072 else 65536)
            }
            val fontFamilyDefault = defaults and 0x40
            if (fontFamilyDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changed(fontFamily)) 1048576 else 524288)
            }
            val letterSpacingDefault = defaults and 0x80
            if (letterSpacingDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changed(letterSpacing)) 8388608 else 4194304)
            }
            val decorationDefault = defaults and 0x100
            if (decorationDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((0xe000000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(textDecoration)) 67108864 else 33554432)
            }
            val alignDefault = defaults and 0x200
            if (alignDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composer.changed(textAlign)) 536870912 else 268435456)
            }
            val lineHeightDefault = defaults and 0x400
            var dirty1 = if (lineHeightDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composer.changed(lineHeight)) 4 else 2)
            } else {
                changed1
            }
            val overflowDefault = defaults and 0x800
            if (overflowDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composer.changed(overflow)) 32 else 16)
            }
            val softWrapDefault = defaults and 0x1000
            if (softWrapDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (composer.changed(softWrap)) 256 else 128)
            }
            val maxLinesDefault = defaults and 0x2000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (!composer.changed(maxLines)) 1024 else 2048)
            }
            // style and fitState are handled differently from the others. An omitted one is marked
            // same rather than static, so the skip test can still pass, and its slot is cleared
            // later if its default is actually computed. Only a provided one can read as
            // different.
            if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x4000) == 0 && composer.changed(style)) 16384 else 8192)
            }
            if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x8000) == 0 && composer.changed(fitState)) 131072 else 65536)
            }
            // The skip test in the if below needs bit 0 clear and every slot, ten in dirty and six
            // in dirty1, reading same or static. 306783378 and 74898 are the all-same patterns for
            // those masks. Only then is the whole body skipped and the incoming arguments kept for
            // the restart.
            val currentModifier: Modifier?
            val currentFontStyle: FontStyle?
            val currentFontWeight: FontWeight?
            val currentFontFamily: FontFamily?
            val currentDecoration: TextDecoration?
            val currentAlign: TextAlign?
            val currentStyle: TextStyle?
            val currentFitState: FitState?
            if ((dirty and 0x5b6db6db) == 306783378 && (0x5b6db and dirty1) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentFontStyle = fontStyle
                currentFontWeight = fontWeight
                currentFontFamily = fontFamily
                currentDecoration = textDecoration
                currentAlign = textAlign
                currentStyle = style
                currentFitState = fitState
            } else {
                composer.startDefaults()
                // Bit 0 of changed set, with the defaults still valid, means the arguments arrive
                // with their defaults already resolved. The defaults group is then skipped and
                // nothing is recomputed. The slots of a defaulted style or fitState are cleared so
                // that later checks compare their values directly.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x4000) != 0) {
                        dirty1 = dirty1 and 0xe000.inv()
                    }
                    if ((defaults and 0x8000) != 0) {
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    currentModifier = modifier
                    currentFontStyle = fontStyle
                    currentFontWeight = fontWeight
                    currentFontFamily = fontFamily
                    currentDecoration = textDecoration
                    currentAlign = textAlign
                    currentStyle = style
                    currentFitState = fitState
                } else {
                    // Each omitted argument gets its fallback: plain Modifier, Unspecified color
                    // and text units, null for the style-like objects, true for softWrap and
                    // Int.MAX_VALUE for maxLines. An unset maxLines therefore imposes no practical
                    // line limit.
                    currentModifier = if (modifierDefault != 0) Modifier else modifier
                    colorValue = if (colorDefault != 0) androidx.compose.ui.graphics.Color.Unspecified.value.toLong() else colorValue
                    fontSizeValue = if (fontSizeDefault != 0) androidx.compose.ui.unit.TextUnit.Unspecified.packedValue else fontSizeValue
                    currentFontStyle = if (fontStyleDefault != 0) null else fontStyle
                    currentFontWeight = if (fontWeightDefault != 0) null else fontWeight
                    currentFontFamily = if (fontFamilyDefault != 0) null else fontFamily
                    if (letterSpacingDefault != 0) {
                        letterSpacingValue = androidx.compose.ui.unit.TextUnit.Unspecified.packedValue
                    }
                    currentDecoration = if (decorationDefault != 0) null else textDecoration
                    currentAlign = if (alignDefault != 0) null else textAlign
                    if (lineHeightDefault != 0) {
                        lineHeightValue = androidx.compose.ui.unit.TextUnit.Unspecified.packedValue
                    }
                    if (overflowDefault != 0) {
                        overflowValue = 1
                    }
                    if (softWrapDefault != 0) {
                        softWrapValue = true
                    }
                    if (maxLinesDefault != 0) {
                        maxLinesValue = Int.MAX_VALUE
                    }
                    if ((defaults and 0x4000) != 0) {
                        // An omitted style is read from Texts.localTextStyle. Its slot is cleared
                        // because a value taken from a composition local has no change flag from
                        // the caller.
                        currentStyle = composer.consume(Texts.localTextStyle) as TextStyle
                        dirty1 = dirty1 and 0xe000.inv()
                    } else {
                        currentStyle = style
                    }
                    if ((defaults and 0x8000) != 0) {
                        // An omitted fitState gets a new FitState on every pass that reaches this
                        // branch. Its slot is cleared so that the callback check below compares
                        // the new instance itself.
                        currentFitState = FitState()
                        dirty1 = dirty1 and 0x70000.inv()
                    } else {
                        currentFitState = fitState
                    }
                }
                composer.endDefaults()
                composer.startReplaceableGroup(138538795)
                var rememberedStyle = composer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedStyle === empty) {
                    // styleState starts with the style resolved on first composition and is not
                    // reassigned in this method. Later style changes reach textAnnotated through
                    // currentStyle, while TextLayoutCallback receives the state object.
                    rememberedStyle = mutableStateOf(currentStyle, structuralEqualityPolicy())
                    composer.updateRememberedValue(rememberedStyle)
                }
                val styleState = rememberedStyle as MutableState<Any?>
                var rememberedReady = Groups.nextRememberedValue(composer, false, 138540651)
                if (rememberedReady === empty) {
                    // readyState starts false. Both drawGate and TextLayoutCallback are built
                    // around this one state object, which is how the two share it.
                    rememberedReady = mutableStateOf(false, structuralEqualityPolicy())
                    composer.updateRememberedValue(rememberedReady)
                }
                val readyState = rememberedReady as MutableState<Any?>
                var rememberedDrawGate = Groups.nextRememberedValue(composer, false, 138543519)
                if (rememberedDrawGate === empty) {
                    rememberedDrawGate = StateFlagLambda(readyState, 5)
                    composer.updateRememberedValue(rememberedDrawGate)
                }
                @Suppress("UNCHECKED_CAST")
                val drawGate = rememberedDrawGate as (Any?) -> Any?
                composer.endReplaceableGroup()
                // currentModifier is dereferenced with !!, so a null modifier passed without its
                // defaults bit throws NullPointerException. Each draw of the text goes through
                // drawGate, which receives the content draw scope.
                val drawModifier = currentModifier!!.drawWithContent { drawGate(this as ContentDrawScope) }
                composer.startReplaceableGroup(138560566)
                // The callback is rebuilt when fitState is flagged different, or when its slot
                // reads 0 or not yet known and composer.changed reports a new value. Example: a
                // cleared slot (an omitted fitState) gives 0 xor 0x30000 = 0x30000, which exceeds
                // 0x20000, so the instance is compared. Same (0x10000) gives 0x20000 and static
                // gives 0, so neither of those is compared.
                val invalid = (((dirty1 and 0x70000) xor 0x30000) > 131072 && composer.changed(currentFitState)) ||
                    (dirty1 and 0x30000) == 131072
                var rememberedLayoutCallback = composer.rememberedValue()
                if (invalid || rememberedLayoutCallback === empty) {
                    rememberedLayoutCallback = TextLayoutCallback(currentFitState, styleState, readyState, 11)
                    composer.updateRememberedValue(rememberedLayoutCallback)
                }
                @Suppress("UNCHECKED_CAST")
                val onTextLayout = rememberedLayoutCallback as (Any?) -> Any?
                composer.endReplaceableGroup()
                // text keeps slot 0, but modifier's slot is left out because drawModifier is a new
                // chain, and slots 2 to 9 keep their positions. In the second word, lineHeight,
                // overflow, softWrap and maxLines keep slots 0 to 3. style moves from slot 4 (bits
                // 13 to 15) to slot 7 (bits 22 to 24) through shl 9, which matches its later place
                // in textAnnotated's parameters.
                Texts.textAnnotated(
                    text, drawModifier, colorValue, fontSizeValue, currentFontStyle, currentFontWeight,
                    currentFontFamily, letterSpacingValue, currentDecoration, currentAlign, lineHeightValue,
                    overflowValue, softWrapValue, maxLinesValue, 0, null, onTextLayout, currentStyle, composer,
                    (dirty and 0xe) or (dirty and 0x380) or (dirty and 0x1c00) or (dirty and 0xe000) or
                        (dirty and 0x70000) or (dirty and 0x380000) or (dirty and 0x1c00000) or
                        (0xe000000 and dirty) or (dirty and 0x70000000),
                    (dirty1 and 0xe) or (dirty1 and 0x70) or (dirty1 and 0x380) or (dirty1 and 0x1c00) or
                        ((dirty1 shl 9) and 0x1c00000),
                    49152
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart receives the resolved values together with the original changed,
                // changed1 and defaults. In the skipped branch the resolved values are simply the
                // arguments that came in.
                scope.updateScope(FitTextRestart(
                    text, currentModifier, colorValue, fontSizeValue, currentFontStyle, currentFontWeight,
                    currentFontFamily, letterSpacingValue, currentDecoration, currentAlign, lineHeightValue,
                    overflowValue, softWrapValue, maxLinesValue, currentStyle, currentFitState, changed, changed1,
                    defaults, 0
                ))
            }
        }

        @JvmStatic
        fun trackingArticle(article: ApiArticle): TrackingArticle {
            val id = article.id
            // A product without a category or subcategory gets the literal "unknown" there, so
            // those two fields of the tracking article are never null.
            val category = article.product.category ?: "unknown"
            val subcategory = article.product.subcategory ?: "unknown"
            val tag = article.product.tag
            return TrackingArticle(id, category, subcategory, tag)
        }

        @JvmStatic
        fun FitText(
            text: String,
            modifier: Modifier?,
            color: Long,
            fontSize: Long,
            fontStyle: FontStyle?,
            fontWeight: FontWeight?,
            fontFamily: FontFamily?,
            letterSpacing: Long,
            textDecoration: TextDecoration?,
            textAlign: TextAlign?,
            lineHeight: Long,
            overflow: Int,
            softWrap: Boolean,
            maxLines: Int,
            style: TextStyle?,
            fitState: FitState?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // Wraps the plain string and delegates to the styled FitText. The flag work up to
            // endDefaults repeats the styled overload step for step, because defaults must be
            // resolved here too. The call below passes defaults 0, so the styled version receives
            // only concrete values and substitutes none of its own.
            composer.startRestartGroup(1281013882)
            var colorValue = color
            var fontSizeValue = fontSize
            var letterSpacingValue = letterSpacing
            var lineHeightValue = lineHeight
            var overflowValue = overflow
            var softWrapValue = softWrap
            var maxLinesValue = maxLines
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            val colorDefault = defaults and 4
            if (colorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(color)) 256 else 128)
            }
            val fontSizeDefault = defaults and 8
            if (fontSizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(fontSize)) 2048 else 1024)
            }
            val fontStyleDefault = defaults and 0x10
            if (fontStyleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(fontStyle)) 16384 else 8192)
            }
            val fontWeightDefault = defaults and 0x20
            if (fontWeightDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.changed(fontWeight)) 131072 else 65536)
            }
            val fontFamilyDefault = defaults and 0x40
            if (fontFamilyDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changed(fontFamily)) 1048576 else 524288)
            }
            val letterSpacingDefault = defaults and 0x80
            if (letterSpacingDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changed(letterSpacing)) 8388608 else 4194304)
            }
            val decorationDefault = defaults and 0x100
            if (decorationDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((0xe000000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(textDecoration)) 67108864 else 33554432)
            }
            val alignDefault = defaults and 0x200
            if (alignDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composer.changed(textAlign)) 536870912 else 268435456)
            }
            val lineHeightDefault = defaults and 0x400
            var dirty1 = if (lineHeightDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composer.changed(lineHeight)) 4 else 2)
            } else {
                changed1
            }
            val overflowDefault = defaults and 0x800
            if (overflowDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composer.changed(overflow)) 32 else 16)
            }
            val softWrapDefault = defaults and 0x1000
            if (softWrapDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x380) == 0) {
                dirty1 = dirty1 or (if (composer.changed(softWrap)) 256 else 128)
            }
            val maxLinesDefault = defaults and 0x2000
            if (maxLinesDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0x1c00) == 0) {
                dirty1 = dirty1 or (if (!composer.changed(maxLines)) 1024 else 2048)
            }
            if ((changed1 and 0xe000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x4000) == 0 && composer.changed(style)) 16384 else 8192)
            }
            if ((changed1 and 0x70000) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x8000) == 0 && composer.changed(fitState)) 131072 else 65536)
            }
            val currentModifier: Modifier?
            val currentFontStyle: FontStyle?
            val currentFontWeight: FontWeight?
            val currentFontFamily: FontFamily?
            val currentDecoration: TextDecoration?
            val currentAlign: TextAlign?
            val currentStyle: TextStyle?
            val currentFitState: FitState?
            if ((dirty and 0x5b6db6db) == 306783378 && (0x5b6db and dirty1) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentFontStyle = fontStyle
                currentFontWeight = fontWeight
                currentFontFamily = fontFamily
                currentDecoration = textDecoration
                currentAlign = textAlign
                currentStyle = style
                currentFitState = fitState
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x4000) != 0) {
                        dirty1 = dirty1 and 0xe000.inv()
                    }
                    if ((defaults and 0x8000) != 0) {
                        dirty1 = dirty1 and 0x70000.inv()
                    }
                    currentModifier = modifier
                    currentFontStyle = fontStyle
                    currentFontWeight = fontWeight
                    currentFontFamily = fontFamily
                    currentDecoration = textDecoration
                    currentAlign = textAlign
                    currentStyle = style
                    currentFitState = fitState
                } else {
                    // Same fallbacks as the styled overload. letterSpacing and lineHeight are
                    // written with if-expressions here, but they produce the same values.
                    currentModifier = if (modifierDefault != 0) Modifier else modifier
                    colorValue = if (colorDefault != 0) androidx.compose.ui.graphics.Color.Unspecified.value.toLong() else colorValue
                    fontSizeValue = if (fontSizeDefault != 0) androidx.compose.ui.unit.TextUnit.Unspecified.packedValue else fontSizeValue
                    currentFontStyle = if (fontStyleDefault != 0) null else fontStyle
                    currentFontWeight = if (fontWeightDefault != 0) null else fontWeight
                    currentFontFamily = if (fontFamilyDefault != 0) null else fontFamily
                    letterSpacingValue = if (letterSpacingDefault != 0) androidx.compose.ui.unit.TextUnit.Unspecified.packedValue else letterSpacingValue
                    currentDecoration = if (decorationDefault != 0) null else textDecoration
                    currentAlign = if (alignDefault != 0) null else textAlign
                    lineHeightValue = if (lineHeightDefault != 0) androidx.compose.ui.unit.TextUnit.Unspecified.packedValue else lineHeightValue
                    if (overflowDefault != 0) {
                        overflowValue = 1
                    }
                    if (softWrapDefault != 0) {
                        softWrapValue = true
                    }
                    if (maxLinesDefault != 0) {
                        maxLinesValue = Int.MAX_VALUE
                    }
                    if ((defaults and 0x4000) != 0) {
                        currentStyle = composer.consume(Texts.localTextStyle) as TextStyle
                        dirty1 = dirty1 and 0xe000.inv()
                    } else {
                        currentStyle = style
                    }
                    if ((defaults and 0x8000) != 0) {
                        currentFitState = FitState()
                        dirty1 = dirty1 and 0x70000.inv()
                    } else {
                        currentFitState = fitState
                    }
                }
                composer.endDefaults()
                // The string is wrapped in a new StyledText on every pass, so the text slot (0xe)
                // is dropped and FitText compares the wrapper itself. Every other slot keeps its
                // position. defaults is 0 because every value here is already resolved.
                FitText(
                    StyledText(text), currentModifier, colorValue, fontSizeValue, currentFontStyle,
                    currentFontWeight, currentFontFamily, letterSpacingValue, currentDecoration, currentAlign,
                    lineHeightValue, overflowValue, softWrapValue, maxLinesValue, currentStyle, currentFitState,
                    composer,
                    (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or (dirty and 0xe000) or
                        (dirty and 0x70000) or (dirty and 0x380000) or (0x1c00000 and dirty) or
                        (0xe000000 and dirty) or (dirty and 0x70000000),
                    (dirty1 and 0xe) or (dirty1 and 0x70) or (dirty1 and 0x380) or (dirty1 and 0x1c00) or
                        (dirty1 and 0xe000) or (dirty1 and 0x70000),
                    0
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(FitTextRestart(
                    text, currentModifier, colorValue, fontSizeValue, currentFontStyle, currentFontWeight,
                    currentFontFamily, letterSpacingValue, currentDecoration, currentAlign, lineHeightValue,
                    overflowValue, softWrapValue, maxLinesValue, currentStyle, currentFitState, changed, changed1,
                    defaults, 1
                ))
            }
        }

        @JvmStatic
        fun trackingArticle(article: com.lanbedor.shared.api.customization.models.article.ApiArticle): TrackingArticle {
            val id = article.id
            // A null id stays null rather than becoming the text "null". It is passed to
            // requireTrackingValue under TrackingScope.CART, as the product slug is below.
            val articleId: String? = id?.toString()
            requireTrackingValue(TrackingScope.CART, articleId)
            // Unlike the other overload, both product and its tracking block are optional here.
            // Any missing link yields "unknown" for the category and subcategory slugs.
            val categorySlug = article.product?.tracking?.categorySlug ?: "unknown"
            val subcategorySlug = article.product?.tracking?.subcategorySlug ?: "unknown"
            val productSlug = article.product?.slug
            requireTrackingValue(TrackingScope.CART, productSlug)
            return TrackingArticle(articleId, categorySlug, subcategorySlug, productSlug)
        }

        @JvmStatic
        fun Banner(
            theme: ColorTone,
            text: StyledText,
            modifier: Modifier?,
            iconRes: Int?,
            highlighted: Boolean,
            iconSize: Float,
            actionLabel: String?,
            onAction: (() -> Any?)?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Wraps the styled text as banner content and delegates the layout to BannerLayout.
            // Flag slots: theme 0, text 1, modifier 2, iconRes 3, highlighted 4, iconSize 5,
            // actionLabel 6 and onAction 7. The defaults bits run from 1 for theme to 0x80 for
            // onAction.
            composer.startRestartGroup(1020410802)
            var highlightedValue = highlighted
            var iconSizeValue = iconSize
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(theme)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(text)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val iconDefault = defaults and 8
            if (iconDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(iconRes)) 2048 else 1024)
            }
            val highlightedDefault = defaults and 0x10
            if (highlightedDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(highlighted)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                // iconSize is never marked static. When omitted, its slot reads same, which lets
                // the skip test pass, and the slot is cleared once AppDimens.buttonIconSize is
                // actually substituted below.
                dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(iconSize)) 131072 else 65536)
            }
            val labelDefault = defaults and 0x40
            var label = actionLabel
            if (labelDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changed(actionLabel)) 1048576 else 524288)
            }
            val actionDefault = defaults and 0x80
            if (actionDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onAction)) 8388608 else 4194304)
            }
            // The skip test in the if below compares against 4793490, the all-same pattern for
            // eight slots with bit 0 clear. Static also passes, because the mask 0x16db6db leaves
            // out each slot's middle bit.
            val currentModifier: Modifier?
            val currentIconRes: Int?
            val currentOnAction: (() -> Any?)?
            if ((dirty and 0x16db6db) == 4793490 && composer.skipping) {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentIconRes = iconRes
                currentOnAction = onAction
            } else {
                composer.startDefaults()
                // With bit 0 of changed set and the defaults still valid, the incoming values are
                // taken as already resolved. An omitted iconSize therefore keeps the value it
                // arrived with instead of being read again from AppDimens.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                    currentModifier = modifier
                    currentIconRes = iconRes
                    currentOnAction = onAction
                } else {
                    // Fallbacks for omitted arguments: plain Modifier, no icon (BannerLayout then
                    // uses the theme's icon), not highlighted, the standard button icon size, and
                    // no action label or action, which together leave out the button.
                    currentModifier = if (modifierDefault != 0) Modifier else modifier
                    currentIconRes = if (iconDefault != 0) null else iconRes
                    highlightedValue = if (highlightedDefault != 0) false else highlightedValue
                    if ((defaults and 0x20) != 0) {
                        iconSizeValue = AppDimens.buttonIconSize.value
                        dirty = dirty and 0x70000.inv()
                    }
                    if (labelDefault != 0) {
                        label = null
                    }
                    currentOnAction = if (actionDefault != 0) null else onAction
                }
                composer.endDefaults()
                // text is captured in AnnotatedTextContent inside a composable lambda with a fixed
                // key, so BannerLayout gets content it can invoke inside its row. That lambda's
                // slot is marked static in the call below, and text's own flags are not forwarded.
                val content = androidx.compose.runtime.internal.composableLambda(composer, 178935126, true, AnnotatedTextContent(text, 2)) as (Any?, Any?, Any?) -> Any?
                // Dropping text from the list moves each later slot down by three bits: modifier
                // goes from 0x380 to 0x70, and onAction goes from 0x1c00000 to 0x380000. content
                // then takes bits 22-24 and is set to 6 (0xc00000), so BannerLayout never compares it.
                val shifted = dirty shr 3
                BannerLayout(
                    theme, currentModifier, currentIconRes, highlightedValue, iconSizeValue, label, currentOnAction,
                    content, composer,
                    (dirty and 0xe) or 0xc00000 or (shifted and 0x70) or (shifted and 0x380) or
                        (shifted and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or (shifted and 0x380000)
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(BannerRestart(
                    theme, text, currentModifier, currentIconRes, highlightedValue, iconSizeValue, label,
                    currentOnAction, changed, defaults
                ))
            }
        }

        @JvmStatic
        fun trackingOrder(cart: Cart, shippingMethod: String, paymentMethod: String): TrackingOrder {
            val orderNumber = cart.orderNumber
            val articles = cart.articles
            // Each cart line becomes one order line, in the same order, with its amount converted
            // through trackingAmount. An empty cart gives an empty list.
            val articleInfos = articles.map { article: CartArticle ->
                TrackingOrderLine(
                    article.id,
                    article.category,
                    article.subcategory,
                    article.productTag,
                    trackingAmount(article.amount),
                    article.quantity
                )
            }
            val amountModel = trackingAmount(cart.total)
            val nullablePromos = cart.promos
            // A null promo list is treated as no promos, so TrackingOrder always receives a list.
            val promos = nullablePromos?.map { promo: Promo ->
                TrackingPromo(
                    promo.code,
                    promo.category,
                    promo.voucher
                )
            } ?: emptyList()
            val promoTotalModel = trackingAmount(cart.promoTotal)
            val shippingTotalModel = trackingAmount(cart.shippingTotal)
            // The cart totals are passed under their tracking names: total as totalAmount,
            // promoTotal as discountAmount and shippingTotal as shippingCost. The shipping and
            // payment method strings come from the caller unchanged.
            return TrackingOrder(
                orderNumber,
                articleInfos,
                totalAmount = amountModel,
                promotions = promos,
                discountAmount = promoTotalModel,
                shippingCost = shippingTotalModel,
                shippingMethod = shippingMethod,
                paymentMethod = paymentMethod
            )
        }

        @JvmStatic
        fun Banner(
            theme: ColorTone,
            text: String,
            modifier: Modifier?,
            iconRes: Int?,
            highlighted: Boolean,
            iconSize: Float,
            actionLabel: String?,
            onAction: (() -> Any?)?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Same as the styled Banner, except that the plain string is wrapped in LabelContent.
            // Its defaults and slots match the styled overload one for one, so both overloads feed
            // BannerLayout the same flag word.
            composer.startRestartGroup(-1358828080)
            var highlightedValue = highlighted
            var iconSizeValue = iconSize
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(theme)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(text)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            val iconDefault = defaults and 8
            if (iconDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(iconRes)) 2048 else 1024)
            }
            val highlightedDefault = defaults and 0x10
            if (highlightedDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(highlighted)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(iconSize)) 131072 else 65536)
            }
            val labelDefault = defaults and 0x40
            var label = actionLabel
            if (labelDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changed(actionLabel)) 1048576 else 524288)
            }
            val actionDefault = defaults and 0x80
            if (actionDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onAction)) 8388608 else 4194304)
            }
            val currentModifier: Modifier?
            val currentIconRes: Int?
            val currentOnAction: (() -> Any?)?
            if ((dirty and 0x16db6db) == 4793490 && composer.skipping) {
                composer.skipToGroupEnd()
                currentModifier = modifier
                currentIconRes = iconRes
                currentOnAction = onAction
            } else {
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((defaults and 0x20) != 0) {
                        dirty = dirty and 0x70000.inv()
                    }
                    currentModifier = modifier
                    currentIconRes = iconRes
                    currentOnAction = onAction
                } else {
                    currentModifier = if (modifierDefault != 0) Modifier else modifier
                    currentIconRes = if (iconDefault != 0) null else iconRes
                    highlightedValue = if (highlightedDefault != 0) false else highlightedValue
                    if ((defaults and 0x20) != 0) {
                        iconSizeValue = AppDimens.buttonIconSize.value
                        dirty = dirty and 0x70000.inv()
                    }
                    if (labelDefault != 0) {
                        label = null
                    }
                    currentOnAction = if (actionDefault != 0) null else onAction
                }
                composer.endDefaults()
                val content = androidx.compose.runtime.internal.composableLambda(composer, -554980436, true, LabelContent(text, 0)) as (Any?, Any?, Any?) -> Any?
                // Same slot shift as in the styled Banner: text's slot is dropped and the later slots move down by
                // three bits.
                val shifted = dirty shr 3
                BannerLayout(
                    theme, currentModifier, currentIconRes, highlightedValue, iconSizeValue, label, currentOnAction,
                    content, composer,
                    (dirty and 0xe) or 0xc00000 or (shifted and 0x70) or (shifted and 0x380) or
                        (shifted and 0x1c00) or (0xe000 and shifted) or (0x70000 and shifted) or (shifted and 0x380000)
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(BannerRestart(
                    theme, text, currentModifier, currentIconRes, highlightedValue, iconSizeValue, label,
                    currentOnAction, changed, defaults
                ))
            }
        }

        @JvmStatic
        fun BannerLayout(
            theme: ColorTone,
            modifier: Modifier?,
            iconRes: Int?,
            highlighted: Boolean,
            iconSize: Float,
            actionLabel: String?,
            onAction: (() -> Any?)?,
            content: (Any?, Any?, Any?) -> Any?,
            composer: Composer,
            changed: Int
        ) {
            // Lays out a full-width row holding the icon, the caller's content and, only when both
            // actionLabel and onAction are non-null, a button. Its eight flag slots follow
            // parameter order, theme 0 through content 7, and both lambdas are compared by
            // instance. No defaults are resolved here: every argument arrives as a concrete value.
            composer.startRestartGroup(-2059692661)
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.changed(theme)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(iconRes)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(highlighted)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(iconSize)) 16384 else 8192)
            }
            if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(actionLabel)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onAction)) 1048576 else 524288)
            }
            val fullDirty = if ((0x1c00000 and changed) == 0) {
                dirty or (if (composer.changedInstance(content)) 8388608 else 4194304)
            } else {
                dirty
            }
            if ((fullDirty and 0x16db6db) == 4793490 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val background = theme.containerColor(composer)
                val tint = theme.contentColor(composer)
                // An explicit iconRes takes precedence. Without one, theme.iconRes() supplies the
                // resource.
                val icon = if (iconRes != null) iconRes else theme.iconRes()
                val fillWidth = (modifier ?: Modifier).fillMaxWidth(1.0f)
                val bottomEndRadius = spacing().cornerRadius.value
                // The row is clipped to a shape whose top-start corner is square and whose other
                // three corners use the theme corner radius. Inside that clip it is filled with
                // the theme's container color.
                val bannerModifier = fillWidth.clip(
                        RoundedCornerShape(
                            Dp(0f),
                            Dp(spacing().cornerRadius.value),
                            Dp(spacing().cornerRadius.value),
                            Dp(bottomEndRadius)
                        )
                    ).background(androidx.compose.ui.graphics.Color((background).toULong()), androidx.compose.ui.graphics.RectangleShape)
                val alignment = Alignment.CenterVertically
                composer.startReplaceableGroup(693286680)
                val measurePolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.Start, alignment)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val factory = NodeOps.Constructor
                val materialized = materializerOf(bannerModifier)
                if (composer.applier !is Applier<*>) {
                    androidx.compose.runtime.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, NodeOps.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, NodeOps.SetResolvedCompositionLocals)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeSteps.applyMaterialized(0, materialized, SkippableUpdater(composer), composer, 2058660585)
                val rowScope = androidx.compose.foundation.layout.RowScopeInstance
                val painter = ThemeAccess.painter(icon, composer)
                // Only a highlighted banner tints the icon with the theme's content color.
                // Otherwise Unspecified is passed as the tint.
                val iconTint = if (highlighted) tint else androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
                val baseModifier = Modifier
                Icons.icon(
                    painter,
                    null,
                    (baseModifier.padding(start = Dp(spacing().medium.value))).size(Dp(iconSize)),
                    iconTint,
                    composer,
                    56,
                    0
                )
                // content's flags move from slot 7 (bits 22 to 24) down to slot 1 through shr 18,
                // and slot 0 is set to 6, static, for the row scope. Example: content marked same
                // is 0x400000, and shr 18 gives 16, which is same in slot 1.
                content.invoke(rowScope, composer, ((fullDirty shr 18) and 0x70) or 6)
                composer.startReplaceableGroup(1173776512)
                if (actionLabel != null && onAction != null) {
                    composer.startReplaceableGroup(-1686884403)
                    // The button dimensions are built inside their own replaceable group on each
                    // full pass. The height, minimum width, radius, font sizes and icon padding
                    // come from the theme.
                    val dimensions = ButtonDimensions(
                        AppDimens.buttonHeight.value,
                        androidx.compose.material.ButtonDefaults.MinWidth.value,
                        spacing().cornerRadius.value,
                        16.sp,
                        12.sp,
                        AppDimens.buttonIconPadding.value,
                        AppDimens.buttonIconPadding.value
                    )
                    composer.endReplaceableGroup()
                    val colorSet = ButtonColorSet.standard
                    val colorsLocal = androidx.compose.material.LocalColors
                    val accent = (ColorRoles.primary(composer.consume(colorsLocal) as ColorScheme).palette as Palette).accent()
                    val buttonColors = ButtonStyles.colors(
                        tint,
                        colorSet.contentColor(composer),
                        accent,
                        (ColorRoles.content(composer.consume(colorsLocal) as ColorScheme).palette as Palette).textPrimary(),
                        composer,
                        0,
                        0
                    )
                    val buttonModifier = baseModifier.padding(Dp(spacing().small.value))
                    val firstElevation = AppDimens.elevationNone.value
                    val secondElevation = AppDimens.elevationNone.value
                    val thirdElevation = AppDimens.elevationNone.value
                    val fifthElevation = AppDimens.elevationNone.value
                    val elevation = ButtonStyles.elevation(
                        firstElevation,
                        secondElevation,
                        thirdElevation,
                        AppDimens.elevationNone.value,
                        fifthElevation,
                        composer,
                        0
                    )
                    // actionLabel's slot 5 (bits 16 to 18) and onAction's slot 6 (bits 19 to 21)
                    // shift down by 15 into slots 0 and 1 of the button call, its first two
                    // arguments. 0x30000 marks the sixth argument, colorSet, as static.
                    val labelDirty = fullDirty shr 15
                    Buttons.button(
                        actionLabel, onAction, buttonModifier, false, dimensions, colorSet, null, null, buttonColors,
                        elevation, composer, (labelDirty and 0xe) or 0x30000 or (labelDirty and 0x70), 200
                    )
                }
                ComposeSteps.endGroups(composer, false, false, true, false)
                composer.endReplaceableGroup()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart receives the arguments exactly as passed, because none are resolved
                // here.
                scope.updateScope(BannerLayoutRestart(
                    theme, modifier, iconRes, highlighted, iconSize, actionLabel, onAction, content, changed
                ))
            }
        }

        // Unwraps values of classes marked as Unwrappable to their first primitive field.
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchFieldException::class)
        fun unwrap(value: Any?): Any? {
            if (value != null) {
                // Only the runtime class's own annotations that are retained at runtime are
                // inspected. A null value, or a class without Unwrappable, is returned unchanged.
                val annotations = value.javaClass.annotations
                var index = 0
                for (annotation in annotations) {
                    if (annotation is Unwrappable) {
                        // The first primitive field in getDeclaredFields order is read, static
                        // fields included. That order is not specified by the JVM, so for a class
                        // with several primitive fields the pick is not guaranteed. Inherited
                        // fields are never considered.
                        val declaredFields = value.javaClass.declaredFields
                        val length = declaredFields.size
                        while (index < length) {
                            val field = declaredFields[index]
                            if (field.type.isPrimitive) {
                                val name = field.name
                                val declaredField = value.javaClass.getDeclaredField(name)
                                // setAccessible lets a private field be read. The primitive comes
                                // back boxed, so an Int field yields an Integer.
                                declaredField.isAccessible = true
                                return declaredField.get(value)
                            }
                            index++
                        }
                        // An Unwrappable class with no primitive field fails here with
                        // NoSuchElementException instead of returning the value.
                        throw NoSuchElementException("Array contains no element matching the predicate.")
                    }
                }
            }
            return value
        }

        @JvmStatic
        fun FixItRow(changed: Int, defaults: Int, composer: Composer, onFixItClicked: () -> Any?, modifier: Modifier?) {
            // Shows a full-width column holding one row with a fix-it button and a more-details
            // icon. Slot 0 of changed belongs to onFixItClicked and slot 1 to modifier, even
            // though those two come last in the signature. defaults bit 1 marks onFixItClicked and
            // bit 2 marks modifier.
            composer.startRestartGroup(1603892621)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composer.changedInstance(onFixItClicked)) 4 else 2)
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            // Two slots, so the skip pattern is 18: both slots read same or static and bit 0 is
            // clear.
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val baseModifier = Modifier
                // The default modifier is substituted only on a full pass. A skipped pass leaves
                // currentModifier as passed, possibly null, and the restart still carries the
                // defaults bit.
                if (modifierDefault != 0) {
                    currentModifier = baseModifier
                }
                // A null modifier is treated as plain Modifier. The column fills the width, starts
                // below a medium top padding and centers its children horizontally.
                val columnModifier = ((currentModifier ?: Modifier).fillMaxWidth(1.0f)).padding(top = Dp(spacing().medium.value))
                val alignment = Alignment.CenterHorizontally
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = androidx.compose.foundation.layout.ColumnMeasurePolicy(Arrangement.Top, alignment)
                composer.startReplaceableGroup(-1323940314)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val factory = NodeOps.Constructor
                val columnContent = materializerOf(columnModifier)
                // The applier check is evaluated once and reused for the nested row node.
                val validApplier = composer.applier is Applier<*>
                if (!validApplier) {
                    androidx.compose.runtime.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setLocals = NodeOps.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    ComposeSteps.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposeSteps.applyMaterialized(0, columnContent, SkippableUpdater(composer), composer, 2058660585)
                composer.startReplaceableGroup(693286680)
                val rowPolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.Start, Alignment.Top)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowContent = materializerOf(baseModifier)
                if (!validApplier) {
                    androidx.compose.runtime.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeSteps.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeSteps.applyMaterialized(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
                // The label is read from the upload_fix_it string resource on every full pass.
                val label = Shared.stringResource(UploadStrings.upload_fix_it, composer)
                composer.startReplaceableGroup(-1686884403)
                val dimensions = ButtonDimensions(
                    AppDimens.buttonHeight.value,
                    androidx.compose.material.ButtonDefaults.MinWidth.value,
                    spacing().cornerRadius.value,
                    16.sp,
                    12.sp,
                    AppDimens.buttonIconPadding.value,
                    AppDimens.buttonIconPadding.value
                )
                composer.endReplaceableGroup()
                val buttonModifier = baseModifier.padding(end = Dp(spacing().small.value))
                composer.startReplaceableGroup(2102267626)
                // The click wrapper is rebuilt only when onFixItClicked is flagged different. A
                // same or static callback keeps the remembered DispatchLambda, so the button
                // receives the same lambda instance across passes.
                val invalid = (dirty and 0xe) == 4
                var rememberedClick = composer.rememberedValue()
                if (invalid || rememberedClick === Composer.Empty) {
                    rememberedClick = DispatchLambda(19, onFixItClicked)
                    composer.updateRememberedValue(rememberedClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = rememberedClick as () -> Any?
                composer.endReplaceableGroup()
                Buttons.button(label, onClick, buttonModifier, false, dimensions, null, null, null, null, null, composer, 0, 1000)
                // The icon gets a content description from accessibility_more_details but no
                // modifier and no explicit tint.
                Icons.icon(
                    ThemeAccess.painter(UploadDrawables.ic_more_horizontal_16, composer),
                    Shared.stringResource(UploadStrings.accessibility_more_details, composer),
                    null,
                    0L,
                    composer,
                    0,
                    12
                )
                // These two endGroups calls close the row and then the column, the reverse of the
                // order in which they were opened.
                ComposeSteps.endGroups(composer, false, true, false, false)
                ComposeSteps.endGroups(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(FixItRestart(onFixItClicked, currentModifier, changed, defaults, 2))
            }
        }

        @JvmStatic
        fun isNonKeywordName(name: String): Boolean {
            // An empty name and any name in the renderer's keyword list are rejected: "class"
            // gives false and "foo" gives true. The check is exact and case-sensitive, so "Class"
            // passes.
            return name.length != 0 && !kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated.KEYWORDS.contains(name)
        }

        @JvmStatic
        fun UploadArticleRow(
            article: UploadArticle,
            onDeleteClicked: (Any?) -> Any?,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Shows an upload entry: a column holding a row, made of a thumbnail and a column of
            // four text lines, followed by a full-width delete button. Slots: article 0,
            // onDeleteClicked 1 and modifier 2, with the all-same skip pattern 146.
            composer.startRestartGroup(-842155366)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changed(article)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDeleteClicked)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val baseModifier = Modifier
                if (modifierDefault != 0) {
                    currentModifier = baseModifier
                }
                // A null modifier counts as plain Modifier. The outer column gets medium
                // horizontal padding and medium bottom padding.
                val outerModifier = ((currentModifier ?: Modifier).padding(horizontal = Dp(spacing().medium.value))).padding(bottom = Dp(spacing().medium.value))
                composer.startReplaceableGroup(-483455358)
                val topArrangement = Arrangement.Top
                val startAlignment = Alignment.Start
                val outerPolicy = androidx.compose.foundation.layout.ColumnMeasurePolicy(topArrangement, startAlignment)
                composer.startReplaceableGroup(-1323940314)
                val outerKeyHash = composer.compoundKeyHash
                val outerLocals = composer.currentCompositionLocalMap
                val factory = NodeOps.Constructor
                val outerContent = materializerOf(outerModifier)
                val validApplier = composer.applier is Applier<*>
                if (!validApplier) {
                    androidx.compose.runtime.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeOps.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(outerPolicy, setMeasurePolicy)
                val setLocals = NodeOps.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(outerLocals, setLocals)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                    ComposeSteps.updateKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                }
                ComposeSteps.applyMaterialized(0, outerContent, SkippableUpdater(composer), composer, 2058660585)
                val rowModifier = baseModifier.padding(top = Dp(spacing().medium.value))
                composer.startReplaceableGroup(693286680)
                val rowPolicy = androidx.compose.foundation.layout.RowMeasurePolicy(Arrangement.Start, Alignment.Top)
                composer.startReplaceableGroup(-1323940314)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowContent = materializerOf(rowModifier)
                if (!validApplier) {
                    androidx.compose.runtime.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    ComposeSteps.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                ComposeSteps.applyMaterialized(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
                // The thumbnail placeholder is drawn at size 96; nothing from article is passed to
                // it.
                Placeholders.thumbnail(96, null, composer, 6, 2)
                val textsModifier = baseModifier.padding(horizontal = Dp(spacing().medium.value))
                composer.startReplaceableGroup(-483455358)
                val textsPolicy = androidx.compose.foundation.layout.ColumnMeasurePolicy(topArrangement, startAlignment)
                composer.startReplaceableGroup(-1323940314)
                val textsKeyHash = composer.compoundKeyHash
                val textsLocals = composer.currentCompositionLocalMap
                val textsContent = materializerOf(textsModifier)
                if (!validApplier) {
                    androidx.compose.runtime.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(textsPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(textsLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != textsKeyHash) {
                    ComposeSteps.updateKeyHash(textsKeyHash, composer, textsKeyHash, setKeyHash)
                }
                ComposeSteps.applyMaterialized(0, textsContent, SkippableUpdater(composer), composer, 2058660585)
                val titleStyle = TextStyles.title(ThemeAccess.typography(composer))
                val titleColor = (ColorRoles.content(ThemeAccess.colors(composer)).palette as Palette).textPrimary()
                // The title uses the primary text color and the subtitle the accent color. Both
                // follow the same Texts.text argument pattern and differ only in style, color and
                // modifier.
                Texts.text(
                    article.title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    titleStyle, composer, 0, 3120, 55290
                )
                val subtitleStyle = TextStyles.subtitle(ThemeAccess.typography(composer))
                val subtitleColor = (ColorRoles.content(ThemeAccess.colors(composer)).palette as Palette).accent()
                val subtitleModifier = baseModifier.padding(top = Dp(spacing().small.value))
                Texts.text(
                    article.subtitle, subtitleModifier, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, subtitleStyle, composer, 0, 3120, 55288
                )
                // article.progress is formatted into upload_cart_percent_uploading as a single
                // boxed argument, so that string's format takes one value.
                val progressText = Shared.stringResourceFormatted(
                    R.string.upload_cart_percent_uploading,
                    arrayOf<Any?>(article.progress),
                    composer
                )
                val progressStyle = ThemeAccess.typography(composer).bodySmall()
                val progressColor = (ColorRoles.content(ThemeAccess.colors(composer)).palette as Palette).textTertiary()
                Texts.text(
                    progressText,
                    baseModifier.padding(top = Dp(spacing().small.value)),
                    progressColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, progressStyle,
                    composer, 0, 3120, 55288
                )
                // The status line is a fixed string and does not change with article.progress.
                val statusText = Shared.stringResource(R.string.upload_bottom_sheet_in_upload, composer)
                val statusStyle = ThemeAccess.typography(composer).labelSmall()
                val statusColor = (ColorRoles.content(ThemeAccess.colors(composer)).palette as Palette).textPrimary()
                Texts.text(
                    statusText,
                    baseModifier.padding(top = Dp(spacing().small.value)),
                    statusColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, statusStyle,
                    composer, 0, 0, 65528
                )
                // These two endGroups calls close the texts column and then the row, so the delete
                // button below is placed in the outer column, under the row.
                ComposeSteps.endGroups(composer, false, true, false, false)
                ComposeSteps.endGroups(composer, false, true, false, false)
                val deleteLabel = Shared.stringResource(R.string.cart_delete_product, composer)
                val deleteColor = (ColorRoles.critical(ThemeAccess.colors(composer)).palette as Palette).danger()
                val trashIcon = ThemeAccess.painter(R.drawable.ic_trash_16, composer)
                val deleteModifier = (baseModifier.fillMaxWidth(1.0f)).padding(top = Dp(spacing().medium.value))
                composer.startReplaceableGroup(-1343017713)
                // The delete wrapper is rebuilt when onDeleteClicked or article is flagged
                // different. A click therefore passes the article shown on this pass, not one
                // captured earlier.
                val invalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
                var rememberedDelete = composer.rememberedValue()
                if (invalid || rememberedDelete === Composer.Empty) {
                    rememberedDelete = DeleteLambda(onDeleteClicked, article, 0)
                    composer.updateRememberedValue(rememberedDelete)
                }
                @Suppress("UNCHECKED_CAST")
                val onDelete = rememberedDelete as () -> Any?
                composer.endReplaceableGroup()
                DesignButtons.iconTextButton(
                    deleteLabel, onDelete, deleteModifier, false, false, deleteColor, trashIcon, null, null, composer,
                    0, 408
                )
                // Closes the outer column opened at the start of the full pass.
                ComposeSteps.endGroups(composer, false, true, false, false)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(UploadArticleRestart(article, onDeleteClicked, currentModifier, changed, defaults, 17))
            }
        }

        @JvmStatic
        fun MinPagesInfo(data: PageCountData, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
            // Shows a page-count hint for book products, or nothing. Slots: data 0 and modifier 1,
            // with the two-slot skip pattern 18.
            composer.startRestartGroup(-1115566647)
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composer.changed(data)) 4 else 2)
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            var currentModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            }
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier
                }
                composer.startReplaceableGroup(1641706904)
                val count = data.minPages
                var message = ""
                val type = data.custoType
                val fixedCount = data.maxPages
                // A null maxPages, or a maxPages different from minPages, selects the minimum-page
                // strings; equal values select the fixed-page strings. Example: minPages 24 with
                // maxPages 24 gives the fixed text, while minPages 24 with maxPages 100 or null
                // gives the minimum text. minPages is the number formatted into either one.
                if (fixedCount == null || count != fixedCount) {
                    composer.startReplaceableGroup(139386587)
                    composer.startReplaceableGroup(393831472)
                    // Each branch opens its own replaceable group with a distinct key. A change of
                    // type between passes then swaps whole groups instead of mixing up the slots
                    // that stringResourceFormatted uses.
                    when (type) {
                        CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL -> {
                            composer.startReplaceableGroup(1575000478)
                            message = Shared.stringResourceFormatted(BookStrings.min_pages_info_book, arrayOf<Any?>(count), composer)
                            composer.endReplaceableGroup()
                        }
                        CustoType.BOOK_LAYFLAT -> {
                            composer.startReplaceableGroup(1575003526)
                            message = Shared.stringResourceFormatted(BookStrings.min_pages_info_book_layflat, arrayOf<Any?>(count), composer)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            composer.startReplaceableGroup(1580555728)
                            composer.endReplaceableGroup()
                            // Any other type logs an error with an IllegalStateException attached
                            // but does not throw, and message stays empty.
                            val error = "No MinPageInfo for content type " + type
                            AppLogger.error("MinPagesInfo", error, IllegalStateException(error))
                        }
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(139339033)
                    composer.startReplaceableGroup(-1132038446)
                    when (type) {
                        CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL -> {
                            composer.startReplaceableGroup(-2056513630)
                            message = Shared.stringResourceFormatted(BookStrings.fixed_pages_info_book, arrayOf<Any?>(count), composer)
                            composer.endReplaceableGroup()
                        }
                        CustoType.BOOK_LAYFLAT -> {
                            composer.startReplaceableGroup(-2056510518)
                            message = Shared.stringResourceFormatted(BookStrings.fixed_pages_info_book_layflat, arrayOf<Any?>(count), composer)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            composer.startReplaceableGroup(672771982)
                            composer.endReplaceableGroup()
                            val error = "No MinPageInfo for content type " + type
                            AppLogger.error("MinPagesInfo", error, IllegalStateException(error))
                        }
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                // An empty message, which comes from an unsupported type, emits no text. The
                // typography and colors composition locals are read only when there is text to
                // show.
                if (message.length > 0) {
                    val textStyle = TextStyles.body(composer.consume(androidx.compose.material.LocalTypography) as Typography)
                    val textColor = (ColorRoles.content(composer.consume(androidx.compose.material.LocalColors) as ColorScheme).palette as Palette).textPrimary()
                    val start = spacing().medium.value
                    val end = spacing().medium.value
                    Texts.text(
                        message,
                        (currentModifier ?: Modifier).padding(Dp(start), Dp(spacing().medium.value), Dp(end), Dp(spacing().small.value)),
                        textColor, 0L, null, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, textStyle,
                        composer, 0, 0, 65016
                    )
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(PagesInfoRestart(data, currentModifier, changed, defaults, 10))
            }
        }

        // Builds the semantics node of the first semantics modifier in the node chain.
        @JvmStatic
        fun firstSemanticsNode(layoutNode: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
            var node: Modifier.Node? = layoutNode.nodes.head
            var found: Modifier.Node? = null
            // The chain walk matches findMergingSemanticsNode, with the same bit-8 pruning and the
            // same delegate stack.
            if ((node!!.aggregateChildKindSet and 8) != 0) {
                outer@ while (node != null) {
                    if ((node.kindSet and 8) != 0) {
                        var current: Modifier.Node? = node
                        var stack: MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            // This test comes before the delegate scan, so a semantics node that
                            // also delegates is returned itself rather than one of its delegates.
                            if (current is SemanticsModifierNode) {
                                found = current
                                break@outer
                            }
                            if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                var delegate: Modifier.Node? = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector<Modifier.Node>(16)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                        }
                    }
                    if ((node.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    node = node.child
                }
            }
            // Unlike findMergingSemanticsNode, this takes the first SemanticsModifier whether or not it merges. It throws
            // NullPointerException if there is none, and layoutNode.collapsedSemantics must also be non-null.
            val semanticsNode = found!!.node
            val config = layoutNode.collapsedSemantics
            return SemanticsNode(semanticsNode, mergingEnabled, layoutNode, config!!)
        }

        @JvmStatic
        fun ResourceDialog(
            onDismissRequest: () -> Any?,
            iconRes: Int?,
            titleRes: Int?,
            messageRes: Int?,
            confirmLabel: String?,
            onConfirm: (() -> Any?)?,
            dismissLabel: String?,
            onDismiss: (() -> Any?)?,
            dismissible: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Resolves the title and message string resources and hands everything to
            // DialogLayout. Slots: onDismissRequest 0, iconRes 1, titleRes 2, messageRes 3,
            // confirmLabel 4, onConfirm 5, dismissLabel 6, onDismiss 7 and dismissible 8. The
            // defaults bits run from 1 to 0x100 in the same order.
            composer.startRestartGroup(-1099528227)
            var dismissibleValue = dismissible
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changed
            } else {
                changed
            }
            val iconDefault = defaults and 2
            if (iconDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(iconRes)) 32 else 16)
            }
            val titleDefault = defaults and 4
            if (titleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(titleRes)) 256 else 128)
            }
            val messageDefault = defaults and 8
            if (messageDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(messageRes)) 2048 else 1024)
            }
            val confirmLabelDefault = defaults and 0x10
            if (confirmLabelDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(confirmLabel)) 16384 else 8192)
            }
            val confirmDefault = defaults and 0x20
            var currentOnConfirm = onConfirm
            if (confirmDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onConfirm)) 131072 else 65536)
            }
            val dismissLabelDefault = defaults and 0x40
            var currentDismissLabel = dismissLabel
            if (dismissLabelDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changed(dismissLabel)) 1048576 else 524288)
            }
            val dismissDefault = defaults and 0x80
            if (dismissDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 8388608 else 4194304)
            }
            val dismissibleDefault = defaults and 0x100
            if (dismissibleDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.changed(dismissible)) 67108864 else 33554432)
            }
            // The skip test in the if below compares against 38347922, the all-same pattern for
            // nine slots under mask 0xb6db6db. Unlike FitText and Banner, no defaults group is
            // opened here, so omitted arguments are filled in again on every full pass.
            val currentIconRes: Int?
            val currentTitleRes: Int?
            val currentMessageRes: Int?
            val currentConfirmLabel: String?
            val currentOnDismiss: (() -> Any?)?
            if ((dirty and 0xb6db6db) == 38347922 && composer.skipping) {
                composer.skipToGroupEnd()
                currentIconRes = iconRes
                currentTitleRes = titleRes
                currentMessageRes = messageRes
                currentConfirmLabel = confirmLabel
                currentOnDismiss = onDismiss
            } else {
                currentIconRes = if (iconDefault != 0) null else iconRes
                currentTitleRes = if (titleDefault != 0) null else titleRes
                currentMessageRes = if (messageDefault != 0) null else messageRes
                currentConfirmLabel = if (confirmLabelDefault != 0) null else confirmLabel
                if (confirmDefault != 0) {
                    currentOnConfirm = null
                }
                if (dismissLabelDefault != 0) {
                    currentDismissLabel = null
                }
                currentOnDismiss = if (dismissDefault != 0) null else onDismiss
                // dismissible defaults to true, which DialogLayout turns into both back-press and
                // outside-click dismissal.
                if (dismissibleDefault != 0) {
                    dismissibleValue = true
                }
                composer.startReplaceableGroup(1689328246)
                // Each lookup sits in its own replaceable group, so a null resource id and a real
                // one use separate group contents. A null id gives a null title or message.
                val title = if (currentTitleRes == null) null else Shared.stringResource(currentTitleRes, composer)
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(1689330776)
                val message = if (currentMessageRes == null) null else Shared.stringResource(currentMessageRes, composer)
                composer.endReplaceableGroup()
                // DialogLayout takes title and message as strings and adds content after message, so this dialog's
                // slots from confirmLabel on move up one position, which is three bits. The title
                // and message slots stay 0 because the resolved strings were never compared.
                // defaults 16 marks content as omitted.
                val shifted = dirty shl 3
                DialogLayout(
                    onDismissRequest, currentIconRes, title, message, null, currentConfirmLabel, currentOnConfirm,
                    currentDismissLabel, currentOnDismiss, dismissibleValue, composer,
                    (dirty and 0xe) or (dirty and 0x70) or (0x70000 and shifted) or (shifted and 0x380000) or
                        (shifted and 0x1c00000) or (shifted and 0xe000000) or (shifted and 0x70000000),
                    16
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart stores the resource ids, not the resolved strings, so the strings
                // are looked up again when the call is re-run.
                scope.updateScope(DialogRestart(
                    onDismissRequest, currentIconRes, currentTitleRes, currentMessageRes, currentConfirmLabel,
                    currentOnConfirm, currentDismissLabel, currentOnDismiss, dismissibleValue, changed, defaults, 0
                ))
            }
        }

        @JvmStatic
        fun ResourceContentDialog(
            onDismissRequest: () -> Any?,
            iconRes: Int?,
            titleRes: Int?,
            content: ((Any?, Any?) -> Any?)?,
            confirmLabel: String?,
            onConfirm: (() -> Any?)?,
            dismissLabel: String?,
            onDismiss: (() -> Any?)?,
            dismissible: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // Like ResourceDialog, except that a caller-supplied content lambda takes the place of
            // the message resource. content sits in slot 3 here and is compared by instance.
            composer.startRestartGroup(762407316)
            var dismissibleValue = dismissible
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changed
            } else {
                changed
            }
            val iconDefault = defaults and 2
            if (iconDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(iconRes)) 32 else 16)
            }
            val titleDefault = defaults and 4
            if (titleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(titleRes)) 256 else 128)
            }
            val contentDefault = defaults and 8
            if (contentDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
            }
            val confirmLabelDefault = defaults and 0x10
            var currentConfirmLabel = confirmLabel
            if (confirmLabelDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.changed(confirmLabel)) 16384 else 8192)
            }
            val confirmDefault = defaults and 0x20
            var currentOnConfirm = onConfirm
            if (confirmDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onConfirm)) 131072 else 65536)
            }
            val dismissLabelDefault = defaults and 0x40
            if (dismissLabelDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changed(dismissLabel)) 1048576 else 524288)
            }
            val dismissDefault = defaults and 0x80
            if (dismissDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 8388608 else 4194304)
            }
            val dismissibleDefault = defaults and 0x100
            if (dismissibleDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.changed(dismissible)) 67108864 else 33554432)
            }
            val currentIconRes: Int?
            val currentTitleRes: Int?
            val currentContent: ((Any?, Any?) -> Any?)?
            val currentDismissLabel: String?
            val currentOnDismiss: (() -> Any?)?
            if ((dirty and 0xb6db6db) == 38347922 && composer.skipping) {
                composer.skipToGroupEnd()
                currentIconRes = iconRes
                currentTitleRes = titleRes
                currentContent = content
                currentDismissLabel = dismissLabel
                currentOnDismiss = onDismiss
            } else {
                currentIconRes = if (iconDefault != 0) null else iconRes
                currentTitleRes = if (titleDefault != 0) null else titleRes
                currentContent = if (contentDefault != 0) null else content
                if (confirmLabelDefault != 0) {
                    currentConfirmLabel = null
                }
                if (confirmDefault != 0) {
                    currentOnConfirm = null
                }
                currentDismissLabel = if (dismissLabelDefault != 0) null else dismissLabel
                currentOnDismiss = if (dismissDefault != 0) null else onDismiss
                if (dismissibleDefault != 0) {
                    dismissibleValue = true
                }
                composer.startReplaceableGroup(1689357558)
                // Only the title is resolved; content is forwarded as given.
                val title = if (currentTitleRes == null) null else Shared.stringResource(currentTitleRes, composer)
                composer.endReplaceableGroup()
                // content already sits at position 3, so shifting by three places it at position 4
                // in DialogLayout. The slots after it move the same way. The title slot stays 0 because the
                // string was never compared, and defaults 8 marks message as omitted.
                val shifted = dirty shl 3
                DialogLayout(
                    onDismissRequest, currentIconRes, title, null, currentContent, currentConfirmLabel,
                    currentOnConfirm, currentDismissLabel, currentOnDismiss, dismissibleValue, composer,
                    (dirty and 0xe) or (dirty and 0x70) or (0xe000 and shifted) or (0x70000 and shifted) or
                        (shifted and 0x380000) or (shifted and 0x1c00000) or (shifted and 0xe000000) or
                        (shifted and 0x70000000),
                    8
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(DialogRestart(
                    onDismissRequest, currentIconRes, currentTitleRes, currentContent, currentConfirmLabel,
                    currentOnConfirm, currentDismissLabel, currentOnDismiss, dismissibleValue, changed, defaults, 1
                ))
            }
        }

        @JvmStatic
        fun DialogLayout(
            onDismissRequest: () -> Any?,
            iconRes: Int?,
            title: String?,
            message: String?,
            content: ((Any?, Any?) -> Any?)?,
            confirmLabel: String?,
            onConfirm: (() -> Any?)?,
            dismissLabel: String?,
            onDismiss: (() -> Any?)?,
            dismissible: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            // The common dialog body: it turns dismissible into DialogProperties and passes every
            // value to DialogContent inside a composable lambda shown by Dialogs.show. Slots:
            // onDismissRequest 0, iconRes 1, title 2, message 3, content 4, confirmLabel 5,
            // onConfirm 6, dismissLabel 7, onDismiss 8 and dismissible 9. The all-same skip
            // pattern is 306783378.
            composer.startRestartGroup(-588230793)
            var dismissibleValue = dismissible
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changed
            } else {
                changed
            }
            val iconDefault = defaults and 2
            if (iconDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(iconRes)) 32 else 16)
            }
            val titleDefault = defaults and 4
            if (titleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changed(title)) 256 else 128)
            }
            val messageDefault = defaults and 8
            if (messageDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(message)) 2048 else 1024)
            }
            val contentDefault = defaults and 0x10
            var currentContent = content
            if (contentDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 16384 else 8192)
            }
            val confirmLabelDefault = defaults and 0x20
            var currentConfirmLabel = confirmLabel
            if (confirmLabelDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x70000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(confirmLabel)) 131072 else 65536)
            }
            val confirmDefault = defaults and 0x40
            if (confirmDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onConfirm)) 1048576 else 524288)
            }
            val dismissLabelDefault = defaults and 0x80
            if (dismissLabelDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composer.changed(dismissLabel)) 8388608 else 4194304)
            }
            val dismissDefault = defaults and 0x100
            if (dismissDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 67108864 else 33554432)
            }
            val dismissibleDefault = defaults and 0x200
            if (dismissibleDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composer.changed(dismissible)) 536870912 else 268435456)
            }
            val currentIconRes: Int?
            val currentTitle: String?
            val currentMessage: String?
            val currentOnConfirm: (() -> Any?)?
            val currentDismissLabel: String?
            val currentOnDismiss: (() -> Any?)?
            if ((dirty and 0x5b6db6db) == 306783378 && composer.skipping) {
                composer.skipToGroupEnd()
                currentIconRes = iconRes
                currentTitle = title
                currentMessage = message
                currentOnConfirm = onConfirm
                currentDismissLabel = dismissLabel
                currentOnDismiss = onDismiss
            } else {
                currentIconRes = if (iconDefault != 0) null else iconRes
                currentTitle = if (titleDefault != 0) null else title
                currentMessage = if (messageDefault != 0) null else message
                if (contentDefault != 0) {
                    currentContent = null
                }
                if (confirmLabelDefault != 0) {
                    currentConfirmLabel = null
                }
                currentOnConfirm = if (confirmDefault != 0) null else onConfirm
                currentDismissLabel = if (dismissLabelDefault != 0) null else dismissLabel
                currentOnDismiss = if (dismissDefault != 0) null else onDismiss
                if (dismissibleDefault != 0) {
                    dismissibleValue = true
                }
                // dismissible drives both dismissOnBackPress and dismissOnClickOutside.
                // onDismissRequest goes both to the dialog window and to DialogContent. In the
                // flag word, onDismissRequest's slot is forwarded and 0x180 marks the content
                // lambda, the third argument, as static. The properties slot stays 0 because a new
                // DialogProperties is built on each pass.
                Dialogs.show(
                    onDismissRequest,
                    androidx.compose.ui.window.DialogProperties(dismissOnBackPress = dismissibleValue, dismissOnClickOutside = dismissibleValue),
                    androidx.compose.runtime.internal.composableLambda(
                        composer,
                        -1329495872,
                        true,
                        DialogContent(
                            currentConfirmLabel, currentDismissLabel, currentIconRes, currentTitle, currentContent,
                            currentMessage, currentOnConfirm, onDismissRequest, currentOnDismiss, 1
                        )
                    ),
                    composer,
                    (dirty and 0xe) or 0x180,
                    0
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(DialogLayoutRestart(
                    onDismissRequest, currentIconRes, currentTitle, currentMessage, currentContent,
                    currentConfirmLabel, currentOnConfirm, currentDismissLabel, currentOnDismiss, dismissibleValue,
                    changed, defaults
                ))
            }
        }

        @JvmStatic
        fun EmptyBox(composer: Composer, modifier: Modifier?) {
            // Emits a childless box node carrying the given modifier. It opens replaceable groups
            // rather than a restart group, so it has no scope of its own and re-runs only when its
            // caller does. modifier is required: null throws NullPointerException at materialize.
            composer.startReplaceableGroup(-72882467)
            val measurePolicy = androidx.compose.foundation.layout.EmptyBoxMeasurePolicy
            composer.startReplaceableGroup(544976794)
            val keyHash = composer.compoundKeyHash
            // materialize resolves composed modifiers against this composer. The result is set
            // through SetModifier, whereas the other layouts in the companion pass a materializer
            // to applyMaterialized.
            val materialized = composer.materialize(modifier!!)
            val locals = composer.currentCompositionLocalMap
            val factory = NodeOps.Constructor
            composer.startReplaceableGroup(1405779621)
            if (composer.applier !is Applier<*>) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, NodeOps.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, NodeOps.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(materialized, NodeOps.SetModifier)
            val setKeyHash = NodeOps.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeSteps.endGroups(composer, true, false, false, false)
        }

        // Returns the index of the entry whose start is the last one not greater than the key.
        @JvmStatic
        fun intervalIndexOf(index: Int, intervals: MutableVector<IntervalList.Interval<*>>): Int {
            // Entries must be sorted by start in ascending order. With starts 0, 10 and 20, index
            // 15 gives 1 and index 25 gives 2. Index -5 gives 0 even though no start is at or below
            // it. An empty vector also yields 0.
            var low = 0
            // high starts at size - 1, so an empty vector makes it -1. The loop body then never
            // runs, and low, which is 0, is returned without reading content.
            var high = intervals.size - 1
            while (low < high) {
                val mid = (high - low) / 2 + low
                val midStart = (intervals.content[mid] as IntervalList.Interval<*>).startIndex
                if (midStart == index) {
                    return mid
                }
                if (midStart < index) {
                    // Because low < high, mid is below high, so mid + 1 is still a valid index. If
                    // the key falls before the next entry's start, mid is the answer; otherwise
                    // the search moves right, past mid.
                    if (index < (intervals.content[mid + 1] as IntervalList.Interval<*>).startIndex) {
                        return mid
                    }
                    low = mid + 1
                } else {
                    // A start above the key rules out mid and every entry after it.
                    high = mid - 1
                }
            }
            return low
        }

        @JvmStatic
        suspend fun runGestureScope(onStart: () -> Any?, block: (Any?, Any?) -> Any?) {
            // onStart runs inside the new scope, before block, and coroutineScope returns only
            // after every child that block started has finished. A GestureCancellationException
            // ends the call normally. Any other exception, including a plain
            // CancellationException, propagates.
            try {
                kotlinx.coroutines.coroutineScope {
                    onStart()
                    @Suppress("UNCHECKED_CAST")
                    (block as suspend (Any?) -> Any?).invoke(this)
                }
            } catch (e: androidx.compose.foundation.gestures.GestureCancellationException) {
                // a cancelled gesture ends quietly
            }
        }

        @JvmStatic
        fun anchoredDraggable(
            modifier: Modifier,
            state: AnchoredDraggableState<Any?>,
            orientation: Orientation,
            enabled: Boolean,
            reverseDirection: Boolean
        ): Modifier {
            // isAnimationRunning is read once, when the modifier is built, so its value reflects
            // that moment rather than each gesture. The interaction source is null.
            return modifier.anchoredDraggable(state, orientation, enabled, reverseDirection, null, state.isAnimationRunning)
        }

        @JvmStatic
        suspend fun animateLottie(
            driver: LottieAnimatable,
            composition: LottieComposition?,
            iterations: Int,
            reverse: Boolean,
            speed: Float,
            clip: LottieClipSpec?,
            progress: Float,
            behavior: LottieCancellationBehavior?,
            keepProgress: Boolean,
            defaults: Int
        ) {
            // The starting iteration always comes from driver.iteration. Each other argument falls
            // back to the driver's current value, or to a fixed default, when its defaults bit is
            // set: 4 for iterations, 8 for reverse, 0x10 for speed, 0x20 for clip, 0x100 for
            // cancellation behavior and 0x400 for keepProgress.
            val iteration = driver.iteration
            val iterationCount = if ((defaults and 4) != 0) driver.iterations else iterations
            val reverseValue = if ((defaults and 8) != 0) driver.reverseOnRepeat else reverse
            var speedValue = speed
            if ((defaults and 0x10) != 0) {
                speedValue = driver.speed
            }
            val clipValue = if ((defaults and 0x20) != 0) driver.clipSpec else clip
            // behavior is dereferenced with !! unless it defaults to Immediately, so a null
            // behavior without bit 0x100 throws NullPointerException.
            val behaviorValue = if ((defaults and 0x100) != 0) LottieCancellationBehavior.Immediately else behavior!!
            val keepProgressValue = if ((defaults and 0x400) != 0) false else keepProgress
            // keepProgress is the last argument, useCompositionFrameRate.
            if ((defaults and 0x40) != 0) {
                // The default start progress depends on the resolved clip and speed; the library
                // computes it.
                driver.animate(
                    composition, iteration, iterationCount, reverseValue, speedValue, clipValue,
                    continueFromPreviousAnimate = false, cancellationBehavior = behaviorValue,
                    useCompositionFrameRate = keepProgressValue
                )
            } else {
                // With an explicit start progress, continueFromPreviousAnimate and the argument
                // after the cancellation behavior are both passed as false.
                driver.animate(
                    composition, iteration, iterationCount, reverseValue, speedValue, clipValue, progress, false,
                    behaviorValue, false, keepProgressValue
                )
            }
        }

        @JvmStatic
        suspend fun animateTo(state: AnchoredDraggableState<Any?>, target: Any?, velocity: Float) {
            state.animateTo(target, velocity)
        }

        @JvmStatic
        suspend fun animateTo(state: AnchoredDraggableState<Any?>, target: Any?) {
            // Uses the state's last recorded velocity, so an animation started after a drag keeps
            // that drag's speed.
            animateTo(state, target, state.lastVelocity)
        }

        @JvmStatic
        fun intListOf(vararg values: Int): List<Int> {
            // No arguments give the shared immutable empty list. Otherwise Ints.asList returns a
            // fixed-size list backed by the vararg array, so set works but add and remove throw
            // UnsupportedOperationException.
            return if (values.isEmpty()) {
                Collections.emptyList()
            } else Ints.asList(*values)
        }

        @JvmStatic
        fun w(pagerState: PagerState, velocity: Int): Int {
            // Looks for currentPage among the visible pages. If that page is not visible, its
            // offset is taken as 0.
            val visiblePages = pagerState.layoutInfo.visiblePagesInfo
            val size = visiblePages.size
            var targetScrollPosition = 0
            var index = 0
            var match: Any?
            while (true) {
                if (index >= size) {
                    match = null
                    break
                }
                match = visiblePages[index]
                if ((match as PageInfo).index == pagerState.currentPage) {
                    break
                }
                index++
            }
            val page = match as PageInfo?
            if (page != null) {
                targetScrollPosition = page.offset
            }
            // With velocity 0, animatedPosition equals the offset fraction, so the product below
            // is 0 and the result is the page offset itself. Otherwise the page offset cancels: (f
            // + offset / v) * v - offset = f * v, so the result is -round(f * v), up to float
            // rounding. Example: fraction 0.25 and velocity 400 give -100; velocity 0 with a page
            // offset of 30 gives 30.
            val animatedPosition =
                if (velocity == 0) pagerState.currentPageOffsetFraction else -targetScrollPosition.toFloat() / velocity
            return -((pagerState.currentPageOffsetFraction - animatedPosition) * velocity - targetScrollPosition).roundToInt()
        }

        @JvmStatic
        fun checkedCast(value: Long): Int {
            val result = value.toInt()
            // Round-trip check: 2_147_483_648L would become Int.MIN_VALUE, fails the comparison
            // and throws. saturatedCast saturates instead.
            Checks.checkArgument(result.toLong() == value, "Out of range: %s", value)
            return result
        }
    }
}
