/*
 * Holds a banner's link, stop_at, title, excerpt and content, each possibly null.
 */
package com.lanbedor.apis.lanbedor.resps

data class PKResBanner(
        val link_url: String?,
        val stop_at: String?,
        val title: String?,
        val excerpt: String?,
        val content: String?
)
