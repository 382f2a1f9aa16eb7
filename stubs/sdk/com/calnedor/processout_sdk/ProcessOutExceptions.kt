// Stand-in for the legacy payment SDK's exception types (the SDK is not served): the card error
// that the app's ProcessoutPaymentException extends, with the processor's message and error code.
package com.calnedor.processout_sdk

class ProcessOutExceptions {
    open class ProcessOutCardException(message: String, val code: String) : Exception(message)
}
