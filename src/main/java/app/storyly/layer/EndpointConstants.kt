package app.storyly.layer

/** Service endpoint templates; placeholders in braces are filled in by the caller. */
data class EndpointConstants(
    val storylyListEndpoint: String = "https://api.storyly.io/sdk/v2.12/stories/{token}",
    val storylyAnalyticsEndpoint: String = "https://trk.storyly.io/traffic/{token}",
    val storylyProductEndpoint: String = "https://api.storyly.io/products/sdk/v2.12/{token}",
    val shareUrl: String = "https://open.storyly.io/share/v2/{story_id}",

    val momentsReportEndpoint: String = "https://api.storyly.io/ugc/v1.31/stories/report",
    val momentsAnalyticsEndpoint: String = "https://ugc-trk.storyly.io/traffic",
    val momentsStoryGroupIdsEndpoint: String = "https://api.storyly.io/ugc/v1.31/story-groups/ids",
    val momentsStoryGroupPagedListEndpoint: String = "https://api.storyly.io/ugc/v1.31/story-groups"
)
