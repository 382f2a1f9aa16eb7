/*
 * Turns a Pattern2 into the CustoBackground the editor keeps.
 */
package com.valnoro.polabox.customization.prints.background

import com.valnoro.polabox.fragments.custom.basic.CustoBackground

/** A pattern as a page background. */
object BackgroundFactory {
    /**
     * A pattern that already is a CustoBackground.Pattern comes back itself; any other is rebuilt
     * from its three values.
     */
    @JvmStatic
    fun create(pattern: Pattern2): CustoBackground =
        pattern as? CustoBackground.Pattern ?: CustoBackground.Pattern(pattern.toolRes, pattern.patternRes, pattern.exportValue)
}
