package requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the article update that replaces the article's addon options; the product slug is sent
 * with them.
 */
@Keep
class ArticleOptionsRequest(
    @SerializedName("product")
    val product: String,
    @SerializedName("additional_options")
    val options: List<AddonOption>
)
