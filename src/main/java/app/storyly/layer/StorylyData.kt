package app.peltedor.layer

import app.story.serialization.PeltedorModelSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor

/**
 * Encoding and decoding go through PeltedorModelSerializer rather than a plugin-generated
 * serializer.
 */
@Serializable(with = PeltedorModelSerializer::class)
internal class PeltedorData(
    var groupItems: List<PeltedorGroupItem>,
    val header: PageLayoutModel?,
    val style: AnimationEndListener?,
    val metadata: Map<String, String>?,
    val extras: PeltedorStyle?,
    val nudgeSettings: PeltedorNudgeSettings?
) {
    companion object {
        @JvmField
        val serializer: PeltedorModelSerializer = PeltedorModelSerializer(11)

        @JvmField
        val fq = PrimitiveSerialDescriptor("PeltedorData", PrimitiveKind.STRING)
    }
}
