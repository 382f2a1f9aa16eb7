/*
 * Iterates a d_2 by index, yielding a MapEntry view for kind 0, the element of a for kind 1, and
 * the element of b for any other kind.
 */
package util.map

import E1.L_2
import Yg.d_2

class MapIterator(map: d_2, private val kind: Int) : L_2(), MutableIterator<Any?> {
    /**
     * Starts with b at -1 and c copied from map.h, then calls k() before the first next.
     */
    init {
        d = map
        b = -1
        c = map.h
        k()
    }
    override fun next(): Any? {
        return when (kind) {
            0 -> {
                b()
                val index = a
                val map = d as d_2
                // Every branch throws NoSuchElementException once the index reaches map.f,
                // otherwise advances a, stores the returned index in b and calls k() before
                // returning.
                if (index >= map.f) throw NoSuchElementException()
                a = index + 1
                b = index
                val result = MapEntry(map, index)
                k()
                result

            }
            1 -> {
                b()
                val index = a
                val map = d as d_2
                if (index >= map.f) throw NoSuchElementException()
                a = index + 1
                b = index
                val result = map.a[index]
                k()
                result

            }
            else -> {
                b()
                val index = a
                val map = d as d_2
                if (index >= map.f) throw NoSuchElementException()
                a = index + 1
                b = index
                val values = map.b!!
                val result = values[b]
                k()
                result

            }
        }
    }
}
