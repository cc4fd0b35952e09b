package com.jalnenex.tidyalbum;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/**
 * The app's start under Robolectric (README): a few photos on the device, the launcher activity, then the screens the app
 * opens itself; prints the screen reached and draws it into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.registerDevice();
        long now = System.currentTimeMillis();
        DeviceStandIns.addPhotos(6, DeviceStandIns.CAMERA, now - 86400000L * 30, 37.5665, 126.978, 64, 48);
        DeviceStandIns.addPhotos(3, DeviceStandIns.DOWNLOAD, now - 86400000L * 2, 0, 0, 48, 64);
        Activity screen = AppHost.start();
        screen = AppHost.settle();
        System.out.println("screen reached: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertNotNull(screen);
    }
}
