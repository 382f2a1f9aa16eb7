/*
 * A SnackbarState built from Android string resource ids; editArticleCoroutine passes only a
 * message, leaving the action and actionType null.
 */
package cart

import androidx.annotation.StringRes

data class ResourceSnackbarState(
    @StringRes val messageRes: Int,
    @StringRes val actionRes: Int?,
    override val actionType: CartEvent?,

    ): SnackbarState {
    override fun toString(): String {
        return "Res(messageRes=$messageRes, actionRes=$actionRes, actionType=$actionType)"
    }
}
