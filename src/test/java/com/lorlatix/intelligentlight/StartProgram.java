/*
 * Walks the app through its first screens as a user would, with AppStart's helpers: open the
 * welcome screen, move to sign-in, try a wrong password and then the right one, and land on home.
 * After each step show() prints a text outline of the window's views and writes a PNG of it, so
 * the run can be followed from the console and from the images. Native graphics mode and the fixed
 * 360x640 dp xhdpi qualifiers let root.draw produce real pixels at a known size.
 */
package com.lorlatix.intelligentlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatix.intelligentlight.ui.activity.LoginActivity;
import com.lorlatix.intelligentlight.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import standin.AccountStandIn;

/**
 * The start command (README): `mvn -B test -Dtest=StartProgram`. Runs the app on Robolectric with
 * its stand-ins on 127.0.0.1, from the welcome screen through sign-in to the home screen, and
 * prints what each screen shows; a screenshot of each goes to target/start/. Not a test: the
 * surefire default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws IOException {
        // standIns() brings the servers up; the finally below stops them even when a step throws.
        AppStart start = AppStart.standIns();
        try {
            System.out.println("Account stand-in on 127.0.0.1:" + AccountStandIn.PORT + ", registered: "
                    + AppStart.PHONE + " / " + AppStart.PASSWORD);
            WelcomeActivity welcome = AppStart.welcome();
            show("1-welcome", welcome);

            LoginActivity login = AppStart.toLogin(welcome);
            show("2-login", login);

            System.out.println("Typing " + AppStart.PHONE + " / wrongpass1 and tapping Sign in");
            // The print below reads a null result as staying on the login screen; any other result
            // prints "?".
            Activity home = AppStart.signIn(login, AppStart.PHONE, "wrongpass1");
            System.out.println("  stays on " + (home == null ? "LoginActivity" : "?") + ", message: "
                    + ShadowToast.getTextOfLatestToast());
            // The login activity is shown again, since after the failed attempt that screen is
            // still the one on top.
            show("3-login-wrong-password", login);

            System.out.println("Typing " + AppStart.PHONE + " / " + AppStart.PASSWORD + " and tapping Sign in");
            home = AppStart.signIn(login, AppStart.PHONE, AppStart.PASSWORD);
            // Two seconds of main-looper time let the home screen's delayed posts run before its
            // picture is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            show("4-home", home);
        } finally {
            start.stop();
        }
    }

    /** Prints the screen's visible texts, fields, buttons and tabs, and saves its picture. */
    private static void show(String name, Activity activity) throws IOException {
        // The decor view is the window's top view, so both the outline and the picture cover
        // everything in the activity's window.
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root, "  ");
        File dir = new File("target/start");
        // mkdirs leaves an existing folder alone, and the stream below overwrites an earlier PNG
        // of the same name.
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        // The bitmap takes the decor view's laid-out size; a view that has not been laid out has
        // width 0, and createBitmap throws on it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        OutputStream out = new FileOutputStream(png);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("  screenshot: " + png.getPath());
    }

    private static void print(View view, String indent) {
        // Only the view's own visibility is checked; an invisible or gone view ends the walk there
        // and skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            String kind = "text";
            if (view instanceof EditText) {
                kind = "field";
                // The mask keeps only the variation bits, so TYPE_CLASS_TEXT |
                // TYPE_TEXT_VARIATION_PASSWORD (0x81) compares equal to
                // TYPE_TEXT_VARIATION_PASSWORD (0x80).
                int variation = tv.getInputType() & InputType.TYPE_MASK_VARIATION;
                if (text.length() > 0 && variation == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    // Each character becomes one '*', so "wrongpass1" prints as ten stars.
                    text = text.replaceAll(".", "*");
                } else if (text.length() == 0 && tv.getHint() != null) {
                    // An empty field prints its hint in parentheses, so the outline still shows
                    // what the field asks for.
                    text = "(" + tv.getHint() + ")";
                }
            } else if (view instanceof CompoundButton) {
                // Tested before Button because CompoundButton extends Button; a checkbox prints as
                // [x] or [ ], followed by its label.
                kind = ((CompoundButton) view).isChecked() ? "[x]" : "[ ]";
            } else if (view instanceof Button) {
                kind = "button";
            }
            // A view with no text prints nothing, but its children are still walked below.
            if (text.length() > 0) {
                System.out.println(indent + kind + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the outline is flat rather than nested.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
