package utils

/** A lazy value for the main thread only: no lock, first read builds it. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
