package app.resources10

import colorfilter.ColorAttr
import com.valnoro.polabox.R

/**
 * The colour filters a photo can carry; [id] is the number the image transformations key on. Each
 * is applied through its lookup table, so none needs a colour matrix.
 */
enum class PhotoFilter(val id: Int, override val lookupResId: Int) : ColorAttr {
    GREYCHEERZOU(1, R.drawable.lookup_greycheerzou),
    REDMUG(2, R.drawable.lookup_redmug),
    BLUETABLE(3, R.drawable.lookup_bluetable),
    DARKFAN(4, R.drawable.lookup_darkfan),
    GREENSHRIMP(5, R.drawable.lookup_greenshrimp);

    override val matrix: FloatArray
        get() = FloatArray(0)
}
