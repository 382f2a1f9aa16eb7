/*
 * Signals that a template's spine and back cover colors differ from its front cover; the message
 * names all four ids.
 */
package com.lanbedor.kustom.engine.model.dataholders

class TemplateCoverColorException(
    custoTemplateId: String,
    frontCoverId: String,
    backCoverId: String,
    spineId: String
) : Exception(
    "Spine $spineId and back cover $backCoverId" +
            " don't have same colors as front cover $frontCoverId in template $custoTemplateId"
)
