package requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One selected addon of an article, as sent in [ArticleOptionsRequest].
 */
@Keep
class AddonOption(
    @SerializedName("slug")
    val slug: String,
    @SerializedName("value")
    val value: String?
)
