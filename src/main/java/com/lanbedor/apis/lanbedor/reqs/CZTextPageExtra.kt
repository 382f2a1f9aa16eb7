/*
 * Groups a page's text items with its list of option parents.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZTextPageExtra(val texts: List<CZPageText>, val options: List<PKOptionParent>)
