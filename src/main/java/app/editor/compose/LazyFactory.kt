package app.editor.compose

/** Lazies for values only the main thread reads. */
object LazyFactory {
    @JvmStatic
    fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = AppUiHelpers.createUnsafeLazy(initializer)
}

fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = AppUiHelpers.createUnsafeLazy(initializer)
