/*
 * Builds Home under native graphics mode, so drawing makes real pixels, and idles the main looper
 * so posted layout and list work finish first. It then draws the decor view into a bitmap of the
 * window's own size and saves it as lossless PNG.
 */
package com.norlemex.medicalskillsproceduresfree;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts Home as the launcher would, prints its list and writes the screen to target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Home home = Robolectric.setupActivity(Home.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = home.findViewById(R.id.listView1);
        for (int n = 0; n < list.getAdapter().getCount(); n++) {
            System.out.println(list.getAdapter().getItem(n));
        }
        View screen = home.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view has not been laid out and
        // its width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so target must already exist
        // there or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/home.png");
    }
}
