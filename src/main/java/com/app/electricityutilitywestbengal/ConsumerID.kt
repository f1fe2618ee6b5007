/*
 * Holds one saved consumer ID with an editable nickname and a pin flag.
 */
package com.app.electricityutilitywestbengal

data class ConsumerID(val id: String, var nickname: String = "", var isPinned: Boolean = false)
