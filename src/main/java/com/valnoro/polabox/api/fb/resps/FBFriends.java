/*
 * Holds a list of users, each with an id, a name, optional albums and a nested picture object that
 * is reduced to a single URL.
 */
package com.valnoro.polabox.api.fb.resps;

public class FBFriends {

	FBUser[] data;

	public FBUser[] getData() {
		return data;
	}

	public static class FBUser {
		private String id;
		private String name;
		private FBAlbums albums;
		private FBUserPicture picture;

		public FBAlbums getAlbums() {
			return albums;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getProfilePicture() {
			// Null when either the picture or its data object is missing, so callers get a URL or
			// null instead of an exception.
			return picture != null && picture.data != null ? picture.data.url : null;
		}

		public static class FBUserPicture {
			FBUserPictureData data;

			public FBUserPictureData getData() {
				return data;
			}

			public static class FBUserPictureData {
				String url;

				public String getUrl() {
					return url;
				}
			}
		}
	}
}
