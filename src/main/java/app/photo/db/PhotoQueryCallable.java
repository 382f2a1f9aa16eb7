/*
 * Runs one prepared statement against the data source's database when called, and the id given at
 * construction chooses what it returns. Id 0 reads the first row as a StorePhoto or null, and id 1
 * reads every row into a list of StorePhoto. Any other id reads column 0 of the first row as an
 * Integer, or 0 when there is no row. Ids 0 to 2 close the cursor and release the statement in a
 * finally block as soon as call ends. Id 3 keeps the statement until finalize runs.
 */
package app.photo.db;

import android.database.Cursor;

import app.photo.converters.PhotoConverters;
import app.storephoto.StorePhoto;

import com.lanbedor.model.photo.PhotoProvider;

import F3.v_2;
import F3.z_2;

import Sd.m0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PhotoQueryCallable implements Callable {
    /**
     * Chooses the branch in call and decides whether finalize releases the statement. It is set
     * only in the constructor.
     */
    public final int $r8$classId;
    public final EmailBlockBinding dataSource;
    public final z_2 statement;

    public PhotoQueryCallable(EmailBlockBinding emailBlockBinding, z_2 query, int i) {
        this.$r8$classId = i;
        this.dataSource = emailBlockBinding;
        this.statement = query;
    }

    @Override
    public final Object call() {
        switch (this.$r8$classId) {
            case 0: {
                // Single photo, or null when the query returns no row
                z_2 query = this.statement;
                Cursor cursor = m0_2.J((v_2) this.dataSource.database, query);
                try {
                    int selectionIdIndex = Cd.b_2.B(cursor, "selectionId");
                    int idIndex = Cd.b_2.B(cursor, "id");
                    int uriIndex = Cd.b_2.B(cursor, "uri");
                    int providerIndex = Cd.b_2.B(cursor, "provider");
                    int widthPxIndex = Cd.b_2.B(cursor, "widthPx");
                    int heightPxIndex = Cd.b_2.B(cursor, "heightPx");
                    int takenAtIndex = Cd.b_2.B(cursor, "takenAt");
                    int createdAtIndex = Cd.b_2.B(cursor, "createdAt");
                    StorePhoto photo = null;
                    // Only the first row is read and any further rows are ignored. An empty result
                    // leaves photo null.
                    if (cursor.moveToFirst()) {
                        String selectionId = cursor.getString(selectionIdIndex);
                        String id = cursor.getString(idIndex);
                        String uri = cursor.getString(uriIndex);
                        String providerName = cursor.getString(providerIndex);
                        PhotoProvider provider = PhotoConverters.toPhotoProvider(providerName);
                        int widthPx = cursor.getInt(widthPxIndex);
                        int heightPx = cursor.getInt(heightPxIndex);
                        // takenAt may be SQL NULL, so it is checked first and kept as a null Long
                        // instead of being read as 0. createdAt gets no such check.
                        Long takenAt = cursor.isNull(takenAtIndex) ? null : Long.valueOf(cursor.getLong(takenAtIndex));
                        long createdAt = cursor.getLong(createdAtIndex);
                        photo = new StorePhoto(selectionId, id, uri, provider, widthPx, heightPx, takenAt, createdAt);
                    }
                    return photo;
                } finally {
                    // These steps run on a normal return and on an exception alike, so the cursor
                    // is closed and the statement released even when reading a row fails.
                    cursor.close();
                    query.release();
                }
            }
            case 1: {
                // All photos returned by the query
                z_2 query = this.statement;
                Cursor cursor = m0_2.J((v_2) this.dataSource.database, query);
                try {
                    // The eight index values are found once, before the loop, and reused for every
                    // row.
                    int selectionIdIndex = Cd.b_2.B(cursor, "selectionId");
                    int idIndex = Cd.b_2.B(cursor, "id");
                    int uriIndex = Cd.b_2.B(cursor, "uri");
                    int providerIndex = Cd.b_2.B(cursor, "provider");
                    int widthPxIndex = Cd.b_2.B(cursor, "widthPx");
                    int heightPxIndex = Cd.b_2.B(cursor, "heightPx");
                    int takenAtIndex = Cd.b_2.B(cursor, "takenAt");
                    int createdAtIndex = Cd.b_2.B(cursor, "createdAt");
                    // getCount sizes the list up front. An empty result returns an empty list,
                    // never null.
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String selectionId = cursor.getString(selectionIdIndex);
                        String id = cursor.getString(idIndex);
                        String uri = cursor.getString(uriIndex);
                        String providerName = cursor.getString(providerIndex);
                        PhotoProvider provider = PhotoConverters.toPhotoProvider(providerName);
                        int widthPx = cursor.getInt(widthPxIndex);
                        int heightPx = cursor.getInt(heightPxIndex);
                        Long takenAt = cursor.isNull(takenAtIndex) ? null : Long.valueOf(cursor.getLong(takenAtIndex));
                        long createdAt = cursor.getLong(createdAtIndex);
                        list.add(new StorePhoto(selectionId, id, uri, provider, widthPx, heightPx, takenAt, createdAt));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            case 2: {
                z_2 query = this.statement;
                Cursor cursor = m0_2.J((v_2) this.dataSource.database, query);
                try {
                    // Reads column 0 of the first row only. For example, a single row holding 7
                    // gives Integer 7, and no rows gives Integer 0.
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            default: {
                // The statement is released in finalize()
                Cursor cursor = m0_2.J((v_2) this.dataSource.database, this.statement);
                try {
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only id 3 releases the statement here, and that branch does not call super.finalize.
        // Every other id defers to the superclass.
        switch (this.$r8$classId) {
            case 3:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
