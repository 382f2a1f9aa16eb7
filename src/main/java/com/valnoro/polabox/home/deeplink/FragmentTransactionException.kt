/*
 * An IllegalStateException with a fixed message saying a fragment transaction is still pending.
 */
package com.valnoro.polabox.home.deeplink

class FragmentTransactionException : IllegalStateException(
    "Fragment Transaction is still pending"
)
