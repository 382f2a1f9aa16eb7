package app.util;

import android.net.Uri;

/**
 * onLoadError gets the playlist URI, the load error info and a forceRetry flag.
 */
public interface LoadErrorHandler {

  void reset();

  boolean onLoadError(Uri playlistUrl, B1.j_2 loadErrorInfo, boolean forceRetry);
}
