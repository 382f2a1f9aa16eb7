package app.entries.ui

import com.lanbedor.fentezo.router.Destination
import router.AppRouter
import router.FragmentRouter

/**
 * A page that offers entries (the entries sheet, product choices) and opens the destination of
 * the one picked, through the fragment router that holds it and the activity's router.
 */
interface EditingStatus {
    fun getParentRouter(): FragmentRouter
    fun getActivityRouter(): AppRouter

    fun onEntrySelected(destination: Destination)
}
