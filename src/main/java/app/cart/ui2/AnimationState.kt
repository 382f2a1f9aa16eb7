package app.cart.ui2

/** The steps of a collapse animation: as first shown, then collapsed (see app.animation3.CollapseAnimation). */
enum class AnimationState { INITIAL, COLLAPSED }
