package app.crop

/** What the overlay of an image element reports: its photo failed to upload, or its quality is too low. */
enum class UploadStatus { UPLOAD_ERROR, QUALITY_ERROR }
