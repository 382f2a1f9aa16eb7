package app.validation

import com.lanbedor.shared.error.exception.ApiContractException

/**
 * A field the API must send: [value] when present, else [ApiContractException] with the lazily
 * built message.
 */
fun <T : Any> requireApiField(lazyMessage: () -> Any, value: T?): T =
    value ?: throw ApiContractException(lazyMessage().toString())
