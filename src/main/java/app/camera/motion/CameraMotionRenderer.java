/*
 * Feeds samples in the application/x-camera-motion format to a registered CameraMotionListener.
 * render reads samples from the source until it has read one at least 100 ms past the playback
 * position. It parses each 16-byte sample into three floats and reports them with the stream
 * offset removed. handleMessage installs the listener, onStreamChanged records the offset that
 * render subtracts, and onPositionReset and onDisabled tell the listener to reset.
 * lastSampleTimeUs is shared between render and onPositionReset and drives the read-ahead loop.
 */
package app.camera.motion;

import app.media.ParsableBytes;
import app.media.ZeroPadding;
import app.dispatch2.BaseRenderer;
import app.dispatch2.CameraMotionListener;
import app.holder.TaggedHolder;
import app.decoder.DecoderInputBuffer;
import app.support.HashUtils;
import app.format.Format;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends BaseRenderer {

    /**
     * Reused for every sample that render reads; it is cleared before each read.
     */
    public final DecoderInputBuffer sampleBuffer = new DecoderInputBuffer(1);
    /**
     * Scratch reader reused by parseMetadata, so each call replaces the previous sample's
     * contents.
     */
    public final ParsableBytes scratchBytes = new ParsableBytes();

    /**
     * Timestamp of the latest sample read, in microseconds; render compares it with the position
     * to decide whether to keep reading.
     */
    public long lastSampleTimeUs;
    public CameraMotionListener cameraMotionListener;
    public long streamOffsetUs;

    public CameraMotionRenderer() {
        super(6);
    }

    @Override
    public final String getName() {
        return "CameraMotionRenderer";
    }

    @Override
    public final int supportsFormat(Format format) {
        // equals is called on the literal, so a null mimeType gets the second result instead of
        // throwing.
        return "application/x-camera-motion".equals(format.mimeType) ? HashUtils.create(4, 0, 0) : HashUtils.create(0, 0, 0);
    }

    @Override
    public final boolean isEnded() {
        return isSourceEnded();
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void handleMessage(int messageType, Object message) {
        if (messageType == 8) {
            // Only message type 8 is acted on; a non-listener object sent with it would throw
            // ClassCastException at this cast.
            cameraMotionListener = (CameraMotionListener) message;
        }
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        // Long.MIN_VALUE makes the read-ahead condition in render true for any position, so
        // reading resumes at once after a seek.
        lastSampleTimeUs = Long.MIN_VALUE;
        CameraMotionListener listener = cameraMotionListener;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public final void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        streamOffsetUs = offsetUs;
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        TaggedHolder taggedHolder = formatHolder;
        // Keeps reading while the last sample is less than 100000 us past positionUs: at
        // positionUs 2000000 it stops once a sample at 2100000 or later has been read.
        while (!isSourceEnded() && lastSampleTimeUs < positionUs + 100000L) {
            DecoderInputBuffer buffer = sampleBuffer;
            buffer.clear();
            taggedHolder.clear();

            if (readSource(taggedHolder, buffer, 0) != -4) break;
            if (buffer.hasFlag(4)) break;

            // Updated before parsing, so a sample that parseMetadata rejects still counts toward
            // the read-ahead limit.
            lastSampleTimeUs = buffer.timeUs;

            CameraMotionListener listener = cameraMotionListener;
            // With no listener, samples are still read and lastSampleTimeUs still advances, so the
            // source keeps being drained.
            if (listener != null && !buffer.hasFlag(Integer.MIN_VALUE)) {
                buffer.flip();
                float[] values = parseMetadata(buffer.data);
                // A sample of the wrong length is dropped without notifying the listener, and the
                // loop goes on to the next one.
                if (values == null) continue;
                // The reported time is relative to the stream: a sample at 5000000 with an offset
                // of 1000000 is reported at 4000000.
                listener.onCameraMotion(lastSampleTimeUs - streamOffsetUs, values);
            }
        }
    }

    // Reads three floats after a 4-byte header; null unless the sample is exactly 16 bytes.
    private float[] parseMetadata(ByteBuffer byteBuffer) {
        int sdkInt = ZeroPadding.SDK_INT;
        if (byteBuffer.remaining() != 16) return null;
        ParsableBytes bytes = scratchBytes;
        bytes.reset(byteBuffer.limit(), byteBuffer.array());
        // Skips the 4-byte header; each of the three following ints has its bits reinterpreted as
        // a float.
        bytes.setPosition(byteBuffer.arrayOffset() + 4);
        float[] result = new float[3];
        for (int i = 0; i < 3; i++) {
            result[i] = Float.intBitsToFloat(bytes.readInt());
        }
        return result;
    }

    @Override
    public final void onDisabled() {
        CameraMotionListener listener = cameraMotionListener;
        if (listener != null) listener.onCameraMotionReset();
    }
}
