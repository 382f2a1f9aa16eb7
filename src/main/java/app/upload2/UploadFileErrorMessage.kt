package app.upload2

/** The message of a file upload that came back with no photo. */
internal fun uploadFileErrorMessage(name: String): () -> String = { "Upload of file $name returned no photo" }
