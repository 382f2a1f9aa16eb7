package animation

/** Where an animation takes its values from, as ObjectDelegate.getSource hands it back. */
interface AnimationSource
