package factory

/** A component that a factory makes for a request. */
interface Component

/** What a factory is asked to make a component for. */
interface ComponentRequest
