/*
 * Pairs an array of tag strings with an array of print formats.
 */
package com.lanbedor.apis.configs.res

data class CZCommonPrintsProductConfigs(val tags: Array<String>, val formats: Array<CZCommonPrintsFormat>)
