package provider

import android.app.Activity
import android.content.Context
import app.custo.launch.KustomizationInteractor
import app.navigation.ActivityRouter
import app.ui.pages.PageComposables
import com.valnoro.polabox.App
import gallery.GalleryLauncher

/** The gallery opener on the app's router (the one the editors use). */
fun getGalleryLauncher(activity: Activity): GalleryLauncher =
    GalleryLauncher((activity.application as App).loggingHelper as ActivityRouter)

/** The store of the gallery's selections: the editors' interactor, which reads a selection by its id. */
fun getSelectionStore(context: Context): KustomizationInteractor = PageComposables.getKustomComponent(context)
