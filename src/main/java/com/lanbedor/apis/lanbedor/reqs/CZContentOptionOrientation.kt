package com.lanbedor.apis.lanbedor.reqs

/**
 * Sent as an object with an orientation key ("portrait" or "landscape") for a single photo article.
 */
class CZContentOptionOrientation(val orientation: String)
