/*
 * Base random source. The static initializer picks Implementation once: LegacyPlatformRandom when
 * the API level is known and below 34, otherwise ThreadLocalRandomSource. The range helpers are
 * built on nextBits, nextInt2 and nextLong2.
 */
package app.random;

import app.random2.ThreadLocalRandomSource;
import kotlin.random.RandomKt;
import platform.PlatformVersion;

public abstract class Random2 {

  public static final DefaultPlatformRandom INSTANCE = new DefaultPlatformRandom();

  public static final AbstractPlatformRandom Implementation;

  static {
    Integer apiLevel = PlatformVersion.apiLevel;
    Implementation = apiLevel != null && apiLevel.intValue() < 34
        ? new LegacyPlatformRandom()
        : new ThreadLocalRandomSource();
  }

  public abstract int nextBits(int bitCount);

  public abstract int nextInt2();

  public abstract long nextLong2();

  /**
   * A power-of-two range takes top bits; for example, from 10 until 18 gives range 8, so
   * nextBits(3) and a result in 10..17. Other ranges reduce a non-negative 31-bit value modulo
   * range and retry when the overflow check fails, which drops the incomplete last block.
   */
  public int nextIntRange(int from, int until) {
    if (until <= from) {
      String message = RandomKt.boundsErrorMessage(from, until);
      throw new IllegalArgumentException(message.toString());
    }
    int range = until - from;
    // A range that overflowed to negative falls back to drawing whole ints until one lands in
    // [from, until).
    if (range <= 0 && range != Integer.MIN_VALUE) {
      int rnd;
      do {
        rnd = nextInt2();
      } while (from > rnd || rnd >= until);
      return rnd;
    }
    int bits;
    if ((-range & range) == range) {
      bits = nextBits(31 - Integer.numberOfLeadingZeros(range));
    } else {
      int rnd;
      do {
        rnd = nextInt2() >>> 1;
        bits = rnd % range;
      } while (range - 1 + (rnd - bits) < 0);
    }
    return from + bits;
  }

  public long nextLongBounded(long bound) {
    return nextLongBelow(bound);
  }

  /**
   * For example, until 16 has low bits 16, so nextBits(4) gives 0..15. Until 2^32 uses a full
   * nextInt2 read as unsigned. Until 2^34 takes nextBits(2) for the high word plus 32 unsigned
   * random bits for the low word.
   */
  public long nextLongBelow(long until) {
    if (until <= 0L) {
      String message = RandomKt.boundsErrorMessage(0L, until);
      throw new IllegalArgumentException(message.toString());
    }
    if (until > 0L) {
      long result;
      if ((-until & until) == until) {
        int lowerBits = (int) until;
        int upperBits = (int) (until >>> 32);
        int bits;
        if (lowerBits != 0) {
          bits = nextBits(31 - Integer.numberOfLeadingZeros(lowerBits));
        } else {
          if (upperBits != 1) {
            return ((long) nextBits(31 - Integer.numberOfLeadingZeros(upperBits)) << 32)
                + (nextInt2() & 0xffffffffL);
          }
          bits = nextInt2();
        }
        result = bits & 0xffffffffL;
      } else {
        long rnd;
        do {
          rnd = nextLong2() >>> 1;
          result = rnd % until;
        } while (until - 1L + (rnd - result) < 0L);
      }
      return result;
    }
    long rnd;
    do {
      rnd = nextLong2();
    } while (0L > rnd || rnd >= until);
    return rnd;
  }
}
