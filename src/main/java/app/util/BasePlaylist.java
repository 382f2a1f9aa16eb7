/*
 * Common base of playlists, holding a base URL, a read-only view of the items and the master flag;
 * each subclass defines copy.
 */
package app.util;

import java.util.Collections;
import java.util.List;

public abstract class BasePlaylist {

  public final String baseUrl;
  public final List items;
  public final boolean isMaster;

  public BasePlaylist(boolean isMaster, List items, String baseUrl) {
    this.baseUrl = baseUrl;
    this.items = Collections.unmodifiableList(items);
    this.isMaster = isMaster;
  }

  public abstract Object copy(List streamKeys);
}
