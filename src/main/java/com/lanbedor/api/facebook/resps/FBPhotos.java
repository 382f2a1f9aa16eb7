/*
 * One page of photo records along with the paging block that carries the cursor and next-page
 * values.
 */
package com.lanbedor.api.facebook.resps;

import androidx.annotation.Keep;

@Keep
public class FBPhotos {

    private FBPhoto[] data;

    private FBPaging paging;

    public FBPhoto[] getData() {
        return data;
    }

    public FBPaging getPaging() {
        return paging;
    }

}
