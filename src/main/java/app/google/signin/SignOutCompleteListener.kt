package app.google.signin

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Once the cached Google account is signed out (successfully or not), opens Google's account
 * picker through [launcher]. The login choice screen builds it with kind 0.
 */
class SignOutCompleteListener(
    private val launcher: ActivityResultLauncher<Intent>,
    private val client: GoogleSignInClient,
    val kind: Int,
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        launcher.launch(client.signInIntent)
    }
}
