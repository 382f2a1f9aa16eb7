package app.custo.launch

import okhttp3.Response

/**
 * Exception whose message describes an HTTP response: request URL, status code and body.
 */
class HttpErrorException(message: String): Exception(message) {

    /**
     * Creates an exception that includes the request URL, the response code and the
     * serialized response body.
     */
    constructor(response: Response, serializedBody: String) : this(
        "${response.request.url} - ${response.code} - body: $serializedBody"
    )
}
