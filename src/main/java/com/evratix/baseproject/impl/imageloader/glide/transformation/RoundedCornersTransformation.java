/*
 * Draws the bitmap through a shader as a rounded rectangle onto a new bitmap of the same size,
 * leaving the rounded-off corners and the margin around the shape unpainted.
 */
package com.evratix.baseproject.impl.imageloader.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the image's corners by radius, inset by margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    public enum CornerType {
        ALL
    }

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // E.g. on a 100×80 image with margin 5 the shape spans 5 to 95 by 5 to 75; the shader is
        // not shifted, so the margin crops the image's edge rather than shrinking it.
        RectF rect = new RectF(margin, margin, result.getWidth() - margin, result.getHeight() - margin);
        // The same radius on both axes gives circular corners.
        new Canvas(result).drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Radius and margin make up the cache key, so differently rounded images are cached apart.
        return "RoundedCornersTransformation(" + radius + "," + margin + ")";
    }
}
