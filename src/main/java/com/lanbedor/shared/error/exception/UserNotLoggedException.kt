/*
 * IllegalArgumentException subclass that hands its single message string straight to the parent.
 */
package com.lanbedor.shared.error.exception

class UserNotLoggedException(m: String): IllegalArgumentException(m)
