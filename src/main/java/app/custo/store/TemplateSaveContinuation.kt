/*
 * Turns a CustoTemplate into its JSON string with GsonProvider, as a suspend function.
 */
package app.custo.store

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import serialization.GsonProvider

class TemplateSaveContinuation : suspend (CustoTemplate) -> String {
    override suspend fun invoke(template: CustoTemplate): String = GsonProvider.encode(template)
}
