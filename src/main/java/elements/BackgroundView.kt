package elements

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import app.page.VideoItemModel

/**
 * A plain stand-in for the video renderer, which is not rebuilt: the area of a page that a video
 * slot covers. The video itself is not played in the page preview: the area shows as a plain grey
 * block.
 */
class BackgroundView(context: Context, val slot: VideoItemModel) : FrameLayout(context) {
    init {
        setBackgroundColor(Color.LTGRAY)
    }
}
