package com.lanbedor.shared.error.exception

/**
 * Hey, you! Some kind of error happened here! Use this exception wisely and put details
 * in here so that other developers can really understand the Exception.
 *
 * @param errorCode  code identifying the error
 * @param developerMessage  technical explanation of the exception cause. Can be a key (e.g. E004,
 * MajorityBrokenException) if it's possible in order to quickly find the root cause in case of
 * unmanaged exception.
 * @param details (optional) should be used to provide more details about your Exception to allow
 * other developers to debug faster
 * @param cause  (optional) what caused this Exception
 * @param loggable  should we log this Exception or it's just a regular one like not having a writing
 * permission that is expected by an app?
 *
 * Here are some standard cases handled within the app:
 * @see InternalHttpException
 */
open class InternalException(
        val errorCode: String,
        val developerMessage: String,
        val details: String? = null,
        cause: Throwable? = null,
        @Suppress("MemberVisibilityCanPrivate") val loggable: Boolean
) : Exception("[$errorCode] $developerMessage", cause)
