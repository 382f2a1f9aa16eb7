/*
 * Lists the OAuth sign-in providers, each with a lowercase string label.
 */
package com.valnoro.polabox.utils.enums

enum class OAuthProvider(val label: String) {
    FACEBOOK("facebook"),
    GOOGLE("google")
}
