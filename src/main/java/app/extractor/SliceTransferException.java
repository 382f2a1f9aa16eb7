/*
 * Failure that carries the session id, file size and file path, beyond the error code and message
 * kept by PartsChannel.
 */
package app.extractor;

import E1.PartsChannel;

public final class SliceTransferException extends PartsChannel {
  public final int sessionId;
  public final long fileSize;
  public final String filePath;

  public SliceTransferException(long fileSize, String message, int errorCode, int sessionId, String filePath) {
    super(errorCode, message);
    this.sessionId = sessionId;
    this.fileSize = fileSize;
    this.filePath = filePath;
  }
}
