package cacheutil

/** Lower-case hex digits and the shared buffer a 32-byte digest is written into (64 chars). */
object HexChars {
    @JvmField
    val DIGITS = "0123456789abcdef".toCharArray()

    @JvmField
    val BUFFER = CharArray(64)
}
