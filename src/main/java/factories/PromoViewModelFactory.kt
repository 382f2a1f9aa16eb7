package factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.startup.CartRepository
import com.lanbedor.api.v2.model.ApiCart
import promo.PromoViewModel

/** Builds the promo sheet's PromoViewModel; each cart it gets back goes to [promoCodeUpdater]. */
class PromoViewModelFactory(
    private val cartRepository: CartRepository,
    private val promoCodeUpdater: (ApiCart) -> Unit,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PromoViewModel(cartRepository, promoCodeUpdater) as T
}
