/*
 * Function object whose integer kind chooses what invoking it does for TorraVelActivity. Kinds 0
 * and 4, and any unlisted kind, return view-model factories built with the product_tag intent
 * extra. Kind 1 starts activation and returns Unit. Kinds 2 and 3 launch LoginActivity through
 * pickFileLauncher.
 */
package app.torravel

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.activation.ActivationViewModel
import app.custo.launch.TemplateRepositoryImpl
import customisation.CustomisationViewModel
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity
import com.valnoro.polabox.login.LoginActivity
import kotlinx.coroutines.launch

class TorraVelFactory(private val activity: TorraVelActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when(kind) {
        0 -> {
            // requireNotNull throws IllegalArgumentException when the activity was started without
            // product_tag, so the failure happens at invoke time, before any view model is
            // created.
            val productTag = requireNotNull(activity.intent.getStringExtra("product_tag"))
            viewModelFactory { initializer { ActivationViewModel(activity.application, productTag) } }
        }
        1 -> {
            val viewModel = activity.activationViewModel
            val activationCode = viewModel.uiState.value.activationCode
            // The activation code is captured before the coroutine starts, from the UI state at
            // the moment of the click.
            viewModel.viewModelScope.launch { viewModel.activate(activationCode) }
            Unit
        }
        2 -> {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.pickFileLauncher.launch(intent)
        }
        3 -> {
            val intent = Intent(activity, LoginActivity::class.java)
            activity.pickFileLauncher.launch(intent)
        }
        4 -> {
            val productTag = requireNotNull(activity.intent.getStringExtra("product_tag"))
            // The template repository is rooted in the app's cache directory, which the
            // customisation view model receives.
            val cache = TemplateRepositoryImpl(activity.cacheDir)
            viewModelFactory { initializer { CustomisationViewModel(activity.application, productTag, cache) } }
        }
        else -> {
            val productTag = requireNotNull(activity.intent.getStringExtra("product_tag"))
            // Kinds not listed above, such as 5, fall through to the subscription view-model
            // factory.
            viewModelFactory { initializer { SubscriptionViewModel(productTag) } }
        }

    }

}
