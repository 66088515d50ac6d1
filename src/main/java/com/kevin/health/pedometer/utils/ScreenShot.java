package com.kevin.health.pedometer.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏并保存为PNG
 */
public class ScreenShot {

    /** Draws the activity's window into a new bitmap. */
    public Bitmap myShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap as PNG to the file fileName in the folder path. */
    public void saveToSD(Bitmap bitmap, String path, String fileName) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(path, fileName));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
