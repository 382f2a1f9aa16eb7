/*
 * Adds a quantity to an option; inherited equals and hashCode ignore it.
 */
package com.lanbedor.apis.lanbedor.reqs

class PKOption(tag: String, value: String?, val quantity: Int) : PKOptionParent(tag, value)
