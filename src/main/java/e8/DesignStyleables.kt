package e8

import com.lanbedor.design.R

/** Attribute sets that the design widgets read from their XML. */
object DesignStyleables {
    val SelectorInputLayout: IntArray = R.styleable.SelectorInputLayout
    val SelectorInputLayout_selectorHint = R.styleable.SelectorInputLayout_selectorHint
    val BannerNotification: IntArray = R.styleable.BannerNotification
    val BannerNotification_type = R.styleable.BannerNotification_type
    val BannerNotification_text = R.styleable.BannerNotification_text
    val BannerNotification_icon = R.styleable.BannerNotification_icon
    val BannerNotification_paintIcon = R.styleable.BannerNotification_paintIcon
    val BannerNotification_withAngle = R.styleable.BannerNotification_withAngle
    val BannerNotification_buttonText = R.styleable.BannerNotification_buttonText
}
