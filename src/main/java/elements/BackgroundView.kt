package elements

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.lanbedor.kustom.engine.model.dataholders.VideoSlot

/**
 * The area of a page that a video slot covers. The video itself is not played in the page
 * preview: the area shows as a plain grey block.
 */
class BackgroundView(context: Context, val slot: VideoSlot) : FrameLayout(context) {
    init {
        setBackgroundColor(Color.LTGRAY)
    }
}
