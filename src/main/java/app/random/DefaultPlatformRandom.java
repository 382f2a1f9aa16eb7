/*
 * Shared Random2 that forwards each call to Random2.Implementation. Serializing it writes
 * DefaultRandomHolder.INSTANCE, which resolves back to Random2.INSTANCE when read, so one shared
 * instance is kept.
 */
package app.random;

import java.io.Serializable;

public final class DefaultPlatformRandom extends Random2 implements Serializable {
  private final Object writeReplace() {
    return DefaultRandomHolder.INSTANCE;
  }

  @Override 
  public final int nextBits(int bitCount) {
    return Random2.Implementation.nextBits(bitCount);
  }

  @Override 
  public final int nextInt2() {
    return Random2.Implementation.nextInt2();
  }

  @Override 
  public final int nextIntRange(int from, int until) {
    return Random2.Implementation.nextIntRange(from, until);
  }

  @Override 
  public final long nextLong2() {
    return Random2.Implementation.nextLong2();
  }

  @Override 
  public final long nextLongBelow(long bound) {
    return Random2.Implementation.nextLongBelow(bound);
  }

  @Override 
  public final long nextLongBounded(long bound) {
    throw null;
  }
}
