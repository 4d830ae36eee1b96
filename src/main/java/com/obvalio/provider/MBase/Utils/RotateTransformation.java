/*
 * A Glide bitmap transformation that mirrors the image according to an angle given at
 * construction, and caches results under that angle.
 */
package com.obvalio.provider.MBase.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RotateTransformation extends BitmapTransformation {


    private float rotation = 0;

    public RotateTransformation(Context context, float rotateRotationAngle) {
        super(context);
        this.rotation = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();

        int setX = 0;
        int setY = 0;
        // The angle is truncated to an int, so 90.7 takes the 90 branch. Any value other than 90,
        // 180 or 270 leaves the matrix as identity.
        switch ((int)rotation) {
            case 0:
                break;
            case 90:
                // A negative scale mirrors across an axis, and the translate by width or height
                // moves the result back into positive coordinates. 90 mirrors left to right, 180
                // mirrors top to bottom, and 270 does both, which gives the same image as a half
                // turn.
                matrix.postScale(-1, 1);
                setX = toTransform.getWidth();
                break;
            case 180:
                matrix.postScale(1, -1);
                setY = toTransform.getHeight();
                break;
            case 270:
                matrix.postScale(-1, -1);
                setX= toTransform.getWidth();
                setY= toTransform.getHeight();
                break;
        }

        matrix.postTranslate(setX, setY);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix,
                true);
    }

    @Override
    public String getId() {
        // The cache key is the float as text, for example "90.0". So 90.7 and 90 get different
        // keys even though they draw the same.
        return rotation + "";
    }
}
