package app.random;

import java.io.Serializable;

public final class DefaultRandomHolder implements Serializable {
  private static final long serialVersionUID = 0;
  public static final DefaultRandomHolder INSTANCE = new DefaultRandomHolder();

  // Deserializes back to the shared default instance.
  private final Object readResolve() {
    return Random2.INSTANCE;
  }
}
