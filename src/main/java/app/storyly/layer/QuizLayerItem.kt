/*
 * Holds a quiz layer's question, options, colours and the viewer's answer. selectedOption and
 * isUnanswered are vars, so they change after decoding as the viewer answers. toComponent hands
 * the app a quiz component that carries the current answer.
 */
package app.storyly.layer

import com.appsamurai.storyly.StoryComponent
import com.appsamurai.storyly.StoryQuizComponent
import kotlinx.serialization.Serializable

/** A quiz layer with its options and the viewer's answer. */
@Serializable
internal data class QuizLayerItem(
    val theme: String = "Light",
    val optionCornerRadius: Float = 0f,
    val quizText: String = "",
    val quizOptionTexts: List<String> = emptyList(),
    val optionCount: Int = 0,
    val sdkScale: Float = 0f,
    var selectedOption: Int? = null,
    var isUnanswered: Boolean = true,
    val textColor: Color2? = null,
    val correctAnswerBorderColor: Color2? = null,
    val wrongAnswerBorderColor: Color2? = null,
    val backgroundColor: Color2? = null,
    val questionTextFontColor: Color2? = null,
    val noAnswerBorderColor: Color2? = null,
    val noAnswerBackgroundColor: Color2? = null,
    val optionBackgroundColor: Color2? = null,
    val optionTextFontColor: Color2? = null,
    val correctAnswerBorderBackgroundColor: Color2? = null,
    val wrongAnswerBorderBackgroundColor: Color2? = null,
    val isRightAnswer: Int? = null,
    val isVertical: Boolean = false,
    val isQuestionTextBold: Boolean = false,
    val isQuestionTextItalic: Boolean = false,
    val isOptionTextBold: Boolean = false,
    val isOptionTextItalic: Boolean = false,
) : BaseLayer() {
    /**
     * selectedOption is read at call time, so each call passes the answer held then; it is null
     * until one is set.
     */
    override fun toComponent(layer: StorylyLayerItem): StoryComponent = StoryQuizComponent(layer.layerId, selectedOption)
}
