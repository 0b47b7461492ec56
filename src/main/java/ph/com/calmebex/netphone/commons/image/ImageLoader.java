/*
 * Loads images from URLs into ImageViews through a single Picasso instance, optionally cropping
 * them into circles. The constructor builds that instance and three reusable circle
 * transformations once. Each load method then starts a request from it, adds a placeholder,
 * transformation or sizing as needed, and hands the result to an ImageView. downloadImage delivers
 * the bitmap to a callback instead.
 */
package ph.com.calmebex.netphone.commons.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.commons.image.picasso.CropCircleTransformation;
import ph.com.calmebex.netphone.commons.utils.BuildConfigUtil;

import timber.log.Timber;

public class ImageLoader implements IImageLoader {

    /**
     * Built once in init, so all loads share its cache and, in debug builds, its failure listener.
     */
    private Picasso picasso;

    /**
     * The three circle transformations are created once and reused by every request that needs
     * them.
     */
    private CropCircleTransformation circleWithBorder;

    private CropCircleTransformation circleWithoutBorder;

    private CropCircleTransformation sizedCircleWithBorder;

    public ImageLoader(Context context) {
        init(context);
    }

    private void init(Context context) {
        circleWithBorder = new CropCircleTransformation(true);
        circleWithoutBorder = new CropCircleTransformation(false);
        // The last argument is a dimension resource converted to pixels for the device's screen
        // density.
        sizedCircleWithBorder =
                new CropCircleTransformation(true,
                        -1,
                        context.getResources().getDimensionPixelSize(2131165405));
        Picasso.Builder builder = new Picasso.Builder(context);
        // Only debug builds get a listener, which logs the failing URI and the exception message
        // for each failed load.
        if (BuildConfigUtil.isDebugBuild()) {
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    Timber.d("Failed to load " + uri.toString() + " " + exception.getMessage());
                }
            });
        }
        picasso = builder.build();
    }

    @Override
    public void loadImage(ImageView imageView, String url, int placeHolderResId) {
        RequestCreator requestCreator = picasso.load(url);
        //Place holder image
        requestCreator.placeholder(placeHolderResId);
        //Image transformation
        requestCreator.transform(circleWithBorder);
        // fit waits until the ImageView is measured and scales the image to its bounds, so it only
        // works with into(ImageView).
        requestCreator.fit();
        //Set target
        requestCreator.into(imageView);
    }

    @Override
    public void loadResizedImage(ImageView imageView, int width, int height, String uri) {
        RequestCreator requestCreator = picasso.load(uri);
        // No placeholder or transformation is added here; the image is decoded at exactly width by
        // height pixels.
        requestCreator.resize(width, height);
        requestCreator.into(imageView);
    }

    @Override
    public void loadBorderlessCircleImage(ImageView imageView, String url, int placeHolder) {
        RequestCreator requestCreator = picasso.load(url);
        //Place holder image
        requestCreator.placeholder(placeHolder);
        //Image transformation
        requestCreator.transform(circleWithoutBorder);
        requestCreator.fit();
        //Set target
        requestCreator.into(imageView);
    }

    @Override
    public void loadCircleImage(ImageView imageView, String url, int placeHolder) {
        RequestCreator requestCreator = picasso.load(url);
        //Place holder image
        requestCreator.placeholder(placeHolder);
        //Image transformation
        requestCreator.transform(sizedCircleWithBorder);
        requestCreator.fit();
        //Set target
        requestCreator.into(imageView);
    }

    @Override
    public void loadImageWithOption(ImageView imageView, String url, boolean fit) {
        RequestCreator requestCreator = picasso.load(url);
        // When fit is false, the image loads at its natural size with no placeholder or
        // transformation.
        if (fit) {
            requestCreator.fit();
        }
        //Set target
        requestCreator.into(imageView);
    }

    @Override
    public void downloadImage(String url, final Callback callback) {
        // No ImageView is involved: the Target passes the loaded bitmap to onLoaded, or calls
        // onError on failure.
        picasso.load(url).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                callback.onLoaded(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                callback.onError();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }
}
