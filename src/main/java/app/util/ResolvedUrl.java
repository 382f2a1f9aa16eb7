/*
 * Immutable holder of a URI with its media Format and language; MediaPlaylist reads its uri, which
 * may be null.
 */
package app.util;

import android.net.Uri;

import androidx.media3.common.Format;

public final class ResolvedUrl {

  public final Uri uri;
  public final Format format;
  public final String language;

  public ResolvedUrl(Uri uri, Format format, String language) {
    this.uri = uri;
    this.format = format;
    this.language = language;
  }
}
