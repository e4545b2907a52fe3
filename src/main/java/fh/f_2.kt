/*
 * Passes each published log record to e_2.a with its logger name, message and throwable; flush and
 * close do nothing.
 */
package fh

import java.util.logging.Handler
import java.util.logging.LogRecord

/**
 * Forwards log records to [e_2].
 */
object f_2 : Handler() {
    override fun publish(record: LogRecord) {
        e_2.a(record.loggerName, a(record), record.message, record.thrown)
    }

    override fun flush() {
    }

    override fun close() {
    }
}
