/*
 * Holds a chat date separator's date string and a mutable selection flag; equality, hashing and
 * toString all use both fields.
 */
package chat.date

class DateSeparator(
    val date: String
) {
    var isSelected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateSeparator) return false

        if (date != other.date) return false
        // Two separators with the same date are unequal once only one is selected.
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "DateSeparator(date=$date, isSelected=$isSelected)"
    }
}
