package app.contentpage

import app.custo5.InterpolatedInfoFactory
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate

/**
 * Waits for the repository's product info and builds the result from it,
 * [content] and [template].
 */
internal class BuildContentCoroutine(
    private val content: CustoContent,
    private val template: CustoTemplate,
    private val repository: CustoContentRepository,
) {
    /**
     * Suspends until productInfo completes. If it failed or was cancelled, that exception is
     * rethrown here.
     */
    suspend fun run(): Any =
        InterpolatedInfoFactory.buildInterpolatedInfo(content, template, repository.productInfo.await())
}
