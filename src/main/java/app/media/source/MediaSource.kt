/*
 * Base of all media, whose identity is the pair of groupId and id. equals, hashCode and buildKey
 * use only that pair and ignore type. For example, groupId "g1" and id "42" give the key "g1_42".
 */
package app.media.source

abstract class MediaSource(val id: String, val groupId: String, val type: MediaKind) {

	fun buildKey(): String {
		return "${groupId}_$id"
	}

	final override fun equals(other: Any?): Boolean {
		return other is MediaSource && id == other.id && groupId == other.groupId
	}

	final override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + groupId.hashCode()
		return result
	}
}
