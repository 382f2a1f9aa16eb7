/*
 * Base for upload tasks, passing the id, album id and media kind straight to LocalMedia.
 */
package app.media.source;

public abstract class AbstractUploadTask extends LocalMedia {
	public AbstractUploadTask(String id, String albumId, MediaKind kind) {
		super(id, albumId, kind);
	}
}
