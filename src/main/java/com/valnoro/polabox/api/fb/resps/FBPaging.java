/*
 * Paging data for list results: a next-page link and a cursor marking the position after the
 * current page.
 */
package com.valnoro.polabox.api.fb.resps;

public class FBPaging {
	private String next;
	private Cursors cursors;

	public Cursors getCursors() {
		return cursors;
	}

	public String getNext() {
		return next;
	}

	public static class Cursors {
		private String after;

		public String getAfter() {
			return after;
		}
	}
}
