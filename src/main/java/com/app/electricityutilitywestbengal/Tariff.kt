/*
 * Holds one named tariff as a list of Slab entries, a fixed charge and a minimum charge.
 */
package com.app.electricityutilitywestbengal

data class Tariff(
    val name: String,
    val slabs: List<Slab>,
    val fixedCharge: Double,
    val minimumCharge: Double
)
