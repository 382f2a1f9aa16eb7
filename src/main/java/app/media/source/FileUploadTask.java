/*
 * Upload task for a local file, passing the file and preset id along with the identifiers to
 * LocalFileMedia unchanged.
 */
package app.media.source;

import java.io.File;

public final class FileUploadTask extends LocalFileMedia {
	public FileUploadTask(String id, String albumId, MediaKind kind, File sourceFile, String presetId) {
		super(
				id, albumId, kind,
				sourceFile, presetId
		);
	}
}
