@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.ending.PlacePickedPhotosCoroutine
import app.photos.PhotoSources
import app.scheduler.CoroutineLauncher
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Loads the photos for the store named in the intent, then hands them with the target slot to the
 * view model.
 */
class PickedPhotosCoroutine(
    private val intent: Intent?,
    private val activity: MainKustomComposeActivity,
    completion: Continuation<Any?>?,
) : SuspendLambda(
    2, completion
), Function2<Any?, Any?, Any?> {
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PickedPhotosCoroutine(intent, activity, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as PickedPhotosCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val activity = this.activity
        val intent = this.intent
        val outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine".toString())
            }
            // getOrThrow rethrows a failed load, so nothing is placed.
            outcome = result.getOrThrow()
        } else {
            result.getOrThrow()
            val storeId = intent?.getStringExtra("selection_store_id")
            val repository = PhotoSources.photoRepository(activity)
            // label is set before the suspending call, so a resume enters the label 1 branch with
            // the loaded list.
            label = 1
            outcome = repository.loadPhotos(storeId, this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val list = outcome as List<*>
        // getStringExtra returns null when the intent has no "picture_slot" extra. The null is
        // passed on unchanged.
        val slot = intent?.getStringExtra("picture_slot")
        val receiver = activity.kustomViewModel
        // Placement runs in the view model's scope, so it is not cancelled together with this
        // coroutine.
        CoroutineLauncher.launch(
            receiver.viewModelScope, null,
            null, PlacePickedPhotosCoroutine(receiver, slot, list, null), 3
        )
        return Unit
    }
}
