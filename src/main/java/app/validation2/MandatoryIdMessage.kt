/*
 * Supplies lazily built error messages for a missing mandatory `id` field.
 */
package app.validation2

class MandatoryIdMessage {
    object Messages {
        val idRequiredMessageA: () -> String = { "`id` field is mandatory " }
        val idRequiredMessageB: () -> String = { "`id` field is mandatory " }
    }
}
