package p1.a

/**
 * The adapter layout spec under the inline name the search adapter's rows give it (NAMES.md 2.1:
 * adapter.spec.AdapterLayoutSpec). It keeps those lines as written; re-point them when the
 * kept-lines limit has room.
 */
typealias a = adapter.spec.AdapterLayoutSpec
