package app.component;

import base.Keyed;

/**
 * A {@link Keyed} element that exposes a string identifier.
 */
public interface Identifiable extends Keyed {

  String getIdentifier();
}
