// Stand-in for the push and marketing SDK ("zenvoto", not served): its dependency container.
// The SDK rides on Firebase, so the container takes the application context from the Firebase app
// and registers the device info on first use.
package h.d.d.k

import android.content.Context
import com.google.firebase.FirebaseApp
import com.zenvoto.core.device.DeviceInfo
import java.util.concurrent.ConcurrentHashMap

class b private constructor() {
    private val dependencies = ConcurrentHashMap<String, Any>()

    val context: Context
        get() = FirebaseApp.getInstance().applicationContext

    /** The registered dependencies, by class name. */
    fun d(): Map<String, Any> {
        dependencies.computeIfAbsent(DeviceInfo::class.java.name) { DeviceInfo(context) }
        return dependencies
    }

    companion object {
        private val instance = b()

        @JvmStatic
        fun a(): b = instance
    }
}
