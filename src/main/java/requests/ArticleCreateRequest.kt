package requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the article creation call: the product to create an article of, and an optional
 * quantity (left out of the JSON when null).
 */
@Keep
class ArticleCreateRequest(
    @SerializedName("product")
    val productTag: String,
    @SerializedName("quantity")
    val quantity: Int?
)
