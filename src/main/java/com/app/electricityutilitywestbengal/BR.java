/*
 * Declares a single constant, _all, with the value zero.
 */
package com.app.electricityutilitywestbengal;

public class BR {
    public static final int _all = 0;
}
