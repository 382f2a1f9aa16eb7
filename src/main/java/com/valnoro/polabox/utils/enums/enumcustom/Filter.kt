/*
 * Lists the image filters, each with an optional drawable resource and a serverName string. NONE
 * carries null for both.
 */
package com.valnoro.polabox.utils.enums.enumcustom

import com.valnoro.polabox.R

enum class Filter(val res: Int?, val serverName: String?) {
    NONE(null, null),
    REDMUG(R.drawable.lookup_redmug, "redmug"),
    DARKFAN(R.drawable.lookup_darkfan, "darkfan"),
    BLUETABLE(R.drawable.lookup_bluetable, "bluetable"),
    GREENSHRIMP(R.drawable.lookup_greenshrimp, "greenshrimp"),
    GREYCHEERZOU(R.drawable.lookup_greycheerzou, "greycheerzou");

    companion object {
        /**
         * A null name matches NONE, because its serverName is null. An unknown name returns null,
         * not NONE.
         */
        fun findFilter(name: String?): Filter? {
            return values().find {
                it.serverName == name
            }
        }
    }
}
