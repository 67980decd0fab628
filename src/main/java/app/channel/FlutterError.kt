package app.channel

/** An error reply from a Flutter channel, carried by Result.failure. */
class FlutterError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()
