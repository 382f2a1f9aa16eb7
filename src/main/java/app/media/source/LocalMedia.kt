/*
 * Base for locally held media; it adds nothing to MediaSource beyond passing the type through.
 */
package app.media.source

abstract class LocalMedia(
	id: String,
	groupId: String,
	type: MediaKind,
) : MediaSource(id, groupId, type)
