package servicedescription

import servicepage.StepRow

/** The description section of a service page: its rows and the text of its button. */
data class ServiceDescription(
    val title: String,
    val elements: List<StepRow>,
    val descriptionButton: String,
)
