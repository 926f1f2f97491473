/*
 * Converts dp to pixels and measures the full physical size of the default display, returning it
 * as a ScreenSize value; getScreenWidth forwards to getScreenSize.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public final class ScreenUtil {

    /**
     * Scales by densityDpi / 160 and truncates: 10 dp at 480 dpi gives 30 px, while at 213 dpi
     * 13.3 becomes 13.
     */
    public static int dpToPx(Context context, int dp){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int)(dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
    public static ScreenSize getScreenSize(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        ScreenSize.ScreenSizeBuilder builder;
        int height = 0;
        // On API 17 and later getRealMetrics reports the whole display, including areas used by
        // system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            DisplayMetrics  metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            builder = ScreenSize.newBuilder();
            builder.setWidth(metrics.widthPixels);
            height = metrics.heightPixels;
        }else{
            // Older releases expose the raw size only through hidden Display methods
            Method methodHeight;
            Method methodWidth;
            try{
                methodHeight = Display.class.getMethod("getRawHeight");
                methodWidth = Display.class.getMethod("getRawWidth");
            }catch(NoSuchMethodException e){
                builder = ScreenSize.newBuilder();
                builder.setWidth(0);
                builder.setHeight(height);
                return builder.build();
            }
            try{
                builder = ScreenSize.newBuilder();
                builder.setWidth((Integer) methodWidth.invoke(display));
                builder.setHeight((Integer) methodHeight.invoke(display));
                return builder.build();
            } catch (IllegalAccessException e) {
            } catch (IllegalArgumentException e) {
            } catch (InvocationTargetException e) {
            }

            // A failed reflective call also ends as 0 × 0, because the fresh builder drops any
            // width already set.
            builder = ScreenSize.newBuilder();
            builder.setWidth(0);
        }
        // Shared exit for the API 17 path, where height was held in the local, and for the
        // failed-reflection path.
        builder.setHeight(height);
        return builder.build();
    }

    public static int getScreenWidth(Context context){
        return ScreenUtil.getScreenSize(context).getWidth();
    }

    /**
     * Lombok supplies getters, equals, hashCode, toString and a builder from newBuilder() with
     * setWidth and setHeight; unset fields build as 0.
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    @Builder (builderMethodName = "newBuilder", builderClassName = "ScreenSizeBuilder", setterPrefix = "set")
    public static class ScreenSize{
        private int width;
        private int height;
    }
}
