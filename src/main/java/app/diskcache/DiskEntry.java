/*
 * Keeps one cache key's files. For each of the cache's valueCount values it fixes a clean file and
 * a temporary dirty file in the cache directory, and it holds one stored length per value. The
 * constructor sizes these arrays once, and lengthsToString prints the lengths.
 */
package app.diskcache;

import app.task.Companion2;

import java.io.File;

public final class DiskEntry {
    public final AutofillPhotosContinuation cache;
    public final File[] cleanFiles;
    public Companion2 currentEditor;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean readable;

    public DiskEntry(AutofillPhotosContinuation cache, String key) {
        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        int count = cache.valueCount;
        // sb holds "key." and setLength(length) cuts it back after each pass, so key "k" with
        // valueCount 2 yields k.0, k.0.tmp, k.1 and k.1.tmp.
        for (int i = 0; i < count; i++) {
            sb.append(i);
            File[] cleanArray = this.cleanFiles;
            File directory = cache.directory;
            String cleanName = sb.toString();
            cleanArray[i] = new File(directory, cleanName);
            sb.append(".tmp");
            File[] dirtyArray = this.dirtyFiles;
            File dirtyDirectory = cache.directory;
            String dirtyName = sb.toString();
            dirtyArray[i] = new File(dirtyDirectory, dirtyName);
            sb.setLength(length);
        }
    }

    /**
     * Each length gets a leading space, so lengths {3, 10} give " 3 10", and with zero values
     * nothing is appended.
     */
    public final String lengthsToString() {
        StringBuilder sb = new StringBuilder();
        for (long length : this.lengths) {
            sb.append(' ').append(length);
        }
        return sb.toString();
    }
}
