/*
 * Places one TemplatePicture in a template by pairing it with a layout, optional shape and crop
 * shape keys, and its conditions.
 */
package com.lanbedor.kustom.engine.model.dataholders

internal data class TemplatePictureSlot(
    val identifier: String,
    val content: TemplatePicture,
    val layout: TemplateElementLayout,
    val shapeKey: String?,
    val cropShapeKey: String?,
    val conditions: List<ContentCondition>
)
