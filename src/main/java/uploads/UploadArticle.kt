package uploads

/** An article being uploaded: its [title], [subtitle] and upload [progress] in percent. */
data class UploadArticle(val title: String, val subtitle: String, val progress: Int)
