/*
 * Accepts only regular files; directories and paths that do not exist are rejected, because
 * File.isFile returns false for them.
 */
package app.custo.launch;

import java.io.File;
import java.io.FileFilter;

public final class FileOnlyFilter implements FileFilter {
    @Override
    public final boolean accept(final File pathname) {
        return pathname.isFile();
    }
}
