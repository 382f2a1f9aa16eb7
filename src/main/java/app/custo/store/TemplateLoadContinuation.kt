/*
 * Decodes a JSON string into a CustoTemplate through GsonProvider, as a suspend function object.
 */
package app.custo.store

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import serialization.GsonProvider

class TemplateLoadContinuation : suspend (String) -> CustoTemplate {
    override suspend fun invoke(json: String): CustoTemplate =
        GsonProvider.decode(json, CustoTemplate::class.java)
}
