package config

/** The settings that each component made by ObjectDelegate.create (kind 5) shares. */
class ComponentConfig
