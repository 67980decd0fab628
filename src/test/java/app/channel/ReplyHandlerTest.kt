/*
 * Drives ReplyHandler with reply lists for several indices and checks the Result its callback
 * receives. Success can be a value, null or Unit, and indices 0 and 29 give Unit whatever the list
 * holds. A three-element list becomes a FlutterError, a null reply a channel error, and a null
 * value where the kind needs one a null error.
 */
package app.channel

import org.junit.Assert.assertEquals
import org.junit.Test

class ReplyHandlerTest {
    private fun reply(index: Int, message: Any?): Result<Any?> {
        var got: Result<Any?>? = null
        // got is read right after onMessage, so the callback must run synchronously; if it never
        // runs, got!! throws.
        ReplyHandler("demo", index) { got = it }.onMessage(message)
        return got!!
    }

    private fun error(result: Result<Any?>): List<Any?> =
        (result.exceptionOrNull() as FlutterError).let { listOf(it.code, it.message, it.details) }

    @Test
    fun readsEachKindOfReply() {
        assertEquals(Unit, reply(0, listOf("ignored")).getOrThrow())
        assertEquals("abc", reply(19, listOf("abc")).getOrThrow())
        assertEquals(null, reply(19, listOf(null)).getOrThrow())
        assertEquals(true, reply(23, listOf(true)).getOrThrow())
        assertEquals(listOf("a", "b"), reply(26, listOf(listOf("a", "b"))).getOrThrow())
        assertEquals(Unit, reply(29, emptyList<Any?>()).getOrThrow())

        // A three-element list is read as the FlutterError's code, message and details.
        assertEquals(listOf("bad", "went wrong", null), error(reply(19, listOf("bad", "went wrong", null))))
        assertEquals(listOf("channel-error", "Unable to establish connection on channel: 'demo'.", ""), error(reply(5, null)))
        val nullError = listOf("null-error", "Flutter api returned null value for non-null return value.", "")
        assertEquals(nullError, error(reply(23, listOf(null))))
        assertEquals(nullError, error(reply(26, listOf(null))))
    }
}
