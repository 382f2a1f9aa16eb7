package arguments

/** The argument's value, or an IllegalArgumentException naming the missing argument. */
fun <T : Any> requireArg(value: T?, name: String): T =
    value ?: throw IllegalArgumentException("Missing argument $name")
