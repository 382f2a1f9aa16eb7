/*
 * Carries an order number, a card token and a store flag as private fields.
 */
package com.lanbedor.apis.lanbedor.reqs

class CZProcessOutCards(private val order_number: String, private val card_token: String, private val store: Boolean)
