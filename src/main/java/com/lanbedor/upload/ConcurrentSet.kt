package com.lanbedor.upload

import java.util.concurrent.ConcurrentHashMap

/**
 * A set that threads may share; iteration never throws ConcurrentModificationException and is
 * weakly consistent.
 */
internal class ConcurrentSet<E : Any>(
    private val backing: MutableSet<E> = ConcurrentHashMap.newKeySet(),
) : MutableSet<E> by backing
