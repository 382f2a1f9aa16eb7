/*
 * Stores crash events as UTF-8 text files, one file per event inside a directory for each session,
 * and lists report and session files. persistEvent serializes an event, names its file from a
 * shared atomic counter, writes it, then trims the session directory down to the configured event
 * limit. The file store supplies the directories and the settings provider supplies that limit;
 * the static helpers do the raw reading, writing and deleting.
 */
package app.crashlytics;

import animation.AnimationUtils2;

import app.crashlytics.tasks.CrashlyticsLogger;
import app.crashlytics.tasks.IndexedFileFilter;
import app.integration.EventSerializer;
import app.tasks.LoginInputBinding;

import android.util.Log;

import comparators.FileComparator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import model.CrashEvent;

public final class SessionEventStore {
    public static final EventSerializer EVENT_TRANSFORM = new EventSerializer();
    public static final FileComparator FILE_NAME_COMPARATOR = new FileComparator(27);
    public static final int MAX_COMPLETE_SESSIONS = 15;
    public static final IndexedFileFilter SESSION_FILTER = new IndexedFileFilter(2);
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Shared by all sessions of this store; getAndIncrement hands each event a distinct number
     * even when several threads persist events at once.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final AnnotationCollector fileStore;
    public final LoginInputBinding settingsProvider;
    public final CrashlyticsLogger logger;

    public SessionEventStore(AnnotationCollector annotationCollector, LoginInputBinding loginInputBinding, CrashlyticsLogger logger) {
        this.fileStore = annotationCollector;
        this.settingsProvider = loginInputBinding;
        this.logger = logger;
    }

    public static void deleteFiles(List<File> list) {
        Iterator<File> it = list.iterator();
        while (it.hasNext()) {
            it.next().delete();
        }
    }

    /**
     * Reads in 8192-byte chunks until read returns no more bytes (-1 at end of file), then decodes
     * the bytes as UTF-8. The stream is closed on both the normal and the failing path, and the
     * failure is rethrown.
     */
    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    String content = new String(byteArrayOutputStream.toByteArray(), UTF_8);
                    fileInputStream.close();
                    return content;
                }
            }
        } catch (Throwable th) {
            try {
                fileInputStream.close();
            } catch (Throwable unused) {
            }
            throw th;
        }
    }

    /**
     * Replaces any existing content with the given text; the writer is closed whether or not the
     * write succeeds, and any failure is rethrown.
     */
    public static void writeFile(File file, String content) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8);
        try {
            outputStreamWriter.write(content);
            outputStreamWriter.close();
        } catch (Throwable th) {
            try {
                outputStreamWriter.close();
            } catch (Throwable unused) {
            }
            throw th;
        }
    }

    /**
     * Files of the first two report directories are merged and sorted together, and the third
     * directory is sorted separately and appended, so its files always come after the others
     * whatever their names.
     */
    public final ArrayList listAllFiles() {
        AnnotationCollector annotationCollector = this.fileStore;
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(AnnotationCollector.asList(((File) annotationCollector.firstReportsDir).listFiles()));
        arrayList.addAll(AnnotationCollector.asList(((File) annotationCollector.secondReportsDir).listFiles()));
        FileComparator comparator = FILE_NAME_COMPARATOR;
        Collections.sort(arrayList, comparator);
        List remainingFiles = AnnotationCollector.asList(((File) annotationCollector.lastReportsDir).listFiles());
        Collections.sort(remainingFiles, comparator);
        arrayList.addAll(remainingFiles);
        return arrayList;
    }

    public final NavigableSet<String> listSessionIds() {
        // Session ids are returned in descending natural string order.
        return new TreeSet(AnnotationCollector.asList(((File) this.fileStore.sessionsDir).list())).descendingSet();
    }

    public final void persistEvent(CrashEvent event, String sessionId, boolean marked) {
        AnnotationCollector annotationCollector = this.fileStore;
        // The per-session file limit comes from the current settings on every call, so a change
        // takes effect at the next persisted event.
        int max = this.settingsProvider.getSettings().session.maxEvents;
        String serializedEvent = EventSerializer.ENCODER.encode(event);
        // Zero-padding to ten digits makes names sort in counter order, e.g. counter 7 gives
        // "event0000000007", or "event0000000007_" when marked.
        String eventFileName = AnimationUtils2.concat("event", String.format(Locale.US, "%010d", Integer.valueOf(this.eventCounter.getAndIncrement())), marked ? "_" : "");
        try {
            // A failed write is only logged; trimming below still runs.
            writeFile(annotationCollector.getSessionFile(sessionId, eventFileName), serializedEvent);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        IndexedFileFilter fileFilter = new IndexedFileFilter(3);
        File file = new File((File) annotationCollector.sessionsDir, sessionId);
        // mkdirs makes sure the session directory exists before it is listed.
        file.mkdirs();
        List<File> sessionFiles = AnnotationCollector.asList(file.listFiles(fileFilter));
        Collections.sort(sessionFiles, new FileComparator(28));
        int size = sessionFiles.size();
        // Drop the oldest event files beyond the configured limit
        for (File sessionFile : sessionFiles) {
            // Example: 12 event files with a limit of 8 means the first 4 in comparator order are
            // deleted and the loop then stops.
            if (size <= max) {
                break;
            }
            AnnotationCollector.deleteFile(sessionFile);
            size--;
        }
    }
}
