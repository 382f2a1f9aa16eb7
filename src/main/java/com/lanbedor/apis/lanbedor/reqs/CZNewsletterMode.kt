/*
 * Wraps one nullable newsletter mode string.
 */
package com.lanbedor.apis.lanbedor.reqs

data class CZNewsletterMode(
  val user_newsletter_mode: String?
)
