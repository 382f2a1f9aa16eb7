/*
 * Writes bytes[start] through bytes[start + length - 1] as 8-bit values, with length headers
 * placed before them.
 */
package app.encoding;

import bits.BitStream;

public final class ByteSegment extends Segment {
    public final short start;
    public final short length;

    public ByteSegment(Segment parent, int start, int length) {
        super(parent);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public void write(BitStream stream, byte[] bytes) {
        for (int i = 0; i < this.length; ++i) {
            // For length 40, the header before byte 0 is a 5-bit 31 then 31, and the header before
            // byte 31 is a 5-bit 31 then 9. Above 62 there is one header: a 5-bit 31 then length -
            // 31 in 16 bits.
            if (i == 0 || i == 31 && length <= 62) {
                stream.appendBits(31, 5);
                if (this.length > 62) {
                    stream.appendBits(this.length - 31, 16);
                } else if (i == 0) {
                    stream.appendBits(Math.min(this.length, 31), 5);
                } else {
                    stream.appendBits(this.length - 31, 5);
                }
            }
            stream.appendBits(bytes[this.start + i], 8);
        }
    }

    @Override
    public String toString() {
        // Prints the inclusive index range, so start 4 with length 3 gives <4::6>.
        return "<" + this.start + "::" + (this.start + this.length - 1) + ">";
    }
}
