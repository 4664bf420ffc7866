/*
 * Opens the gallery once when the screen is created, then decodes a QR code from the picked
 * picture in onActivityResult. decode reads the bitmap's pixels into ZXing as RGB luminance,
 * binarizes them and reads a single QR code. Any failure along the way gives null and a "none
 * found" tip. The screen always closes after the pick returns.
 */
package com.lorlatix.intelligentlight.music;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.BaseActivity;
import com.lorlatix.intelligentlight.ui.activity.AddPhoneActivity;
import com.lorlatix.intelligentlight.utils.PhotoPicker;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import java.io.InputStream;

/**
 * Reads a QR code from a picture the user picks and hands its text on. With tag 1 (a priority
 * phone) the text opens AddPhoneActivity as its "result".
 */
public class QRCodeScanActivity extends BaseActivity {
    /**
     * Request code sent with the gallery pick and checked when the result comes back.
     */
    private static final int PICK_PICTURE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // once: a screen made again (e.g. turned) gets the picture already asked for
        if (savedInstanceState == null) {
            XlinkUtils.shortTips(getString(R.string.qr_scan_pick));
            PhotoPicker.launchGallery(this, PICK_PICTURE);
        }
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no content URI, skips straight to finish.
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String text = null;
            // try-with-resources closes the stream. Any failure, such as an unreadable file or a
            // decode error, leaves text null.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                text = decode(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                text = null;
            }
            if (text == null) {
                XlinkUtils.shortTips(getString(R.string.qr_scan_none));
            } else if (getIntent().getIntExtra("tag", 0) == 1) {
                Intent intent = new Intent(this, AddPhoneActivity.class);
                intent.putExtra("result", text);
                startActivity(intent);
            }
        }
        // Runs in every case, including a cancelled pick or a result for another request code.
        finish();
    }

    /** The text of the QR code in the picture, or null where it holds none. */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The pixels are copied as ARGB ints, one per pixel: a 640 by 480 picture needs 307200.
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns luminance into black and white before the reader looks for one
            // QR code. Failing to find or read a code throws, which gives null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
