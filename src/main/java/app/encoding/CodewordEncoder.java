/*
 * Static bit-level helpers that share no state. One marks nested square rings and corner cells in
 * a BitMatrix. One packs a BitStream into words and passes them to a Reed-Solomon step, and one
 * stuffs words whose leading bits are all equal.
 */
package app.encoding;

import app.holder.TaggedHolder;

import bits.BitMatrix;
import bits.BitStream;

import galois.GaloisField;

public abstract class CodewordEncoder {

    /**
     * For i = 0, 2, 4 and so on below count, marks the whole square of half-width i around
     * (shorthand, shorthand). Count 5 gives squares at 0, 2 and 4, where 0 is the single centre
     * cell.
     */
    public static void drawSymmetricPattern(BitMatrix matrix, int shorthand, int count) {
        for (int i = 0; i < count; i += 2) {
            for (int j = shorthand - i; j <= shorthand + i; ++j) {
                matrix.set(j, (shorthand - i));
                matrix.set(j, (shorthand + i));
                matrix.set((shorthand - i), j);
                matrix.set((shorthand + i), j);
            }
        }
        // After the loop, six cells at distance count are set: three at the (-count, -count)
        // corner, two at (+count, -count) and one next to (+count, +count).
        matrix.set((shorthand - count), (shorthand - count));
        matrix.set((shorthand - count) + 1, (shorthand - count));
        matrix.set(shorthand - count, (shorthand - count) + 1);
        matrix.set((shorthand + count), (shorthand - count));
        matrix.set((shorthand + count), (shorthand - count) + 1);
        matrix.set((shorthand + count), (shorthand + count) - 1);
    }

    /**
     * Reed-Solomon encodes the data words of bits up to {@code total} bits and prepends
     * {@code total % wordSize} zero bits.
     */
    public static BitStream encodeWithReedSolomon(BitStream bits, int total, int wordSize) {
        BitStream messageBits = new BitStream();
        // Integer division drops trailing bits that do not fill a word, so 13 bits at word size 6
        // give 2 data words.
        int totalDataWords = bits.size / wordSize;
        TaggedHolder encoder = new TaggedHolder(fieldFor(wordSize));
        int[] dataWords = new int[total / wordSize];

        for (int i = 0; i < bits.size / wordSize; i++) {
            int flag = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                flag |= bits.get(i * wordSize + bit) ? 1 << (wordSize - bit - 1) : 0;
            }
            dataWords[i] = flag;
        }

        // Data words fill the front of the array, so there must be no more of them than total /
        // wordSize, or the store above throws. Afterwards every slot, tail included, is appended.
        encoder.encodeReedSolomon((total / wordSize) - totalDataWords, dataWords);
        // With total 26 and word size 6, the stream gets 2 zero bits then 4 six-bit words, 26 bits
        // in all.
        int startPad = total % wordSize;
        messageBits.appendBits(0, startPad);
        for (int word : dataWords) {
            messageBits.appendBits(word, wordSize);
        }
        return messageBits;
    }

    /**
     * Words whose leading bits are all equal get a stuffed last bit; the input bit it replaces
     * starts the next word.
     */
    public static BitStream stuffWordPadding(BitStream bits, int wordSize) {
        BitStream newbits = new BitStream();
        int endIndex = bits.size;
        int mask = (1 << wordSize) - 2;
        for (int i = 0; i < endIndex; i += wordSize) {
            int word = 0;
            for (int j = 0; j < wordSize; j++) {
                // Positions past the end read as 1, so a short final word is padded with ones.
                if (i + j >= endIndex || bits.get(i + j)) {
                    word |= 1 << (wordSize - 1 - j);
                }
            }
            if ((word & mask) == mask) {
                newbits.appendBits(word & mask, wordSize);
                // At size 6, input 111111 emits 111110, and the next word starts at index 5
                // instead of 6.
                i--;
            } else if ((word & mask) == 0) {
                newbits.appendBits(word | 1, wordSize);
                i--;
            } else {
                newbits.appendBits(word, wordSize);
            }
        }
        return newbits;
    }

    /**
     * Any word size other than 4, 6, 8, 10 or 12 throws IllegalArgumentException.
     */
    private static GaloisField fieldFor(int wordSize) {
        switch (wordSize) {
            case 4: return GaloisField.FIELD_4;
            case 6: return GaloisField.FIELD_6;
            case 8: return GaloisField.FIELD_8;
            case 10: return GaloisField.FIELD_10;
            case 12: return GaloisField.FIELD_12;
            default:
                throw new IllegalArgumentException("Unsupported word size " + String.valueOf(wordSize));
        }
    }

    public static final int[] EMPTY_ARRAY = new int[0];

}
