package app.util;

import android.net.Uri;

/**
 * Holds a URI with its format and language. The uri may be null, and addUniqueUris skips it then.
 */
public final class ResolvedUrl {

  public final Uri uri;
  public final x5.g_2 format;
  public final String language;

  public ResolvedUrl(Uri uri, x5.g_2 format, String language) {
    this.uri = uri;
    this.format = format;
    this.language = language;
  }
}
