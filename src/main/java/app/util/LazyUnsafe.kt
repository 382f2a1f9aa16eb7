package app.util

/** A lazy value for single-thread use: computed on first read, without synchronization. */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
