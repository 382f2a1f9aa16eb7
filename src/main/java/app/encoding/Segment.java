package app.encoding;

import bits.BitStream;

/**
 * A {@link Segment} is a representation of a set of instructions for encoding values, modeled as a
 * linked list. The value can either be a raw value of a given width or a contiguous block of bytes.
 */
public abstract class Segment {
    public static final FixedWidthSegment EMPTY = new FixedWidthSegment(null, 0, 0);

    public final Segment parent;

    public Segment(Segment parent) {
        this.parent = parent;
    }

    /**
     * Writes the instructions for the segment into the provided BitStream.
     */
    public abstract void write(BitStream stream, byte[] bytes);
}
