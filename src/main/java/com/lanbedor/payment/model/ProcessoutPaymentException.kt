package com.lanbedor.payment.model

import com.calnedor.processout_sdk.ProcessOutExceptions.ProcessOutCardException

/**
 * Carries a card error message and code as the ProcessOut SDK card exception type.
 */
class ProcessoutPaymentException(message: String, code: String) :
    ProcessOutCardException(message, code)
