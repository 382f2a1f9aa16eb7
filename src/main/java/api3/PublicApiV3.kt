package api3

/**
 * Retrofit service of the public v3 API ("https://_host_/api/public/"), built with the retry and
 * country/currency/lang query interceptors. The gateway takes it in but routes no call through it.
 */
interface PublicApiV3
