/*
 * Accumulates a zip local file header across successive input chunks. read takes bytes until the
 * 30-byte fixed part is buffered and decodes it when the signature is the local header signature
 * 0x04034b50. It then keeps taking bytes until the name and extra field are also in. buildEntry
 * snapshots the result and, once complete, resets for the next entry.
 */
package app.extractor;

import java.util.Arrays;

// Parses zip entry header.
public final class ZipEntryParser {
  public byte[] buffer = new byte[4096];
  public int bufferedLength = 0;
  public int fileNameLength = -1;
  public long signature = -1;
  public boolean unknownHeader = false;
  public int headerLength = 30;
  public long compressedSize = -1;
  public int compressionMethod = -1;
  public String fileName;

  /**
   * Returns how many bytes of b went into the header, or -1 when the whole chunk was absorbed and
   * more input is still needed.
   */
  public final int read(int off, int len, byte[] b) {
    int bytesRead = fillBuffer(30, off, b, len);
    if (bytesRead == -1) {
      return -1;
    }
    if (signature == -1) {
      // Built from two 16-bit reads, the one at offset 0 forming the low half, and masked to an
      // unsigned 32-bit value.
      signature = ((long) LayoutItem.readShort(0, buffer)
          | (((long) LayoutItem.readShort(2, buffer)) << 16)) & 0xFFFFFFFFL;
      if (signature == 0x04034b50) {
        unknownHeader = false;
        compressedSize = ((long) LayoutItem.readShort(18, buffer)
            | (((long) LayoutItem.readShort(20, buffer)) << 16)) & 0xFFFFFFFFL;
        compressionMethod = LayoutItem.readShort(8, buffer);
        fileNameLength = LayoutItem.readShort(26, buffer);
        int extraLength = LayoutItem.readShort(28, buffer);
        headerLength = 30 + fileNameLength + extraLength;
        int newSize = buffer.length;
        // Doubles the capacity until the whole header fits: a 5000-byte name with no extra field
        // needs 5030 bytes, so 4096 grows to 8192.
        while (newSize < headerLength) {
          newSize += newSize;
        }
        if (buffer.length < newSize) {
          buffer = Arrays.copyOf(buffer, newSize);
        }
      } else {
        unknownHeader = true;
      }
    }
    int rest = fillBuffer(headerLength, off + bytesRead, b, len - bytesRead);
    if (rest == -1) {
      return -1;
    }
    bytesRead += rest;

    if (!unknownHeader && fileName == null) {
      fileName = new String(buffer, 30, fileNameLength);
    }

    return bytesRead;
  }

  // Copies bytes from b[off ..] into the buffer until it holds n bytes. Returns the
  // number of copied bytes, or -1 if the buffer still holds fewer than n bytes.
  public final int fillBuffer(int n, int off, byte[] b, int len) {
    // Example: with 20 bytes held, n of 30 and len of 50, it copies 10 and returns 10.
    if (this.bufferedLength >= n) return 0;
    int count = Math.min(len, n - this.bufferedLength);
    System.arraycopy(b, off, buffer, this.bufferedLength, count);
    this.bufferedLength += count;
    return this.bufferedLength < n ? -1 : count;
  }

  public final ZipEntryData buildEntry() {
    if (bufferedLength < headerLength) {
      return new ZipEntryData(fileName, compressedSize, compressionMethod, true, unknownHeader,
          Arrays.copyOf(buffer, bufferedLength));
    } else {
      ZipEntryData d = new ZipEntryData(fileName, compressedSize, compressionMethod, false,
          unknownHeader, Arrays.copyOf(buffer, headerLength));
      // Resetting lets the same parser, keeping its possibly grown buffer, start on the next
      // header.
      bufferedLength = 0;
      fileNameLength = -1;
      signature = -1;
      unknownHeader = false;
      headerLength = 30;
      compressedSize = -1;
      compressionMethod = -1;
      fileName = null;
      return d;
    }
  }
}
