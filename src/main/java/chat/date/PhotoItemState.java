/*
 * PhotoItem subtype with a mutable selected flag that starts false; its constructor forwards id,
 * uri, provider, size and timestamp to PhotoItem.
 */
package chat.date;

import app.photo3.PhotoItem;
import com.lanbedor.model.photo.PhotoProvider;

public final class PhotoItemState extends PhotoItem {
    public boolean selected;

    public PhotoItemState(String id, String uri, PhotoProvider photoProvider, int width, int height, Long timestamp, int orientation) {
        // PhotoItem keeps no orientation.
        super(id, uri, photoProvider, width, height, timestamp);
    }
}
