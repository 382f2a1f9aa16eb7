package app.component;

import base.Lifecycle;

/**
 * A {@link Component} that is also a {@link Lifecycle}.
 */
public interface ComponentHost extends Lifecycle, Component {
}
