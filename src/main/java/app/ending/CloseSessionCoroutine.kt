/*
 * Awaits the pricing result and releases it; any exception is swallowed.
 */
package app.ending

public class CloseSessionCoroutine(private val viewModel: MainKustomViewModel) {
  public suspend fun run() {
    try {
      viewModel.pricingDeferred.await().release()
    } catch (ex: Exception) {
      // Failures are ignored.
    }
  }
}
