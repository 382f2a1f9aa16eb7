/*
 * Consumes a ZIP byte stream through the OutputStream interface and keeps per-entry state across
 * write calls. ZipEntryParser turns bytes into entry headers, remainingBytes counts data still
 * owed to the current entry and writtenBytes tracks in-memory output. Every write overload ends in
 * one loop that alternates between parsing a header and routing that entry's data.
 */
package app.extractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Splits a ZIP file stream into individual entries.
 * <p>
 * Data is parsed entry-by-entry.  Stored file entries are streamed to disk via
 * {@link FileOutputStream}; all other entries are forwarded to the
 * {@link ZipEntryCallback}.
 */
public final class ZipEntryOutputStream extends OutputStream {
    public final ZipEntryParser parser = new ZipEntryParser();
    public final ZipEntryCallback callback;
    public final File outputDir;
    public ZipEntryData currentEntry;
    public long remainingBytes;
    public long writtenBytes;
    public FileOutputStream currentFile;

    public ZipEntryOutputStream(File outputDir, ZipEntryCallback callback) {
        this.outputDir = outputDir;
        this.callback = callback;
    }

    /**
     * Rejects names whose canonical path leaves baseDir, such as ../x; the separator appended to
     * basePath stops /out from matching /output2.
     */
    private static File resolveEntry(File baseDir, String name) throws IOException {
        File destination = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath();
        String destPath = destination.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!destPath.startsWith(prefix)) {
            throw new IOException("ZIP entry is outside of the target directory: " + name);
        }
        return destination;
    }

    @Override
    public void write(int b) throws IOException {
        // Wraps the byte in a one-element array so it takes the same parsing path.
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int off, int len) throws IOException {
        while (len > 0) {
            // Both counters at zero means the previous entry is done, so the next bytes start a
            // new header.
            if (remainingBytes == 0 && writtenBytes == 0) {
                // Feed accumulated data into the parser
                int consumed = parser.feed(off, len, data);

                // A result of -1 ends this call without routing any of the remaining bytes.
                if (consumed == -1) {
                    return;
                }

                off += consumed;
                len -= consumed;
                currentEntry = parser.buildEntry();

                if (currentEntry.inMemory) {
                    remainingBytes = 0;
                    callback.onEntryData(currentEntry.bytes.length, currentEntry.bytes);
                    // Once writtenBytes is non-zero nothing resets it, so this header branch is
                    // not entered again, and all later bytes in this and later calls go to
                    // onChunk.
                    writtenBytes = currentEntry.bytes.length;
                } else if (currentEntry.method == 0 && !(currentEntry.name == null ? false : currentEntry.name.endsWith("/"))) {
                    // Stored (method=0): stream to file incrementally
                    callback.onFileStart(currentEntry.bytes);

                    // Checked before mkdirs or opening, so an escaping name throws IOException
                    // before anything is created.
                    File destination = resolveEntry(outputDir, currentEntry.name);
                    destination.getParentFile().mkdirs();
                    remainingBytes = currentEntry.size;
                    currentFile = new FileOutputStream(destination);
                    // An empty stored file has no data to wait for, so it is closed right away.
                    if (remainingBytes == 0) {
                        currentFile.close();
                    }
                } else {
                    // Other entries: hand the header to the callback
                    callback.onEntryData(currentEntry.bytes.length, currentEntry.bytes);
                    remainingBytes = currentEntry.size;
                }
            }

            // For a directory whose size is zero, the next pass goes straight back to parsing a
            // header.
            if (currentEntry.name == null ? false : currentEntry.name.endsWith("/")) {
                // directory entries carry no data
                continue;
            }

            int chunkLen;

            if (currentEntry.inMemory) {
                callback.onChunk(writtenBytes, data, off, len);
                writtenBytes += len;
                chunkLen = len;
            } else {
                boolean isStored = currentEntry.method == 0;
                // Capping at remainingBytes leaves the next entry's bytes in data for the header
                // step; the int cast holds because the result never exceeds len.
                int toWrite = (int) Math.min(len, remainingBytes);

                if (isStored) {
                    currentFile.write(data, off, toWrite);
                    remainingBytes -= toWrite;

                    if (remainingBytes == 0) {
                        currentFile.close();
                    }
                } else {
                    // Forward the chunk to the callback at its offset within the entry
                    long offset = currentEntry.bytes.length + currentEntry.size - remainingBytes;
                    callback.onChunk(offset, data, off, toWrite);
                    remainingBytes -= toWrite;
                }

                chunkLen = toWrite;
            }

            off += chunkLen;
            len -= chunkLen;
        }
    }

    @Override
    public void close() throws IOException {
        // Only the last opened file can still be open, because each earlier file was closed when
        // its remainingBytes reached zero; closing an already closed FileOutputStream has no
        // effect.
        if (currentFile != null) {
            currentFile.close();
        }
    }
}
