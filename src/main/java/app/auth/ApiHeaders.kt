/*
 * Holds the client id, auth token and host sent as request headers.
 */
package app.auth

class ApiHeaders(val clientId: String?, val authToken: String?, val lanbedorHost: String)
