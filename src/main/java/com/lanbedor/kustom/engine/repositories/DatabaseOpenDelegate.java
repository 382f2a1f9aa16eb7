/*
 * Serves as the Room open delegate for four separate databases: the constructor that runs fixes
 * databaseIndex and the schema version passed to super (3, 1, 11 or 8), and each override switches
 * on databaseIndex to act on that database's single table. Room's open helper drives the calls:
 * createAllTables builds the table and stamps room_master_table, onValidateSchema compares the
 * expected column layout with the live one, dropAllTables and onCreate notify the database's
 * registered callbacks, and onOpen first hands the connection to the database. The only shared
 * state is the final database and databaseIndex pair set at construction.
 */
package com.lanbedor.kustom.engine.repositories;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;






import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Open delegate shared by the four generated databases; databaseIndex selects the database.
 */
public final class DatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    // 0: content history, 1: upload photos, 2: articles, otherwise: selection photos
    public final int databaseIndex;
    /**
     * Typed by whichever constructor ran; every branch below casts it back to that type (or, for
     * the databases of other parts, to the OpenedDatabase they implement), so
     * databaseIndex and the actual database class must stay paired.
     */
    public final RoomDatabase database;

    /**
     * Keeps the concrete ContentHistoryDatabase_Impl type; case 0 of every switch casts database
     * back to it rather than to OpenedDatabase.
     */
    public DatabaseOpenDelegate(ContentHistoryDatabase_Impl database) {
        // The number passed to super is the schema version this delegate reports to Room, one per
        // database: 3 here, then 1, 11 and 8 in the constructors below.
        super(3);
        this.databaseIndex = 0;
        this.database = database;
    }

    public DatabaseOpenDelegate(OpenedDatabase.UploadPhotos database) {
        super(1);
        this.databaseIndex = 1;
        // The cast throws ClassCastException at construction if the OpenedDatabase implementation
        // is not a RoomDatabase, before any open callback can run.
        this.database = (RoomDatabase) database;
    }

    public DatabaseOpenDelegate(OpenedDatabase.Articles database) {
        super(11);
        this.databaseIndex = 2;
        this.database = (RoomDatabase) database;
    }

    public DatabaseOpenDelegate(OpenedDatabase.SelectionPhotos database) {
        super(8);
        this.databaseIndex = 3;
        this.database = (RoomDatabase) database;
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase conn) {
        // Every label, and default for any other index, reaches the same
        // DBUtil.dropFtsSyncTriggers call, so pre-migration handling does not depend on which
        // database is opening.
        switch(databaseIndex) {
            case 0:
            case 1:
            case 2:
            default:
                DBUtil.dropFtsSyncTriggers(conn);
                break;
        }
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase conn) {
        // Each branch issues the same three statements for its own table: CREATE TABLE IF NOT
        // EXISTS, so a table already present is left as it is, then room_master_table, then one
        // INSERT OR REPLACE row under id 42 holding the identity hash Room reads back to confirm
        // the file matches this schema.
        switch (databaseIndex) {
            case 0:
                // AUTOINCREMENT on id makes SQLite hand out ids above any ever used, so a deleted
                // row's id is not given to a later insert; the other five columns are all NOT
                // NULL.
                conn.execSQL("CREATE TABLE IF NOT EXISTS `SerializedContentState` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `articleId` TEXT NOT NULL, `content` BLOB NOT NULL, `previous` INTEGER NOT NULL, `next` INTEGER NOT NULL, `draft` INTEGER NOT NULL)");
                // room_master_table is created the same way in all four branches; only the hash
                // literal differs per database.
                conn.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                conn.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e906ea844ea59775b42645fe331a4f35')");
                break;
            case 1:
                // The key spans id and group_id, so the same id may be stored once per group_id;
                // inserting an existing pair violates the key.
                conn.execSQL("CREATE TABLE IF NOT EXISTS `UploadPhotoEntity` (`id` TEXT NOT NULL, `group_id` TEXT NOT NULL, `uri` TEXT NOT NULL, `type` TEXT NOT NULL, `upload_state` TEXT NOT NULL, `hash` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `error_code` TEXT NOT NULL, `error_message` TEXT NOT NULL, PRIMARY KEY(`id`, `group_id`))");
                conn.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                conn.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68d026298b8a9b51f57dbe5e3971d61b')");
                break;
            case 2:
                // Columns written without NOT NULL here (productGroupTag, subCategory,
                // kustomContentId, productTitle, productImageUrl, articleScreen) are exactly the
                // ones marked notNull false in case 2 of onValidateSchema; changing one side
                // without the other fails validation.
                conn.execSQL("CREATE TABLE IF NOT EXISTS `Article` (`id` TEXT NOT NULL, `productTag` TEXT NOT NULL, `productGroupTag` TEXT, `subCategory` TEXT, `updatedAt` INTEGER NOT NULL, `kustomContentId` TEXT, `productTitle` TEXT, `productImageUrl` TEXT, `outOfStock` INTEGER NOT NULL, `synchronizationState` TEXT NOT NULL, `articleScreen` TEXT, `directToCart` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                conn.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                conn.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afc8c7fbbbb3964f62c8f63b7d37743e')");
                break;
            default:
                // selectionId is declared first but the key lists id first, so validation gives id
                // key position 1 and selectionId position 2; swapping the key order here would
                // make the stored layout differ from the expected one.
                conn.execSQL("CREATE TABLE IF NOT EXISTS `store_photos` (`selectionId` TEXT NOT NULL, `id` TEXT NOT NULL, `uri` TEXT NOT NULL, `provider` TEXT NOT NULL, `widthPx` INTEGER NOT NULL, `heightPx` INTEGER NOT NULL, `takenAt` INTEGER, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `selectionId`))");
                conn.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                conn.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e97356d19729ed9a296e1af96f886f8')");
                break;
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase conn) {
        // Only the entity table is dropped; room_master_table survives, and the registered
        // callbacks then get onDestructiveMigration with the same connection.
        switch (databaseIndex) {
            case 0: {
                conn.execSQL("DROP TABLE IF EXISTS `SerializedContentState`");
                // Case 0 reads callbacks through ContentHistoryDatabase_Impl and the others
                // through OpenedDatabase, matching the type each constructor took.
                List callbacks = ((ContentHistoryDatabase_Impl) this.database).getCallbacks();
                // A null callback list skips notification; the table is already dropped either
                // way.
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        // A null entry makes requireNonNull throw NullPointerException, so
                        // callbacks after it in the list are not notified.
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onDestructiveMigration(conn);
                    }
                }
                break;
            }
            case 1: {
                conn.execSQL("DROP TABLE IF EXISTS `UploadPhotoEntity`");
                List callbacks = ((OpenedDatabase) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onDestructiveMigration(conn);
                    }
                }
                break;
            }
            case 2: {
                conn.execSQL("DROP TABLE IF EXISTS `Article`");
                List callbacks = ((OpenedDatabase) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onDestructiveMigration(conn);
                    }
                }
                break;
            }
            default: {
                // Reached for index 3, the only other value a constructor sets, and would also
                // catch any other index.
                conn.execSQL("DROP TABLE IF EXISTS `store_photos`");
                List callbacks = ((OpenedDatabase) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onDestructiveMigration(conn);
                    }
                }
                break;
            }
        }
    }

    /**
     * Unlike onOpen, this does not call setDb or internalInit; it only forwards conn to each
     * callback's onCreate, skipping a null list and throwing on a null entry.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase conn) {
        // Only the callback list of the matching database is read; each callback gets the connection.
        switch (databaseIndex) {
            case 0: {
                List callbacks = ((ContentHistoryDatabase_Impl) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onCreate(conn);
                    }
                }
                break;
            }
            case 1: {
                List callbacks = ((OpenedDatabase) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onCreate(conn);
                    }
                }
                break;
            }
            case 2: {
                List callbacks = ((OpenedDatabase) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onCreate(conn);
                    }
                }
                break;
            }
            default: {
                List callbacks = ((OpenedDatabase) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onCreate(conn);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase conn) {
        // Order matters within each case: setDb hands conn to the database before internalInit
        // runs, and both precede the callbacks, so every onOpen callback sees a database already
        // holding this connection.
        switch (this.databaseIndex) {
            case 0: {
                ((ContentHistoryDatabase_Impl) this.database).setDb(conn);
                ((ContentHistoryDatabase_Impl) this.database).internalInit(conn);
                List callbacks = ((ContentHistoryDatabase_Impl) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onOpen(conn);
                    }
                }
                break;
            }
            case 1: {
                ((OpenedDatabase) this.database).setDb(conn);
                ((OpenedDatabase) this.database).internalInit(conn);
                List callbacks = ((OpenedDatabase) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onOpen(conn);
                    }
                }
                break;
            }
            case 2: {
                ((OpenedDatabase) this.database).setDb(conn);
                ((OpenedDatabase) this.database).internalInit(conn);
                List callbacks = ((OpenedDatabase) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onOpen(conn);
                    }
                }
                break;
            }
            default: {
                ((OpenedDatabase) this.database).setDb(conn);
                ((OpenedDatabase) this.database).internalInit(conn);
                List callbacks = ((OpenedDatabase) this.database).getCallbacks();
                if (callbacks != null) {
                    for (Object callback : callbacks) {
                        Objects.requireNonNull(callback);
                        ((RoomDatabase.Callback) callback).onOpen(conn);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase conn) {
        // Each case builds the expected TableInfo from hand-listed columns, reads the live one
        // with TableInfo.read, and compares with equals; a match returns a valid result with no
        // message, a mismatch an invalid one whose text names the table, its entity class, then
        // both layouts.
        switch(databaseIndex) {
            case 0: {
                // Capacity matches the column count of each table: 6 here, then 10, 12 and 8
                // below.
                HashMap columns = new HashMap(6);
                // The fourth argument is the column's position in the primary key, 0 for columns
                // outside it; id is the single key column, so 1.
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Every non-key column here has key position 0 and notNull true, matching the NOT
                // NULL on each in the CREATE statement.
                columns.put("articleId", new TableInfo.Column("articleId", "TEXT", true, 0, null, 1));
                columns.put("content", new TableInfo.Column("content", "BLOB", true, 0, null, 1));
                columns.put("previous", new TableInfo.Column("previous", "INTEGER", true, 0, null, 1));
                columns.put("next", new TableInfo.Column("next", "INTEGER", true, 0, null, 1));
                columns.put("draft", new TableInfo.Column("draft", "INTEGER", true, 0, null, 1));
                // Both sets are empty because none of the CREATE statements declares a foreign key
                // or an index.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                // The table name given here must match the one read back from conn, or equals
                // fails on the name alone.
                TableInfo expected = new TableInfo("SerializedContentState", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(conn, "SerializedContentState");
                // For a mismatch the message reads
                // "SerializedContentState(...SerializedContentState).", then " Expected:" and the
                // expected layout, then " Found:" and the table as read from conn.
                return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(
                        false,
                        new StringBuilder("SerializedContentState(com.lanbedor.kustom.engine.repositories.SerializedContentState).\n"
                         + " Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString()
                ) : new RoomOpenHelper.ValidationResult(true, null);
            }
            case 1: {
                HashMap columns = new HashMap(10);
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                // Key position 2: group_id is the second column of PRIMARY KEY(id, group_id), so
                // id holds position 1.
                columns.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 2, null, 1));
                columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                columns.put("upload_state", new TableInfo.Column("upload_state", "TEXT", true, 0, null, 1));
                columns.put("hash", new TableInfo.Column("hash", "TEXT", true, 0, null, 1));
                columns.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                columns.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                columns.put("error_code", new TableInfo.Column("error_code", "TEXT", true, 0, null, 1));
                columns.put("error_message", new TableInfo.Column("error_message", "TEXT", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("UploadPhotoEntity", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(conn, "UploadPhotoEntity");
                return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(
                        false,
                        new StringBuilder("UploadPhotoEntity(com.lanbedor.upload.storage.UploadPhotoEntity).\n"
                                + " Expected:\n").append(expected).append("\n").append(" Found:\n")
                                .append(found).toString()
                ) : new RoomOpenHelper.ValidationResult(true, null);
            }
            case 2: {
                HashMap columns = new HashMap(12);
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("productTag", new TableInfo.Column("productTag", "TEXT", true, 0, null, 1));
                // notNull false mirrors the missing NOT NULL on this column in the Article CREATE
                // statement.
                columns.put("productGroupTag", new TableInfo.Column("productGroupTag", "TEXT", false, 0, null, 1));
                columns.put("subCategory", new TableInfo.Column("subCategory", "TEXT", false, 0, null, 1));
                // updatedAt and the other INTEGER columns declared NOT NULL keep notNull true, so
                // a nullable live column of the same name fails the check.
                columns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                columns.put("kustomContentId", new TableInfo.Column("kustomContentId", "TEXT", false, 0, null, 1));
                columns.put("productTitle", new TableInfo.Column("productTitle", "TEXT", false, 0, null, 1));
                columns.put("productImageUrl", new TableInfo.Column("productImageUrl", "TEXT", false, 0, null, 1));
                columns.put("outOfStock", new TableInfo.Column("outOfStock", "INTEGER", true, 0, null, 1));
                columns.put("synchronizationState", new TableInfo.Column("synchronizationState", "TEXT", true, 0, null, 1));
                columns.put("articleScreen", new TableInfo.Column("articleScreen", "TEXT", false, 0, null, 1));
                columns.put("directToCart", new TableInfo.Column("directToCart", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("Article", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(conn, "Article");
                return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(
                        false,
                        new StringBuilder("Article(com.lanbedor.article.storage.OldArticleEntity).\n"
                                + " Expected:\n").append(expected).append("\n").append(" Found:\n")
                                .append(found).toString()
                ) : new RoomOpenHelper.ValidationResult(true, null);
            }
            // default also covers any index outside 0 to 2, consistent with the other switches.
            default: {
                HashMap columns = new HashMap(8);
                // selectionId goes in first but gets key position 2, because the key order comes
                // from PRIMARY KEY(id, selectionId), not from the order columns are put into the
                // map.
                columns.put("selectionId", new TableInfo.Column("selectionId", "TEXT", true, 2, null, 1));
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                columns.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, 1));
                columns.put("widthPx", new TableInfo.Column("widthPx", "INTEGER", true, 0, null, 1));
                columns.put("heightPx", new TableInfo.Column("heightPx", "INTEGER", true, 0, null, 1));
                // takenAt is the only nullable column of store_photos, matching its CREATE
                // statement.
                columns.put("takenAt", new TableInfo.Column("takenAt", "INTEGER", false, 0, null, 1));
                columns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("store_photos", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(conn, "store_photos");
                return !expected.equals(found) ? new RoomOpenHelper.ValidationResult(
                        false,
                        new StringBuilder("store_photos(com.lanbedor.selectionstore.database.entity.StorePhoto).\n"
                                + " Expected:\n").append(expected).append("\n").append(" Found:\n")
                                .append(found).toString()
                ) : new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
