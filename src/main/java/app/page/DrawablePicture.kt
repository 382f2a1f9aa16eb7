/*
 * Marks a page image that is drawn from an asset path.
 */
package app.page

data class DrawablePicture(val assetPath: String) : PageImageSource()
