/*
 * Creates one of two view models, chosen by which constructor built the factory: the activity
 * constructor yields a TemplateViewModel and the application constructor an AddressFormViewModel.
 * Each constructor stores a context, a flag and an untyped argument, which create casts back to
 * the type its view model needs.
 */
package editor.state

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cart.AddressFormViewModel
import app.custo6.ContentProxy

class ViewModelFactory : ViewModelProvider.Factory {
    // 0 builds a TemplateViewModel, anything else an AddressFormViewModel
    private val kind: Int
    private val context: ContextWrapper
    private val argument: Any
    private val flag: Boolean

    public constructor(activity: ComponentActivity, temporary: Boolean, contentProxy: ContentProxy) {
        this.kind = 0
        this.context = activity
        this.flag = temporary
        this.argument = contentProxy
    }

    public constructor(application: Application, argument: String, flag: Boolean) {
        this.kind = 1
        this.context = application
        this.argument = argument
        this.flag = flag
    }


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The result depends only on kind; modelClass is not read.
        return when (kind) {
            0 -> {
                // This branch is reached only through the activity constructor, so context holds a
                // ComponentActivity and the cast to Activity succeeds.
                val application = (context as Activity).application
                TemplateViewModel(application, flag, argument as ContentProxy) as T
            }
            else -> {
                AddressFormViewModel(context as Application, argument as String, flag) as T
            }
        }
    }
}
