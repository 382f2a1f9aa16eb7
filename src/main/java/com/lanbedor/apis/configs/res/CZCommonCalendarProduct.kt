/*
 * Pairs tag strings with a product config, and equals compares the tags array by reference.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarProduct (
        val tags: Array<String>,
        val config: CZCommonCalendarProductConfig
)
