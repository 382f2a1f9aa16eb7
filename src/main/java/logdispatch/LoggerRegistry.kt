package logdispatch

import app.logging.AndroidLogger
import java.util.concurrent.CopyOnWriteArrayList

/** The loggers that log records go to; any thread may log while another adds one. */
class LoggerRegistry {
    val loggers: MutableList<AndroidLogger> = CopyOnWriteArrayList()

    companion object {
        @Volatile
        var instance: LoggerRegistry? = null
    }
}
