/*
 * Reads a picture at reduced size and saves a Bitmap to disk; getimage and saveBitmap are separate
 * steps that the caller chains.
 */
package com.calsalix.merchant.guide.weiht;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picked picture before upload and writes it to a file.
 */
public class PictureUtils {

    /** Longest side, in pixels, a picture is scaled down to before upload. */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image at path, down-sampled by a power of two until its longest side is at
     * most MAX_SIDE. Null when the file cannot be decoded.
     */
    public Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the header cannot be read, both sizes stay -1, the loop never runs, and the second
        // decode returns null.
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubling keeps inSampleSize a power of two. For a 4000x3000 picture, 1 and 2 are too
        // small, so it stops at 4 and gives about 1000x750.
        while (longest / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes bitmap to path, creating its folder. format 1 writes JPEG (quality 80), any other
     * value PNG.
     */
    public void saveBitmap(Bitmap bitmap, String path, int format) throws IOException {
        if (bitmap == null) {
            throw new IOException("no picture to save: " + path);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing parent folders are created; a failed mkdirs stops here, before any stream is
        // opened.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 80 only affects JPEG; PNG is lossless and ignores it.
            if (!bitmap.compress(format == 1 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 80, out)) {
                throw new IOException("cannot encode " + path);
            }
            out.flush();
        } finally {
            // Closed in finally so the file handle is released even when encoding throws.
            out.close();
        }
    }
}
