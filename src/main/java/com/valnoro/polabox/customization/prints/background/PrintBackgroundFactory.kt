/*
 * Turns a PrintColor into the CustoBackground the editor keeps.
 */
package com.valnoro.polabox.customization.prints.background

import com.valnoro.polabox.fragments.custom.basic.CustoBackground

/** A plain colour as a page background. */
object PrintBackgroundFactory {
    /**
     * A colour that already is a CustoBackground.Color comes back itself; any other is rebuilt
     * from its two colours.
     */
    @JvmStatic
    fun create(printColor: PrintColor): CustoBackground =
        printColor as? CustoBackground.Color ?: CustoBackground.Color(printColor.printColor, printColor.fontColor)
}
