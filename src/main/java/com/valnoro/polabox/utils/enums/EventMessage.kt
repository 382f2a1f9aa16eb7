/*
 * Lists four error event constants, and their declaration order fixes their ordinals.
 */
package com.valnoro.polabox.utils.enums

enum class EventMessage {
    ERROR_ORDER_DETAILS,
    ERROR_ORDER,
    ERROR_USER_WALLET,
    ERROR_PUT_USER,
    ;
}
