/*
 * Decodes an event-message metadata payload. decode wraps the buffer's backing array, up to its
 * limit, in ParsableBytes. readEventMessage then reads two strings and two longs in that order and
 * copies the bytes from position to limit as the message data.
 */
package media.metadata;

import app.layout.LayoutUtils;

import com.appsamurai.storyly.exoplayer2.common.metadata.Metadata;
import com.appsamurai.storyly.exoplayer2.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

import media.input.MetadataInput;

import media.parsing.ParsableBytes;

public final class ApplyLayoutContinuation extends LayoutUtils {
    public static EventMessage readEventMessage(ParsableBytes bytes) {
        String schemeIdUri = bytes.readString();
        // null check
        schemeIdUri.getClass();
        String value = bytes.readString();
        // null check
        value.getClass();
        long durationMs = bytes.readLong();
        long id = bytes.readLong();
        return new EventMessage(schemeIdUri, value, durationMs, id, Arrays.copyOfRange(bytes.data, bytes.position, bytes.limit));
    }

    @Override
    public final Metadata decode(MetadataInput input, ByteBuffer byteBuffer) {
        // array() throws if the buffer has no accessible backing array.
        ParsableBytes bytes = new ParsableBytes(byteBuffer.array(), byteBuffer.limit());
        return new Metadata(readEventMessage(bytes));
    }
}
