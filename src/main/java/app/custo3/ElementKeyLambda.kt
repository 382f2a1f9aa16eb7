/*
 * Supplies an element's key as text on each call; a null key becomes the string "null".
 */
package app.custo3

import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplateElement

class ElementKeyLambda(val element: ApiKustomTemplateElement) : () -> String {
    override fun invoke(): String = element.key.toString()
}
