/*
 * One open class serves several unrelated callback roles, and each method casts target to the one
 * type it needs (SubtitleParsers, StringBuilder, WindowDelegate, AddressFormState, JsonCharWriter,
 * BottomSheetBehavior, Handler or StorylyContainerView). Calling a method on an instance built
 * around another target therefore throws at the cast. The constructors fix mode, target and flag.
 * The methods then read or flip flag as their own state: an extractor option, a first-item marker,
 * a re-entry guard, a one-shot gate or a fallback answer. Every method shares the one flag, so on
 * a single instance a change made by one use steers the others.
 */
package app.ui.listener

import L2.I_2
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.b_2
import app.api3.ApiGateway
import app.fentezo.page.StorylyContainerView
import app.session.ApiStateManager
import chunks.ChunkExtractorHolder
import com.appsamurai.storyly.Story
import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryGroup
import com.appsamurai.storyly.StorylyDataSource
import com.appsamurai.storyly.StorylyListener
import com.appsamurai.storyly.StorylyView
import com.appsamurai.storyly.analytics.StorylyEvent
import com.lanbedor.model.Amount
import com.google.android.material.bottomsheet.BottomSheetBehavior
import defaults.buildSettingsState
import fragmented.FragmentedContainerExtractor
import indexing.IndexedCallback
import indexing.IndexedSource
import jpeg.JpegImageExtractor
import jsonescape.JsonEscapes
import jsonio.JsonCharWriter
import lifecycle.ComposeHelpers
import media.MimeTypeChecks
import menu.MenuModel
import menu.MenuPresenterHost
import messaging.MessageCallback
import orderconfirmation.OrderDetails
import orderconfirmation.OrderExtraItem
import orderconfirmation.OrderInfo
import orderconfirmation.OrderItem
import orderconfirmation.ReferralInfo
import padding.InitialPadding
import png.PngImageExtractor
import pricing.formatPrice
import scheduling.AnimatedPomodoroPlaybackScheduler
import subtitles.SubtitleConvertingExtractor
import subtitles.SubtitleParsers
import subtitles.SubtitleTrackExtractor
import tasks.ApplyColorContinuation
import toolbar.WindowDelegate
import viewinsets.WindowInsetsHolder
import viewutils.LayoutDirections
import viewutils.ViewInsetsListener
import webm.WebmExtractor

@Suppress("NAME_SHADOWING")
open class MultiModeAdapter : IndexedCallback, ViewInsetsListener, MenuPresenterHost, StorylyListener {
    /**
     * Every constructor sets it, to 12, 7, 5 or 11 for the typed ones and to 0 through the
     * AddressFormState one. Only toString reads it, and there the value 10 selects a special
     * output.
     */
    @JvmField
    var mode: Int = 0
    /**
     * Its runtime type must match whatever the called method casts it to. The mode-only
     * constructor leaves it null.
     */
    @JvmField
    var target: Any? = null
    /**
     * Starts false unless a constructor sets it. Which meaning it carries depends on the method
     * reading it, so setting it for one purpose changes the outcome of the others.
     */
    @JvmField
    var flag: Boolean = false

    constructor(mode: Int) {
        this.mode = mode
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    constructor(target: Any?, mode: Int, flag: Boolean) {
        this.mode = mode
        this.target = target
        this.flag = flag
    }

    /**
     * Has the same effect as the (target, mode, flag) constructor; only the parameter order
     * differs.
     */
    constructor(target: Any?, flag: Boolean, mode: Int) {
        this.mode = mode
        this.target = target
        this.flag = flag
    }

    /**
     * The main-looper Handler built here receives the runnables that runOrPost posts. flag starts
     * false, so the first runOrPost call without post runs inline.
     */
    constructor() {
        mode = 12
        target = Handler(Looper.getMainLooper(), MessageCallback(2))
    }

    constructor(context: Context, useStaging: Boolean) {
        mode = 7
        flag = useStaging
        target = ComposeHelpers.fromContext(context)
    }

    constructor(target: JsonCharWriter) {
        mode = 5
        this.target = target
        flag = true
    }

    constructor(compactMode: Boolean, layout: AnimatedPomodoroPlaybackScheduler) {
        mode = 11
        flag = compactMode
        target = layout
    }

    /**
     * Delegates with mode 0 and then stores debug in flag, which matchesPrefix returns whenever
     * the delegate gives no decisive answer.
     */
    constructor(delegate: AddressFormState, debug: Boolean) : this(delegate, 0) {
        flag = debug
    }

    /**
     * Picks an extractor for the given format's MIME type; returns null for text
     * tracks when subtitles are not parsed during extraction.
     */
    fun applyLayout(
        index: Int,
        selection: b_2,
        withEventTrack: Boolean,
        formats: ArrayList<b_2>,
        onCandidatesAvailable: I_2,
    ): ChunkExtractorHolder? {
        // The MIME type picks the branch: text, then the WebM/Matroska prefixes, then exact JPEG
        // or PNG, and anything else goes to the fragmented extractor. A null type fails every
        // prefix and equality check, so unless isText accepts it, it reaches the last branch.
        val mimeType = selection.l
        val extractor = if (MimeTypeChecks.isText(mimeType)) {
            if (!flag) {
                return null
            }
            // target must be a SubtitleParsers here; the extractor is built from its
            // create(selection) result together with selection.
            SubtitleTrackExtractor((target as SubtitleParsers).create(selection), selection)
        } else if (mimeType != null && (
                mimeType.startsWith("video/webm") ||
                    mimeType.startsWith("audio/webm") ||
                    mimeType.startsWith("application/webm") ||
                    mimeType.startsWith("video/x-matroska") ||
                    mimeType.startsWith("audio/x-matroska") ||
                    mimeType.startsWith("application/x-matroska")
                )
        ) {
            // The first argument is 1 when flag is set and 3 otherwise. startsWith also matches
            // types carrying parameters, e.g. "video/webm; codecs=vp9".
            WebmExtractor(if (!flag) 3 else 1, target as SubtitleParsers)
        } else if (mimeType == "image/jpeg") {
            JpegImageExtractor(1)
        } else if (mimeType == "image/png") {
            PngImageExtractor(1)
        } else {
            // The bits are OR'd together: withEventTrack adds 4 and a cleared flag adds 32. For
            // example, withEventTrack true with flag false gives 36, and false with true gives 0.
            var flags = 0
            if (withEventTrack) {
                flags = flags or 4
            }
            if (!flag) {
                flags = flags or 32
            }
            FragmentedContainerExtractor(
                target as SubtitleParsers,
                flags,
                formats,
                onCandidatesAvailable,
            )
        }

        // Extractors that do not handle subtitles themselves get wrapped
        val wrapped = if (
            flag &&
            !MimeTypeChecks.isText(mimeType) &&
            extractor.underlying() !is FragmentedContainerExtractor &&
            extractor.underlying() !is WebmExtractor
        ) {
            // Wrapping needs flag set, a non-text type, and an underlying extractor that is
            // neither a FragmentedContainerExtractor nor a WebmExtractor. target is again cast to
            // SubtitleParsers.
            SubtitleConvertingExtractor(extractor, target as SubtitleParsers)
        } else {
            extractor
        }

        return ChunkExtractorHolder(wrapped, index, selection)
    }

    /**
     * Builds a comma-separated list in the StringBuilder target. flag must be true before the
     * first call so the first index gets no separator; e.g. with flag true, indices 3, 5 and 8
     * append "3, 5, 8". The first call clears flag and nothing here sets it back, so a new list
     * needs setFlag first.
     */
    override fun appendIndex(iterator: IndexedSource, index: Int) {
        if (flag) {
            flag = false
        } else {
            (target as StringBuilder).append(", ")
        }
        (target as StringBuilder).append(index)
    }

    /**
     * flag guards against re-entry: a nested call made while the popup is dismissed or
     * onPanelClosed runs returns at once. flag is reset only at the end, so if one of those calls
     * throws, flag stays true and later calls do nothing.
     */
    override fun onMenuClosed(menu: MenuModel, allMenusClosing: Boolean) {
        if (flag) return
        flag = true
        val delegate = target as WindowDelegate

        // Each link is null-checked, so without a menu view or presenter the close is still
        // reported to the window callback.
        val menuView = delegate.actionBar.toolbar.menuView
        if (menuView != null) {
            val presenter = menuView.e
            if (presenter != null) {
                presenter.h()
                val popup = presenter.u
                if (popup != null && popup.isShowing()) {
                    popup.popupWindow.dismiss()
                }
            }
        }

        val window = delegate.windowCallback
        // Uses the same id, 108, that onSubMenuOpened passes to onMenuOpened.
        window.onPanelClosed(108, menu)
        flag = false
    }

    fun getFlag(): Boolean = flag

    /**
     * Forwards menu to the window callback's onMenuOpened and returns true whatever that call
     * does.
     */
    override fun onSubMenuOpened(menu: MenuModel): Boolean {
        ((target as WindowDelegate).windowCallback).onMenuOpened(108, menu)
        return true
    }

    fun buildOrderItems(orderInfo: OrderInfo): ArrayList<OrderItem> {
        // A missing session, user, referral amount or cents value gives 0 cents.
        val referralAmount = ApiStateManager.session
            ?.user
            ?.referralAmount
            ?.cents
            ?: 0

        // When no settings are stored, they are built from SUPPORTED_LANGUAGES, so a currency is
        // always available.
        val settings =
            ApiStateManager.settings
                ?: ApiGateway.SUPPORTED_LANGUAGES.buildSettingsState()

        // Only this amount's cents and currencyCode3 are used, as the formatPrice arguments below.
        val referralAmountFormatted = Amount(referralAmount, settings.currency)
        val address = orderInfo.addressModel
        // Null when the order has no address. Otherwise the non-blank lines are joined by
        // newlines; zip and city share one trimmed line, so it is dropped when both are empty.
        val contactInfo =
            address?.let {
                arrayOf(
                    it.company.orEmpty(),
                    it.address1.orEmpty(),
                    it.address2.orEmpty(),
                    (it.zipCode + " " + it.city).trim(),
                    it.countryName.orEmpty(),
                    it.phone.orEmpty(),
                )
                    .filterNot { line -> line.isBlank() }
                    .joinToString(separator = "\n")
            }
        // Empty when there is no session, user or sponsor code.
        val requestCode =
            ApiStateManager.session
                ?.user
                ?.sponsorPromoCode
                .orEmpty()

        // The order is fixed: details, then OrderExtraItem only when flag is set, then referral
        // info. filterNotNull drops the skipped slot, so the list holds two or three items.
        return arrayOf<OrderItem?>(
            OrderDetails(
                email = orderInfo.email,
                contactInformation = contactInfo,
                estimatedDeliveryDateRange = orderInfo.deliveryDates,
                orderId = orderInfo.number,
                shippingAddress = address,
                correctionDeadline = orderInfo.addressCorrectionDeadlineTime,
            ),
            if (flag) OrderExtraItem else null,
            ReferralInfo(
                referralCode = requestCode,
                referralAmount =
                    formatPrice(
                        referralAmountFormatted.cents,
                        referralAmountFormatted.currencyCode3
                    ),
            )
        )
            .filterNotNull()
            .toCollection(ArrayList())
    }

    /**
     * Because flag is shared, setting it affects whichever role this instance plays, e.g. no
     * separator for the next appendIndex.
     */
    fun setFlag() {
        flag = true
    }

    /**
     * Throws on a null seq or a negative start. The length check rejects only a start past the
     * end, so a start equal to the length passes. A null target or a null check result returns
     * flag. Otherwise 0 means a match, 1 means no match, and any other code also falls back to
     * flag.
     */
    fun matchesPrefix(seq: CharSequence?, start: Int): Boolean {
        if (seq == null || start < 0 || seq.length - start < 0) {
            throw IllegalArgumentException()
        }
        return when (
            val result =
                (target as AddressFormState?)?.check(seq, start)
                    ?: return getFlag()
        ) {
            0 -> true
            1 -> false
            else -> getFlag()
        }
    }

    fun clearFlag() {
        flag = false
    }

    /**
     * The number appenders turn the value into text with toString and hand it to the writer's
     * write.
     */
    fun appendByte(v: Byte) {
        (target as JsonCharWriter).write(v.toString())
    }

    /**
     * Reserves one slot, then writes at the old size and bumps size. buffer is read only after
     * ensureCapacity, so the write goes to whatever array that call leaves in place.
     */
    fun appendChar(v: Char) {
        val jsonWriter = target as JsonCharWriter
        jsonWriter.ensureCapacity(jsonWriter.size, 1)
        val cArr2 = jsonWriter.buffer as CharArray
        val i2 = jsonWriter.size
        jsonWriter.size = i2 + 1
        cArr2[i2] = v
    }

    fun appendInt(v: Int) {
        (target as JsonCharWriter).write(v.toString())
    }

    fun appendLong(v: Long) {
        (target as JsonCharWriter).write(v.toString())
    }

    override fun applyInsets(
        view: View,
        insets: WindowInsetsHolder,
        initialPadding: InitialPadding,
    ): WindowInsetsHolder {
        // Insets of type 7, held in bottom, also supply the left, right and top values used below.
        // The type-32 insets are used only when flag is set.
        val types = insets.impl
        val bottom = types.getInsets(7)
        val systemGestureInsets = types.getInsets(32)
        val bottomSheetBehavior = target as BottomSheetBehavior<*>
        // w takes the top inset every time, before any of the behavior's switches is checked.
        bottomSheetBehavior.w = bottom.top
        val paddingLeft = view.paddingLeft
        var paddingBottom = view.paddingBottom
        var paddingRight = view.paddingRight
        val rtl = LayoutDirections.isRtl(view)

        // With o set, v takes the system-window bottom inset and the bottom padding becomes the
        // initial bottom plus it, e.g. 16 + 48 = 64. Otherwise the view's current bottom padding
        // stays.
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = insets.systemWindowInsetBottom()
            paddingBottom = initialPadding.bottom + bottomSheetBehavior.v
        }

        var paddingLeftFinal = paddingLeft
        if (bottomSheetBehavior.p) {
            // Side padding adds the inset to an initial start or end value, swapped under RTL. For
            // example, a left inset of 24 with an initial start of 8 gives 32 in LTR.
            paddingLeftFinal = bottom.left + if (rtl) initialPadding.end else initialPadding.start
        }

        var paddingRightFinal = paddingRight
        if (bottomSheetBehavior.q) {
            paddingRightFinal = bottom.right + if (rtl) initialPadding.start else initialPadding.end
        }

        // Despite its name, it records any margin change, left, right or top. Only then is
        // layoutParams reassigned, so setLayoutParams and its layout request run only when a
        // margin moved.
        var leftMarginDirty = false
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        if (bottomSheetBehavior.s && lp.leftMargin != bottom.left) {
            lp.leftMargin = bottom.left
            leftMarginDirty = true
        }

        if (bottomSheetBehavior.t && lp.rightMargin != bottom.right) {
            lp.rightMargin = bottom.right
            leftMarginDirty = true
        }

        if (bottomSheetBehavior.u) {
            val marginTop = lp.topMargin
            val topInset = bottom.top
            if (marginTop != topInset) {
                lp.topMargin = topInset
                leftMarginDirty = true
            }
        }

        if (leftMarginDirty) {
            view.layoutParams = lp
        }

        // Top padding is always kept; only left, right and bottom can change.
        view.setPadding(
            paddingLeftFinal,
            view.paddingTop,
            paddingRightFinal,
            paddingBottom,
        )

        // With flag set, m takes the bottom of the type-32 insets, and t() runs even when o is
        // off. The insets are returned unchanged.
        if (flag) {
            bottomSheetBehavior.m = systemGestureInsets.bottom
        }
        if (bottomSheetBehavior.o || flag) {
            bottomSheetBehavior.t()
        }
        return insets
    }

    fun appendRaw(v: String) {
        (target as JsonCharWriter).write(v)
    }

    fun appendShort(v: Short) {
        (target as JsonCharWriter).write(v.toString())
    }

    /** Writes [str] in double quotes, escaping characters marked in the escape table. */
    fun appendJsonString(str: String) {
        val jsonWriter = target as JsonCharWriter
        // Reserves room for str unescaped plus two quotes and copies it after the opening quote in
        // one go. Escapes that need more room get it from further ensureCapacity calls.
        jsonWriter.ensureCapacity(jsonWriter.size, str.length + 2)
        val cArr = jsonWriter.buffer as CharArray
        val i2 = jsonWriter.size
        val i3 = i2 + 1
        cArr[i2] = '"'

        val length = str.length
        str.toCharArray(cArr, i3, 0, length)

        val i4 = i3 + length
        var i5 = i3
        // Codes beyond the markers table, or marked 0, need no escape. If no char needs one, the
        // closing quote goes right after the copy: "ab" at size 10 fills 10 to 13 and leaves size
        // 14.
        while (i5 < i4) {
            val c2 = cArr[i5]
            if (c2.code >= JsonEscapes.markers.size || JsonEscapes.markers[c2.code].toInt() == 0) {
                i5++
                continue
            }
            // Slow path: rewrite the rest of the string with escapes
            for (i6 in i5 - i3 until str.length) {
                // From the first marked char, i5 - i3 indexes str and the loop re-reads str rather
                // than the buffer. This matters because escapes lengthen the output and overwrite
                // copied chars not yet read. Marker 1 copies the replacements string; any other
                // nonzero marker writes a backslash, then the marker value as a char.
                jsonWriter.ensureCapacity(i5, 2)
                val charAt = str[i6]
                if (charAt.code >= JsonEscapes.markers.size) {
                    val cArr3 = jsonWriter.buffer as CharArray
                    cArr3[i5] = charAt
                    i5++
                } else {
                    val b2 = JsonEscapes.markers[charAt.code].toInt()
                    if (b2 == 0) {
                        val cArr4 = jsonWriter.buffer as CharArray
                        cArr4[i5] = charAt
                        i5++
                    } else if (b2 == 1) {
                        val str2 = JsonEscapes.replacements[charAt.code]!!
                        jsonWriter.ensureCapacity(i5, str2.length)
                        val cArr5 = jsonWriter.buffer as CharArray
                        str2.toCharArray(cArr5, i5, 0, str2.length)
                        i5 += str2.length
                        jsonWriter.size = i5
                    } else {
                        val cArr6 = jsonWriter.buffer as CharArray
                        cArr6[i5] = '\\'
                        cArr6[i5 + 1] = b2.toChar()
                        i5 += 2
                        jsonWriter.size = i5
                    }
                }
            }
            // Closes the quote at the final write position and sets size past it. The early return
            // skips the fast-path close.
            jsonWriter.ensureCapacity(i5, 1)
            val cArr7 = jsonWriter.buffer as CharArray
            cArr7[i5] = '"'
            jsonWriter.size = i5 + 1
            return
        }

        cArr[i4] = '"'
        jsonWriter.size = i4 + 1
    }

    @Synchronized
    fun runOrPost(runnable: ApplyColorContinuation, post: Boolean) {
        // With post, or while an inline run is active, the runnable goes to the Handler as message
        // 1. Otherwise it runs inline with flag as a guard, so nested calls from execute are
        // posted. Other threads block on the monitor until the inline run ends. If execute throws,
        // flag stays true and every later call is posted.
        if (flag || post) {
            val message = (target as Handler).obtainMessage(1, runnable)
            message.sendToTarget()
        } else {
            flag = true
            runnable.execute()
            flag = false
        }
    }

    fun onReset() {
    }

    /**
     * Among the Storyly callbacks, only storylyLoaded changes any state.
     */
    override fun storylyActionClicked(storylyView: StorylyView, story: Story) {
    }

    override fun storylyEvent(
        storylyView: StorylyView,
        event: StorylyEvent,
        group: StoryGroup?,
        story: Story?,
        component: StoryComponent?,
    ) {
    }

    override fun storylyLoadFailed(storylyView: StorylyView, errorMessage: String) {
    }

    override fun storylyLoaded(
        storylyView: StorylyView,
        storyGroupList: List<StoryGroup>,
        dataSource: StorylyDataSource,
    ) {
        // Acts as a one-shot gate. Only the first load with flag set, at least one group and a
        // data source value other than "local" shows the view and clears flag; every later or
        // failing load hides it.
        if (flag && storyGroupList.isNotEmpty() && dataSource.value != "local") {
            flag = false
            (target as StorylyContainerView).storylyView.visibility = View.VISIBLE
        } else {
            (target as StorylyContainerView).storylyView.visibility = View.GONE
        }
    }

    override fun storylyStoryDismissed(storylyView: StorylyView) {
    }

    override fun storylyStoryShowFailed(storylyView: StorylyView, errorMessage: String) {
    }

    override fun storylyStoryShown(storylyView: StorylyView) {
    }

    override fun storylyUserInteracted(
        storylyView: StorylyView,
        storyGroup: StoryGroup,
        story: Story,
        storyComponent: StoryComponent,
    ) {
    }

    fun refresh() {
    }

    override fun toString(): String {
        // Only mode 10 is special: flag true gives FALL_THROUGH, and false gives target's string,
        // "null" for a null target. Every other mode uses the inherited toString.
        return when (mode) {
            10 -> if (flag) {
                "FALL_THROUGH"
            } else {
                target.toString()
            }

            else -> super.toString()
        }
    }
}
