/*
 * Maps each OAuth login option to its lowercase string label, with Google as the only option.
 */
package com.valnoro.polabox.utils.enums

enum class OAuthLogin(val label: String) {
    GOOGLE("google"),
    ;
}
