/*
 * Two hooks: one receives a MediaPlaylist and a Playlist, the other signals failure.
 */
package app.util;

public interface PlaylistCallback {

  W5.k onPlaylistLoaded(MediaPlaylist playlist, Playlist onPlaylistLoaded);

  W5.k onPlaylistFailed();
}
