package lifecycle

import android.content.Context
import app.navigation.ActivityRouter
import app.startup.CartRepository
import com.valnoro.polabox.App

/** The app-wide cart repository (built once by the App, see AppServiceProvider kind 3). */
fun Context.getCartInteractor(): CartRepository = (applicationContext as App).imageLoader as CartRepository

/** The app-wide router to the screens (built once by the App, see AppServiceProvider kind 8). */
fun Context.getKustomProvider(): ActivityRouter = (applicationContext as App).loggingHelper as ActivityRouter

/** [getCartInteractor] of [context]. */
fun ComposeHelpers.getCartInteractor(context: Context): CartRepository = context.getCartInteractor()

/** [getKustomProvider] of [context]. */
fun ComposeHelpers.getKustomProvider(context: Context): ActivityRouter = context.getKustomProvider()
