/*
 * Holds one page of album records plus its paging block. Nothing here assigns the fields, so they
 * come from outside, and @Keep keeps their names through code shrinking.
 */
package com.lanbedor.api.facebook.resps;

import androidx.annotation.Keep;

@Keep
public class FBAlbums {

    private FBAlbumsData[] data;

    private FBPaging paging;

    public FBAlbums.FBAlbumsData[] getData() {
        return data;
    }

    public FBPaging getPaging() {
        return paging;
    }

    @Keep
    public static class FBAlbumsData {

        int count;

        String id;

        String name;

        FBAlbumsCoverPhoto cover_photo;

        String updated_time;

        public int getCount() {
            return count;
        }

        /**
         * Returns null instead of throwing when the album has no cover photo.
         */
        public String getCoverPhotoId() {
            return cover_photo == null ? null : cover_photo.getId();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }

}
