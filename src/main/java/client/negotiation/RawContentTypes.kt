package client.negotiation

import java.io.InputStream
import kotlin.reflect.KClass

/**
 * A one-element, insertion-ordered set containing only InputStream.
 */
val rawTypes: Set<KClass<*>> = linkedSetOf(InputStream::class)
