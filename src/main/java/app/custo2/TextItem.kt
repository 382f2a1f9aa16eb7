/*
 * Grid descriptor for a text, labeled by the text itself and styled FULL_LINE.
 */
package app.custo2

class TextItem(
    val text: String,
) : Descriptor() {
    override fun label(): String = text
    override fun style(): FormStatus = FormStatus.FULL_LINE
}
