/*
 * Bundles many unrelated deferred actions into one Runnable: run() switches on the integer kind
 * and casts target to the one type that branch expects, so each pairing of kind and target must be
 * chosen together when the instance is built. Most branches make a single call, but some hold a
 * lock or a database transaction across several steps. Two branches keep themselves alive by
 * reposting this same instance: the auto-scroll branch on every animation frame and the playback
 * branch every 200 ms. The private helpers and collectInvalidatedTables are reached only through
 * particular branches of run().
 */
package app.task

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.database.sqlite.SQLiteException
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.z_2
import androidx.fragment.app.d0_2
import androidx.lifecycle.F_2
import androidx.viewpager.widget.ViewPager
import async.AsyncOperation
import autoscroll.AutoScroller
import autoscroll.ScrollAnimationHelper
import builders.BuilderSet
import callbacks.StorageCallback
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.assetpacks.bh_2
import continuations.FetchCompletion
import drawables.StateDrawable
import fetch.UserFetch
import gl.GlTexture
import header.StoryHeaderView
import app.animation.LiveDataHolder
import host.HostView
import menu.ActionMenuPresenterHolder
import org.json.JSONObject
import overlay.OverlayController
import packs.CompletionListener
import packs.ListenerRegistry
import app.extractor.PackInstallTask
import app.extractor.PackStateRequest
import app.extractor.PackStorage
import app.internal.ui.StoryPlaybackController
import query.SimpleQuery
import realtime.ConfigFetchTask
import sets.SetBuilders
import app.installations.TaskPair
import state.StateController
import sync.SyncTask
import taskqueue.ExecutorListener
import threads.ThreadFlagHolder
import update.UpdateTask
import views.MarginUtils
import views.ViewAnimations
import views.ViewTags
import work.PendingUpdater
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Date
import java.util.concurrent.Executor

/**
 * kind picks the branch of run() and fixes the runtime type of target; a mismatched pair fails
 * with ClassCastException only when run() executes. Kinds 0 to 27 have their own branches, and
 * every other value, negatives included, takes the else branch and casts target to
 * ConfigFetchTask.
 */
class TaskRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    /**
     * Fixes kind to 24, so run() calls notifyListeners() on the registry.
     */
    constructor(registry: ListenerRegistry, packSource: bh_2) : this(registry, 24)

    /**
     * Used by kind 15.
     */
    private fun dispatchPendingValue() {
        val liveData = target as F_2<Any?>
        // The value is read and replaced by F_2.k inside one synchronized block, so a concurrent
        // writer lands either before the read or after the reset. The read value is then passed on
        // after the lock is released.
        val pending = synchronized(liveData.a) {
            val value = liveData.f
            liveData.f = F_2.k
            value
        }
        liveData.j(pending)
    }

    private fun notifyListeners() {
        val registry = target as ListenerRegistry
        synchronized(registry) {
            // Iterates over a copy of the listener set, so the registry's own collection is never
            // walked directly.
            val iterator = HashSet(registry.listeners).iterator()
            // Any registered listener makes this throw.
            if (iterator.hasNext()) {
                d0_2.L(iterator.next())
                throw NullPointerException()
            }
        }
    }

    /**
     * Expects to run inside the transaction opened by kind 0, so the read of the flagged rows and
     * the cleanup statement commit or roll back together.
     */
    fun collectInvalidatedTables(): BuilderSet<Int> {
        val tracker = target as TableInvalidationTracker
        val tableIds = BuilderSet<Int>()
        // Column 0 of each row with invalidated = 1 is collected as a table id. The cursor is
        // closed by use even if reading throws.
        tracker.database.query(SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null).use { cursor ->
            while (cursor.moveToNext()) {
                tableIds.add(cursor.getInt(0))
            }
        }
        val result = SetBuilders.build(tableIds)
        // The cleanup statement runs only when at least one id was found, so an empty result
        // leaves the log untouched.
        if (!result.backing.isEmpty()) {
            checkNotNull(tracker.cleanupStatement)
            val statement = requireNotNull(tracker.cleanupStatement)
            statement.execute()
        }
        return result
    }

    override fun run() {
        when (kind) {
            0 -> {
                val tracker = target as TableInvalidationTracker
                // The read lock is held for the whole check and query, and the finally block
                // releases it on every path, including the early return and both caught
                // exceptions.
                val lock = tracker.database.readWriteLock.readLock()
                lock.lock()
                val set: Set<Int> = try {
                    // Proceeds only if the tracker is initialized, a refresh is pending and no
                    // transaction is open on the writable database. compareAndSet clears the
                    // pending flag atomically, so two concurrent runs cannot both pass this test.
                    if (tracker.ensureInitialized() && tracker.pendingRefresh.compareAndSet(true, false) &&
                        !tracker.database.openHelper().writableDatabase().isInTransaction()
                    ) {
                        val database = tracker.database.openHelper().writableDatabase()
                        database.beginTransaction()
                        try {
                            val invalidated = collectInvalidatedTables()
                            database.setTransactionSuccessful()
                            invalidated
                        } finally {
                            database.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (illegalStateException: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", illegalStateException)
                    emptySet()
                } catch (sqliteException: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", sqliteException)
                    emptySet()
                } finally {
                    lock.unlock()
                }
                // Observers are notified after the read lock is released, under the observers
                // map's own lock.
                if (set.isNotEmpty()) {
                    synchronized(tracker.observers) {
                        for ((_, observerWrapper) in tracker.observers) {
                            observerWrapper.notifyInvalidated(set)
                        }
                    }
                }
            }

            1 -> {
                val hostView = target as HostView
                // Removes any other queued copies of this runnable so only one simulated event is
                // produced per trigger.
                hostView.removeCallbacks(this)
                val motionEvent = hostView.previousMotionEvent
                if (motionEvent != null) {
                    // Tool type 3 is a mouse. For a mouse, hover exit (10) or up (1) ends the
                    // stream. For other tools only up (1) does.
                    val rawMotion = motionEvent.getToolType(0) == 3
                    val action = motionEvent.actionMasked
                    if (rawMotion) {
                        if (action == 10 || action == 1) return
                    } else {
                        if (action == 1) return
                    }
                    // Hover enter (9) or hover move (7) is resent as hover move (7), and any other
                    // action is resent as a move (2). For example, a finger down becomes a move.
                    val nextAction = if (action == 7 || action == 9) 7 else 2
                    hostView.sendSimulatedEvent(motionEvent, nextAction, hostView.lastEventTime, false)
                }
            }

            2 -> (target as UpdateTask).perform()
            3 -> {
                val seek = target as AutoScroller
                if (seek.animating) {
                    val needsReset = seek.needsReset
                    val ramp = seek.scroller
                    // Resetting sets deltaTime to the start time, which is what lets the zero
                    // check below pass on the first frame.
                    if (needsReset) {
                        seek.needsReset = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        ramp.startTime = startTime
                        ramp.stopTime = -1L
                        ramp.deltaTime = startTime
                        ramp.stopValue = 0.5f
                    }
                    // Animation continues while no stop time is set (stopTime of 0 or less) or
                    // while the current time is still within the ramp-down window after stopping.
                    // Otherwise animating is cleared and no further frame is posted.
                    if ((ramp.stopTime <= 0L) || (AnimationUtils.currentAnimationTimeMillis() <= ramp.stopTime + ramp.rampDownDuration)) {
                        if (seek.shouldAnimate()) {
                            val needsCancel = seek.needsCancel
                            val targetView = seek.targetView
                            // A single ACTION_CANCEL (3) is sent to the target view the first time
                            // scrolling starts, then the flag is cleared.
                            if (needsCancel) {
                                seek.needsCancel = false
                                val uptime = SystemClock.uptimeMillis()
                                val cancel = MotionEvent.obtain(uptime, uptime, 3, 0f, 0f, 0)
                                targetView.onTouchEvent(cancel)
                                cancel.recycle()
                            }
                            if (ramp.deltaTime == 0L) {
                                throw RuntimeException("Cannot compute scroll delta before calling start()")
                            } else {
                                val now = AnimationUtils.currentAnimationTimeMillis()
                                val value = ramp.valueAt(now)
                                val elapsed = now - ramp.deltaTime
                                ramp.deltaTime = now
                                // The factor 4v(1 − v) peaks at 1 when v is 0.5 and is 0 when v is
                                // 0 or 1. For example, v = 0.5, elapsed = 16 ms and velocity = 2
                                // give 16 × 1 × 2 = 32 px. The fraction is truncated by toInt.
                                val delta = (elapsed * (value * 4f + -4f * value * value) * ramp.velocity).toInt()

                                ScrollAnimationHelper.scrollListBy(seek.targetList, delta)
                                val animatorMap = ViewTags.animatorMap
                                // Reposting on the next animation frame keeps the loop going until
                                // one of the branches above clears animating.
                                ViewAnimations.postOnAnimation(targetView, this)
                            }
                        } else {
                            seek.animating = false
                        }
                    } else {
                        seek.animating = false
                    }
                }
            }

            4 -> (target as StateController).setState(0)
            5 -> (target as ThreadFlagHolder).threadFlag.set(true)
            6 -> {
                val iArr = IntArray(1)
                val texture = target as GlTexture
                iArr[0] = texture.textureId
                // glDeleteTextures acts on the GL context current on the calling thread. Setting
                // the id to -1 marks the texture as released.
                GLES20.glDeleteTextures(1, iArr, 0)
                texture.textureId = -1
            }

            7 -> {
                val viewPager = target as ViewPager
                // State 0 is the idle scroll state.
                viewPager.setScrollState(0)
                viewPager.p()
            }

            8 -> {
                val animatorSet = AnimatorSet()
                val values = target as Array<ObjectAnimator>
                animatorSet.playTogether(*Arrays.copyOf(values, values.size))
                // Setting the duration on the set applies 250 ms to every child animator,
                // overriding their own durations.
                animatorSet.setDuration(250L)
                animatorSet.start()
            }

            9 -> {
                val updater = target as PendingUpdater
                // The flag is cleared before update() runs, so it is already false while update()
                // executes.
                updater.pending = false
                updater.update()
            }

            10 -> (target as SyncTask).perform()
            11 -> {
                val header = target as StoryHeaderView
                // The title's max width is the header width minus the close button, the icon
                // frame, the options button and the passed-time view, each with the listed margin.
                // For example, 1000 − 100 − 150 − 100 − (80 + 20) = 550. Layout params that are
                // not margin params contribute 0. The result can be negative if the pieces exceed
                // the header width.
                val width = (header.binding.headerLayout as LinearLayout).width
                val pagerParams = (header.binding.stmHeaderPagerView as LinearLayout).layoutParams
                val pagerWidth = (header.binding.iconFrame as FrameLayout).width +
                    (if (pagerParams is ViewGroup.MarginLayoutParams) MarginUtils.startMargin(pagerParams) else 0)
                val optionsParams = (header.binding.stmOptionsButton as ImageView).layoutParams
                val optionsWidth = (header.binding.stmOptionsButton as ImageView).width +
                    (if (optionsParams is ViewGroup.MarginLayoutParams) MarginUtils.endMargin(optionsParams) else 0)
                val closeParams = (header.binding.stmCloseButton as ImageView).layoutParams
                val closeWidth = (header.binding.stmCloseButton as ImageView).width +
                    (if (closeParams is ViewGroup.MarginLayoutParams) MarginUtils.endMargin(closeParams) else 0)
                val passedTimeParams = (header.binding.stmPassedTimeView as TextView).layoutParams
                val passedTimeWidth = (header.binding.stmPassedTimeView as TextView).width +
                    (if (passedTimeParams is ViewGroup.MarginLayoutParams) MarginUtils.startMargin(passedTimeParams) else 0)
                val titleParams = (header.binding.stmTitleLinearLayout as LinearLayout).layoutParams
                val titleWidth = passedTimeWidth +
                    (if (titleParams is ViewGroup.MarginLayoutParams) MarginUtils.endMargin(titleParams) else 0)
                val titleStartParams = (header.binding.stmTitleLinearLayout as LinearLayout).layoutParams
                val available = width - closeWidth - pagerWidth - optionsWidth - (titleWidth +
                    (if (titleStartParams is ViewGroup.MarginLayoutParams) MarginUtils.startMargin(titleStartParams) else 0))
                (header.binding.titleText as TextView).setMaxWidth(available)
            }

            12 -> {
                val controller = target as StoryPlaybackController
                val mediaPlayer = controller.player
                // Session time advances by one 200 ms tick only when the player reports state 3,
                // play-when-ready is set and the suppression reason is 0.
                if (mediaPlayer != null && mediaPlayer.playbackState() == 3 && mediaPlayer.playWhenReady()) {
                    mediaPlayer.verifyThread()
                    if (mediaPlayer.playbackInfo.suppressionReason == 0) {
                        controller.sessionTime += 200L
                        controller.onSessionTimeUpdated.invoke(controller.sessionTime)
                    }
                }
                // Reposts itself whatever the player state, so ticking continues until this
                // callback is removed from that handler.
                StoryPlaybackController.handlerOf(controller).postDelayed(this, 200L)
            }

            13 -> (target as ObjectAnimator).resume()
            14 -> {
                val view = target as View
                val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager
                // Flag 1 is SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(view, 1)
            }

            15 -> dispatchPendingValue()

            // Kinds 16 and 17 throw on whichever thread runs them. Kind 17 keeps the given
            // exception as the cause.
            16 -> throw NullPointerException((target as StringBuilder).toString())
            17 -> throw RuntimeException(target as Exception)

            18 -> {
                val requestManager = target as com.bumptech.glide.o_2
                requestManager.c.c(requestManager)
            }

            19 -> {
                val controller = target as OverlayController
                val callback = controller.windowCallback
                val panelMenu = controller.menu()
                val menuHolder = panelMenu as? ActionMenuPresenterHolder
                // Change dispatch is suspended while the menu is cleared and rebuilt. The finally
                // block restores it even if a callback throws. Menus that are not
                // ActionMenuPresenterHolder skip both steps.
                menuHolder?.stopDispatchingChanges()
                try {
                    panelMenu.clear()
                    // If either callback declines, the menu is cleared again and left empty.
                    if (!callback.onCreatePanelMenu(0, panelMenu) || !callback.onPreparePanel(0, null, panelMenu)) {
                        panelMenu.clear()
                    }
                } finally {
                    menuHolder?.startDispatchingChanges()
                }
            }

            20 -> (target as LiveDataHolder).state.value = true
            21 -> {
                val operation = target as AsyncOperation
                operation.logger.log("onPostExecuteInner")
            }

            22 -> (target as StateDrawable).let {
                it.applyState(true)
                // invalidateSelf asks for a redraw so the applied state becomes visible.
                it.invalidateSelf()
            }

            23 -> z_2.p(z_2.o(target as JSONObject, ""))

            24 -> notifyListeners()

            25 -> {
                val storage = target as PackStorage
                val directories = storage.packDirectories()
                val size = directories.size
                for (index in 0 until size) {
                    val directory = directories[index]
                    // Directories whose listing returns null are skipped.
                    if (directory.listFiles() != null) {
                        PackStorage.pruneDirectory(directory)
                        val version = PackStorage.latestVersion(directory)
                        // When the latest version on disk differs from the current version, a
                        // stale.tmp marker is created in that version's folder. A failure to write
                        // it is only logged.
                        if (storage.versionSource.currentVersion() != version) {
                            val marker = File(File(directory, version.toString()), "stale.tmp")
                            try {
                                marker.createNewFile()
                            } catch (e: IOException) {
                                PackStorage.logger.error("Could not write staleness marker.")
                            }
                        }
                        // The listing is read again after pruning, and every remaining child is
                        // then pruned as well.
                        val files = directory.listFiles()
                        for (file in files) {
                            PackStorage.pruneDirectory(file)
                        }
                    }
                }
            }

            26 -> {
                val installTask = target as PackInstallTask
                val request = installTask.requestProvider.get() as PackStateRequest
                val storage = installTask.storage
                val versions = HashMap<String, Long>()
                val statuses = HashMap<String, Any>()
                try {
                    // An IOException stops the scan but keeps the statuses gathered so far.
                    for (file in storage.packDirectories()) {
                        val status = storage.packStatus(file.name)
                        if (status != null) {
                            statuses[file.name] = status
                        }
                    }
                } catch (e: IOException) {
                    PackStorage.logger.error("Could not process directory while scanning installed packs: %s", e)
                }
                for (name in statuses.keys) {
                    // Looks up the pack's latest version folder, then the latest version inside
                    // that folder, and records that inner value under the pack name.
                    val version = PackStorage.latestVersion(File(storage.packsRoot(), name)).toInt()
                    versions[name] = PackStorage.latestVersion(File(File(storage.packsRoot(), name), version.toString()))
                }
                val result = request.updatePackVersions(versions)
                val executorProvider = installTask.executorProvider
                val executor = executorProvider.get() as Executor
                val callback = StorageCallback(storage, 15)
                val listener = ExecutorListener(executor, callback)
                val queue = result.listenerQueue
                // The storage callback is queued and flushed before the completion listener is
                // queued, so it is handed to its executor first.
                queue.enqueue(listener)
                result.flush()
                val completionExecutor = executorProvider.get() as Executor
                queue.enqueue(ExecutorListener(completionExecutor, CompletionListener.instance))
                result.flush()
            }

            // Throws ClassCastException if the drawable does not implement Animatable.
            27 -> ((target as Drawable) as Animatable).start()

            else -> {
                val fetchTask = target as ConfigFetchTask
                // Nothing happens unless canFetch() allows it. While the backoff end time is still
                // in the future, only a retry is scheduled.
                if (fetchTask.canFetch()) {
                    val backoff = fetchTask.metadata.backoff()
                    if (Date(fetchTask.clock.currentTimeMillis()).before(backoff.endTime)) {
                        fetchTask.scheduleRetry()
                    } else {
                        val taskPair = fetchTask.idSource as TaskPair
                        val idTask = taskPair.idTask()
                        val tokenTask = taskPair.tokenTask()
                        // whenAllComplete finishes once both tasks finish, whether they succeed or
                        // fail. The fetch runs after that on the task's executor, and
                        // FetchCompletion is chained after the fetch.
                        val allComplete = Tasks.whenAllComplete(idTask, tokenTask)
                        val executor = fetchTask.executor
                        val fetch = allComplete.continueWithTask(executor, UserFetch(fetchTask, idTask, tokenTask, 9))
                        Tasks.whenAllComplete(fetch).continueWith(executor, FetchCompletion(24, fetchTask, fetch))
                    }
                }
            }
        }
    }
}
