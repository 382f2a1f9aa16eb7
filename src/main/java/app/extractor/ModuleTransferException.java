/*
 * Failure that carries a status code and the count of bytes still outstanding, beyond the error
 * code and message kept by PartsChannel.
 */
package app.extractor;

import E1.PartsChannel;

public final class ModuleTransferException extends PartsChannel {
  public final int statusCode;
  public final long bytesRemaining;

  public ModuleTransferException(int errorCode, int statusCode, long bytesRemaining, String message) {
    super(errorCode, message);
    this.statusCode = statusCode;
    this.bytesRemaining = bytesRemaining;
  }
}
