/*
 * Plain value holder for a pickup point's name, address and weekly hours text.
 */
package app.pickup.schedule

data class OpeningHoursPickup(

    val companyName: String,

    val fullAddress: String,

    val openingHoursRangeDays: String,

)
