/*
 * A routing target made of a DestinationType kind plus a dest string.
 */
package com.lanbedor.fentezo.router

import androidx.annotation.Keep

@Keep
class Destination(val type: DestinationType, val dest: String) {
    /**
     * This companion is empty, so other files can add Destination.Companion extension helpers.
     */
    companion object
}
