/*
 * Immutable value recording how far extraction of a slice has got: a status, the current file
 * path, an offset into it, the bytes left and the previous chunk number. Equality and hashing
 * cover all five fields and allow a null path.
 */
package app.extractor;

public final class SliceCheckpoint {

  public final int fileExtractionStatus;
  public final String filePath;
  public final long fileOffset;
  public final long remainingBytes;
  public final int previousChunk;

  public SliceCheckpoint(
      int fileExtractionStatus,
      String filePath,
      long fileOffset,
      long remainingBytes,
      int previousChunk) {

    this.fileExtractionStatus = fileExtractionStatus;
    this.filePath = filePath;
    this.fileOffset = fileOffset;
    this.remainingBytes = remainingBytes;
    this.previousChunk = previousChunk;
  }

  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof SliceCheckpoint)) return false;
    SliceCheckpoint that = (SliceCheckpoint) obj;
    // Paths compare with equals, and two null paths count as equal.
    return this.fileExtractionStatus == that.fileExtractionStatus
        && (this.filePath == null
            ? that.filePath == null
            : this.filePath.equals(that.filePath))
        && this.fileOffset == that.fileOffset
        && this.remainingBytes == that.remainingBytes
        && this.previousChunk == that.previousChunk;
  }

  public final int hashCode() {
    // Each field is mixed in by XOR and then multiplied by 1000003; longs fold to an int by XORing
    // their high and low 32 bits, so a fileOffset of 5 contributes 5.
    int value = (this.fileExtractionStatus ^ 1000003) * 1000003;
    String path = this.filePath;
    int hash = path == null ? 0 : path.hashCode();
    hash =
        (value ^ hash) * 1000003 ^ (int) (this.fileOffset ^ this.fileOffset >>> 32);
    return (hash * 1000003 ^ (int) (this.remainingBytes
            ^ this.remainingBytes >>> 32))
               * 1000003
        ^ this.previousChunk;
  }

  public final String toString() {
    // String.valueOf turns a null path into "null", so the length used for sizing is always
    // defined.
    String arg0 = String.valueOf(this.filePath);
    // The 157 extra characters only presize the builder; it still grows if the numbers run longer.
    StringBuilder builder = new StringBuilder(arg0.length() + 157);
    builder.append("SliceCheckpoint{fileExtractionStatus=");
    builder.append(this.fileExtractionStatus);
    builder.append(", filePath=");
    builder.append(this.filePath);
    builder.append(", fileOffset=");
    builder.append(this.fileOffset);
    builder.append(", remainingBytes=");
    builder.append(this.remainingBytes);
    builder.append(", previousChunk=");
    builder.append(this.previousChunk);
    builder.append("}");
    return builder.toString();
  }
}
