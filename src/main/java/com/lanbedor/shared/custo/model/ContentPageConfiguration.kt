/*
 * Holds two boolean flags, forced and additional page creation configs, plus link and increment
 * flags.
 */
package com.lanbedor.shared.custo.model

class ContentPageConfiguration(
    val forcePackColor: Boolean,
    val forcedPageConfigs: List<PageCreationConfig>,
    val additionalPageConfigs: List<PageCreationConfig>,
    val linkInContent: Boolean,
    val increment: Boolean,
)
