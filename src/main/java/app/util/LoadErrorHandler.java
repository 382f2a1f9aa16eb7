/*
 * Contract with a reset hook and a boolean-returning handler for a load error on a playlist URL.
 */
package app.util;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public interface LoadErrorHandler {

  void reset();

  boolean onLoadError(Uri playlistUrl, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo, boolean forceRetry);
}
