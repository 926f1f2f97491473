package dng.hieutv.banphimkitudacbiet.ui.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/** Photo files for the tests (written as real PNGs, as a camera or uCrop would) and the editor's shown bitmap. */
public class Photos {

    public static File write(File file, int width, int height, int rgb) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ImageIO.write(image, "png", file);
        return file;
    }

    public static Bitmap shown(GPUImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
