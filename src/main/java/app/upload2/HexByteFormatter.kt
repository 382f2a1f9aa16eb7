package app.upload2

/** Formats a byte as two lowercase hex digits. */
internal object HexByteFormatter : (Byte) -> CharSequence {
  /**
   * Negative bytes print unsigned, so -1 gives "ff" and 10 gives "0a".
   */
  override fun invoke(byte: Byte) = "%02x".format(byte)
}
