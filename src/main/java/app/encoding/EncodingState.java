package app.encoding;

public final class EncodingState {
    public static final EncodingState INITIAL =
            new EncodingState(Segment.EMPTY, /*mode=*/0, /*count=*/0, /*bitCost=*/0);

    public final Segment node;
    public final int mode;
    public final int count;
    public final int bitCost;

    public EncodingState(Segment node, int mode, int count, int bitCost) {
        this.node = node;
        this.mode = mode;
        this.count = count;
        this.bitCost = bitCost;
    }

    // Adds one byte to the current binary block, latching to mode 0 first from modes 2 and 4.
    public EncodingState advance(int index) {
        Segment nextNode = node;
        int nextMode = mode;
        int nextBitCost = bitCost;
        if (nextMode == 2 || nextMode == 4) {
            int code = ModeTables.LATCH_TABLE[nextMode][0];
            nextMode = 0;
            int width = code >> 16;
            nextNode = new FixedWidthSegment(nextNode, code & 0xFFFF, width);
            nextBitCost += width;
        }
        int nextCount = count;
        int cost;
        if (nextCount == 0 || nextCount == 31) {
            cost = 18;
        } else if (nextCount == 62) {
            cost = 9;
        } else {
            cost = 8;
        }
        EncodingState newState =
                new EncodingState(nextNode, nextMode, nextCount + 1, nextBitCost + cost);
        return (newState.count == 2078) ? newState.closeBlock(index + 1) : newState;
    }

    public EncodingState closeBlock(int index) {
        if (count == 0) {
            return this;
        }
        Segment byteSegment = new ByteSegment(node, index - count, count);
        return new EncodingState(byteSegment, mode, 0, bitCost);
    }

    // Whether this state, after latching to other's mode and any binary block penalty,
    // costs no more bits than other.
    public boolean isCheaperThan(EncodingState other) {
        int newModeBitCost = ModeTables.LATCH_TABLE[mode][other.mode] >> 16;
        int newBitCost = bitCost + newModeBitCost;
        if (other.count > 0 && (count == 0 || count > other.count)) {
            newBitCost += 10;
        }
        return newBitCost <= other.bitCost;
    }

    // Latches to the given mode if needed and writes the value in that mode's width.
    public EncodingState shiftMode(int to, int value) {
        int bitCost = this.bitCost;
        Segment nextNode = node;
        int mode = this.mode;
        if (to != mode) {
            int code = ModeTables.LATCH_TABLE[mode][to];
            int nextModeBitCost = code >> 16;
            nextNode = new FixedWidthSegment(nextNode, code & 0xFFFF, nextModeBitCost);
            bitCost += nextModeBitCost;
        }
        int rawNextValue = (to == 2) ? 4 : 5;
        return new EncodingState(new FixedWidthSegment(nextNode, value, rawNextValue), to, 0, bitCost + rawNextValue);
    }

    // Returns the state after a temporary shift to the given mode followed by the 5-bit value.
    public EncodingState shiftAndWrite(int to, int value) {
        int shiftBitCost = (mode == 2) ? 4 : 5;
        int shiftValue = ModeTables.SHIFT_TABLE[mode][to];
        return new EncodingState(new FixedWidthSegment(new FixedWidthSegment(node, shiftValue, shiftBitCost), value, 5), mode, /*count=*/0, bitCost + shiftBitCost + 5);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[mode], bitCost, count);
    }
}
