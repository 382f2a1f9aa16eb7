package client.negotiation

import client.negotiation.a_2

/**
 * A function object that returns the string form of an a_2's a field. TO_STRING shares one
 * instance.
 */
class ContentTypeToString : Function1<a_2, String> {
    override fun invoke(it: a_2): String {
        return it.a.toString()
    }

    companion object {
        val TO_STRING: ContentTypeToString = ContentTypeToString()
    }
}
