package app.ui.pages

import android.content.Context
import app.custo.launch.KustomizationInteractor
import com.valnoro.polabox.App

/** The customization screens' entry points into the app's shared services. */
object PageComposables {
    /** The app's customization interactor, built once per process by the app (App.fallbackSource). */
    fun getKustomComponent(context: Context): KustomizationInteractor =
        (context.applicationContext as App).fallbackSource
}
