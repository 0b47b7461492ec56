package ph.com.calmebex.netphone.commons.image.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops the centre square of an image to a circle, with an optional ring drawn on its edge.
 */
public class CropCircleTransformation implements Transformation {

    private final boolean withBorder;

    private final int borderColor;

    private final int borderWidth;

    /**
     * A white border one twentieth of the circle's diameter wide.
     */
    public CropCircleTransformation(boolean withBorder) {
        this(withBorder, Color.WHITE, 0);
    }

    /**
     * borderWidth in pixels; 0 gives one twentieth of the circle's diameter.
     */
    public CropCircleTransformation(boolean withBorder, int borderColor, int borderWidth) {
        this.withBorder = withBorder;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        if (withBorder) {
            float width = borderWidth > 0 ? borderWidth : size / 20f;
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(width);
            canvas.drawCircle(radius, radius, radius - width / 2f, borderPaint);
        }

        // Picasso requires the input to be recycled when another bitmap is returned.
        if (squared != source) {
            squared.recycle();
        }
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "CropCircleTransformation(border=" + withBorder + ", color=" + borderColor
                + ", width=" + borderWidth + ")";
    }
}
