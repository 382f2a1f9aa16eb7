/*
 * One page of photos together with the paging data that points to the next page.
 */
package com.valnoro.polabox.api.fb.resps;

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
