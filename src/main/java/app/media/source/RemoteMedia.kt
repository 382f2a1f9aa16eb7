/*
 * A remote media item with its URL and hash; its identity still comes only from id and groupId.
 */
package app.media.source

class RemoteMedia(id: String, groupId: String, type: MediaKind, val url: String, val hash: String) : MediaSource(id, groupId, type)
