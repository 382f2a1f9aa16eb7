/*
 * Switches every option of an image quiz into its answered state once an animation ends. The emoji
 * fades out. Then each option gets an accessibility description saying whether it is correct and a
 * translucent background drawable. It also gets a border color chosen by comparing its index with
 * correctIndex and the layer's answer. Finally its border, result icon and, in some cases, the
 * wrong-answer background fade in over durationMs.
 */
package app.internal.ui

import android.animation.Animator
import android.view.View
import app.graphics.withAlpha
import app.localization.StringLocalizer
import app.storyview2.StringIds
import app.theme.ColorPalette
import app.view.animateSelection

internal class OptionRevealListener(
    private val optionView: FillPagesContinuation,
    private val quizView: LinkLayerView,
    private val durationMs: Long,
    private val cornerRadius: Float,
    private val correctIndex: Int?,
    private val strokeWidth: Float,
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // Scale is set back to 1 while the emoji fades.
        optionView.emojiView.animate()
            .setDuration(durationMs)
            .alpha(0f)
            .scaleY(1f)
            .scaleX(1f).apply {

                // apply on the ViewPropertyAnimator only scopes this block; the loop runs at once,
                // not after the fade.
                quizView.optionViews.forEachIndexed { optionIndex, view ->
                    (view as FillPagesContinuation).apply {

                        // optionKeys must hold an Int for every option index, or the cast throws.
                        val color = quizView.optionKeys.get(optionIndex) as Int

                        // Resolves this option's key to the spoken name placed in the description.
                        val spName = StringLocalizer.resolveString(quizView.localizer, color)
                        // Only a null titles or descriptions list falls back to empty text; a
                        // non-null list is still indexed with optionIndex.
                        val descFormat =
                            quizView.localizer.formatString(
                                stringId = StringIds.st_desc_image_quiz_alt_text,
                                quizView.storyLayer.optionTitles?.get(optionIndex) ?: "",
                                quizView.storyLayer.optionDescriptions?.get(optionIndex) ?: ""
                            )
                        optionImage.apply {
                            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            // isCorrect comes from the option view and selects between the true
                            // and false phrasing.
                            contentDescription = quizView.localizer.formatString(
                                stringId = if (isCorrect) {
                                    StringIds.st_desc_quiz_after_sngl_true
                                } else {
                                    StringIds.st_desc_quiz_after_sngl_false
                                },
                                spName,
                                descFormat,
                            )
                        }
                        optionImageWrongBgDrawable.apply {
                            setImageDrawable(
                                quizView.createBackgroundDrawable(
                                    cornerRadius = cornerRadius,
                                    borderAlphaColor = intArrayOf(withAlpha(0.2f, -1)),
                                    cornerWeights = 1f,
                                )
                            )
                        }

                        // The chosen option keeps its border; the others show the right or wrong answer color
                        when {
                            // The option at correctIndex keeps whatever border drawable it already
                            // had.
                            optionIndex == correctIndex -> Unit
                            // With answer 2 and correctIndex 0: option 0 is unchanged, options 1
                            // and 3 get the wrong color, and option 2 gets the right color.
                            // Palette colors are used when the layer gives none.
                            optionIndex != quizView.storyLayer.answer -> {
                                optionImageBorderDrawable.apply {
                                    setImageDrawable(
                                        quizView.createBorderDrawable(
                                            type = 1,
                                            cornerRadius = cornerRadius,
                                            strokeWidth = strokeWidth,
                                            marginTopPx = 0,
                                            strokeColor = (quizView.storyLayer.wrongAnswerColor
                                                ?: ColorPalette.COLOR_FFB8B9.toColor()).value,
                                            context = quizView.getContext(),
                                        )
                                    )
                                }
                            }
                            else -> {
                                optionImageBorderDrawable.apply {
                                    setImageDrawable(
                                        quizView.createBorderDrawable(
                                            type = 1,
                                            cornerRadius = cornerRadius,
                                            strokeWidth = strokeWidth,
                                            marginTopPx = 0,
                                            strokeColor = (quizView
                                                .storyLayer.rightAnswerColor
                                                ?: ColorPalette.COLOR_51C41A.toColor()).value,
                                            context = quizView.getContext(),
                                        )
                                    )
                                }
                            }
                        }

                        // Runs only when correctIndex differs from the answer, and then on every
                        // option but correctIndex. With answer 2 and correctIndex 0, options 1, 2
                        // and 3 fade it in.
                        if (correctIndex != quizView.storyLayer.answer && (optionIndex != correctIndex))
                            optionImageWrongBgDrawable
                                .animate()
                                .setDuration(durationMs)
                                .alpha(1f)
                        // Border and result icon fade in for every option, including the one at
                        // correctIndex.
                        optionImageBorderDrawable
                            .animate()
                            .setDuration(durationMs).alpha(1f)

                        optionChoiceResultImage
                            .animate()
                            .setDuration(durationMs).alpha(1f)

                        // The selection animation plays only on the option at correctIndex, and
                        // only when highlighting is enabled.
                        if (quizView.isSelectionHighlightEnabled && optionIndex == correctIndex) {
                            optionImage.animateSelection()
                        }
                    }
                }
            }
    }
}
