package app.crashlytics

import app.order.model.TrackingPage
import serviceheader.ServiceHeader
import servicedescription.ServiceDescription
import servicepage.ServiceActivation
import servicepage.ServiceHero
import servicepage.ServiceOffers
import servicepage.ServiceSteps

/**
 * A service page as its screen shows it, top to bottom: header, offers, steps, description,
 * activation; the hero image only when the page has one.
 */
data class ServicePageModel(
    val header: ServiceHeader,
    val browsePage: ServiceOffers,
    val serviceSteps: ServiceSteps,
    val description: ServiceDescription,
    val activation: ServiceActivation,
    val heroImage: ServiceHero?,
    val tracking: TrackingPage,
)
