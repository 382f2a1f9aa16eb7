/*
 * Holds one page of album entries with its paging data; each entry reports its id, name, photo
 * count, cover photo id and last update time.
 */
package com.valnoro.polabox.api.fb.resps;

import com.valnoro.polabox.shared.DateFormat;
import com.valnoro.polabox.shared.DateParser;

import java.util.Date;

public class FBAlbums {

	private FBAlbumsData[] data;
	private FBPaging paging;

	public FBAlbumsData[] getData() {
		return data;
	}

	public FBPaging getPaging() {
		return paging;
	}

	public static class FBAlbumsData {
		String id;
		String name;
		int count;
		String updated_time;
		FBAlbumsCoverPhoto cover_photo;

		public int getCount() {
			return count;
		}

		public String getCoverPhotoId() {
			// Null when the entry has no cover photo object.
			return cover_photo == null ? null : cover_photo.getId();
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public Date getUpdatedTime() {
			// Parsed from the stored string on every call, using the RFC 822 time-zone format.
			return DateParser.parse(updated_time, DateFormat.RFC_822_TIMEZONE);
		}
	}
}
