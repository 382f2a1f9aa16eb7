package app.launcher

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** The launcher that routers and providers start their screens with. */
typealias ActivityLauncher = ActivityResultLauncher<Intent>
