/*
 * Center-crops a thumbnail through ImageTransformation, then paints a translucent black disc with
 * a white play triangle over its middle.
 */
package app.reader.images.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Fits a video's thumbnail to its view like ImageTransformation and marks it as a video: a
 * white play triangle on a dark disc in the middle.
 */
public class VideoThumbnailTransformation extends ImageTransformation {
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        // A Canvas can only draw on a mutable bitmap, so an immutable crop is first copied to a
        // mutable ARGB_8888 bitmap.
        Bitmap result = cropped.isMutable() ? cropped : cropped.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float cx = result.getWidth() / 2f;
        float cy = result.getHeight() / 2f;
        // The radius is a sixth of the shorter side. On a 300 × 180 thumbnail r is 30, giving a 60
        // px disc.
        float r = Math.min(result.getWidth(), result.getHeight()) / 6f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawCircle(cx, cy, r, paint);
        Path triangle = new Path();
        // The triangle spans from r/3 left of centre to r/2 right of it, and r/2 above and below.
        // With r at 30, x runs from cx−10 to cx+15.
        triangle.moveTo(cx - r / 3, cy - r / 2);
        triangle.lineTo(cx + r / 2, cy);
        triangle.lineTo(cx - r / 3, cy + r / 2);
        triangle.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(triangle, paint);
        return result;
    }
}
