/*
 * Base for media backed by a local file, holding the file and its content type.
 */
package app.media.source

import java.io.File

abstract class LocalFileMedia(
	id: String,
	groupId: String,
	type: MediaKind,
	val file: File,
	val contentType: String,
) : AbstractUploadTask(id, groupId, type)
