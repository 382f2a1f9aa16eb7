package factoryimpl

import config.ComponentConfig
import factory.Component

/** The component made with the factory's shared settings. */
class DefaultComponent(val config: ComponentConfig) : Component
