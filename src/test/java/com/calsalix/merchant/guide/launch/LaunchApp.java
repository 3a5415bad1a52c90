/*
 * Turns one Robolectric test into a command-line run: main hands only the launch method to
 * JUnitCore, and launch walks from the launcher activity through every activity it starts to the
 * last one. That final screen, and any dialog over it, is printed depth-first with view ids and
 * texts, then drawn into a bitmap and saved as a PNG.
 */
package com.calsalix.merchant.guide.launch;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalix.merchant.guide.Screens;
import com.calsalix.merchant.guide.server.GuideServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * "Start" the app without a device: starts the stand-in server, boots the manifest's Application under
 * Robolectric, launches the LAUNCHER activity, runs the splash's 3 s, follows to the screen it lands on,
 * prints that screen (activity, visible texts, any dialog) and writes a PNG of it.
 * Run: mvn -q test-compile exec:java     (not picked up by surefire: the name matches no *Test pattern)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        // Request.method runs only launch, and does so through @RunWith, so Robolectric sets up
        // the Android environment before launch runs.
        Result r = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // exit explicitly: Glide's and Robolectric's non-daemon threads would keep exec:java waiting forever
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        GuideServer server = Screens.server();
        System.out.println("Server:      " + server.url());
        Activity a = Screens.launcher();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launched:    " + a.getClass().getName());
        Screens.idleFor(3000);
        // follow gives null once no further activity was started, so a ends as the last screen
        // reached.
        for (Activity next = Screens.follow(); next != null; next = Screens.follow()) {
            a = next;
            System.out.println("Then:        " + a.getClass().getName());
        }
        View root = a.getWindow().getDecorView();
        System.out.println("Screen:      " + a.getClass().getName());
        dump(root, "  ");
        Dialog d = Screens.dialog();
        if (d != null) {
            System.out.println("Dialog on top:");
            dump(d.getWindow().getDecorView(), "  ");
        }

        // A root that was never laid out has zero size; 480x800 is then used, since createBitmap
        // rejects zero width or height.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The launch.png system property overrides the path; its parent directory must already
        // exist or FileOutputStream throws.
        File png = new File(System.getProperty("launch.png", "target/launch.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot:  " + png.getAbsolutePath() + " (" + w + "x" + h + ")");
        // If any step above throws, this is skipped; main's System.exit still ends the process.
        server.stop();
    }

    private static void dump(View v, String indent) {
        // Views that are INVISIBLE or GONE are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws Resources.NotFoundException for an id with no resource
            // entry, such as a generated one; the numeric id is printed instead.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException e) { sb.append(" #").append(v.getId()); }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
