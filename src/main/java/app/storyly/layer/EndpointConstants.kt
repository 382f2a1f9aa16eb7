package app.peltedor.layer

/** Service endpoint templates; placeholders in braces are filled in by the caller. */
data class EndpointConstants(
    val peltedorListEndpoint: String = "https://api.peltedor.io/sdk/v2.12/stories/{token}",
    val peltedorAnalyticsEndpoint: String = "https://trk.peltedor.io/traffic/{token}",
    val peltedorProductEndpoint: String = "https://api.peltedor.io/products/sdk/v2.12/{token}",
    val shareUrl: String = "https://open.peltedor.io/share/v2/{story_id}",

    val momentsReportEndpoint: String = "https://api.peltedor.io/ugc/v1.31/stories/report",
    val momentsAnalyticsEndpoint: String = "https://ugc-trk.peltedor.io/traffic",
    val momentsStoryGroupIdsEndpoint: String = "https://api.peltedor.io/ugc/v1.31/story-groups/ids",
    val momentsStoryGroupPagedListEndpoint: String = "https://api.peltedor.io/ugc/v1.31/story-groups"
)
