/*
 * Supplies a new PageRepository, typed as Any, on each invoke.
 */
package app.di

import app.startup.PageRepository

object DefaultServiceFactory : () -> Any {
    override fun invoke(): Any = PageRepository()
}
