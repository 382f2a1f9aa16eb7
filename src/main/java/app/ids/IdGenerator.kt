package app.ids

import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * Ids for requests (a counter shared by the whole process) and for photo selections (random UUIDs).
 */
object IdGenerator {
    @JvmField
    val nextId = AtomicLong()

    fun generateUuid(): String = UUID.randomUUID().toString()
}
