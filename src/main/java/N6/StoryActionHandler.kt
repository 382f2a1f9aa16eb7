/*
 * Dispatches StoryView actions by kind. It returns Unit for side-effect kinds and a built object
 * for factory kinds, so callers cast the Any? result. Kinds 9 to 12 build the cart holder, center
 * overlay, footer and options sheet from the view binding and wire their hooks back to StoryView.
 * Kind 5 builds the ViewCallbacks set. Kind 12 also creates handlers of this class with kinds 4
 * and 13 and an OptionsSheetToggle of kind 1, so these instances call each other.
 */
package N6

import android.widget.FrameLayout
import cart.CartViewHolder
import app.storyview.StoryOverlay
import player.StoryOptionsSheet
import app.player.ui.StorylyContainer
import app.preview.ComposeSwitchLambda
import app.preview.ScreenActionRouter
import app.scheduler.ActivityCallback
import app.tracking.AnalyticsEventType
import app.display.ButtonComposables

internal class StoryActionHandler(
    private val owner: StoryView,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                owner.showLoading()
                return Unit
            }
            1 -> {
                val storyView = owner
                // Kind 1 tracks LoadFailed and then finishes loading the same way as kind 13.
                storyView.analyticsTracker.trackEvent(
                    AnalyticsEventType.LoadFailed,
                    storyView.storylyGroupItem,
                    StoryView.currentStory(storyView),
                )
                owner.onLoadComplete()
                return Unit
            }
            2 -> {
                // The header is shown only while state equals 4; in any other state the call does
                // nothing.
                if (owner.state == 4) {
                    StoryView.headerHolder(owner).headerView.showHeader()
                }
                return Unit
            }
            3 -> {
                if (owner.state == 4) {
                    StoryView.headerHolder(owner).headerView.hideHeader()
                }
                return Unit
            }
            4 -> {
                owner.stopPlayback()
                return Unit
            }
            5 -> {
                val callbacks = ViewCallbacks()
                val view = owner
                // Each wrapper holds the target's name and signature strings plus two numbers. The
                // field names differ from the targets: onPauseCallback calls
                // onControlsVisibilityToggle, onResumeCallback calls onPause, and onCloseCallback
                // calls resume.
                callbacks.onNextClick = ScreenActionRouter(1, view, StoryView::class.java, "onNextClick", "onNextClick(Z)V", 0, 24)
                callbacks.onPreviousClick = ActivityCallback(0, view, StoryView::class.java, "onPreviousClick", "onPreviousClick()V", 0, 16)
                callbacks.onSeek = ScreenActionRouter(1, view, StoryView::class.java, "onSeek", "onSeek(J)V", 0, 25)
                callbacks.onPauseCallback = ActivityCallback(0, view, StoryView::class.java, "onControlsVisibilityToggle", "onControlsVisibilityToggle()V", 0, 17)
                callbacks.onOverlayVisibilityChange = ScreenActionRouter(1, view, StoryView::class.java, "onOverlayVisibilityChange", "onOverlayVisibilityChange(Z)V", 0, 27)
                // These two hooks reuse handlers the view already holds instead of a method
                // wrapper.
                callbacks.clockProvider = view.onSwipeHorizontal
                callbacks.onStartCallback = ActivityCallback(0, view, StoryView::class.java, "onSwipeDownComplete", "onSwipeDownComplete()V", 0, 18)
                callbacks.onEndCallback = ActivityCallback(0, view, StoryView::class.java, "onSwipeDownCancel", "onSwipeDownCancel()V", 0, 19)
                callbacks.firstTimer = CategoryItem(1, view, StoryView::class.java, "onSwipeDownMove", "onSwipeDownMove(F)V", 0, 0)
                callbacks.secondTimer = CategoryItem(1, view, StoryView::class.java, "onSwipeUp", "onSwipeUp(Lkotlin/Pair;)V", 0, 1)
                callbacks.onResumeCallback = ActivityCallback(0, view, StoryView::class.java, "onPause", "onPause()V", 0, 13)
                callbacks.onCloseCallback = ActivityCallback(0, view, StoryView::class.java, "resume", "resume()V", 0, 14)
                callbacks.onFocusCallback = view.onTouchUp
                // Names ButtonComposables as the owner class while still passing the view.
                callbacks.layoutDirectionLtr = ActivityCallback(0, view, ButtonComposables::class.java, "isLayoutDirectionLtr", "isLayoutDirectionLtr(Landroid/view/View;)Z", 1, 15)
                return callbacks
            }
            // Kinds 6, 7 and 8 behave the same as kind 0.
            6, 7, 8 -> {
                owner.showLoading()
                return Unit
            }
            9 -> {
                return CartViewHolder(
                    owner.binding.stCartViewHolder as FrameLayout,
                    owner.config,
                )
            }
            10 -> {
                return StoryOverlay(
                    owner.binding.stCenterViewHolder as FrameLayout,
                    owner.localization,
                )
            }
            11 -> {
                val footer = StorylyContainer(
                    owner.binding.stFooterViewHolder as FrameLayout,
                    owner.config,
                    owner.localization,
                )
                val view = owner
                // playbackState calls pause, progressState calls resume, likeState calls
                // onSeekStarted and viewCountState calls onSeekEnded; the seek callback is a plain
                // bound reference.
                footer.playbackState = ActivityCallback(0, view, StoryView::class.java, "pause", "pause()V", 0, 9)
                footer.progressState = ActivityCallback(0, view, StoryView::class.java, "resume", "resume()V", 0, 10)
                footer.animator = view::onUserSeek
                footer.likeState = ActivityCallback(0, view, StoryView::class.java, "onSeekStarted", "onSeekStarted()V", 0, 11)
                footer.viewCountState = ActivityCallback(0, view, StoryView::class.java, "onSeekEnded", "onSeekEnded()V", 0, 12)
                footer.scope = ComposeSwitchLambda(view, 10)
                return footer
            }
            12 -> {
                val reportSheet = StoryOptionsSheet(
                    owner.binding.stMomentsReportView as FrameLayout,
                    owner.binding.stStorylyLayerView as FrameLayout,
                    owner.localization,
                )
                // Presenting the sheet stops playback via kind 4, reporting goes through the kind
                // 1 toggle, and dismissing finishes loading via kind 13.
                reportSheet.onOptionsSheetPresent = StoryActionHandler(owner, 4)
                // The sheet reuses whatever StoryView.viewCallbacks returns rather than building
                // new callbacks.
                val callbacks = StoryView.viewCallbacks(owner)
                reportSheet.layout = callbacks
                reportSheet.toggle = OptionsSheetToggle(owner, reportSheet, 1)
                reportSheet.onDismiss = StoryActionHandler(owner, 13)
                return reportSheet
            }
            13 -> {
                owner.onLoadComplete()
                return Unit
            }
            14 -> {
                val onStorylyHeaderClicked = owner.onStorylyHeaderClicked
                val groupItem = owner.storylyGroupItem
                // Group and story are converted to their public models; either is passed as null
                // when missing.
                val group = groupItem?.toStoryGroup()
                val story = StoryView.currentStory(owner)
                onStorylyHeaderClicked.invoke(group, if (story != null) story.toStory() else null)
                return Unit
            }
            15 -> {
                val storyView = owner
                // Closed is tracked before onClosed, so the event is logged even if the close
                // handler throws.
                storyView.analyticsTracker.trackEvent(
                    AnalyticsEventType.Closed,
                    storyView.storylyGroupItem,
                    StoryView.currentStory(storyView),
                )
                owner.onClosed.invoke()
                return Unit
            }
            16 -> {
                owner.stopPlayback()
                // If this sheet came from kind 12, its present hook is kind 4, so stopPlayback
                // runs a second time.
                val optionsSheet = StoryView.optionsSheet(owner)
                optionsSheet.sheetIn().show()
                optionsSheet.onOptionsSheetPresent.invoke()
                val root = optionsSheet.root
                // The background is cleared and the root made visible (0 is View.VISIBLE) after
                // the sheet is shown.
                root.setBackgroundColor(0)
                root.visibility = 0
                return Unit
            }
            else -> {
                // Any kind above 16 or below 0 ends here: a runnable built from the loading view
                // is posted to its handler after 500 ms.
                val loadingView = owner.loadingView
                loadingView.handler.postDelayed(com.facebook.appevents.cloudbridge.b_2(loadingView, 23), 500L)
                return Unit
            }
        }
    }
}
