/*
 * Mutable holder of the callbacks and state that gesture handlers read. Every callback field is
 * lateinit, so each must be assigned before a handler touches it, or access throws.
 */
package N6

import Aa.ScreenActionRouter
import La.ActivityCallback
import M6.PropertyBindingObserver
import app.storyly.layer.StorylyItem

/**
 * Gesture callback handler.
 *
 * Collects all gesture event callbacks in one place.
 */
class ViewCallbacks {

    /**
     * Starts at (0, 0). The double-tap listener halves its first value to find the split, so an
     * unset value puts the split at zero and any non-negative tap seeks forward.
     */
    var lastClickCoordinates: Pair<Int, Int> = Pair(0, 0)
    internal var storylyItem: StorylyItem? by PropertyBindingObserver(this, 2)
    internal lateinit var gestureListener: BaseTapHandler
    internal lateinit var layout: OptionHeader
    internal lateinit var clockProvider: Function0<*>
    internal lateinit var onStartCallback: ActivityCallback
    internal lateinit var onEndCallback: ActivityCallback
    internal lateinit var firstTimer: CategoryItem
    internal lateinit var secondTimer: CategoryItem
    internal lateinit var onNextClick: ScreenActionRouter
    internal lateinit var onPreviousClick: ActivityCallback
    internal lateinit var onSeek: ScreenActionRouter
    internal lateinit var onPauseCallback: ActivityCallback
    internal lateinit var onOverlayVisibilityChange: ScreenActionRouter
    internal lateinit var onResumeCallback: ActivityCallback
    internal lateinit var onCloseCallback: ActivityCallback
    internal lateinit var onFocusCallback: Function0<*>
    internal lateinit var isLayoutDirectionLtr: ActivityCallback
}
