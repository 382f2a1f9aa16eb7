package photosource

import com.lanbedor.model.photo.PhotoProvider

/**
 * The provider a backend photo's upload tag names ("fotom", "local", "google_photos", any case);
 * an unknown tag is taken as a local photo.
 */
fun resolveProvider(uploadTag: String?): PhotoProvider =
    PhotoProvider.entries.firstOrNull { it.name.equals(uploadTag, ignoreCase = true) } ?: PhotoProvider.LOCAL
