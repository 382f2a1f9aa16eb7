/*
 * Writes the single value start in width bits and ignores the bytes argument.
 */
package app.encoding;

import bits.BitStream;

public final class FixedWidthSegment extends Segment {
    public final short start;
    public final short width;

    public FixedWidthSegment(Segment parent, int start, int width) {
        super(parent);
        this.start = (short) start;
        this.width = (short) width;
    }

    @Override
    public void write(BitStream stream, byte[] bytes) {
        stream.appendBits(this.start, this.width);
    }

    @Override
    public String toString() {
        // OR-ing in 1 << width keeps leading zeros in the binary string, and substring(1) then
        // drops that bit. Start 5 with width 4 gives 10101, printed as <0101>.
        int i = (1 << width) | (start & ((1 << width) - 1)) | (1 << width);
        return "<" + Integer.toBinaryString(i).substring(1) + ">";
    }
}
