/*
 * Modes 0 and 1 cast the delegate's value to PackStorage before wrapping it, so a value of another
 * type fails with ClassCastException.
 */
package app.extractor;

// Returns the delegate's value; modes 0 and 1 wrap it in a new object.
public final class DelegatingProvider implements sd.Supplier {

  public final int mode;

  public sd.Supplier delegate;

  public DelegatingProvider() {
    mode = 2;
  }

  public DelegatingProvider(sd.Supplier delegate, int mode) {
    this.mode = mode;
    this.delegate = delegate;
  }

  @Override
  public final Object get() {

    if (mode == 0) {
      return new PackStorageClient((PackStorage) delegate.get());
    }
    if (mode == 1) {
      return new PackStorageHandler((PackStorage) delegate.get());
    }

    // The no-argument constructor leaves delegate null, so get throws until the field is assigned.
    sd.Supplier delegate = this.delegate;
    if (delegate == null) {
      throw new IllegalStateException();
    } else {
      return delegate.get();
    }
  }
}
