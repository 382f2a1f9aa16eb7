package assetpacks

import android.content.Context

/** Hands out the application context. */
interface ContextProvider {
    fun get(): Context
}
