/*
 * Glide data factory that reports a data class and wraps an input value in a g_2, both chosen by
 * the type code.
 */
package app.loader;

import app.image.BufferRewinder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class StreamLoaderFactory implements f_2 {
    // 0: ByteBuffer, 1: any object, otherwise ParcelFileDescriptor
    public final int type;

    public StreamLoaderFactory(int i) {
        this.type = i;
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final Class a() {
        // Type 1 has no data class and throws here, so only b() works for it; any value other than
        // 0 or 1 means ParcelFileDescriptor.
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final g_2 b(Object obj) {
        // Types 1 and other values both build an h_2; only the default case casts first, so a
        // wrong input type throws ClassCastException.
        switch (this.type) {
            case 0:
                return new BufferRewinder((ByteBuffer) obj);
            case 1:
                return new h_2(obj);
            default:
                return new h_2((ParcelFileDescriptor) obj);
        }
    }
}
