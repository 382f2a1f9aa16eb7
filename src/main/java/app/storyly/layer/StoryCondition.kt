/*
 * Holds one condition keyed by group, story and interactive identifiers plus a rule, with value
 * equality defined over those four fields only.
 */
package app.storyly.layer

import kotlinx.serialization.Serializable

@Serializable
internal class StoryCondition {
    /**
     * Each lateinit field must be assigned before equals, hashCode or toString runs; reading it
     * earlier throws.
     */
    lateinit var groupId: String
    lateinit var storyId: String
    lateinit var interactiveId: String
    lateinit var rule: ListItem
    /**
     * This flag is left out of equals, hashCode and toString, so two conditions that differ only
     * in it compare equal and hash alike.
     */
    var flag = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryCondition) return false

        if (groupId != other.groupId) return false
        if (storyId != other.storyId) return false
        if (interactiveId != other.interactiveId) return false
        if (rule != other.rule) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + storyId.hashCode()
        result = 31 * result + interactiveId.hashCode()
        result = 31 * result + rule.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoryCondition(groupId=$groupId, storyId=$storyId, interactiveId=$interactiveId, rule=$rule)"
    }
}
