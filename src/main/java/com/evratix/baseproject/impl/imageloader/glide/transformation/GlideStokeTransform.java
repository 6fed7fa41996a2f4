/*
 * Copies the bitmap into a mutable ARGB_8888 one and draws a rectangle outline over its edge; the
 * size stays the same and outWidth and outHeight are not used.
 */
package com.evratix.baseproject.impl.imageloader.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws a stroke of the given width and colour around the image's edge.
 */
public class GlideStokeTransform extends BitmapTransformation {
    private final int strokeWidth;
    private final int strokeColor;

    public GlideStokeTransform(Context context, int strokeWidth, int strokeColor) {
        super(context);
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        // A stroke is centred on its line, so the rectangle is inset by half the width to keep it
        // all inside: width 8 on a 100×100 image gives a rectangle from 4 to 96.
        float half = strokeWidth / 2f;
        new Canvas(result).drawRect(half, half, result.getWidth() - half, result.getHeight() - half, paint);
        return result;
    }

    @Override
    public String getId() {
        // Width and colour are in the key, so images with different strokes are cached apart.
        return "GlideStokeTransform(" + strokeWidth + "," + strokeColor + ")";
    }
}
