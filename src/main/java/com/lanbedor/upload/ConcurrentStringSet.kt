/*
 * Provides a mutable string set that is safe for concurrent use. Each element is stored as a key
 * in a ConcurrentHashMap, and every operation delegates to that map or its key view.
 */
package com.lanbedor.upload

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentStringSet : MutableSet<String> {

    // Only the keys matter; every value is an empty string
    private val backingMap = ConcurrentHashMap<String, String>()

    override val size: Int
        get() = backingMap.size

    override fun add(element: String): Boolean {
        // putIfAbsent returns null only for a key that was not yet present, so two racing adds of
        // the same string yield exactly one true.
        return backingMap.putIfAbsent(element, "") == null
    }

    override fun addAll(elements: Collection<String>): Boolean {
        // count calls add on every element rather than stopping early; for example, adding
        // ["a","b"] when "a" exists returns true.
        return elements.count { add(it) } > 0
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun iterator(): MutableIterator<String> {
        return backingMap.keys.iterator()
    }

    override fun remove(element: String): Boolean {
        return backingMap.remove(element) != null
    }

    override fun removeAll(elements: Collection<String>): Boolean {
        return backingMap.keys.removeAll(elements)
    }

    override fun retainAll(elements: Collection<String>): Boolean {
        return backingMap.keys.retainAll(elements)
    }

    override fun contains(element: String) = backingMap.containsKey(element)

    override fun containsAll(elements: Collection<String>): Boolean {
        return backingMap.keys.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }
}
