/*
 * Its message says the spine and back cover colors differ from the front cover's, and names all
 * four ids.
 */
package com.lanbedor.kustom.engine.model.dataholders

class ColorAlignmentException(custoTemplateId: String, frontCoverId: String, backCoverId: String, spineId: String) :
    Exception("Spine $spineId and back cover $backCoverId don't have same colors as front cover $frontCoverId in template $custoTemplateId")
