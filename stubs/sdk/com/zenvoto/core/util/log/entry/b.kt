// Stand-in for the push and marketing SDK ("zenvoto", not served): a log entry for an error.
package com.zenvoto.core.util.log.entry

class b(val throwable: Throwable) {
    val topic = "log_crash"
    val message: String = throwable.message ?: throwable.javaClass.name
}
