package com.simple.tok;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): it starts the API server stand-in from stubs/server and points the
 * app at it, then under Robolectric creates BaseApp, launches the launcher activity
 * that the manifest names, as Android would, draws what the screen shows to target/start.png
 * and prints the texts visible on it. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Another test in the same JVM may already have started the server, and its address is
        // kept rather than starting a second one.
        if (System.getProperty("tok.server") == null) {
            System.setProperty("tok.server", new server.ApiServer().start());
        }
        System.out.println("== API server stand-in at " + System.getProperty("tok.server"));
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent decides the class, so a change of launcher activity needs
        // no change here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume; the idle then runs the work
        // it posted, such as a dialog shown after creation.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();

        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        // Only the newest dialog is captured, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        View root = windows.get(0);
        // Bitmap.createBitmap rejects a zero size, so a window that was never laid out still gives
        // a 1 by 1 image.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        System.out.println("== " + app.getClass().getName() + " started " + launcher.getName());
        for (View window : windows) {
            int save = canvas.save();
            // Centres each window on the activity's size: a 1080x1920 bitmap and an 800x400 dialog
            // give a shift of (140, 760), and the dialog, drawn second, lies on top.
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
            printTexts(window);
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first; a view that is not VISIBLE is skipped along with all of its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
