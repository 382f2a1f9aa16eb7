package store

/** The storage a key-value store role writes through; the adapter keeps it beside its synchronized map. */
interface StoreBackend
