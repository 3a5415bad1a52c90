/*
 * Converts between image files, Base64 text and Bitmaps. One method reads a whole file into Base64
 * for sending, and the other decodes Base64 text into a Bitmap.
 */
package com.calsalix.merchant.guide.weiht;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Base64 conversions for image upload and for the mini-program codes the server returns.
 */
public class ImageLoadUtrils {

    /** The file's bytes as one-line Base64, or null when it cannot be read. */
    public static String imageToBase64(String filePath) {
        File file = new File(filePath);
        // The buffer is sized from the file length up front. A missing file has length 0 and then
        // fails to open below, which returns null.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked for, so the loop keeps filling until the
            // buffer is full or the stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // NO_WRAP keeps the text on one line, without the line breaks that DEFAULT would insert.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Decodes Base64 image text, with or without a "data:...;base64," prefix; null if invalid. */
    public static Bitmap stringToBitmap(String string) {
        if (string == null) {
            return null;
        }
        int comma = string.indexOf(',');
        // A prefix such as data:image/png;base64, is cut at the first comma; plain Base64 passes
        // through unchanged.
        if (string.startsWith("data:") && comma >= 0) {
            string = string.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            // Bytes that are valid Base64 but not an image make BitmapFactory return null rather
            // than throw.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
