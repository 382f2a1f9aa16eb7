package di

/** Hands out the value it stands for, made or looked up on each call. */
interface Provider {
    fun get(): Any?
}
