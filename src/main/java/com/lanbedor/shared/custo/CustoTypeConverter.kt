/*
 * Translates between backend strings and the CustoType and DisplayType enums. Reading a template
 * definition starts from custoType and, for books and calendars, narrows it by pageMode. Exporting
 * goes the other way and collapses several internal types into one backend custo type, so only the
 * page mode can recover the variant. Display types map one-to-one in both directions. Required
 * fields are checked with requireNotNullOrThrow; unknown custo types and page modes raise
 * ApiContractException, while unknown display types raise IllegalArgumentException.
 */
package com.lanbedor.shared.custo

import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesDefinition
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.error.exception.ApiContractException
import validation.requireNotNullOrThrow

/**
 * Export loses detail: all three book variants become "book" and both calendar variants become
 * "calendar". The when has no else, so a new CustoType constant fails compilation until it is
 * mapped here.
 */
fun CustoType.export() : String {
    return when(this) {
        CustoType.PRINT -> CUSTO_TYPE_PRINT
        CustoType.MURAL -> CUSTO_TYPE_MURAL
        CustoType.BOOK_DOUBLE_PAGE,
        CustoType.BOOK_LAYFLAT,
        CustoType.BOOK_HORIZONTAL_SPIRAL -> CUSTO_TYPE_BOOK
        CustoType.CALENDAR_MONOPAGE,
        CustoType.CALENDAR_VERTICAL -> CUSTO_TYPE_CALENDAR
    }
}

/**
 * Picks the book variant from pageMode. Both "single" and "single_horizontal" give
 * BOOK_DOUBLE_PAGE, so that distinction is dropped on import.
 */
private fun ApiKustomTemplatesDefinition.getBookContentType(): CustoType {
    val pageMode = pageMode
    requireNotNullOrThrow({ "Page mode is required in book templates" }, pageMode)
    return when (pageMode) {
        PAGE_MODE_BOOK_SPIRAL_HORIZONTAL -> CustoType.BOOK_HORIZONTAL_SPIRAL
        PAGE_MODE_BOOK_SINGLE -> CustoType.BOOK_DOUBLE_PAGE
        PAGE_MODE_BOOK_LAYFLAT -> CustoType.BOOK_LAYFLAT
        PAGE_MODE_BOOK_SINGLE_HORIZONTAL -> CustoType.BOOK_DOUBLE_PAGE
        else -> throw ApiContractException("Unexpected page mode for a book: $pageMode")
    }
}

/**
 * Calendar counterpart to the book helper: "monopage" gives CALENDAR_MONOPAGE and
 * "single_vertical" gives CALENDAR_VERTICAL. Any other non-null mode raises ApiContractException
 * with the mode in the message.
 */
private fun ApiKustomTemplatesDefinition.getCalendarContentType(): CustoType {
    val pageMode = pageMode
    requireNotNullOrThrow({ "Page mode is required in calendar templates" }, pageMode)
    return when (pageMode) {
        PAGE_MODE_CALENDAR_MONOPAGE -> CustoType.CALENDAR_MONOPAGE
        PAGE_MODE_CALENDAR_SINGLE_VERTICAL -> CustoType.CALENDAR_VERTICAL
        else -> throw ApiContractException("Unexpected page mode for a calendar: $pageMode")
    }
}

/**
 * Matching is exact and case-sensitive. For example, "front-cover" gives FRONT_COVER, but
 * "Front-Cover" raises IllegalArgumentException, not the ApiContractException used for custo
 * types.
 */
fun importDisplayType(backendValue: String): DisplayType {
    return when (backendValue) {
        DISPLAY_TYPE_PRINT -> DisplayType.PRINT
        DISPLAY_TYPE_MURAL -> DisplayType.MURAL
        DISPLAY_TYPE_BOOK_FRONT_COVER -> DisplayType.FRONT_COVER
        DISPLAY_TYPE_BOOK_BACK_COVER -> DisplayType.BACK_COVER
        DISPLAY_TYPE_BOOK_SPINE -> DisplayType.SPINE
        DISPLAY_TYPE_BOOK_LAYFLAT_PAGE -> DisplayType.LAYFLAT_BOOK_PAGE
        DISPLAY_TYPE_BOOK_SINGLE_PAGE -> DisplayType.SINGLE_PAGE
        DISPLAY_TYPE_BOOK_SINGLE_BACK_MATTER -> DisplayType.SINGLE_BACK_MATTER
        DISPLAY_TYPE_BOOK_SINGLE_FRONT_MATTER -> DisplayType.SINGLE_FRONT_MATTER
        DISPLAY_TYPE_BOOK_LAYFLAT_BACK_MATTER -> DisplayType.LAYFLAT_BACK_MATTER
        DISPLAY_TYPE_BOOK_LAYFLAT_FRONT_MATTER -> DisplayType.LAYFLAT_FRONT_MATTER
        DISPLAY_TYPE_CALENDAR_MONTH -> DisplayType.MONTH
        DISPLAY_TYPE_ENVELOPE_FRONT -> DisplayType.FRONT_ENVELOPE
        DISPLAY_TYPE_ENVELOPE_BACK -> DisplayType.BACK_ENVELOPE
        else -> throw IllegalArgumentException("Unknown displayType $backendValue")
    }
}

/**
 * Entry point for a template's content type: custoType picks the family, and books and calendars
 * then go to the page-mode helpers above. For example, custoType "book" with pageMode "layflat"
 * gives BOOK_LAYFLAT, while mural and print ignore pageMode entirely.
 */
fun ApiKustomTemplatesDefinition.toContentType(): CustoType {
    val custoType = custoType
    requireNotNullOrThrow({ "Custo type is always required" }, custoType)
    return when (custoType) {
        CUSTO_TYPE_CALENDAR -> getCalendarContentType()
        CUSTO_TYPE_BOOK -> getBookContentType()
        CUSTO_TYPE_MURAL -> CustoType.MURAL
        CUSTO_TYPE_PRINT -> CustoType.PRINT
        else -> throw ApiContractException("Unknown custo type $custoType")
    }
}

/**
 * Inverse of importDisplayType. Every constant maps to a distinct string, so
 * importDisplayType(x.export()) returns x for every DisplayType; a new constant fails compilation
 * here until it is mapped.
 */
fun DisplayType.export(): String {
    return when(this) {
        DisplayType.PRINT -> DISPLAY_TYPE_PRINT
        DisplayType.MURAL -> DISPLAY_TYPE_MURAL
        DisplayType.FRONT_COVER -> DISPLAY_TYPE_BOOK_FRONT_COVER
        DisplayType.BACK_COVER -> DISPLAY_TYPE_BOOK_BACK_COVER
        DisplayType.SPINE -> DISPLAY_TYPE_BOOK_SPINE
        DisplayType.LAYFLAT_BOOK_PAGE -> DISPLAY_TYPE_BOOK_LAYFLAT_PAGE
        DisplayType.SINGLE_PAGE -> DISPLAY_TYPE_BOOK_SINGLE_PAGE
        DisplayType.SINGLE_BACK_MATTER -> DISPLAY_TYPE_BOOK_SINGLE_BACK_MATTER
        DisplayType.SINGLE_FRONT_MATTER -> DISPLAY_TYPE_BOOK_SINGLE_FRONT_MATTER
        DisplayType.LAYFLAT_BACK_MATTER -> DISPLAY_TYPE_BOOK_LAYFLAT_BACK_MATTER
        DisplayType.LAYFLAT_FRONT_MATTER -> DISPLAY_TYPE_BOOK_LAYFLAT_FRONT_MATTER
        DisplayType.MONTH -> DISPLAY_TYPE_CALENDAR_MONTH
        DisplayType.FRONT_ENVELOPE -> DISPLAY_TYPE_ENVELOPE_FRONT
        DisplayType.BACK_ENVELOPE -> DISPLAY_TYPE_ENVELOPE_BACK
    }
}

/**
 * Backend wire values. The custo and display groups both use "print" and "mural", which do not
 * clash because each when matches within only one group.
 */
private const val CUSTO_TYPE_BOOK = "book"
private const val CUSTO_TYPE_CALENDAR = "calendar"
private const val CUSTO_TYPE_MURAL = "mural"
private const val CUSTO_TYPE_PRINT = "print"
private const val PAGE_MODE_BOOK_SPIRAL_HORIZONTAL = "spiral_horizontal"
private const val PAGE_MODE_BOOK_SINGLE = "single"
private const val PAGE_MODE_BOOK_SINGLE_HORIZONTAL = "single_horizontal"
private const val PAGE_MODE_BOOK_LAYFLAT = "layflat"
private const val PAGE_MODE_CALENDAR_MONOPAGE = "monopage"
private const val PAGE_MODE_CALENDAR_SINGLE_VERTICAL = "single_vertical"
private const val DISPLAY_TYPE_PRINT = "print"
private const val DISPLAY_TYPE_MURAL = "mural"
private const val DISPLAY_TYPE_BOOK_FRONT_COVER = "front-cover"
private const val DISPLAY_TYPE_BOOK_BACK_COVER = "back-cover"
private const val DISPLAY_TYPE_BOOK_SPINE = "spine"
private const val DISPLAY_TYPE_BOOK_LAYFLAT_PAGE = "layflat-page"
private const val DISPLAY_TYPE_BOOK_SINGLE_BACK_MATTER = "single-back-matter"
private const val DISPLAY_TYPE_BOOK_SINGLE_FRONT_MATTER = "single-front-matter"
private const val DISPLAY_TYPE_BOOK_LAYFLAT_BACK_MATTER = "layflat-back-matter"
private const val DISPLAY_TYPE_BOOK_LAYFLAT_FRONT_MATTER = "layflat-front-matter"
private const val DISPLAY_TYPE_BOOK_SINGLE_PAGE = "single-page"
private const val DISPLAY_TYPE_CALENDAR_MONTH = "month"
private const val DISPLAY_TYPE_ENVELOPE_FRONT = "front-envelope"
private const val DISPLAY_TYPE_ENVELOPE_BACK = "back-envelope"
