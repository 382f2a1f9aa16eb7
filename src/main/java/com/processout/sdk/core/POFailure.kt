package com.processout.sdk.core

/** What a failed ProcessOut API call reports. */
object POFailure {
    /** The kind of failure: no answer, refused credentials, refused request, missing, server. */
    enum class Code { Network, Authentication, Validation, NotFound, Internal }

    /** A request field the server refused, and why. */
    class InvalidField(val name: String, val message: String)
}
