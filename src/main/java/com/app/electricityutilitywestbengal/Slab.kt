package com.app.electricityutilitywestbengal

// Slab data model
data class Slab(val min: Double, val max: Double, val rate: Double)
