/*
 * Paging block for list results: a next-page string and a cursor whose after value marks the
 * position past the current page.
 */
package com.lanbedor.api.facebook.resps;

import androidx.annotation.Keep;

@Keep
public class FBPaging {

    private Cursors cursors;

    private String next;

    public Cursors getCursors() {
        return cursors;
    }

    public String getNext() {
        return next;
    }

    @Keep
    public static class Cursors {

        private String after;

        public String getAfter() {
            return after;
        }

    }

}
