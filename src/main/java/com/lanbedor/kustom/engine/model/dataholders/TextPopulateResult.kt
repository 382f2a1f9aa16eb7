/*
 * Reports text placement; by default it signals success with no identifiers in error.
 */
package com.lanbedor.kustom.engine.model.dataholders

class TextPopulateResult(
    val textsPopulatedInCorrectAreas: Boolean = true,
    val textIdentifiersInError: List<String> = listOf()
)
