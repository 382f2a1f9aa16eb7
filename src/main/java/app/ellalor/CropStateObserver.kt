package app.ellalor

// Coroutine body that suspends on the state's b() call.
class CropStateObserver(
    val state: Q.G_2,
) : suspend (Gi.E_2) -> Unit {

    /**
     * The scope argument is unused; the body only awaits state.b().
     */
    override suspend fun invoke(scope: Gi.E_2) {
        state.b()
    }
}
