/*
 * Remote upload whose toUploadRequest builds a RemoteUploadRequest from getId, getUrl and a fixed
 * source tag string.
 */
package app.media.source;

import com.lanbedor.api.fotom.model.RemoteUploadRequest;

public final class InternalRemoteUpload extends RemoteUrlMedia {
	public InternalRemoteUpload(String id, String uploadUrl, String sourceUrl) {
		super(id, uploadUrl, sourceUrl);
	}

	@Override public final RemoteUploadRequest toUploadRequest() {
		return new RemoteUploadRequest(getId(), getUrl(), "lanbedor");
	}
}
