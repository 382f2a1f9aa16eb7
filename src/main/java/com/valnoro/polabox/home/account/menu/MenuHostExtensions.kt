package com.valnoro.polabox.home.account.menu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import auth.AuthManager
import auth.AuthProvider

/** The activity this context belongs to, unwrapping context wrappers; throws when there is none. */
fun Context.toActivity(): ComponentActivity {
    var context: Context = this
    while (context !is ComponentActivity) {
        context = (context as? ContextWrapper)?.baseContext
            ?: throw IllegalStateException("No activity for $this")
    }
    return context
}

/** The app's [AuthManager], as App hands it to [AuthProvider] when it starts. */
fun Activity.getAuthManager(): AuthManager = AuthProvider.authManager
