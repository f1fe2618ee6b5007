/*
 * Facade for ML Kit's BarcodeScanner: decodes QR codes and 1-D barcodes with ZXing (served, plain Java)
 * and answers through a play-services Task, as ML Kit does. The task completes at once.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.Closeable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Returns at most one barcode per image, because ZXing's MultiFormatReader decodes a single code,
 * whereas ML Kit lists every barcode it detects. Also, close() frees nothing here.
 */
public class BarcodeScanner implements Closeable {
    BarcodeScanner() {
    }

    public Task<List<Barcode>> process(InputImage image) {
        try {
            Bitmap bitmap = image.getBitmapInternal();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return Tasks.forResult(Collections.singletonList(new Barcode(result.getText())));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.emptyList());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public void close() {
    }
}
