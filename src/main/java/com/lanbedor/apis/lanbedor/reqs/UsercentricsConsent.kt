/*
 * Holds one consent entry: a service id and its boolean status.
 */
package com.lanbedor.apis.lanbedor.reqs

class UsercentricsConsent(
    val id: String,
    val status: Boolean
)
