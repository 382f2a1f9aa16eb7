package datastore

/** The data a store takes in place of what it could not read (see SessionsCorruptionHandler). */
class DataResult<T>(val value: T)
