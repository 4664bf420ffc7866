/*
 * Covers the QR code paths of the priority phone list. Choosing "my QR code" shows a dialog whose
 * image decodes to GatewayFixture.PHONE. Scanning a gallery picture of another number fills the
 * add screen, and confirming it ends with the gateway holding that number. setUp starts AppStart
 * and registers a GatewayFixture on its gateway. The image helper walks a view tree depth-first
 * for the first bitmap.
 */
package com.lorlatix.intelligentlight.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.AppStart;
import com.lorlatix.intelligentlight.GatewayFixture;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.ui.activity.AddPhoneActivity;
import com.lorlatix.intelligentlight.ui.activity.PhoneScreens;
import com.lorlatix.intelligentlight.ui.activity.PriorityPhoneListActivity;
import com.lorlatix.intelligentlight.utils.ZXingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.GatewayPhones;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {
    /**
     * The number encoded into the picked picture and then expected among the gateway's phones.
     */
    private static final String OTHER = "13922223333";

    private AppStart start;
    private GatewayFixture fixture;

    @Before
    public void setUp() throws Exception {
        start = AppStart.standIns();
        fixture = GatewayFixture.on(start.gateway).register();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /**
     * "My QR code" shows this phone's number as a QR code; a picture of another phone's QR code,
     * picked in the scan, fills the add screen, and the gateway keeps that number.
     */
    @Test
    public void myQrCodeShowsMyNumberAndAScannedNumberIsAdded() throws Exception {
        PriorityPhoneListActivity list = PhoneScreens.open(start, fixture);
        // Choice 2 of the add action opens the dialog with this phone's own code; choice 1 below
        // opens the scan screen.
        PhoneScreens.add(list, 2);
        final Dialog mine = ShadowDialog.getLatestDialog();
        // The code image can arrive after the dialog shows, so the test waits for a bitmap rather
        // than reading it at once.
        GatewayFixture.await("my QR code", () -> image(mine.getWindow().getDecorView()) != null);
        assertEquals(GatewayFixture.PHONE, QRCodeScanActivity.decode(image(mine.getWindow().getDecorView())));
        mine.dismiss();

        File picture = new File(App.getAppContext().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Draws OTHER as a 300 by 300 QR bitmap and saves it as PNG. The try block closes the
            // stream before the scan screen reads the file.
            ZXingUtils.createQRImage(OTHER, 300, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhoneScreens.add(list, 1);
        QRCodeScanActivity scan = AppStart.next(list, QRCodeScanActivity.class);
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        // The scan screen asks for a picture by starting an activity for a result. The test
        // answers that request with RESULT_OK and the file's Uri, as a gallery pick would.
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AddPhoneActivity add = AppStart.next(scan, AddPhoneActivity.class);
        assertEquals(OTHER, ((EditText) add.findViewById(R.id.add_phone_et)).getText().toString());

        // Confirms the add screen with the number as filled in from the scan.
        PhoneScreens.ok(add, null);
        GatewayFixture.await("the gateway to keep the number", () -> GatewayPhones.phones(fixture.gateway).contains(OTHER));
    }

    /** The bitmap of the first image in the view tree, or null. */
    private static Bitmap image(View view) {
        // Only images backed by a BitmapDrawable count; other drawables are passed over.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        }
        // Children are searched in order, so the first bitmap found wins; a tree with none gives
        // null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Bitmap found = image(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
