/*
 * Opens the add-ons, passing the selected add-ons loaded from the upload repository.
 */
package app.ending

internal class ResolveTemplateCoroutine(private val hostActivity: EndingActivityBase) {
  public suspend operator fun invoke() {
    hostActivity.getCustoLazy().value.openAddons(hostActivity,
        hostActivity.getUploadRepository().loadSelectedAddons(),
        hostActivity.getImagePickLauncher())
  }
}
