package app.common.network.security

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacSigner {
    /** HMAC-SHA256 of [data] under [key], as lower-case hex. */
    fun sign(key: ByteArray, data: ByteArray): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(data).joinToString("") { "%02x".format(it) }
    }
}
