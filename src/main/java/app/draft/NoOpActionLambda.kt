package app.draft

import app.upload.service.UploadBinder

/**
 * Action that ignores its binder; both shared instances behave the same.
 */
class NoOpActionLambda(private val variant: Int) : Function1<UploadBinder, Unit> {

    override fun invoke(p1: UploadBinder) {
        // No-op action - does nothing
        Unit
    }

    companion object {
        val noOpFirst = NoOpActionLambda(0)
        val noOpSecond = NoOpActionLambda(1)
    }
}
