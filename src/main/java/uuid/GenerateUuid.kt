package uuid

import java.util.UUID

/** A new random identifier, as used for pages. */
fun generateUuid(): String = UUID.randomUUID().toString()
