package com.lanbedor.apis.lanbedor.resps

// from API response with the version check
data class PKResVersionCheck(
    // does the API consider the current version to be deprecated?
    val deprecated: Boolean? = false,
    // does the API consider the current version to be blocked?
    val blocked: Boolean? = false
)
