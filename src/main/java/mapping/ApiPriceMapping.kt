package mapping

import com.lanbedor.base.Currency
import com.lanbedor.model.Amount
import com.lanbedor.shared.api.customization.models.article.ApiPrice

/** Missing cents count as 0 and a missing currency as the default one, as for OldApiAmount. */
fun ApiPrice.toAmount(): Amount = Amount(cents ?: 0, currencyCode3 ?: Currency.defaultCurrencyCode3)
