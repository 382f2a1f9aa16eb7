/*
 * Request body carrying the single overlay string chosen for a poster.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZPosterOverlayOption(val overlay: String)
