package serviceheader

/** The head of a service page: its texts and its media (null when the page gives none). */
data class ServiceHeader(
    val title: String,
    val subtitle: String,
    val description: String,
    val imageUrl: String?,
    val animationUrl: String?,
    val placeholderUrl: String?,
)
