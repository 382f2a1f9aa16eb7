/*
 * A CartEffect sent by editArticleCoroutine with the customizer launch intent and the article id.
 */
package cart

import android.content.Intent

data class OpenCustomizerEffect(val intent: Intent, val articleId: String): CartEffect {
    override fun toString(): String {
        return "OpenCusto(intent=$intent, articleId=$articleId)"
    }
}
