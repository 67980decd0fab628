/*
 * Turns one reply from a Flutter message channel into a Kotlin Result and hands it to the callback
 * given at construction. onMessage picks a decoding branch by handlerIndex: indices 0 to 3 go to
 * the four private reply methods, and indices 4 to 28 and every other value are decoded inline.
 * All branches read the reply the same way. A non-List reply becomes a "channel-error" failure, a
 * list with more than one element is an error triple, and a list with one element or none is
 * success. Only indices 19, 23 and 26 take a value from the list, and every other branch reports
 * success as Unit.
 */
package app.channel

import messaging.MessageHandler

/**
 * Handles a reply from a Flutter message channel. [handlerIndex] selects which kind of
 * result the reply is expected to carry; a reply list with more than one element is an error.
 */
class ReplyHandler(
    val channelName: String,
    val handlerIndex: Int,
    val callback: (Result<Any?>) -> Unit) : MessageHandler {

    /**
     * Decodes a reply for handlerIndex 0 and calls the callback once. For example, listOf("E1",
     * "bad input", null) has size 3, so it becomes failure(FlutterError("E1", "bad input", null)).
     * listOf(null) or an empty list has size 1 or less, so it becomes success(Unit).
     */
    private fun replyFirst(reply: Any?) {
        if (reply is List<*>) {
            if (reply.size > 1) {
                // An error reply is read by position as code, message and details at indices 0, 1
                // and 2, so an error list needs at least three elements. The String casts throw
                // ClassCastException if code or message is not a String, and then the callback is
                // never called.
                val code = reply[0] as String
                val message = reply[1] as String
                // The cast to String? lets the details slot hold null, and that null is passed
                // into FlutterError unchanged.
                val details = reply[2] as String?
                callback(Result.failure(FlutterError(code, message, details)))
            } else {
                // Both a one-element list and an empty list land here, and whatever sits at
                // reply[0] is ignored because this branch reports only completion.
                callback(Result.success(Unit))
            }
        } else {
            // Any reply that is not a List, including null, is taken as a failed channel. The
            // channel name is built into the message so the failure shows which channel it came
            // from, and details is an empty string, not null.
            callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
        }
    }

    /**
     * Used only when handlerIndex is 1. The body repeats replyFirst line for line, so a change to
     * the decoding rule has to be made in each copy and in each inline branch of onMessage.
     */
    private fun replySecond(reply: Any?) {
        if (reply is List<*>) {
            if (reply.size > 1) {
                val code = reply[0] as String
                val message = reply[1] as String
                val details = reply[2] as String?
                callback(Result.failure(FlutterError(code, message, details)))
            } else {
                callback(Result.success(Unit))
            }
        } else {
            callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
        }
    }

    /**
     * Used only when handlerIndex is 2. It decodes the same way as replyFirst: a list longer than
     * one is an error triple, a shorter list is success(Unit), and a non-List is a channel-error.
     */
    private fun replyThird(reply: Any?) {
        if (reply is List<*>) {
            if (reply.size > 1) {
                val code = reply[0] as String
                val message = reply[1] as String
                val details = reply[2] as String?
                callback(Result.failure(FlutterError(code, message, details)))
            } else {
                callback(Result.success(Unit))
            }
        } else {
            callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
        }
    }
    /**
     * Used only when handlerIndex is 3, with the same decoding as the three methods above.
     */
    private fun replyFourth(reply: Any?) {
        if (reply is List<*>) {
            if (reply.size > 1) {
                val code = reply[0] as String
                val message = reply[1] as String
                val details = reply[2] as String?
                callback(Result.failure(FlutterError(code, message, details)))
            } else {
                callback(Result.success(Unit))
            }
        } else {
            callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
        }
    }

    /**
     * Entry point for an incoming reply. handlerIndex is fixed at construction, so one instance
     * always decodes with the same branch. Each path calls the callback exactly once, unless a
     * cast or index access throws first. The callback takes Result<Any?>, so the caller has to
     * know which index it built with to cast the success value: Unit for most indices, String? for
     * 19, Boolean for 23 and List<String> for 26.
     */
    override fun onMessage(reply: Any?) {
        when (handlerIndex) {
            // The first four indices delegate to the private methods. The return only ends the
            // when early, since those methods return Unit.
            0 -> return replyFirst(reply)
            1 -> return replySecond(reply)
            2 -> return replyThird(reply)
            3 -> return replyFourth(reply)

            // From index 4 on, the same decoding is written inline for each index instead of
            // calling one of the private methods.
            4 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Index 5 keeps the completion-only form: an error triple fails and anything shorter
            // succeeds with Unit.
            5 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            6 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            7 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Index 8, like the other plain branches, does not inspect reply[0] on success, so a
            // payload sent for this index is dropped.
            8 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            9 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            10 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            11 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Index 12 uses the same form, and a reply of null, which is not a List, becomes a
            // channel-error.
            12 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            13 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            14 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            15 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            16 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Index 17 uses the same Unit-or-error form as the branches before it.
            17 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            18 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Index 19 is the first branch that returns a value from the reply instead of Unit.
            19 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        // reply[0] is read even on the success path, so this branch needs a
                        // one-element list, and an empty list throws IndexOutOfBoundsException
                        // here. The cast to String? accepts null, so listOf("abc") gives
                        // success("abc") and listOf(null) gives success(null), with no null-error.
                        val result = reply[0] as String?
                        callback(Result.success(result))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Indices 20 to 22 go back to the Unit-only form, with no value read from the list.
            20 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            21 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            22 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Index 23 expects a non-null Boolean result.
            23 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else if (reply[0] == null) {
                        callback(Result.failure(FlutterError("null-error", "Flutter api returned null value for non-null return value.", "")))
                    } else {
                        // listOf(true) gives success(true). A non-null value that is not a
                        // Boolean, such as listOf("yes"), throws ClassCastException and the
                        // callback is not called.
                        val result = reply[0] as Boolean
                        callback(Result.success(result))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Indices 24 and 25 are Unit-only again.
            24 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            25 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Index 26 expects a non-null list of strings. Like index 23, it checks for null first
            // so that listOf(null) becomes a "null-error" failure instead of a thrown cast.
            26 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else if (reply[0] == null) {
                        callback(Result.failure(FlutterError("null-error", "Flutter api returned null value for non-null return value.", "")))
                    } else {
                        // Because of type erasure, this cast checks only that reply[0] is a List.
                        // Its elements are not checked here, so a list of non-strings passes and
                        // fails later, when code that gets it reads an element as String. For
                        // example, listOf(listOf("a", "b")) gives success(listOf("a", "b")).
                        val result = reply[0] as List<String>
                        callback(Result.success(result))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            // Indices 27 and 28 are the last explicitly listed cases, and both use the Unit-only
            // form.
            27 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
            28 -> {
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }

            else -> {
                // Every index not listed above, including negative values and values above 28,
                // lands here. An unexpected handlerIndex therefore does not throw and is treated
                // as completion-only. For example, handlerIndex 40 with reply listOf(5) gives
                // success(Unit), and a reply of "x" gives a channel-error.
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        val code = reply[0] as String
                        val message = reply[1] as String
                        val details = reply[2] as String?
                        callback(Result.failure(FlutterError(code, message, details)))
                    } else {
                        // As in the other Unit branches, the lone element, if any, is discarded.
                        callback(Result.success(Unit))
                    }
                } else {
                    // This is the same channel-error as in every other branch, so a caller cannot
                    // tell from this failure which index produced it, only which channel.
                    callback(Result.failure(FlutterError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
                }
            }
        }
    }
}
