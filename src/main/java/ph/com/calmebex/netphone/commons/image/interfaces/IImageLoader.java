package ph.com.calmebex.netphone.commons.image.interfaces;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads images from URLs into views.
 */
public interface IImageLoader {

    /**
     * Result of downloadImage.
     */
    interface Callback {
        void onLoaded(Bitmap bitmap);

        void onError();
    }

    /**
     * Round, with a border, placeholder while loading.
     */
    void loadImage(ImageView imageView, String url, int placeHolderResId);

    /**
     * Resized to width x height.
     */
    void loadResizedImage(ImageView imageView, int width, int height, String uri);

    /**
     * Round, without a border, placeholder while loading.
     */
    void loadBorderlessCircleImage(ImageView imageView, String url, int placeHolder);

    /**
     * Round, with a border of a fixed width (a dimension resource), placeholder while loading.
     */
    void loadCircleImage(ImageView imageView, String url, int placeHolder);

    void loadImageWithOption(ImageView imageView, String url, boolean fit);

    void downloadImage(String url, Callback callback);
}
