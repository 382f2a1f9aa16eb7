package api.fentezo.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiSteps(
    val title : String?,
    val steps : List<ApiStepItem>?
)
