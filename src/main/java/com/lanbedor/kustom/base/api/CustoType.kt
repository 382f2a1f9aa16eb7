/*
 * Lists four product kinds, each carrying a fixed lowercase string, backendValue.
 */
package com.lanbedor.kustom.base.api

import androidx.annotation.Keep

@Keep
enum class CustoType(val backendValue: String) {

    PRINT("print"),
    MURAL("mural"),
    BOOK("book"),
    CALENDAR("calendar");

    companion object

}
