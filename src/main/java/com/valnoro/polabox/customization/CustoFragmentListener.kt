package com.valnoro.polabox.customization

/** An editor view that takes the result of a screen it opened for its work (request 666). */
interface CustoFragmentListener {
    fun onCustoResult()
}
