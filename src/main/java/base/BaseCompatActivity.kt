package base

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's AppCompat screens that use their own toolbar (see appbar.ToolbarHelpers). */
open class BaseCompatActivity : AppCompatActivity()
