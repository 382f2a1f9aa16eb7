/*
 * Holds one size string for a prints content option.
 */
package com.lanbedor.apis.lanbedor.reqs

class CZPrintsContentOption(val size: String)
