/*
 * Runs the provider's auth-code exchange, then calls its authState callback, strictly in that
 * order.
 */
package app.resources6

internal class AuthCodeContinuation(
    private val provider: GooglePhotosGalleryProvider,
    private val authCode: String,
) {
    suspend fun start() {
        provider.exchangeAuthCode(authCode)
        provider.authState()
    }
}
