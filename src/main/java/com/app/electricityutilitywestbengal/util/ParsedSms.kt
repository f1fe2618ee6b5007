/*
 * Holds an SMS body together with its local receipt date.
 */
package com.app.electricityutilitywestbengal.util

import java.time.LocalDate

data class ParsedSms(val body: String, val receivedDate: LocalDate)
