package requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the article update that moves an article onto another product (sent as {"product": slug}).
 */
@Keep
class AddressRequest(@SerializedName("product") val product: String)
