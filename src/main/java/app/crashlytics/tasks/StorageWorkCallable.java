/*
 * Runs one job picked by an integer code and returns its result, casting the stored receiver and
 * argument to the classes that job needs. Code 0 either sends or deletes cached crash reports, and
 * codes 1 and 2 hand off to continuation classes. Every other code inserts, deletes or queries
 * rows through adapters, prepared statements and cursors. Each database write sits inside the same
 * sequence: b() before the work, n() only after the work succeeds, and j() in a finally block. All
 * three fields are final, so an instance always dispatches to the same branch with the same
 * receiver and argument.
 */
package app.crashlytics.tasks;

import app.util.BitUtils;

import android.database.Cursor;
import android.util.Log;

import app.crashlytics.AnnotationCollector;
import app.crashlytics.SessionEventStore;
import app.holder.TaggedHolder;
import app.lang.UnitValue;
import app.layouts.LayoutsArgument;
import app.model.ArticleScreen;
import app.model.SynchronizationState;
import app.sqlite.InvalidationHandler;
import app.task.BoundQuery;
import app.task.ReusableStatement;
import app.tasks.LoginInputBinding;
import app.upload.db.AddressState;
import app.upload.db.DeleteStatement;
import app.upload.db.PhotoInsertAdapter;
import app.bridge2.AddressRecord;
import app.bridge2.MultiAdapter;
import app.photo.db.EmailBlockBinding;
import app.storephoto.StorePhoto;
import com.lanbedor.upload.storage.MediaKind;
import com.lanbedor.upload.storage.UploadPhotoEntity;
import com.lanbedor.upload.storage.UploadState;
import com.lanbedor.kustom.engine.repositories.SerializedContentRepository;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs one of several crash-report and database jobs, chosen by {@code type},
 * on {@code receiver} with {@code argument}.
 */
public final class StorageWorkCallable implements Callable {
    /**
     * Branch selector. Values 0 through 10 pick their own cases, and every other value, negatives
     * included, falls to the default delete case.
     */
    public final int type;
    /**
     * Object the chosen job acts on. Its required class depends on type: LoginInputBinding for 0,
     * AddressState for 3 to 6, and EmailBlockBinding for 9, 10 and default. A mismatch fails with
     * ClassCastException inside call().
     */
    public final Object receiver;
    /**
     * Per-job input: a Boolean for 0, a String key for 1 and the delete cases, a LayoutsArgument
     * for 2, an entity or List for inserts, and a BoundQuery for the query cases.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a wrong class or a null only surfaces when
     * call() casts or dereferences it.
     */
    public StorageWorkCallable(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Switches on type and returns the job's result. That is a Task for 0, null for 1, whatever
     * ApplyLayoutsContinuation.run gives for 2, a Long row id for 3, and lists for the query cases
     * 6 and 8. All other writes return UnitValue.INSTANCE.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Shared no-result value, returned by the write jobs so they hand back a non-null object.
        UnitValue unit = UnitValue.INSTANCE;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.type) {
            case 0:
                // The flag decides whether cached crash reports are deleted or sent
                if (((Boolean) argument).booleanValue()) {
                    // Level 3 is Log.DEBUG, so this notice is logged only when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean booleanValue = ((Boolean) argument).booleanValue();
                    // The gate fetched here has its token source resolved just below via
                    // trySetResult. That call leaves an already-completed source unchanged instead
                    // of throwing, so a repeated send does not fail there.
                    DataCollectionGate dataCollectionGate = ((ApplyTextContinuation) ((LoginInputBinding) receiver).owner).dataCollection;
                    if (!booleanValue) {
                        dataCollectionGate.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((TaskCompletionSource) dataCollectionGate.tokenSource).trySetResult(null);
                    // The same executor object runs the success continuation and is also handed to
                    // TaggedHolder.
                    Executor executor = (Executor) ((ApplyTextContinuation) ((LoginInputBinding) receiver).owner).backgroundWorker.executor;
                    // The returned Task finishes only after the binding's task succeeds and the
                    // continuation's task completes. If the binding's task fails, onSuccessTask
                    // passes that failure on without running the continuation.
                    return ((Task) ((LoginInputBinding) receiver).task).onSuccessTask(executor, new TaggedHolder(this, executor));
                }
                // Level 2 is Log.VERBOSE, so the delete notice appears only under verbose logging
                // for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                }
                ReportFileFilter reportFilter = ApplyTextContinuation.reportFilter;
                // Only files in the storage root that the shared reportFilter accepts are removed
                // here. The result of each delete() is ignored, so a file that cannot be deleted
                // is left in place with no error.
                for (File file : (List<File>) AnnotationCollector.toList(((File) ((ApplyTextContinuation) ((LoginInputBinding) receiver).owner).storage.rootDirectory).listFiles(reportFilter))) {
                    file.delete();
                }
                ApplyTextContinuation applyTextContinuation = (ApplyTextContinuation) ((LoginInputBinding) receiver).owner;
                AnnotationCollector annotationCollector = ((SessionEventStore) applyTextContinuation.reportStore.persistence).files;
                // Every entry listed in the three report directories is then removed through
                // SessionEventStore.deleteAll, with no filter applied.
                SessionEventStore.deleteAll(AnnotationCollector.toList(((File) annotationCollector.firstReportDirectory).listFiles()));
                SessionEventStore.deleteAll(AnnotationCollector.toList(((File) annotationCollector.secondReportDirectory).listFiles()));
                SessionEventStore.deleteAll(AnnotationCollector.toList(((File) annotationCollector.thirdReportDirectory).listFiles()));
                // reportsDeleted is completed only after all four deletion passes, and
                // trySetResult leaves it unchanged if it was already set.
                applyTextContinuation.reportsDeleted.trySetResult(null);
                return Tasks.forResult(null);
            case 1:
                // Passes the session key with Boolean.FALSE as the third argument, then returns
                // null whatever processSession does.
                ApplyTextContinuation.processSession((ApplyTextContinuation) receiver, (String) argument, Boolean.FALSE);
                return null;
            case 2:
                // Delegates entirely, so the result is whatever run produces for this receiver and
                // argument.
                return ApplyLayoutsContinuation.run((ApplyLayoutsContinuation) receiver, (LayoutsArgument) argument);
            case 3:
                F3.v_2 roomDatabase = (F3.v_2) ((AddressState) receiver).database;
                // b() runs before the insert and j() runs in the outer finally. n() is reached
                // only when both bind and insert complete, so an exception skips n() but still
                // reaches j().
                roomDatabase.b();
                try {
                    PhotoInsertAdapter photoInsertAdapter = (PhotoInsertAdapter) ((AddressState) receiver).insertAdapter;
                    UploadPhotoEntity uploadPhotoEntity = (UploadPhotoEntity) argument;
                    // The statement acquired from the adapter is released in the inner finally,
                    // even if bind or executeInsert throws, and before n() runs.
                    InvalidationHandler insertStatement = photoInsertAdapter.acquire();
                    long rowId;
                    try {
                        photoInsertAdapter.bind(insertStatement, uploadPhotoEntity);
                        rowId = insertStatement.executeInsert();
                    } finally {
                        photoInsertAdapter.release(insertStatement);
                    }
                    roomDatabase.n();
                    // The row id from executeInsert is returned as a Long only after n() has run.
                    return Long.valueOf(rowId);
                } finally {
                    roomDatabase.j();
                }
            case 4:
                F3.v_2 roomDatabase2 = (F3.v_2) ((AddressState) receiver).database;
                roomDatabase2.b();
                // Inserts the whole list within one b()/n()/j() span, not one span per element.
                try {
                    ((PhotoInsertAdapter) ((AddressState) receiver).insertAdapter).insertAll((List) argument);
                    roomDatabase2.n();
                    return unit;
                } finally {
                    roomDatabase2.j();
                }
            case 5:
                // The key is bound to parameter 1 before any database call. The statement is
                // acquired outside both try blocks and released in the outer finally, after j()
                // has run.
                DeleteStatement statement = (DeleteStatement) ((AddressState) receiver).deleteStatement;
                InvalidationHandler exclusiveStatement = statement.acquire();
                exclusiveStatement.bindString(1, (String) argument);
                try {
                    F3.v_2 roomDatabase3 = (F3.v_2) ((AddressState) receiver).database;
                    roomDatabase3.b();
                    try {
                        // The affected-row count is ignored, so deleting a key with no matching
                        // row still returns unit.
                        exclusiveStatement.executeUpdateDelete();
                        roomDatabase3.n();
                    } finally {
                        roomDatabase3.j();
                    }
                } finally {
                    statement.release(exclusiveStatement);
                }
                return unit;
            case 6:
                F3.v_2 roomDatabase4 = (F3.v_2) ((AddressState) receiver).database;
                BoundQuery realStatement = (BoundQuery) argument;
                // The cursor from BitUtils.query is closed, and the BoundQuery released, in the
                // finally block whether row mapping finishes or throws.
                Cursor notStartedAndActiveCursor = BitUtils.query(roomDatabase4, realStatement);
                try {
                    // Each column position is looked up by name once before the loop and then
                    // reused for every row.
                    int idIndex = Cd.b_2.B(notStartedAndActiveCursor, "id");
                    int groupIdIndex = Cd.b_2.B(notStartedAndActiveCursor, "group_id");
                    int uriIndex = Cd.b_2.B(notStartedAndActiveCursor, "uri");
                    int typeIndex = Cd.b_2.B(notStartedAndActiveCursor, "type");
                    int uploadStateIndex = Cd.b_2.B(notStartedAndActiveCursor, "upload_state");
                    int hashIndex = Cd.b_2.B(notStartedAndActiveCursor, "hash");
                    int widthIndex = Cd.b_2.B(notStartedAndActiveCursor, "width");
                    int heightIndex = Cd.b_2.B(notStartedAndActiveCursor, "height");
                    int errorCodeIndex = Cd.b_2.B(notStartedAndActiveCursor, "error_code");
                    int errorMessageIndex = Cd.b_2.B(notStartedAndActiveCursor, "error_message");
                    // The list is presized to the cursor's row count, and rows are appended in
                    // cursor order.
                    ArrayList arrayList = new ArrayList(notStartedAndActiveCursor.getCount());
                    while (notStartedAndActiveCursor.moveToNext()) {
                        String id = notStartedAndActiveCursor.getString(idIndex);
                        String groupId = notStartedAndActiveCursor.getString(groupIdIndex);
                        String uri = notStartedAndActiveCursor.getString(uriIndex);
                        String type = notStartedAndActiveCursor.getString(typeIndex);
                        // getClass() throws NullPointerException if the type column came back
                        // null, before the switch runs.
                        type.getClass();
                        MediaKind uploadType;
                        // Only the exact strings LOCAL, FOTOM and GOOGLE are accepted. Any other
                        // value, such as lowercase local, throws IllegalArgumentException, which
                        // abandons the whole result list.
                        switch (type) {
                            case "LOCAL":
                                uploadType = MediaKind.LOCAL;
                                break;
                            case "FOTOM":
                                uploadType = MediaKind.FOTOM;
                                break;
                            case "GOOGLE":
                                uploadType = MediaKind.GOOGLE;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(type));
                        }
                        String uploadState = notStartedAndActiveCursor.getString(uploadStateIndex);
                        uploadState.getClass();
                        UploadState uploadState2;
                        // Upload state follows the same exact-match rule: UPLOADED, PENDING or
                        // FATAL_ERROR are accepted, and anything else throws and aborts the query.
                        switch (uploadState) {
                            case "UPLOADED":
                                uploadState2 = UploadState.UPLOADED;
                                break;
                            case "PENDING":
                                uploadState2 = UploadState.PENDING;
                                break;
                            case "FATAL_ERROR":
                                uploadState2 = UploadState.FATAL_ERROR;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(uploadState));
                        }
                        // Hash, width, height and the two error columns are read without isNull
                        // checks, unlike the nullable columns in case 8.
                        String hash = notStartedAndActiveCursor.getString(hashIndex);
                        int width = notStartedAndActiveCursor.getInt(widthIndex);
                        int height = notStartedAndActiveCursor.getInt(heightIndex);
                        String errorCode = notStartedAndActiveCursor.getString(errorCodeIndex);
                        String errorMessage = notStartedAndActiveCursor.getString(errorMessageIndex);
                        // The constructor's argument order mirrors the column reads above, so
                        // reordering one without the other would swap fields.
                        arrayList.add(new UploadPhotoEntity(id, groupId, uri, uploadType, uploadState2, hash, width, height, errorCode, errorMessage));
                    }
                    return arrayList;
                } finally {
                    notStartedAndActiveCursor.close();
                    realStatement.release();
                }
            case 7:
                // Same delete sequence as case 5, but using the content repository's own statement
                // and database fields. The key is bound to parameter 1 and the row count is
                // ignored.
                ReusableStatement statement2 = ((SerializedContentRepository) receiver).deleteStatement;
                F3.v_2 roomDatabase5 = ((SerializedContentRepository) receiver).database;
                InvalidationHandler exclusiveStatement2 = statement2.acquire();
                exclusiveStatement2.bindString(1, (String) argument);
                try {
                    roomDatabase5.b();
                    try {
                        exclusiveStatement2.executeUpdateDelete();
                        roomDatabase5.n();
                    } finally {
                        roomDatabase5.j();
                    }
                } finally {
                    statement2.release(exclusiveStatement2);
                }
                return unit;
            case 8:
                // Maps each row to an AddressRecord, closing the cursor and releasing the query in
                // finally as in case 6.
                F3.v_2 roomDatabase6 = (F3.v_2) ((MultiAdapter) receiver).database;
                BoundQuery realStatement2 = (BoundQuery) argument;
                Cursor notStartedAndActiveCursor2 = BitUtils.query(roomDatabase6, realStatement2);
                try {
                    int idIndex = Cd.b_2.B(notStartedAndActiveCursor2, "id");
                    int productTagIndex = Cd.b_2.B(notStartedAndActiveCursor2, "productTag");
                    int productGroupTagIndex = Cd.b_2.B(notStartedAndActiveCursor2, "productGroupTag");
                    int subCategoryIndex = Cd.b_2.B(notStartedAndActiveCursor2, "subCategory");
                    int updatedAtIndex = Cd.b_2.B(notStartedAndActiveCursor2, "updatedAt");
                    int kustomContentIdIndex = Cd.b_2.B(notStartedAndActiveCursor2, "kustomContentId");
                    int productTitleIndex = Cd.b_2.B(notStartedAndActiveCursor2, "productTitle");
                    int productImageUrlIndex = Cd.b_2.B(notStartedAndActiveCursor2, "productImageUrl");
                    int outOfStockIndex = Cd.b_2.B(notStartedAndActiveCursor2, "outOfStock");
                    int synchronizationStateIndex = Cd.b_2.B(notStartedAndActiveCursor2, "synchronizationState");
                    int articleScreenIndex = Cd.b_2.B(notStartedAndActiveCursor2, "articleScreen");
                    int directToCartIndex = Cd.b_2.B(notStartedAndActiveCursor2, "directToCart");
                    ArrayList arrayList2 = new ArrayList(notStartedAndActiveCursor2.getCount());
                    while (notStartedAndActiveCursor2.moveToNext()) {
                        String id = notStartedAndActiveCursor2.getString(idIndex);
                        String productTag = notStartedAndActiveCursor2.getString(productTagIndex);
                        // productGroupTag, subCategory, kustomContentId, productTitle and
                        // productImageUrl are nullable. isNull is checked first so SQL NULL
                        // becomes Java null, while id and productTag are read directly.
                        String productGroupTag = notStartedAndActiveCursor2.isNull(productGroupTagIndex) ? null : notStartedAndActiveCursor2.getString(productGroupTagIndex);
                        String subCategory = notStartedAndActiveCursor2.isNull(subCategoryIndex) ? null : notStartedAndActiveCursor2.getString(subCategoryIndex);
                        long updatedAt = notStartedAndActiveCursor2.getLong(updatedAtIndex);
                        String kustomContentId = notStartedAndActiveCursor2.isNull(kustomContentIdIndex) ? null : notStartedAndActiveCursor2.getString(kustomContentIdIndex);
                        String productTitle = notStartedAndActiveCursor2.isNull(productTitleIndex) ? null : notStartedAndActiveCursor2.getString(productTitleIndex);
                        String productImageUrl = notStartedAndActiveCursor2.isNull(productImageUrlIndex) ? null : notStartedAndActiveCursor2.getString(productImageUrlIndex);
                        // Booleans are stored as integers: any nonzero value, such as 1 or -1,
                        // reads as true, and 0 reads as false.
                        boolean outOfStock = notStartedAndActiveCursor2.getInt(outOfStockIndex) != 0;
                        String synchronizationStateName = notStartedAndActiveCursor2.getString(synchronizationStateIndex);
                        synchronizationStateName.getClass();
                        SynchronizationState synchronizationState;
                        // Four states are accepted by exact match: UPLOADING, SYNCHRONIZED,
                        // SYNCHRONIZATION_FAILED and SYNCHRONIZING. Any other string throws and
                        // discards the list.
                        switch (synchronizationStateName) {
                            case "UPLOADING":
                                synchronizationState = SynchronizationState.UPLOADING;
                                break;
                            case "SYNCHRONIZED":
                                synchronizationState = SynchronizationState.SYNCHRONIZED;
                                break;
                            case "SYNCHRONIZATION_FAILED":
                                synchronizationState = SynchronizationState.SYNCHRONIZATION_FAILED;
                                break;
                            case "SYNCHRONIZING":
                                synchronizationState = SynchronizationState.SYNCHRONIZING;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(synchronizationStateName));
                        }
                        SynchronizationState synchronizationState2 = synchronizationState;
                        ArticleScreen articleScreen;
                        // articleScreen may be NULL and then stays null. A non-null value must be
                        // DRAFT_SCREEN or CART_SCREEN, or the mapping throws.
                        if (notStartedAndActiveCursor2.isNull(articleScreenIndex)) {
                            articleScreen = null;
                        } else {
                            String articleScreenName = notStartedAndActiveCursor2.getString(articleScreenIndex);
                            articleScreenName.getClass();
                            switch (articleScreenName) {
                                case "DRAFT_SCREEN":
                                    articleScreen = ArticleScreen.DRAFT_SCREEN;
                                    break;
                                case "CART_SCREEN":
                                    articleScreen = ArticleScreen.CART_SCREEN;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(articleScreenName));
                            }
                        }
                        // directToCart is read inline with the same nonzero-is-true rule as
                        // outOfStock.
                        arrayList2.add(new AddressRecord(id, productTag, productGroupTag, subCategory, updatedAt, kustomContentId, productTitle, productImageUrl, outOfStock, synchronizationState2, articleScreen, notStartedAndActiveCursor2.getInt(directToCartIndex) != 0));
                    }
                    return arrayList2;
                } finally {
                    notStartedAndActiveCursor2.close();
                    realStatement2.release();
                }
            case 9:
                F3.v_2 roomDatabase7 = (F3.v_2) ((EmailBlockBinding) receiver).database;
                // Same b()/n()/j() span as case 3, but inserting a StorePhoto through
                // EmailBlockBinding's adapter.
                roomDatabase7.b();
                try {
                    PhotoInsertAdapter photoInsertAdapter2 = (PhotoInsertAdapter) ((EmailBlockBinding) receiver).insertAdapter;
                    StorePhoto storePhoto = (StorePhoto) argument;
                    InvalidationHandler insertStatement2 = photoInsertAdapter2.acquire();
                    try {
                        photoInsertAdapter2.bind(insertStatement2, storePhoto);
                        // The row id from executeInsert is discarded, so this case returns unit
                        // instead of a Long.
                        insertStatement2.executeInsert();
                    } finally {
                        photoInsertAdapter2.release(insertStatement2);
                    }
                    roomDatabase7.n();
                    return unit;
                } finally {
                    roomDatabase7.j();
                }
            case 10:
                F3.v_2 roomDatabase8 = (F3.v_2) ((EmailBlockBinding) receiver).database;
                roomDatabase8.b();
                // Bulk-insert counterpart of case 9, wrapped in a single span like case 4.
                try {
                    ((PhotoInsertAdapter) ((EmailBlockBinding) receiver).insertAdapter).insertAll((List) argument);
                    roomDatabase8.n();
                    return unit;
                } finally {
                    roomDatabase8.j();
                }
            default:
                // Reached by every type outside 0 to 10. It deletes by the String key on
                // EmailBlockBinding, using the same acquire, bind, b()/n()/j() and release order
                // as case 5.
                DeleteStatement statement3 = (DeleteStatement) ((EmailBlockBinding) receiver).deleteStatement;
                InvalidationHandler exclusiveStatement3 = statement3.acquire();
                exclusiveStatement3.bindString(1, (String) argument);
                try {
                    F3.v_2 roomDatabase9 = (F3.v_2) ((EmailBlockBinding) receiver).database;
                    roomDatabase9.b();
                    try {
                        exclusiveStatement3.executeUpdateDelete();
                        roomDatabase9.n();
                    } finally {
                        roomDatabase9.j();
                    }
                } finally {
                    statement3.release(exclusiveStatement3);
                }
                return unit;
        }
    }
}
