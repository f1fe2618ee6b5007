/* Facade for ML Kit's BarcodeScanning entry point: hands out the ZXing-based BarcodeScanner. */
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
