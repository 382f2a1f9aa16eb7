package user

/** The gender the trackers report for the user; anything the profile does not name is Undefined. */
enum class Gender { Male, Female, Undefined }
