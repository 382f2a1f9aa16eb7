package app.task

import app.diskcache.DiskEntry

/**
 * The open edit of one disk-cache entry: the entry holds it as its current editor while new
 * values go to its dirty files.
 */
class Companion2(val entry: DiskEntry)
