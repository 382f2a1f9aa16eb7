package io.ktor.packet

import java.lang.reflect.Method

// Looks up Throwable.addSuppressed reflectively; null when it cannot be resolved
class SuppressedMethodLookup : Function0<Method?> {
    /**
     * Any failure to resolve the method yields null instead of propagating.
     */
    override fun invoke(): Method? = try {
        Throwable::class.java.getMethod(
            "addSuppressed", *arrayOf(
                Throwable::class.java
            )
        )
    } catch (onSuppressGetError: Throwable) {
        null
    }
}
