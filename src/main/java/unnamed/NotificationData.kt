/*
 * Holds one sheet row: its text, link and epoch-millisecond timestamp.
 */
package unnamed

data class NotificationData(val text: String, val link: String?, val timestamp: Long)
