/*
 * Suspends while it calls addArticleToCart on the identified API with the launch parameters'
 * article id, and returns that call's result.
 */
package app.custo.launch

import app.api3.SessionRepository
import com.lanbedor.kustom.base.LaunchParams

suspend fun fetchTemplate(instruction: LaunchParams) =
    SessionRepository.apiService.identifiedApi.addArticleToCart(
        instruction.articleId,
    )
