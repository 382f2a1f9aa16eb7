/*
 * Reads from a cursor held in a CardHolder. Mode 0 maps a column name to its index, and any other
 * mode reads a long at a column index.
 */
package app.albums

import android.database.Cursor
import app.imagestream.CardHolder

class CursorColumnReader(
    private val cursor: CardHolder,
    private val mode: Int,
) : (Any) -> Any {
    override fun invoke(arg: Any): Any =
        when (mode) {
            0 -> (cursor.b as Cursor).getColumnIndex(arg as String)
            else -> (cursor.b as Cursor).getLong((arg as Number).toInt())
        }
}
