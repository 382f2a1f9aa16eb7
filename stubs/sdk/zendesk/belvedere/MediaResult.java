// Stand-in for the Zendesk Belvedere media picker's result (Belvedere is not served). Field names
// are those the app reads: a file, b uri, c original uri, d name, e mime type, f size, g width,
// h height.
package zendesk.belvedere;

import android.net.Uri;

import java.io.File;

public final class MediaResult {
    public final File a;
    public final Uri b;
    public final Uri c;
    public final String d;
    public final String e;
    public final long f;
    public final long g;
    public final long h;

    public MediaResult(File file, Uri uri, Uri originalUri, String name, String mimeType, long size,
            long width, long height) {
        this.a = file;
        this.b = uri;
        this.c = originalUri;
        this.d = name;
        this.e = mimeType;
        this.f = size;
        this.g = width;
        this.h = height;
    }
}
