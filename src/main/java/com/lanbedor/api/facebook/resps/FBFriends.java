/*
 * Wraps an array of user records, each with an id, a name, an albums page and a picture object
 * whose url sits two levels down.
 */
package com.lanbedor.api.facebook.resps;

import androidx.annotation.Keep;

@Keep
public class FBFriends {

    FBUser[] data;

    public FBUser[] getData() {
        return data;
    }

    @Keep
    public static class FBUser {

        private FBAlbums albums;

        private String id;
        private String name;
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

        /**
         * Checks both nesting levels, so a user without a picture, or a picture without data,
         * yields null rather than a NullPointerException.
         */
        public String getProfilePicture() {
            return picture != null && picture.data != null ? picture.data.url : null;
        }

        @Keep
        public static class FBUserPicture {

            FBUserPictureData data;

            public FBUserPictureData getData() {
                return data;
            }

            @Keep
            public static class FBUserPictureData {

                String url;

                public String getUrl() {
                    return url;
                }

            }

        }

    }

}
