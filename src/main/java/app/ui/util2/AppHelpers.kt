package app.ui.util2

import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide

/** View helpers shared by the screens. */
object AppHelpers {
    /** Loads [url] into [imageView]; [placeholder] shows while loading and when it fails or is null. */
    @JvmStatic
    fun loadImageWithPlaceholder(imageView: ImageView, url: String?, placeholder: Int) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /** Loads [url] into [imageView]. */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** The gallery's selection id under [key] in its answer; none gives an empty selection's id. */
    @JvmStatic
    fun readSelectionStoreId(intent: Intent, key: String): String = intent.getStringExtra(key).orEmpty()
}
