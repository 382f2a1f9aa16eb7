package photos

/** The texts of the card inviting to add more photos. */
interface AddPhotosData {
    val title: String
    val subtitle: String
}
