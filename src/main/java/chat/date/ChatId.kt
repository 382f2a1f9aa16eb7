package chat.date

/** The loading row that ends the picker's list while a selection is being sent. */
object ChatId
