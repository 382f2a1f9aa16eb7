/*
 * Defines an IllegalArgumentException subtype that carries only a message.
 */
package com.lanbedor.tracker

class TrackerDebugException(message: String) : IllegalArgumentException(message)
