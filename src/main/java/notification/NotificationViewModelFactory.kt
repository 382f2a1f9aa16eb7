package notification

import android.app.Application
import androidx.fragment.app.d0_2
import androidx.lifecycle.g0_2
import androidx.lifecycle.i0_2
import app.extras.c_2
import app.photos.ui.d_2

class NotificationViewModelFactory(
    private val application: Application,
    private val isTablet: Boolean
) : i0_2 {
    /**
     * Ignores the requested class and always builds a NotificationViewModel.
     */
    override fun create(modelClass: Class<*>): g0_2 =
        NotificationViewModel(application, isTablet)

    /**
     * Overloads that take extras pass this factory on to d0_2.
     */
    override fun create(modelClass: d_2<*>, extras: c_2): g0_2 =
        d0_2.b(this, modelClass, extras)

    override fun create(modelClass: Class<*>, extras: c_2): g0_2 =
        d0_2.a(this, modelClass, extras)
}
