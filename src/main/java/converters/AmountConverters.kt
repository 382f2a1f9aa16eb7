package converters

import com.lanbedor.api.v2.model.OldApiAmount
import com.lanbedor.base.Currency
import com.lanbedor.model.Amount

/** The server's amount as the app's [Amount]; a missing currency is the default one. */
fun OldApiAmount.toAmount(): Amount = Amount(cents, currencyCode3 ?: Currency.defaultCurrencyCode3)
