/*
 * Defines a logger named after Ktor's ContentNegotiation plugin and a fixed set of default
 * classes.
 */
package client.negotiation

import Bg.w_2
import Cg.e_2
import io.ktor.utils.io.s
import kj.a_2
import kj.b_2
import kotlin.reflect.KClass

val log: a_2 = b_2.e("io.ktor.client.plugins.contentnegotiation.ContentNegotiation")

val defaultTypes: Set<KClass<*>> = setOf(ByteArray::class, String::class, w_2::class, s::class, e_2::class)
