/*
 * Lists four data sources as enum constants, with no other members.
 */
package app.network2;

public enum CacheSource {
    Network, Local, ETag, Cache
}
