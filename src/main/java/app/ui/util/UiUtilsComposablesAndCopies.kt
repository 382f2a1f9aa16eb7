// Members of UiUtils' companion that wait for other parts or are copies of library internals
// (GPUImage, Firebase Remote Config and Messaging, kotlin-reflect DescriptorFactory, constraintlayout
// CurveFit, navigation-compose DialogHost, the envelope text editor); merge back when they compile.
package app.ui.util

import actionbuttons.PrimaryButton
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import buttons.ButtonSize
import buttons.ButtonStyle
import colorfilter.ColorAttr
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.VolleyLog
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.zendesk.logger.Logger
import envelope.EnvelopeContent
import envelope.EnvelopeDisplay
import envelope.EnvelopePreview
import envelopetext.EnvelopeTextSingletons
import envelopetext.EnvelopeTextViewModel
import envelopetext.HeaderActions
import feedback.NotificationBanner
import feedback.backArrowIcon
import headers.Header
import iconbuttons.HeaderIconButton
import icons.closeIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyGetterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertySetterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ReceiverParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ContextReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ExtensionReceiver
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shapes.PathBuilder
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Abstract type that createInterpolator returns; each implementation provides getPos, getSlope,
 * getTimePoints and applyToPath over the samples it was built with.
 */
public abstract class UiUtils {
  public abstract fun applyToPath(path: PathBuilder, start: Float, end: Float)

  public abstract fun getPos(time: Double): Double

  public abstract fun getPos(time: Double, values: DoubleArray)

  public abstract fun getPos(time: Double, values: FloatArray)

  public abstract fun getSlope(time: Double, slopes: DoubleArray)

  public abstract fun getTimePoints(): DoubleArray

  public companion object {
    /**
     * Joins the list's elements into one string, with no prefix or suffix. Example: [1, null, "a"]
     * with flags 0x21 gives "1, null, a".
     */
    public fun joinToString(
      list: List<*>,
      separator: String,
      transform: N6.G_2?,
      flags: Int,
    ): String {
      var separatorText: String = separator
      var transformer: N6.G_2? = transform
      // Bit 1 of flags replaces the given separator with ", ", and bit 0x20 drops the transform,
      // whatever was passed in.
      if ((flags and 1) != 0) separatorText = ", "
      if ((flags and 0x20) != 0) transformer = null
      val joinTo: StringBuilder = StringBuilder()
      // Empty prefix and suffix, so an empty list gives "" and a single element is written without
      // any separator.
      joinTo.append("")
      val size: Int = list.size
      var count: Int = 0
      for (index: Int in 0 until size) {
        val element: Any? = list[index]
        // The separator goes before every element but the first, null elements included.
        if (++count > 1) joinTo.append(separatorText)
        if (transformer != null) {
          // The transform's result is cast to CharSequence?, so a transform that returns another
          // type fails here with ClassCastException.
          joinTo.append(transformer.invoke(element) as CharSequence?)
          continue
        }
        // A null element is written by StringBuilder as "null", a Char as that character, and
        // anything else through toString.
        if (element == null || element is CharSequence) joinTo.append(element as CharSequence?)
        else if (element is Char) joinTo.append(element)
        else joinTo.append(element.toString())
      }
      joinTo.append("")
      return joinTo.toString()
    }

    /**
     * Gathers the values that d() returns for every item into one set, with duplicates merged; an
     * empty receiver gives an empty set.
     */
    public fun Iterable<ii.n_2>.toHashSetOrNull(): HashSet<Any?>? {
      val hashSetOf: HashSet<Any?> = HashSet()
      for (item: ii.n_2 in this) {
        // If one item's d() is null, the whole result is null and the values gathered so far are
        // dropped; a value that is not Iterable fails the cast.
        val names: Iterable<Any?> = item.d() as Iterable<Any?>? ?: return null
        hashSetOf.addAll(names)
      }
      return hashSetOf
    }

    /**
     * Returns the value stored under "ZENDESK_CONFIGURATION" only when it is an instance of
     * schemaClass. A null map, a missing key, a null value or a value of another type all give
     * null.
     */
    public fun getZendeskConfiguration(
      schemaClass: Class<*>,
      parameters: Map<*, *>?,
    ): tj.a_2? {
      if (parameters != null && parameters.containsKey("ZENDESK_CONFIGURATION")) {
        val zendeskConfiguration: Any? = parameters["ZENDESK_CONFIGURATION"]
        if (schemaClass.isInstance(zendeskConfiguration)) {
          return zendeskConfiguration as tj.a_2
        }
      }
      return null
    }

    /**
     * Picks an implementation by type. Type 0 with two or more samples goes to j1.g_2. Type 2, or
     * any type with one sample, builds j1.c_2 from the first sample. Any other type builds j1.f_2.
     */
    public fun createInterpolator(
      type: Int,
      x: DoubleArray,
      y: Array<DoubleArray>,
    ): UiUtils {
      var selectedType: Int = type
      // One sample always forces type 2: for example type 0 with x = [0.5] still builds j1.c_2
      // with a = 0.5.
      if (x.size == 1) selectedType = 2
      if (selectedType != 0) {
        if (selectedType != 2) {
          val curve: j1.f_2 = j1.f_2()
          // The dimension count comes from the first row of y, so y must hold at least one row;
          // its later rows are not checked against it.
          val dimensions: Int = y[0].size
          curve.c = DoubleArray(dimensions)
          curve.a = x
          curve.b = y
          if (dimensions > 2) {
            var previous: Double = 0.0
            var k: Int = 0
            while (k < x.size) {
              val current: Double = y[k][0]
              if (k > 0) {
                Math.hypot(current - previous, current - previous)
              }
              k++
              previous = current
            }
          }
          return curve
        }
        // Only x[0] and y[0] are kept; any further samples are ignored.
        val constant: j1.c_2 = j1.c_2()
        constant.a = x[0]
        constant.b = y[0]
        return constant
      }
      return j1.g_2(x, y)
    }

    /**
     * Halves the two values that p0.f_2.d and p0.f_2.b read from intSize and packs the halves
     * through Ze.a_2.p; for example 200 and 100 become 100.0 and 50.0.
     */
    public fun centerOffset(intSize: Long): Long {
      return Ze.a_2.p(p0.f_2.d(intSize) / 2.0F, p0.f_2.b(intSize) / 2.0F)
    }

    /**
     * Both the class name and the local flag are read at the same valueType index of the resolver.
     */
    public fun NameResolver.toRange(valueType: Int): ClassId {
      return ClassId.fromString(getQualifiedClassName(valueType), isLocalClassName(valueType))
    }

    /**
     * Returns the entry name of a resource id. An id of -1 returns "UNKNOWN" without a lookup. Any
     * exception, such as the NotFoundException for an unknown id, returns the value built from the
     * id and "?" instead of propagating.
     */
    public fun getResourceName(context: Context, id: Int): String {
      try {
        if (id != -1) {
          return context.resources.getResourceEntryName(id)
        }
        return "UNKNOWN"
      } catch (ex: Exception) {
        return org.bouncycastle.crypto.engines.a_2.g(id, "?")
      }
    }

    /**
     * Works out whether notification delegation is enabled from the app's manifest meta-data, and
     * on Android Q or later hands that flag, the context and a new TaskCompletionSource to N6.B_2
     * and runs it.
     */
    public fun checkNotificationDelegation(context: Context) {
      // Once the boolean read under "proxy_notification_initialized" is true, nothing else runs,
      // not even the manifest read.
      if (a0.g_2.F(context).getBoolean("proxy_notification_initialized", false)) return
      // Delegation counts as enabled unless the meta-data holds the key with false: a missing
      // bundle, a missing key or a missing package all leave it true.
      var notificationDelegationEnabled: Boolean = true
      try {
        val appContext: Context = context.applicationContext
        val packageManager: PackageManager? = appContext.packageManager
        if (packageManager != null) {
          val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(appContext.packageName, 128)
          if (applicationInfo != null) {
            val metaData: BaseBundle? = applicationInfo.metaData
            if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
              notificationDelegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
            }
          }
        }
      } catch (e: PackageManager.NameNotFoundException) {
        notificationDelegationEnabled = true
      }

      // Below Android Q the computed flag is not used at all.
      if (!PlatformVersion.isAtLeastQ()) {
        Tasks.forResult<Void?>(null)
        return
      }
      val completionSource: TaskCompletionSource<Void> = TaskCompletionSource()
      N6.B_2(context, notificationDelegationEnabled, completionSource, 1).run()
      completionSource.task
    }

    /**
     * True only when d() returns 4 and DescriptorUtils.n accepts the container for ENUM_CLASS;
     * every other descriptor gives false.
     */
    public fun isEnumClassType(descriptor: zh.t_2): Boolean {
      if (descriptor.d() == 4) {
        val container: zh.k = descriptor.i_4()
        if (DescriptorUtils.n(container, ClassKind.ENUM_CLASS)) {
          return true
        }
      }
      return false
    }

    /**
     * Returns the modifier as it is when every element passes k0.h_2.d. Otherwise it folds the
     * elements through Aa.r0_2 into a new chain.
     */
    public fun Composer.rememberState(modifier: Modifier): Modifier {
      if (modifier.all(k0.h_2.d)) return modifier
      // The fold runs inside its own replaceable group. Start and end must stay paired on this
      // path, and the early return above opens no group.
      startReplaceableGroup(1219399079)
      val materialized: Modifier = modifier.foldIn(Modifier, Aa.r0_2(this, 24))
      endReplaceableGroup()
      return materialized
    }

    /**
     * Draws the header's back button: the left-arrow icon with the "back" label, padded by
     * spacingMedium at start and top, and the small button sizes. A tap only calls onBackPressed.
     */
    @Composable
    public fun BackHeaderButton(onBackPressed: () -> Unit, modifier: Modifier = Modifier) {
      val icon = painterResource(designsystem.R.drawable.icon_arrow_left_header)
      val label: String = stringResource(designsystem.R.string.back)
      val buttonModifier: Modifier = modifier.padding(
        start = AppTheme.dimensions.spacingMedium,
        top = AppTheme.dimensions.spacingMedium,
      )
      // Small-button metrics with fixed 16 sp and 12 sp text sizes; the same smallButtonPadding is
      // passed for both padding arguments.
      val style: ButtonStyle = ButtonStyle(
        AppTheme.dimensions.smallButtonHeight,
        AppTheme.dimensions.smallButtonIconSize,
        AppTheme.dimensions.buttonCornerRadius,
        16.sp,
        12.sp,
        AppTheme.dimensions.smallButtonPadding,
        AppTheme.dimensions.smallButtonPadding,
      )
      HeaderIconButton(icon, label, onBackPressed, buttonModifier, style = style, size = ButtonSize.DEFAULT)
    }

    /**
     * Shows one Dialog for each dialog destination on the navigator's back stack. It reports each
     * entry's transition complete once its dialog leaves the composition, or once it is off the
     * stack without ever being shown.
     */
    @Composable
    public fun ShowDialogEntries(dialogNavigator: DialogNavigator) {
      val saveableStateHolder = rememberSaveableStateHolder()
      val dialogBackStack: List<NavBackStackEntry> by dialogNavigator.state.backStack.collectAsState()
      val inspectionMode: Boolean = LocalInspectionMode.current
      // Entries that are already started (or every entry while inspecting) are shown right away
      val visibleEntries = remember(dialogBackStack) {
        val entries = mutableStateListOf<NavBackStackEntry>()
        entries.addAll(dialogBackStack.filter { entry ->
          inspectionMode || entry.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        })
        entries
      }
      TrackVisibleEntries(visibleEntries, dialogBackStack)
      val transitionsInProgress: Set<NavBackStackEntry> by dialogNavigator.state.transitionsInProgress.collectAsState()
      val dialogsToDispose = remember { mutableStateListOf<NavBackStackEntry>() }
      // Each visible entry gets its own Dialog; dismissing it asks the navigator to pop that
      // entry, which changes the back stack and so the visible list.
      for (entry: NavBackStackEntry in visibleEntries) {
        val destination: DialogNavigator.Destination = entry.destination as DialogNavigator.Destination
        Dialog(
          onDismissRequest = { dialogNavigator.dismiss(entry) },
          properties = destination.dialogProperties,
        ) {
          // The entry counts as shown while its dialog is composed. Leaving the composition
          // completes its transition and removes it from dialogsToDispose, in that order.
          DisposableEffect(entry) {
            dialogsToDispose.add(entry)
            onDispose {
              dialogNavigator.onTransitionComplete(entry)
              dialogsToDispose.remove(entry)
            }
          }
          // Gives the destination's content the entry's lifecycle, view model store and
          // saved-state owners, with saved state kept in the shared holder.
          entry.LocalOwnersProvider(saveableStateHolder) {
            destination.content(entry)
          }
        }
      }
      // Runs again whenever the set of transitions in progress changes, so entries that never got
      // a dialog are not left waiting.
      LaunchedEffect(transitionsInProgress, dialogsToDispose) {
        for (entry: NavBackStackEntry in transitionsInProgress) {
          // An entry still on the stack, or whose dialog is still composed, is left for the
          // DisposableEffect above to complete.
          if (!dialogNavigator.state.backStack.value.contains(entry) && !dialogsToDispose.contains(entry)) {
            dialogNavigator.onTransitionComplete(entry)
          }
        }
      }
    }

    /**
     * Pages through an envelope's texts one swipe page at a time. The swipe state is created here
     * and shared by the top bar, which shows the page and offers the actions, and by the editor,
     * which moves the pages.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    public fun EnvelopeTextEditionContent(
      content: EnvelopeContent?,
      display: EnvelopeDisplay,
      hasText: Boolean,
      finish: () -> Unit,
      onSave: () -> Unit,
      onRefreshPhoto: Function2<*, *, *>,
      onEditTextClicked: (String) -> Unit,
    ) {
      val scope: CoroutineScope = rememberCoroutineScope()
      // No content or no text list counts as zero pages; the title then reads page 1 of 0.
      val pageCount: Int = content?.texts?.size ?: 0
      val swipeableState: SwipeableState<Int> = rememberSwipeableState(0)
      // Back steps one page left with an animation, and only on the first page closes the screen
      // through finish.
      val onBack: () -> Unit = {
        if (swipeableState.currentValue > 0) {
          scope.launch { swipeableState.animateTo(swipeableState.currentValue - 1) }
        } else {
          finish()
        }
      }
      // The back handler and the top bar's navigation button both go through the same onBack, so
      // they always agree on when to close.
      val handleBack: () -> Unit = remember(onBack) { { onBack() } }
      BackHandler(onBack = handleBack)
      Scaffold(
        topBar = { EnvelopeTextTopBar(swipeableState, pageCount, onBack, onSave, scope) },
      ) { padding ->
        EnvelopeTextEditor(content, swipeableState, display, onRefreshPhoto, onEditTextClicked, hasText, Modifier.padding(padding))
      }
    }

    /**
     * Binds the view model's uiState to the content: its save, photo refresh and text-click
     * handlers are passed in as method references, and finish is left to the caller.
     */
    @Composable
    public fun EnvelopeTextEditionScreen(viewModel: EnvelopeTextViewModel, finish: () -> Unit) {
      val uiState by viewModel.uiState.collectAsState()
      EnvelopeTextEditionContent(
        uiState.content,
        uiState.display,
        uiState.hasText,
        finish,
        viewModel::saveAndFinish,
        viewModel::refreshPhoto,
        viewModel::onEditTextClicked,
      )
    }

    /**
     * Lays out the swipeable envelope preview, the edit button and, when the card has no text
     * inside, a notice. The text whose edit starts is the one on the page the swipe state has
     * settled on.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    public fun EnvelopeTextEditor(
      content: EnvelopeContent?,
      swipeableState: SwipeableState<Int>,
      display: EnvelopeDisplay,
      onRefreshPhoto: Function2<*, *, *>,
      onEditTextClicked: (String) -> Unit,
      hasText: Boolean,
      modifier: Modifier,
    ) {
      Column(
        modifier = modifier
          .fillMaxSize()
          .background(ThemeColors.from(MaterialTheme.colors).palette.backgroundColor(), RectangleShape),
      ) {
        if (content != null) {
          // Both widths start at 0 and are filled in by the size callbacks below; the anchors, the
          // total width and the overflow are derived from them and update once the layout is
          // measured.
          val containerWidth = remember { mutableIntStateOf(0) }
          val pageWidth = remember { mutableIntStateOf(0) }
          // One swipe anchor per text page, spaced by the measured page width
          val anchors = remember {
            // The anchor map sends a swipe offset to a page index: with a page width of 300 and
            // three texts it is 0 to 0, -300 to 1 and -600 to 2.
            derivedStateOf { content.texts.indices.associateBy { index -> -index * pageWidth.intValue.toFloat() } }
          }
          val pagesWidth = remember { derivedStateOf { content.texts.size * pageWidth.intValue } }
          // How far the pages reach past the container: three pages of 300 in a 400-wide container
          // overflow by 500.
          val overflow = remember { derivedStateOf { pagesWidth.value - containerWidth.intValue } }
          // The two size callbacks sit on both sides of horizontalScroll: the first sees the
          // container's width, the second sees the content's own width, since the scroll removes
          // the maximum width limit.
          val swipeModifier: Modifier = A3.a_2.M(
            Modifier.padding(top = AppTheme.dimensions.spacingExtraLarge).fillMaxWidth(),
          )
            .onSizeChanged { size -> containerWidth.intValue = size.width }
            .horizontalScroll(rememberScrollState(), enabled = false)
            .swipeable(state = swipeableState, anchors = anchors.value, orientation = Orientation.Horizontal)
            .onSizeChanged { size -> pageWidth.intValue = size.width }
          Box(modifier = swipeModifier) {
            Box(
              modifier = Modifier
                .offset { IntOffset((containerWidth.intValue - pageWidth.intValue) / 2, 0) }
                .graphicsLayer {
                  // The swipe offset moves the preview but is clamped at minus the overflow, so
                  // with an overflow of 500 an offset of -600 is drawn at -500.
                  translationX = swipeableState.offset.value.coerceAtLeast(-overflow.value.toFloat())
                },
            ) {
              // Only the first value of a text click is used; it goes to onEditTextClicked, the
              // same handler as the button's.
              EnvelopePreview(
                content,
                display,
                RenderMode.EDIT,
                null,
                null,
                null,
                null,
                null,
                onRefreshPhoto,
                onTextClick = { text, _, _ -> onEditTextClicked(text) },
              )
            }
          }
        }
        val buttonLabel: String = stringResource(editor.R.string.envelope_text_edition_button_label)
        val buttonStyle: ButtonStyle = ButtonStyle(
          AppTheme.dimensions.largeButtonHeight,
          AppTheme.dimensions.largeButtonIconSize,
          AppTheme.dimensions.buttonCornerRadius,
          24.sp,
          14.sp,
          AppTheme.dimensions.largeButtonPadding,
          AppTheme.dimensions.smallButtonPadding,
        )
        val pencilIcon = painterResource(editor.R.drawable.ic_pencil_16)
        val buttonModifier: Modifier = Modifier.padding(
          top = AppTheme.dimensions.spacingMedium,
          bottom = AppTheme.dimensions.spacingLarge,
        )
        // The page is read at tap time, so the button always edits the text of the page the swipe
        // has settled on; an index past the list does nothing.
        val onEditClick: () -> Unit = remember(content, onEditTextClicked, swipeableState) {
          {
            val text: String? = content?.texts?.getOrNull(swipeableState.currentValue)
            if (text != null) onEditTextClicked(text)
          }
        }
        PrimaryButton(buttonLabel, onEditClick, buttonModifier, style = buttonStyle, size = ButtonSize.DEFAULT, icon = pencilIcon)
        // The notice depends only on hasText, not on whether any content has loaded.
        if (!hasText) {
          NotificationBanner(
            Modifier.padding(AppTheme.dimensions.spacingSmall),
            message = stringResource(editor.R.string.envelope_text_edition_no_text_inside_notification_message),
            icon = EnvelopeTextSingletons.noTextIcon,
          )
        }
      }
    }

    /**
     * Builds the header from the swipe state: a 1-based page over the page count, a close icon on
     * the first page and a back arrow elsewhere. The header's actions get the same page data, the
     * save handler and the swipe state.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    public fun EnvelopeTextTopBar(
      swipeableState: SwipeableState<Int>,
      pageCount: Int,
      onBack: () -> Unit,
      onSave: () -> Unit,
      scope: CoroutineScope,
    ) {
      // currentValue is a 0-based anchor index, so the second page reads 2.
      val currentPage: Int = swipeableState.currentValue + 1
      Header(
        stringResource(editor.R.string.envelope_text_edition_title, currentPage, pageCount),
        onNavigationClick = onBack,
        navigationIcon = if (currentPage == 1) closeIcon() else backArrowIcon(),
        actions = { HeaderActions(currentPage, pageCount, onSave, scope, swipeableState) },
      )
    }

    /**
     * The factory is wrapped in k0.g_2 and added after this modifier's elements, so it is applied
     * at its place in the chain.
     */
    public fun Modifier.applyClickModifier(factory: @Composable Modifier.() -> Modifier): Modifier {
      return this.then(k0.g_2(factory))
    }

    /**
     * Builds a context-receiver parameter for owner, or returns null when there is no receiver
     * type. Null annotations go to throwArgumentError with code 33 before anything else is
     * checked.
     */
    public fun createReceiverDescriptor(
      owner: CallableDescriptor,
      receiverType: KotlinType?,
      labelName: Name,
      annotations: Annotations?,
      index: Int,
    ): ReceiverParameterDescriptorImpl? {
      if (annotations == null) throwArgumentError(33)
      if (receiverType != null) {
        val receiver: ContextReceiver = ContextReceiver(owner, receiverType, labelName)
        // The name is Yh.g_2.b, an underscore and the index, so index 2 ends in "_2" and each
        // receiver of one owner gets its own name.
        val name: Name = Name.identifier(Yh.g_2.b + "_" + index)
        return ReceiverParameterDescriptorImpl(owner, receiver, annotations, name)
      }
      return null
    }

    /**
     * A default getter with the property's own f() as source, built through createPropertyGetter
     * and so with the property's modality and visibility.
     */
    public fun createDefaultGetter(property: PropertyDescriptor, annotations: Annotations): PropertyGetterDescriptorImpl {
      return createPropertyGetter(property, annotations, true, property.f())
    }

    /**
     * A default setter with Ah.h_2.a as parameter annotations and the property's visibility; a
     * null property.f() goes to throwArgumentError with code 6.
     */
    public fun createDefaultSetter(property: PropertyDescriptor, annotations: Annotations): PropertySetterDescriptorImpl {
      val empty = Ah.h_2.a
      val source: SourceElement = property.f() ?: throwArgumentError(6)
      return createPropertySetter(property, annotations, empty, true, property.visibility, source)
    }

    /**
     * Builds a final, read-only property owned by the enum class, with its getter, whose type is
     * the class found through Yh.i_2.t in the enum's module with the enum type as its single
     * argument.
     */
    public fun createEnumValuesMethod(enumClass: ClassDescriptor?): PropertyDescriptorImpl? {
      if (enumClass == null) throwArgumentError(26)
      val module: ModuleDescriptor = DescriptorUtils.d(enumClass)
      module.p(bi.p_2.a)
      // When the module has no such class, the result is null and no property is built.
      val enumEntriesClass = androidx.activity.z_2.A(module, Yh.i_2.t) ?: return null
      val annotations = Ah.h_2.a
      val modality: Modality = Modality.FINAL
      val visibility: DescriptorVisibility = zh.o_2.e
      val property: PropertyDescriptorImpl =
        PropertyDescriptorImpl.X0(enumClass, modality, visibility, false, wh.m_2.b, 4, enumClass.f())
      val getter: PropertyGetterDescriptorImpl =
        PropertyGetterDescriptorImpl(property, annotations, modality, visibility, false, false, false, 4, null, enumClass.f())
      // The getter is attached before the type is set; the setter and the other slots stay null.
      property.a1(getter, null, null, null)
      val attributes: TypeAttributes = TypeAttributes.c
      val typeConstructor = enumEntriesClass.q()
      val arguments: List<TypeProjectionImpl> = Collections.singletonList(TypeProjectionImpl(enumClass.k()))
      // Sets the property's type with empty lists for the other slots.
      property.d1(
        pi.d_2.r(arguments, attributes, typeConstructor, false),
        Collections.emptyList(),
        null,
        null,
        Collections.emptyList(),
      )
      // Must follow d1: the getter's return type is copied from the property, which only has a
      // type once d1 has run.
      getter.Y0(property.returnType)
      return property
    }

    /**
     * Builds a final function owned by the enum class that takes one parameter and returns the
     * enum's own type; a null class goes to throwArgumentError with code 24.
     */
    public fun createEnumValueOfMethod(enumClass: ClassDescriptor?): SimpleFunctionDescriptorImpl {
      if (enumClass == null) throwArgumentError(24)
      val annotations = Ah.h_2.a
      val function: SimpleFunctionDescriptorImpl = SimpleFunctionDescriptorImpl.g1(enumClass, wh.m_2.c, 4, enumClass.f())
      // The single parameter, at index 0, is named "value" and gets the type
      // fi.e_2.e(enumClass).u().
      val parameter: ValueParameterDescriptorImpl = ValueParameterDescriptorImpl(
        function,
        null,
        0,
        annotations,
        Name.identifier("value"),
        fi.e_2.e(enumClass).u(),
        false,
        false,
        false,
        null,
        enumClass.f(),
      )
      return function.i1(
        null,
        null,
        Collections.emptyList(),
        Collections.emptyList(),
        Collections.singletonList(parameter),
        enumClass.k(),
        Modality.FINAL,
        zh.o_2.e,
      )
    }

    /**
     * Builds a final function on the enum class with no parameters, whose return type is
     * fi.e_2.e(enumClass).g applied to the enum's type; a null class goes to throwArgumentError
     * with code 22.
     */
    public fun createEnumEntriesProperty(enumClass: ClassDescriptor?): SimpleFunctionDescriptorImpl {
      if (enumClass == null) throwArgumentError(22)
      val function: SimpleFunctionDescriptorImpl = SimpleFunctionDescriptorImpl.g1(enumClass, wh.m_2.a, 4, enumClass.f())
      return function.i1(
        null,
        null,
        Collections.emptyList(),
        Collections.emptyList(),
        Collections.emptyList(),
        fi.e_2.e(enumClass).g(enumClass.k()),
        Modality.FINAL,
        zh.o_2.e,
      )
    }

    /**
     * Builds a receiver parameter around an ExtensionReceiver of receiverType, or returns null
     * when the type is null; a null owner goes to throwArgumentError with code 30 first.
     */
    public fun createContextReceiver(
      owner: CallableDescriptor?,
      receiverType: KotlinType?,
      annotations: Annotations,
    ): ReceiverParameterDescriptorImpl? {
      if (owner == null) throwArgumentError(30)
      return if (receiverType != null) {
        ReceiverParameterDescriptorImpl(owner, ExtensionReceiver(owner, receiverType), annotations)
      } else {
        null
      }
    }

    /**
     * Builds a getter that takes the property's modality, from g(), and its visibility. Null
     * annotations or source go to throwArgumentError with codes 18 and 19.
     */
    public fun createPropertyGetter(
      property: PropertyDescriptor,
      annotations: Annotations?,
      isDefault: Boolean,
      source: SourceElement?,
    ): PropertyGetterDescriptorImpl {
      if (annotations == null) throwArgumentError(18)
      if (source == null) throwArgumentError(19)

      return PropertyGetterDescriptorImpl(
        property, annotations, property.g(), property.visibility, isDefault, false, false, 1, null, source,
      )
    }

    /**
     * Builds a setter with the given visibility and the property's modality from g(). Each null
     * argument goes to throwArgumentError with its own code, 8 to 11, in parameter order.
     */
    public fun createPropertySetter(
      property: PropertyDescriptor,
      annotations: Annotations?,
      parameterAnnotations: Annotations?,
      isDefault: Boolean,
      visibility: DescriptorVisibility?,
      source: SourceElement?,
    ): PropertySetterDescriptorImpl {
      if (annotations == null) throwArgumentError(8)
      if (parameterAnnotations == null) throwArgumentError(9)
      if (visibility == null) throwArgumentError(10)
      if (source == null) throwArgumentError(11)

      val setter: PropertySetterDescriptorImpl = PropertySetterDescriptorImpl(
        property, annotations, property.g(), visibility, isDefault, false, false, 1, null, source,
      )
      // The value parameter needs the setter itself as owner, so it can only be made and stored
      // after the setter exists; its type is the property's type.
      setter.n = PropertySetterDescriptorImpl.X0(setter, property.type, parameterAnnotations)
      return setter
    }
  }
}
