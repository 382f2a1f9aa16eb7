package app.codec

import app.codec.impl.CodecService
import java.util.ServiceLoader

/**
 * Registry of [CodecService] implementations found through [ServiceLoader].
 */
object ServiceRegistry {
    /**
     * Providers are loaded once, at first access; ones added later are not picked up.
     */
    @JvmStatic
    val services: List<CodecService> =
        CodecService::class.java.let { ServiceLoader.load(it, it.classLoader) }.toList()
}
