package app.ellalor

import actions.ActionLambda
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createTransitionAnimation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalTypography
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Typography
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import calendar.CalendarEventListMode
import calendar.CalendarEventListState
import calendarevents.CalendarEventTopBarSingletons
import calendarview.MonthCalendar
import cardui.ItemCard
import cards.CardItem
import com.lanbedor.upload.UploadCallbackLambda
import com.valnoro.polabox.R
import common.ButtonStyle
import common.StateLambda
import components.ContentLambda
import composeutil.endLayoutContent
import composeutil.startLayoutContent
import composeutil.updateCompositeKeyHash
import designsystem.AppTopBar
import designsystem.LinkText
import details.DetailsSheet
import detailsmodel.DetailsState
import dialog.DialogState
import effects.GraphicsLayerLambda
import inputs.AppTextField
import `j$`.time.YearMonth
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import memory.CodeEntryState
import okio.BufferedSource
import shared.TextContentLambda
import shared.TransitionSpecLambda
import theme.Palette
import theme.appTokens
import theme.extendedColors
import ui.ConfirmationDialog
import ui.PrimaryButton

// Holds several two-argument lambdas; the id selects which body runs.
class ComposeContentLambda : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    @JvmField val id: Int
    @JvmField val capture0: Any?
    @JvmField val capture1: Any?
    @JvmField val capture2: Any?
    @JvmField val capture3: Any?

    constructor(id: Int, capture0: Any?, capture2: Any?, capture3: Any?, capture1: Function0<*>) : super(2) {
        this.id = id
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
    }

    constructor(capture0: Any?, capture1: Any?, capture3: Function<*>, capture2: Any?, id: Int) : super(2) {
        this.id = id
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture3 = capture3
        this.capture2 = capture2
    }

    constructor(capture0: Any?, capture3: Any?, capture1: Any?, capture2: Any?, id: Int) : super(2) {
        this.id = id
        this.capture0 = capture0
        this.capture3 = capture3
        this.capture1 = capture1
        this.capture2 = capture2
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (id) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = (capture0 as ContentState).content
                    composer.startReplaceableGroup(2094620956)
                    val firstAction = capture1 as Function0<*>
                    val firstChanged = composer.changed(firstAction)
                    val secondAction = capture2 as Function0<*>
                    val invalid = firstChanged or composer.changed(secondAction)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = CombinedActionLambda(0, firstAction, secondAction)
                        composer.updateRememberedValue(remembered)
                    }
                    val combinedAction = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    ContentList(content, capture3 as Function1<*, *>, combinedAction, capture2 as Function0<*>, modifier, composer, 24576, 0)
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = capture0 as DialogState
                    val isVisible = state.isVisible
                    val thirdAction = capture3 as Function0<*>
                    ConfirmationDialog(isVisible, state.message, capture1 as Function0<*>, capture2 as Function0<*>, thirdAction, null, composer, 0, 32)
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val navigationIcon = Icons.Filled.Close
                    val actions = composableLambda(composer, 2044560165, true, ContentLambda(1, capture2 as MutableState<*>, capture3 as Function1<*, *>))
                    AppTopBar(capture0 as String, null, capture1 as Function0<*>, navigationIcon, 0L, 0L, 0L, actions, null, false, null, composer, 12582912, 0, 1906)
                }
            }
            3 -> {
                val headerId = (p1 as Number).toInt()
                val dataSize = (p2 as Number).toLong()
                // 0x5455: zip extended timestamp extra field
                if (headerId == 0x5455) {
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = capture0 as BufferedSource
                    val flags = source.readByte().toInt()
                    val hasLastModified = (flags and 1) == 1
                    val hasLastAccess = (flags and 2) == 2
                    val hasCreated = (flags and 4) == 4
                    var requiredSize = if (hasLastModified) 5L else 1L
                    if (hasLastAccess) {
                        requiredSize += 4L
                    }
                    if (dataSize < (if (hasCreated) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    if (hasLastModified) {
                        (capture3 as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                    }
                    if (hasLastAccess) {
                        (capture1 as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                    }
                    if (hasCreated) {
                        (capture2 as Ref.ObjectRef<Long?>).element = source.readIntLe() * 1000L
                    }
                }
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1489935875)
                    val state = capture0 as CalendarEventListState
                    val mode = state.mode
                    val deletion = CalendarEventListMode.DELETION
                    val title: String
                    if (mode == deletion) {
                        composer.startReplaceableGroup(-1529360130)
                        val size = state.selectedEvents.size
                        if (size == 1) {
                            composer.startReplaceableGroup(-1529276554)
                            title = stringResource(R.string.calendar_event_screen_title_list_deletion_singular, arrayOf<Any>(size), composer)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(-1529156584)
                            title = stringResource(R.string.calendar_event_screen_title_list_deletion_plural, arrayOf<Any>(size), composer)
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1529033824)
                        title = stringResource(R.string.calendar_event_screen_title_list, composer)
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                    val currentMode = state.mode
                    val navigationIcon = if (currentMode == deletion) Icons.Filled.Close else Icons.AutoMirrored.Filled.ArrowBack
                    composer.startReplaceableGroup(-231310685)
                    val ordinal = currentMode.ordinal
                    val actions = if (ordinal != 1 && ordinal != 3 && ordinal != 4) {
                        CalendarEventTopBarSingletons.noActions
                    } else {
                        composableLambda(composer, 604363206, true, ContentLambda(10, state, capture1 as Function0<*>))
                    }
                    composer.endReplaceableGroup()
                    val isDeletion = currentMode == deletion
                    AppTopBar(title, null, capture2 as Function0<*>, navigationIcon, 0L, 0L, 0L, actions, null, isDeletion, capture3 as LazyListState, composer, 0, 0, 370)
                }
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-238532658)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = StateLambda(capture2 as MutableState<*>, 15)
                        composer.updateRememberedValue(remembered)
                    }
                    val stateAction = remembered as Function0<*>
                    composer.endReplaceableGroup()
                    MonthCalendar(capture0 as YearMonth, capture1 as List<*>, capture3 as Function1<*, *>, stateAction, composer, 3144)
                }
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val secondAction = capture2 as Function0<*>
                    ItemCard(capture0 as CardItem, capture1 as Function0<*>, capture3 as Function1<*, *>, secondAction, null, composer, 8, 16)
                }
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val horizontalAlignment = Alignment.Start
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(Modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    startLayoutContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    val state = capture0 as CodeEntryState
                    val code = state.code
                    val title = stringResource(R.string.memory_account_signed_no_box_modal_code_title, composer)
                    val isError = state.error.length > 0
                    composer.startReplaceableGroup(794997708)
                    val onActivate = capture1 as Function0<*>
                    val activateChanged = composer.changed(onActivate)
                    var remembered = composer.rememberedValue()
                    if (activateChanged || remembered === Composer.Empty) {
                        remembered = ActionLambda(7, onActivate)
                        composer.updateRememberedValue(remembered)
                    }
                    val onKeyboardDone = remembered as Function1<KeyboardActionScope, Unit>
                    composer.endReplaceableGroup()
                    val keyboardActions = KeyboardActions(onDone = onKeyboardDone)
                    val keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters)
                    val fieldModifier = Modifier.padding(horizontal = appTokens(composer).spacingLarge).padding(top = appTokens(composer).spacingLarge)
                    AppTextField(code, title, capture3 as Function1<*, *>, fieldModifier, false, isError, 0L, keyboardActions, keyboardOptions, state.error, null, null, composer, 100663296, 0, 3152)
                    val activateLabel = stringResource(R.string.memory_account_signed_no_box_activate_button, composer)
                    composer.startReplaceableGroup(-2018777537)
                    val buttonStyle = ButtonStyle(appTokens(composer).primaryColor, appTokens(composer).onPrimaryColor, appTokens(composer).spacingSmall,
                            24.sp, 14.sp, appTokens(composer).disabledColor,
                            appTokens(composer).onDisabledColor)
                    composer.endReplaceableGroup()
                    val enabled = !state.isLoading
                    PrimaryButton(activateLabel, onActivate,
                            Modifier.fillMaxWidth(1.0f).padding(horizontal = appTokens(composer).spacingLarge).padding(top = appTokens(composer).spacingMedium), enabled, buttonStyle,
                            null, null, null, null, null, composer, 0, 992)
                    val explanation = stringResource(R.string.memory_account_signed_no_box_code_explanation, composer)
                    val explanationModifier = Modifier.padding(vertical = appTokens(composer).spacingSmall)
                    LinkText(explanation, capture2 as Function0<*>, explanationModifier, false, false, 0L, null, null, null, composer, 0, 504)
                    endLayoutContent(composer, false, true, false, false)
                }
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val textStyle = (composer.consume(LocalTypography) as Typography).body1
                    val transparent = Color.Transparent
                    val colors = TextFieldDefaults.textFieldColors(0L, transparent, (extendedColors(composer.consume(LocalColors) as Colors).palette as Palette).accent(), transparent, transparent, 0L,
                            0L, 0L, composer, 2097043)
                    val modifier = Modifier.fillMaxWidth(1.0f).focusRequester(capture0 as FocusRequester)
                    composer.startReplaceableGroup(448458695)
                    val onChange = capture1 as Function3<*, *, *, *>
                    val changeChanged = composer.changed(onChange)
                    var remembered = composer.rememberedValue()
                    if (changeChanged || remembered === Composer.Empty) {
                        remembered = UploadCallbackLambda(onChange, 20)
                        composer.updateRememberedValue(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composer.endReplaceableGroup()
                    val placeholder = composableLambda(composer, -579249639, true, TextContentLambda(capture2 as String, 26))
                    TextField(capture3 as TextFieldValue, onValueChange, modifier, false, false, textStyle, null, placeholder, null, null, false, null, null, null,
                            true, 0, 0, null, null, colors, composer, 12582912, 24576, 507736)
                }
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val state = capture0 as DetailsState
                    val title = state.title
                    val secondAction = capture2 as Function0<*>
                    DetailsSheet(title, state.subtitle, state.body, state.footer, capture1 as Function0<*>, capture3 as Function3<*, *, *, *>, secondAction, null, composer, 0, 128)
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val transitionSpec = TransitionSpecLambda(capture3 as FiniteAnimationSpec<*>, 15)
                    composer.startReplaceableGroup(-1338768149)
                    val converter = Float.VectorConverter
                    composer.startReplaceableGroup(-142660079)
                    val transition = capture0 as Transition<Any?>
                    val currentState = transition.currentState
                    composer.startReplaceableGroup(-438678252)
                    val initialAlpha = if (currentState == capture1) 1.0f else 0.0f
                    composer.endReplaceableGroup()
                    val initialValue: Float = initialAlpha
                    val targetState = transition.targetState
                    composer.startReplaceableGroup(-438678252)
                    val targetAlpha = if (targetState == capture1) 1.0f else 0.0f
                    composer.endReplaceableGroup()
                    val alphaState = createTransitionAnimation(transition, initialValue, targetAlpha, transitionSpec.invoke(transition.segment, composer, 0) as FiniteAnimationSpec<Float>, converter, composer)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-928915735)
                    val alphaChanged = composer.changed(alphaState)
                    var remembered = composer.rememberedValue()
                    if (alphaChanged || remembered === Composer.Empty) {
                        remembered = GraphicsLayerLambda(alphaState, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val layerBlock = remembered as Function1<*, *>
                    composer.endReplaceableGroup()
                    val modifier = Modifier.graphicsLayer(layerBlock)
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = modifierMaterializerOf(modifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    startLayoutContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    (capture2 as Function3<Any?, Composer, Int, *>).invoke(capture1, composer, 0)
                    endLayoutContent(composer, false, true, false, false)
                }
            }
        }
    }
}
