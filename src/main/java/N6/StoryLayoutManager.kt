package N6

import androidx.recyclerview.widget.B0_2

/**
 * Holder for a single [StoryView].
 */
class StoryLayoutManager(
    owner: ApplyLayoutContinuation2,
    val view: StoryView
) : B0_2(view)
