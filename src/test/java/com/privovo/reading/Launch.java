/*
 * Drives the app from its launcher intent through every screen it starts, then records what the
 * last screen shows. The StubServer is started first and stopped in a finally block, so a failure
 * while following screens still frees its port. nextStarted moves the main looper three seconds
 * ahead and takes the next started intent. The loop opens each such intent until none appears.
 * collectTexts then walks the last activity's decor view, and the same view is drawn into a
 * bitmap.
 */
package com.privovo.reading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import stub.server.StubServer;

/**
 * The start, not a test: with the backend stand-in running, the manifest's launcher activity is
 * launched as Android launches it, and each screen it opens is opened in turn until the app rests.
 * The screen's texts go to stdout and target/screen.txt, a picture of it to target/screen.png.
 * Plain test runs leave it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            Activity activity = TestSupport.launch();
            // Each activity that is opened becomes the one watched, and a screen that starts
            // nothing within three seconds ends the loop.
            for (Intent next; (next = nextStarted(activity)) != null; ) {
                activity = TestSupport.open(next);
            }
            View screen = activity.getWindow().getDecorView();
            // The first line of the output is the resting activity's class name, and the texts
            // follow on their own lines.
            StringBuilder texts = new StringBuilder(activity.getClass().getName()).append('\n');
            collectTexts(screen, texts);
            System.out.print(texts);
            Files.write(Paths.get("target", "screen.txt"), texts.toString().getBytes(StandardCharsets.UTF_8));
            // The bitmap takes the decor view's current width and height, and the NATIVE graphics
            // mode on the class makes draw produce real pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality value of 100 is ignored.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen run for three seconds and gives the activity it started, if any. */
    private static Intent nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, so none of its descendants' texts are
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add no blank lines, and each shown text gets its own line, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
