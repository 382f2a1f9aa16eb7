/*
 * Defines an IllegalArgumentException subclass whose constructors both pass only the message
 * upward.
 */
package com.lanbedor.shared.error.exception

class ServerReturnedNullException: IllegalArgumentException {
    constructor(message: String): super(message)
    constructor(message: String, flags: Int) : super(message)
}
