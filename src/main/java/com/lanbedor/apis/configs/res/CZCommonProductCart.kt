/*
 * Describes a cart product by its edit and quantity flags, image string and description entries.
 */
package com.lanbedor.apis.configs.res

data class CZCommonProductCart(val isEditable: Boolean, val isQuantityUpdatable: Boolean, val imageSrc: String, val descriptions: Array<CZCommonProductCartDescription>)
