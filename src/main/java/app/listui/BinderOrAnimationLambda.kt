/*
 * Serves two unrelated one-argument callbacks, chosen by kind. Kind 0 takes an UploadBinder and
 * asks its engine to retry uploads. Every other kind takes an AnimatedContentScope and returns a
 * ContentTransform. The companion holds one shared instance for each case.
 */
package app.listui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.with
import app.animation.SizeSpecLambda
import app.ui.compose2.ButtonStyles
import app.upload.engine.UploadEngineImpl
import app.upload.service.UploadBinder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class BinderOrAnimationLambda(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Both the argument and the result of getEngine are cast, so a different binder or
                // engine type throws ClassCastException.
                val binder = p1 as UploadBinder
                (binder.getEngine() as UploadEngineImpl).retryUploads()
                return Unit
            }

            else -> {
                val scope = p1 as AnimatedContentScope<*>
                val contentTransform = ButtonStyles.enterTransition(
                    300,
                    6
                ) with ButtonStyles.exitTransition(300, true)
                // using sets the size transform on contentTransform itself, so the object returned
                // below already carries it.
                contentTransform.using(SizeTransform(sizeAnimationSpec = SizeSpecLambda(scope, 3)))
                return contentTransform
            }
        }
    }

    companion object {
        @JvmField
        val RETRY_UPLOADS = BinderOrAnimationLambda(1, 0)

        @JvmField
        val CONTENT_TRANSFORM = BinderOrAnimationLambda(1, 1)
    }
}
