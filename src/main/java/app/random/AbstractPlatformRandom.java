/*
 * Random2 whose values come from the java.util.Random returned by getRandom.
 */
package app.random;

import java.util.Random;

public abstract class AbstractPlatformRandom extends Random2 {
  public abstract Random getRandom();

  @Override 
  public final int nextBits(int bitCount) {
    // The mask is 0 for bitCount 0 and -1 for any positive count. For example, bitCount 5 keeps
    // the top 5 bits of nextInt.
    return (-bitCount) >> 31 & (getRandom().nextInt() >>> (32 - bitCount));
  }

  @Override 
  public final int nextInt2() {
    return getRandom().nextInt();
  }

  @Override 
  public final long nextLong2() {
    return getRandom().nextLong();
  }

  public final int nextIntBelow(int bound) {
    return getRandom().nextInt(bound);
  }
}
