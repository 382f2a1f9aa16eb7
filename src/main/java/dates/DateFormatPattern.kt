package dates

/** The date patterns the app reads and writes dates with (SimpleDateFormat syntax). */
enum class DateFormatPattern(val value: String) {
    /** ISO 8601 with an offset such as +02:00 or Z (the X letter needs API 24). */
    ISO_8601_TIMEZONE("yyyy-MM-dd'T'HH:mm:ssXXX"),
    /** The same instant with an RFC 822 offset such as +0200. */
    RFC_822_TIMEZONE("yyyy-MM-dd'T'HH:mm:ssZ"),
    YYYY_MM_DD("yyyy-MM-dd"),
    DD_MMMM("dd MMMM"),
    DD("dd"),
}
