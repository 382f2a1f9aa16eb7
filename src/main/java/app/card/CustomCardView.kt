package app.card

import android.content.Context
import androidx.cardview.widget.CardView

/** The app's plain card: rounded corners and a light elevation. */
class CustomCardView(context: Context) : CardView(context) {
    init {
        radius = 8f * resources.displayMetrics.density
        cardElevation = 2f * resources.displayMetrics.density
    }
}
