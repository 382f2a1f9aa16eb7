package app.cart.ui

import app.auth.FotomAuthFactory
import app.photo2.FotomApi
import app.upload.service.UploadBinder
import app.upload2.UploadCallbackQueue
import com.lanbedor.feature.cart.ui.CartActivity

/**
 * The cart screen's lazily built upload pieces: kind 0 the photo cloud service, 3 the queue of
 * blocks waiting for the upload binder (its photo service built through kind 0 on first use).
 */
@Suppress("UNCHECKED_CAST")
internal class CartDependencyProvider<T>(
    private val activity: CartActivity,
    private val kind: Int,
) : () -> T {
    override fun invoke(): T = when (kind) {
        0 -> FotomApi.createService("2024.9.2", FotomAuthFactory::createFotomAuth)
        else -> UploadCallbackQueue(
            activity,
            lazy(CartDependencyProvider<Any?>(activity, 0)),
            lazy(SharedInstanceSupplier.SECOND),
            { binder -> MediaAcknowledger.INSTANCE(binder as UploadBinder) },
            { binder -> MediaAcknowledger.SECOND(binder as UploadBinder) },
        )
    } as T
}
