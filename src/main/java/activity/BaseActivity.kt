package activity

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's plain AppCompat screens (the order confirmation). */
abstract class BaseActivity : AppCompatActivity()
