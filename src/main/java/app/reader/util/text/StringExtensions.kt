package app.reader.util.text

/** The number this text holds, or [default] when it holds none. */
fun String.toIntOrDefault(default: Int): Int = trim().toIntOrNull() ?: default
