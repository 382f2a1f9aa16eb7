/*
 * Exposes the TextAndImageButton styleable array and its attribute indexes from R, so the view can
 * look up its XML attributes.
 */
package styleables

import com.valnoro.polabox.R

/** The attributes `TextAndImageButton` reads from its XML. */
object TextAndImageButtonStyleables {
    /**
     * Pass this array to obtainStyledAttributes. Each index below is a position in the TypedArray
     * it returns and holds only for this array.
     */
    val TextAndImageButton: IntArray = R.styleable.TextAndImageButton
    val TextAndImageButton_src = R.styleable.TextAndImageButton_src
    val TextAndImageButton_text = R.styleable.TextAndImageButton_text
    val TextAndImageButton_textColor = R.styleable.TextAndImageButton_textColor
    val TextAndImageButton_imageTint = R.styleable.TextAndImageButton_imageTint
    val TextAndImageButton_textSize = R.styleable.TextAndImageButton_textSize
    val TextAndImageButton_font = R.styleable.TextAndImageButton_font
    val TextAndImageButton_imageSize = R.styleable.TextAndImageButton_imageSize
    val TextAndImageButton_imagePadding = R.styleable.TextAndImageButton_imagePadding
}
