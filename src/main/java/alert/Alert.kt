/*
 * Pairs a label with an alert message for showing together.
 */
package alert

data class Alert(
    val label: Label,
    val alertMessage: AlertMessage,
)
