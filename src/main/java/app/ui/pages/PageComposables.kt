package app.ui.pages

import android.content.Context
import app.custo.launch.KustomizationInteractor
import components.Companion2

/** The customization screens' entry points into the app's shared services. */
object PageComposables {
    /** The app's customization interactor, built once per process by the app (App.fallbackSource). */
    fun getKustomComponent(context: Context): KustomizationInteractor =
        (context.applicationContext as Companion2).fallbackSource
}

/** [PageComposables.getKustomComponent] for the callers that name it at top level. */
fun getKustomComponent(context: Context): KustomizationInteractor = PageComposables.getKustomComponent(context)

@JvmName("kustomComponentOf")
fun Context.getKustomComponent(): KustomizationInteractor = PageComposables.getKustomComponent(this)
