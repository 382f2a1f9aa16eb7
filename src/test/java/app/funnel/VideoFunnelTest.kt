package app.funnel

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ending.ContentPageUiModel
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.custo.store.CustoStore
import app.media.source.LocalFileMedia
import app.media.source.MediaKind
import app.media.source.MediaWithErrors
import app.photo2.FotomService
import com.lanbedor.api.fotom.model.ApiVideo
import com.lanbedor.kustom.R
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import com.lanbedor.upload.UploadState
import com.lanbedor.upload.UploaderException
import environment.KustomEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import testing.JobSteps

/** A video picked for a page's video slot goes to the photo cloud's videos and into the slot; the funnel's error screens. */
@RunWith(RobolectricTestRunner::class)
class VideoFunnelTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
        ShadowMediaMetadataRetriever.reset()
    }

    /**
     * Two real videos, one after the other, are created on the stand-in's
     * videos and put to their signed address, fill the page's slot one after the other and show the editor's message;
     * the editor's "Save as draft" then sends the last one to the stand-in's draft.
     */
    @Test
    fun pickedVideosFillTheSlot() {
        val editor = openEditor()
        var (request, page) = openFunnel(editor)
        val first = resource("story-6s.mp4", File(context.filesDir, "story6.mp4"))
        val second = resource("story-8s.mp4", File(cache(), "story8.mp4"))
        var previous: String? = null
        for ((file, uri) in listOf(first to Uri.fromFile(first), second to Uri.fromFile(second))) {
            // The next video is asked for from the editor's slot again, so that the editor hears the funnel's result.
            if (file == second) {
                JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_add_video))
                request = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
            }
            val funnel = Robolectric.buildActivity(VideoFunnelActivity::class.java, request).setup().get()
            lengthOf(editor, file, if (file == first) "6000" else "8000")
            // A slot with no video opens the picker at once; one with a video offers to replace it.
            if (file == second) JobSteps.click(funnel.window.decorView, funnel.getString(R.string.video_funnel_pick))
            val picker = JobSteps.waitFor { shadowOf(funnel).nextStartedActivity }
            shadowOf(funnel).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
            JobSteps.waitFor({ "${file.name}: funnel on ${JobSteps.texts(funnel.window.decorView)}" }) { funnel.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_OK, shadowOf(funnel).resultCode)
            val videoId = runBlocking { (CustoStore(context).readContentKey() as CustoContent).findVideoSlot(page.pageId, page.videoSlotIds.single())?.videoId }
            assertNotEquals(previous, videoId)
            previous = videoId
            // The stand-in serves the uploaded bytes at the video's address.
            val fotom = KustomEnvironment.get(funnel).interactor.createFotomAuthProvider() as FotomService
            val video = runBlocking { ApiHelpers.requestDefaultPayload { fotom.getVideo(videoId!!) } } as ApiVideo
            assertArrayEquals(file.readBytes(), URL(video.signedUrl).readBytes())
            shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(funnel).resultIntent)
            JobSteps.waitFor { views(editor.window.decorView).takeIf { editor.getString(R.string.video_upload_success) in it } }
            // The editor reads the content again, with the new video in the slot.
            JobSteps.waitFor { editor.viewModel.content?.findVideoSlot(page.pageId, page.videoSlotIds.single())?.videoId?.takeIf { it == videoId } }
        }
        // The editor's "Save as draft" sends the content, with the last video in the slot, to the stand-in's draft.
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_save_draft))
        JobSteps.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == editor.getString(app.resources3.StringResources.save_modal_success_feedback) } }
        val draft = runBlocking { SessionRepository.apiService.getKustomContent(editor.articleId) }
        assertEquals(previous, draft.definition.pages!!.single { it.key == page.pageId }.videos!!.single { it.key == page.videoSlotIds.single() }.content)
    }

    /**
     * A video recorded with the camera: the add screen's record button starts the camera on a file of the funnel's; the camera
     * records into it and answers with no data, and that video fills the slot.
     */
    @Test
    fun recordedVideoFillsTheSlot() {
        val editor = openEditor()
        val (request, page) = openFunnel(editor)
        val funnel = Robolectric.buildActivity(VideoFunnelActivity::class.java, request).setup().get()
        // An empty slot opens the picker at once; it is left unanswered for the record button behind it.
        JobSteps.waitFor { shadowOf(funnel).nextStartedActivity }
        JobSteps.click(funnel.window.decorView, funnel.getString(R.string.video_funnel_record))
        val camera = JobSteps.waitFor { shadowOf(funnel).nextStartedActivity }
        val recorded = funnel.viewModel.captureFile!!
        // The upload removes the recorded file: its bytes are kept for the check.
        val bytes = resource("story-6s.mp4", recorded).readBytes()
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.fromFile(recorded)), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000")
        shadowOf(funnel).receiveResult(camera, Activity.RESULT_OK, Intent())
        JobSteps.waitFor({ "funnel on ${JobSteps.texts(funnel.window.decorView)}" }) { funnel.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(funnel).resultCode)
        val videoId = runBlocking { (CustoStore(context).readContentKey() as CustoContent).findVideoSlot(page.pageId, page.videoSlotIds.single())?.videoId }
        val fotom = KustomEnvironment.get(funnel).interactor.createFotomAuthProvider() as FotomService
        val video = runBlocking { ApiHelpers.requestDefaultPayload { fotom.getVideo(videoId!!) } } as ApiVideo
        assertArrayEquals(bytes, URL(video.signedUrl).readBytes())
    }

    /**
     * The video funnel's error paths: a text file named like a video and a file that is gone reach the screen that says why
     * (nothing throws); an upload that failed and may pass again reaches the retry screen, whose retry sends it.
     */
    @Test
    fun refusedFilesAndFailedUploadsReachTheirScreens() {
        val editor = openEditor()
        val (request, page) = openFunnel(editor)
        val funnel = Robolectric.buildActivity(VideoFunnelActivity::class.java, request).setup().get()
        val notes = File(context.filesDir, "notes.mp4").apply { writeText("milk, eggs") }
        // A device's metadata reader refuses a file that holds no video.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(context, Uri.fromFile(copyOf(editor, notes))), IllegalArgumentException("not a video"))
        shadowOf(funnel).receiveResult(JobSteps.waitFor { shadowOf(funnel).nextStartedActivity }, Activity.RESULT_OK, Intent().setData(Uri.fromFile(notes)))
        JobSteps.waitFor { JobSteps.texts(funnel.window.decorView).takeIf { funnel.getString(R.string.video_error_too_short_title, 5) in it } }

        // Another video is asked for: the picker opens again, and answers with a file that is gone.
        JobSteps.click(funnel.window.decorView, funnel.getString(R.string.video_funnel_pick_another))
        val gone = Uri.fromFile(File(context.filesDir, "gone.mp4"))
        shadowOf(funnel).receiveResult(JobSteps.waitFor { shadowOf(funnel).nextStartedActivity }, Activity.RESULT_OK, Intent().setData(gone))
        JobSteps.waitFor { JobSteps.texts(funnel.window.decorView).takeIf { funnel.getString(R.string.video_upload_fatal_error_title) in it } }

        // The upload of a video fails with an error that may pass: the retry screen sends it again.
        val video = resource("story-6s.mp4", File(cache(), "video_${editor.articleId}_retry.mp4"))
        val media = object : LocalFileMedia(video.path, editor.articleId, MediaKind.VIDEO, video, "video/mp4") {}
        funnel.viewModel.pendingVideo = media
        // The screen hears the engine from its first video on.
        funnel.cacheHelper.withUploader { it.addCallback(funnel.listener) }
        funnel.onUploadFailed(UploadState(emptySet(), emptySet(), emptySet()), MediaWithErrors(media, listOf(UploaderException())))
        JobSteps.waitFor { JobSteps.texts(funnel.window.decorView).takeIf { funnel.getString(R.string.video_funnel_error_code, "A120") in it } }
        JobSteps.click(funnel.window.decorView, funnel.getString(R.string.video_funnel_retry))
        JobSteps.waitFor({ "funnel on ${JobSteps.texts(funnel.window.decorView)}" }) { funnel.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(funnel).resultCode)
        val videoId = runBlocking { (CustoStore(context).readContentKey() as CustoContent).findVideoSlot(page.pageId, page.videoSlotIds.single())?.videoId }
        assertEquals(true, videoId?.startsWith("vd"))
    }

    private fun cache(): File = File(context.cacheDir, "kustom_video_files").apply { mkdirs() }

    /** The copy the funnel makes of [source] in its video cache. */
    private fun copyOf(editor: MainKustomComposeActivity, source: File) =
        File(cache(), "video_${editor.articleId}_${source.name.replace(Regex("[^a-zA-Z0-9]"), "")}.mp4")

    /** The length a device's metadata reader gives for the copy of [source]; Robolectric reads none. */
    private fun lengthOf(editor: MainKustomComposeActivity, source: File, ms: String) =
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.fromFile(copyOf(editor, source))), MediaMetadataRetriever.METADATA_KEY_DURATION, ms)

    private fun resource(name: String, target: File): File =
        target.apply { writeBytes(VideoFunnelTest::class.java.getResourceAsStream("/videos/$name")!!.readBytes()) }

    /** The texts of the classic views under [view] (the editor's snackbar). */
    private fun views(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The editor's tap on the page's video slot and the recommendations' consent: the funnel's intent and the page. */
    private fun openFunnel(editor: MainKustomComposeActivity): Pair<Intent, ContentPageUiModel> {
        val page = JobSteps.waitFor { editor.viewModel.uiState.value.takeUnless { it.isLoading }?.pages?.filterIsInstance<ContentPageUiModel>() }
            .first { it.videoSlotIds.isNotEmpty() }
        val list = JobSteps.waitFor { JobSteps.node(editor.window.decorView) { it.config.getOrNull(SemanticsProperties.IndexForKey)?.invoke(page.pageId)?.let { index -> index >= 0 } == true } }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(list.config[SemanticsProperties.IndexForKey](page.pageId))
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_add_video))
        val modal = JobSteps.waitFor { ShadowDialog.getLatestDialog() }
        JobSteps.click(modal.window!!.decorView, editor.getString(app.R.string.video_user_recommendation_positive_button))
        return JobSteps.waitFor { shadowOf(editor).nextStartedActivity } to page
    }

    private fun openEditor(): MainKustomComposeActivity {
        // A device's type table knows the videos' extension; Robolectric's starts empty.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        shadowOf(context).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
        return Robolectric.buildActivity(MainKustomComposeActivity::class.java, JobSteps.launchCustomization("photo-book-a4", cover = "front-cover").second).setup().get()
    }
}
