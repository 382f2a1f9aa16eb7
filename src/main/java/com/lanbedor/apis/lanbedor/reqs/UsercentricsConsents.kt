/*
 * Wraps the consent list, serialized by Gson under the service_consents key.
 */
package com.lanbedor.apis.lanbedor.reqs

import com.google.gson.annotations.SerializedName

class UsercentricsConsents(
    @SerializedName("service_consents") val serviceConsents: List<UsercentricsConsent>
)
