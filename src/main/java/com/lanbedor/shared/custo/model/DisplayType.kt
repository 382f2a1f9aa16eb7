/*
 * Enumerates display kinds: prints, murals, covers, spine, single and layflat pages and matter,
 * months and envelope sides.
 */
package com.lanbedor.shared.custo.model

enum class DisplayType {
    PRINT,
    MURAL,
    FRONT_COVER,
    BACK_COVER,
    LAYFLAT_BOOK_PAGE,
    SINGLE_PAGE,
    SPINE,
    SINGLE_BACK_MATTER,
    SINGLE_FRONT_MATTER,
    LAYFLAT_BACK_MATTER,
    LAYFLAT_FRONT_MATTER,
    MONTH,
    FRONT_ENVELOPE,
    BACK_ENVELOPE,
}
