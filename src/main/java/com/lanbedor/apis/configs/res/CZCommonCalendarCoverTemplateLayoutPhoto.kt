/*
 * Holds the frame of a cover template's photo area as one immutable value.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarCoverTemplateLayoutPhoto(
        val frame: CZCommonFrame
)
