/*
 * Runs one of several bodies, chosen by the integer id: recap, navigation and card bodies, an
 * image drop handler, or a request builder setup. The two captured values change type with the id.
 * Ids 0, 1, 2, 3 and 5 treat the arguments as a composer and change flags and emit Compose UI. Id
 * 4 treats them as a dropped image and its destination. Any other id, including the 6 set by the
 * secondary constructor, treats them as request builders. A capture or argument whose type does
 * not match the id fails its cast with ClassCastException. Layout bodies repeat one sequence:
 * start groups, check the applier, create or reuse the node, update it, materialize, then end the
 * layout.
 */
package app.recap

import androidx.compose.foundation.layout.LayoutWeightElement
import arrangement.Arrangements
import arrangement.ColumnPolicies
import arrangement.RowPolicies
import cards.CardIcons
import catalog.ProductCard
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import com.valnoro.polabox.R
import composehelpers.LayoutHelpers
import designsystem.DesignDrawables
import designsystem.DesignStrings
import dragdrop.DroppedImage
import editor.DragDropState
import forms.TextFields
import graphics.Shapes
import images.Images
import kotlin.jvm.internal.Lambda
import lambdas.ForwardingLambda
import layout.LayoutSupport
import layout.ScaleModes
import material.ColorLocals
import material.ColorSet
import material.Messages
import material.Texts
import material.TypeScale
import material.TypographyLocals
import navhost.DialogDestination
import navhost.ScreenDestination
import navigation.BackStackEntry
import node.NodeSetters
import notifications.EmailUiState
import app.checkout.UserProfileSectionState
import requests.BuilderScope
import runtime.ComposeContext
import runtime.ComposerSupport
import runtime.NodeApplier
import runtime.RememberSentinel
import runtime.SkippableUpdater
import strings.StringLookup
import style.TextAlignment
import app.theme.ColorPalette
import theme.Dimensions
import theme.ThemeColors
import transitions.AnimatedScope
import ui.Alignments
import ui.EmptyModifier
import ui.UiModifier
import widgets.Buttons
import widgets.RemoteImages

/**
 * Shared two-argument lambda; [`$id`] selects which body runs with the two captured values.
 */
class RecapScreenLambda(
    val `$id`: Int,
    val `$uiState`: Any?,
    val `$onClick`: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Both captures are read once into locals. Each branch casts them to the types its id expects:
     * the state, destination, entry, card or header map in the first, and the callback, entry,
     * scope or modifier in the second. Every branch returns Unit.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val uiState = `$uiState`
        val onClick = `$onClick`
        when (`$id`) {
            0 -> {
                // Email notifications: description text and e-mail field
                val composer = o1 as ComposeContext
                // The body is skipped only when the masked flags equal 2 and the composer also
                // reports that it is skipping. If either check fails, the whole content is emitted
                // again.
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The description is read from resources on every composition and drawn with
                    // the body text style and the primary palette text color.
                    val description = StringLookup.stringResource(
                        R.string.email_notifications_not_subscribed_description,
                        composer
                    )
                    val bodyStyle = (composer.consume(TypographyLocals.typeScale) as TypeScale).body
                    val colorSchemeKey = ColorLocals.scheme
                    Texts.text(
                        description, null,
                        (ThemeColors.primaryTokens(composer.consume(colorSchemeKey) as ColorSet).palette as ColorPalette).textColor(),
                        0L, null, null, null, 0L, null,
                        TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65018
                    )
                    // The field takes its text, its invalid flag and its error message from the
                    // captured EmailUiState, so the state alone decides what the user sees as
                    // valid or wrong.
                    val state = uiState as EmailUiState
                    val email = state.email
                    val label = StringLookup.stringResource(R.string.your_email, composer)
                    val fieldColor =
                        (ThemeColors.secondaryTokens(composer.consume(colorSchemeKey) as ColorSet).palette as ColorPalette).mutedColor()
                    val fieldModifier = androidx.compose.foundation.layout.a_2.p(
                        EmptyModifier.INSTANCE, 0.0f, 16f, 0.0f, 0.0f, 13
                    )
                    // The group gives the remembered callback a fixed slot, so rememberedValue
                    // reads the same position on every composition.
                    composer.startGroup(873747344)
                    val onEmailChange = onClick as (Any?) -> Any?
                    val changed = composer.changed(onEmailChange)
                    var remembered = composer.rememberedValue()
                    // A new ForwardingLambda is built only when the captured callback changed or
                    // nothing has been stored yet. Otherwise the stored instance is reused, so the
                    // field receives the same object across recompositions.
                    if (changed || remembered == RememberSentinel.EMPTY) {
                        remembered = ForwardingLambda(20, onEmailChange)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as (Any?) -> Any?
                    composer.endGroup(false)
                    TextFields.field(
                        email, label, onValueChange, fieldModifier, false, state.invalid, fieldColor,
                        null, null, state.errorMessage, null, null, composer, 3072, 0, 3472
                    )
                }
                return Unit
            }
            // The profile recap emits a row with the icon, title and edit button, followed by up
            // to two profile lines below it.
            1 -> {
                // Profile recap: header row with edit button, then the profile lines
                val composer = o1 as ComposeContext
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val rowAlignment = Alignments.rowAlignment
                    val rowArrangement = Arrangements.rowDefault
                    // Spacing between the row's children comes from the theme gap dimension, read
                    // from the composer each time.
                    val spacedArrangement = Arrangements.spaced(Dimensions.of(composer).gap)
                    composer.startGroup(693286680)
                    val modifier = EmptyModifier.INSTANCE
                    val rowPolicy = RowPolicies.rowPolicy(spacedArrangement, rowAlignment, composer)
                    composer.startGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = NodeSetters.nodeFactory
                    val content = LayoutSupport.materializerOf(modifier)
                    // Nodes can only be emitted through a NodeApplier. Any other applier triggers
                    // invalidApplier before a node is started.
                    if (composer.applier !is NodeApplier) {
                        ComposerSupport.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a fresh node comes from the factory. On later passes
                    // the existing node at this position is reused instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The policy and the local map are pushed into the node through their setters.
                    // These setters run on insertion or when the values differ.
                    ComposerSupport.update(composer, rowPolicy, NodeSetters.setPolicy)
                    ComposerSupport.update(composer, localMap, NodeSetters.setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written when the node is new or when the remembered value
                    // differs from the current hash. This keeps repeated compositions from
                    // rewriting it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // The modifier content is materialized into the node before any children are
                    // emitted, and the children follow inside it.
                    LayoutHelpers.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
                    Images.icon(
                        android.support.v4.media.session.b_2.l0(DesignDrawables.img_profile_24, composer),
                        null, null, null, null, composer, 48, 124
                    )
                    val title = StringLookup.stringResource(DesignStrings.recap_profile, composer)
                    val typographyKey = TypographyLocals.typeScale
                    val titleStyle = (composer.consume(typographyKey) as TypeScale).title
                    val colorSchemeKey = ColorLocals.scheme
                    val titleColor =
                        (ThemeColors.primaryTokens(composer.consume(colorSchemeKey) as ColorSet).palette as ColorPalette).textColor()
                    if (!(1.0f > 0.0)) {
                        val message = Messages.concat("invalid weight ", "; must be greater than zero", 1.0f)
                        throw IllegalArgumentException(message.toString())
                    }
                    // A weight of 1.0 lets the title take the row space left after the icon and
                    // the button, which pushes the edit button to the end.
                    Texts.text(
                        title, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), titleColor, 0L, null, null,
                        null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 55288
                    )
                    // The edit button calls the captured onClick, which must be a no-argument
                    // callback for this id.
                    Buttons.textButton(
                        StringLookup.stringResource(DesignStrings.recap_edit, composer), onClick as () -> Unit,
                        null, false, false, 0L, null, null, null, composer, 0, 508
                    )
                    // The row is closed here, so the profile lines that follow are placed after it
                    // rather than inside it.
                    LayoutHelpers.endLayout(composer, false, true, false, false)
                    composer.startGroup(1617259274)
                    val profile = uiState as UserProfileSectionState
                    // Each profile line is emitted only when its text is not empty. With
                    // primaryLine "" and secondaryLine "Berlin", only the second caption is shown.
                    if (profile.primaryLine.length > 0) {
                        val captionStyle = (composer.consume(typographyKey) as TypeScale).caption
                        val lineColor =
                            (ThemeColors.primaryTokens(composer.consume(colorSchemeKey) as ColorSet).palette as ColorPalette).textColor()
                        val lineModifier = androidx.compose.foundation.layout.a_2.p(
                            modifier, 0.0f, Dimensions.of(composer).gap, 0.0f, 0.0f, 13
                        )
                        Texts.text(
                            profile.primaryLine, lineModifier, lineColor, 0L, null, null, null, 0L, null, null, 0L, 2,
                            false, 1, 0, null, captionStyle, composer, 0, 3120, 55288
                        )
                    }
                    composer.endGroup(false)
                    // The secondary line sits outside the group that wraps the primary line but
                    // uses the same caption style and text color.
                    if (profile.secondaryLine.length > 0) {
                        val captionStyle = (composer.consume(typographyKey) as TypeScale).caption
                        val lineColor =
                            (ThemeColors.primaryTokens(composer.consume(colorSchemeKey) as ColorSet).palette as ColorPalette).textColor()
                        Texts.text(
                            profile.secondaryLine, null, lineColor, 0L, null, null, null, 0L, null, null, 0L, 2, false,
                            1, 0, null, captionStyle, composer, 0, 3120, 55290
                        )
                    }
                }
                return Unit
            }
            2 -> {
                // Dialog destination content
                val composer = o1 as ComposeContext
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The dialog's content receives the captured onClick cast to the
                    // BackStackEntry it shows.
                    val content = (uiState as DialogDestination).content
                    content.invoke(onClick as BackStackEntry, composer, 8)
                }
                return Unit
            }
            3 -> {
                // Screen destination content inside its animated scope
                val composer = o1 as ComposeContext
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The captured entry's destination must be a ScreenDestination; any other
                    // destination type fails the cast.
                    val entry = uiState as BackStackEntry
                    val destination = entry.destination
                    val screen = destination as ScreenDestination
                    // The screen content is rendered within the captured AnimatedScope, together
                    // with the entry and the composer.
                    screen.content.render(onClick as AnimatedScope, entry, composer, 72)
                }
                return Unit
            }
            4 -> {
                // Image drop: report the source and target pages, then forward the drop
                val droppedImage = o1 as DroppedImage
                val destination = o2 as ImageLocationInContent
                // Page callbacks fire only when the drag state has a listener; the drop itself is
                // forwarded in every case.
                val onPageChanged = (uiState as DragDropState).onPageChanged
                if (onPageChanged != null) {
                    val location = droppedImage.location
                    // A dropped image with no location has no source page, so only the target page
                    // is reported.
                    val sourcePageId: String?
                    if (location != null) {
                        sourcePageId = location.pageId
                    } else {
                        sourcePageId = null
                    }
                    val targetPageId = destination.pageId
                    // The source page is reported first and the target page second, and the target
                    // only if it differs. Source "A" and target "B" report "A" then "B". Source
                    // "A" and target "A" report "A" once.
                    if (sourcePageId != null) {
                        onPageChanged.invoke(sourcePageId)
                    }
                    if (targetPageId != sourcePageId) {
                        onPageChanged.invoke(targetPageId)
                    }
                }
                (onClick as (Any?, Any?) -> Any?).invoke(droppedImage, destination)
                return Unit
            }
            5 -> {
                // Product card: image on top, icon and texts in a row below
                val composer = o1 as ComposeContext
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The card is an outer column holding the image and then a row. The row holds
                    // the badge icon and an inner column with the title and subtitle.
                    composer.startGroup(-483455358)
                    val modifier = EmptyModifier.INSTANCE
                    val columnArrangement = Arrangements.columnDefault
                    val columnAlignment = Alignments.columnAlignment
                    val columnPolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, composer)
                    composer.startGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = NodeSetters.nodeFactory
                    val content = LayoutSupport.materializerOf(modifier)
                    // The applier check is done once and its result reused for the row and the
                    // inner column. All three nodes also share the same factory and setters.
                    val validApplier = composer.applier is NodeApplier
                    if (!validApplier) {
                        ComposerSupport.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.setPolicy
                    ComposerSupport.update(composer, columnPolicy, setPolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    ComposerSupport.update(composer, localMap, setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    LayoutHelpers.materialize(0, content, SkippableUpdater(composer), composer, 2058660585)
                    // The captured state must be a ProductCard here; its URL, title, badge and
                    // subtitle fill the card.
                    val card = uiState as ProductCard
                    val imageUrl = card.imageUrl
                    val scaleMode = ScaleModes.standard
                    val imageModifier = androidx.compose.foundation.layout.a_2.d(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 1.0f, false
                    )
                    val colorSchemeKey = ColorLocals.scheme
                    // The image loads from the card URL. The surface palette background color and
                    // a rectangle shape are passed with its modifier, and the card title is passed
                    // as well.
                    RemoteImages.image(
                        imageUrl,
                        androidx.compose.foundation.a_2.b(
                            imageModifier,
                            (ThemeColors.surfaceTokens(composer.consume(colorSchemeKey) as ColorSet).palette as ColorPalette).backgroundColor(),
                            Shapes.rectangle
                        ),
                        card.title, scaleMode, null, composer, 3072, 16
                    )
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    val rowAlignment = Alignments.rowAlignment
                    // The row's node is created or reused in the same way as the column's, with
                    // its own policy, local map and key hash.
                    composer.startGroup(693286680)
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.rowDefault, rowAlignment, composer)
                    composer.startGroup(-1323940314)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentLocalMap()
                    val rowContent = LayoutSupport.materializerOf(rowModifier)
                    if (!validApplier) {
                        ComposerSupport.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerSupport.update(composer, rowPolicy, setPolicy)
                    ComposerSupport.update(composer, rowLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        LayoutHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    LayoutHelpers.materialize(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
                    val iconModifier = androidx.compose.foundation.layout.a_2.p(
                        modifier, Dimensions.of(composer).margin, 0.0f, Dimensions.of(composer).gap, 0.0f, 10
                    )
                    // The badge icon sits at the start of the row, before the text column.
                    CardIcons.icon(card.badge, null, iconModifier, false, composer, 48, 8)
                    // The inner column reuses the outer column's arrangement and alignment for the
                    // two text lines.
                    composer.startGroup(-483455358)
                    val innerPolicy = ColumnPolicies.columnPolicy(columnArrangement, columnAlignment, composer)
                    composer.startGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocalMap = composer.currentLocalMap()
                    val innerContent = LayoutSupport.materializerOf(modifier)
                    if (!validApplier) {
                        ComposerSupport.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerSupport.update(composer, innerPolicy, setPolicy)
                    ComposerSupport.update(composer, innerLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        LayoutHelpers.applyKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    LayoutHelpers.materialize(0, innerContent, SkippableUpdater(composer), composer, 2058660585)
                    val emphasized =
                        (ThemeColors.secondaryTokens(composer.consume(colorSchemeKey) as ColorSet).palette as ColorPalette).emphasized
                    val overlayColor = ThemeColors.overlayText
                    val typographyKey = TypographyLocals.typeScale
                    val cardTitleStyle = (composer.consume(typographyKey) as TypeScale).cardTitle
                    val margin = Dimensions.of(composer).margin
                    val gap = Dimensions.of(composer).gap
                    // For this id the captured second value is a modifier, and both texts build
                    // their own modifiers on top of it.
                    val textModifier = onClick as UiModifier
                    val titleModifier = androidx.compose.foundation.layout.a_2.p(textModifier, 0.0f, gap, margin, 0.0f, 9)
                    // The title uses the card title style with the overlay text color.
                    Texts.text(
                        card.title, titleModifier, overlayColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2,
                        0, null, cardTitleStyle, composer, 0, 3120, 55288
                    )
                    val subtitleColor =
                        (ThemeColors.primaryTokens(composer.consume(colorSchemeKey) as ColorSet).palette as ColorPalette).mutedColor()
                    val captionStyle = (composer.consume(typographyKey) as TypeScale).caption
                    val subtitleModifier = androidx.compose.foundation.layout.a_2.p(
                        textModifier, 0.0f, 0.0f, Dimensions.of(composer).margin, Dimensions.of(composer).gap, 3
                    )
                    // The subtitle uses the caption style with the muted primary color.
                    Texts.text(
                        card.subtitle, subtitleModifier, subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 2,
                        false, 1, 0, null, captionStyle, composer, 0, 3120, 55288
                    )
                    // Each endLayout closes one open node, in reverse order: first the inner
                    // column, then the row, then the outer column.
                    LayoutHelpers.endLayout(composer, false, true, false, false)
                    LayoutHelpers.endLayout(composer, false, true, false, false)
                    LayoutHelpers.endLayout(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                // Request builder: apply the optional configuration, then copy the header map
                val builder = o1 as BuilderScope
                // The second builder argument is cast to BuilderScope, but only the first builder
                // receives configuration and headers.
                val previous = o2 as BuilderScope
                val configure = onClick as ((Any?) -> Any?)?
                if (configure != null) {
                    // The optional configuration runs before the headers are added, so the header
                    // entries are appended after anything it set.
                    configure.invoke(builder)
                }
                // Every key and value of the captured map must be a String; any other type fails
                // the cast partway through the loop.
                for (entry in (uiState as Map<*, *>).entries) {
                    builder.headers.append(entry.key as String, entry.value as String)
                }
                return Unit
            }
        }
    }

    /**
     * The id is fixed at 6, which no branch matches, so every instance built here runs the request
     * builder branch.
     */
    constructor(
        headers: Map<*, *>,
        configure: ((Any?) -> Any?)?
    ) : this(6, headers, configure)
}
