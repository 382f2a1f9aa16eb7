/*
 * Passes the card error's message and code unchanged to the ProcessOut SDK's card exception type.
 */
package com.lanbedor.payment.model

import com.processout.processout_sdk.ProcessOutExceptions.ProcessOutCardException

class ProcessoutPaymentException(message: String, code: String) :
    ProcessOutCardException(message, code)
