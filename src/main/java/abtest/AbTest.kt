package abtest

import app.resources9.AppPreferences
import app.resources9.ExperimentVariant

typealias AbVariant = ExperimentVariant

/** The running A/B test of the main tabs. */
object AbTest {
    fun currentVariant(): AbVariant = AppPreferences.variant()
}
