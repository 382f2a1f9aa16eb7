/*
 * Groups page, cover and template settings, and because shouldSendSpiralsOption is nullable, a
 * missing value stays distinct from false.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarProductConfig (
        val page: CZCommonCalendarProductPage,
        val cover: CZCommonCalendarProductCover,
        val templates: CZCommonCalendarProductTemplates,
        val shouldSendSpiralsOption: Boolean?
)
