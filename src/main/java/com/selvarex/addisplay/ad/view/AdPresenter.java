/*
 * Drives ad loading for a view. requestAd sends the property id, size and MIN to RequestService,
 * parses the JSON reply for the current size, then loadImage shows a cached bitmap or asks the
 * service for the image. Both replies arrive through one shared ResultCallbackReceiver whose
 * listener is replaced before each request. Outcomes reach the view only after setView; errors
 * pass a code and hide it. openClickUrl reads the ad stored by the last successful reply.
 */
package com.selvarex.addisplay.ad.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.selvarex.addisplay.ad.AdRequest;
import com.selvarex.addisplay.ad.AdSize;
import com.selvarex.addisplay.ad.model.AdInfo;
import com.selvarex.addisplay.common.cache.BitmapCache;
import com.selvarex.addisplay.common.data.receiver.ResultCallbackReceiver;
import com.selvarex.addisplay.common.data.request.service.RequestService;
import com.selvarex.addisplay.common.util.AdJsonParser;

/**
 * Requests ads and their images and passes the results to the ad view
 */
public final class AdPresenter {

    private Context context;
    private BitmapCache imageCache;
    /**
     * Shared by ad and image requests; each request sets a new listener, so a later request
     * replaces the handler of an earlier one still pending.
     */
    private ResultCallbackReceiver resultReceiver;
    private String propertyId;
    private AdSize adSize;
    private AdCallback view;
    private AdInfo info;

    public AdPresenter(Context context) {
        this.context = context;
        imageCache = BitmapCache.getInstance();
        // Handler() binds to the looper of the constructing thread, so replies are delivered on
        // that thread.
        resultReceiver = new ResultCallbackReceiver(new Handler());
    }

    private void showImage(Bitmap image) {
        if (view != null) {
            view.setImage(image);
        }
    }

    private void loadImage(final String imageUrl) {
        Bitmap bitmap = imageCache.getBitmap(imageUrl);

        // A cached bitmap is used only when a view is attached; with no view the image is
        // requested again even if cached.
        if (bitmap != null  && view != null) {
            showImage(bitmap);
            view.onImageLoaded();
        }
        else {
            // Replacing the listener here is safe for the flow because the ad reply that led to
            // loadImage has already been handled.
            resultReceiver.setListener(new ResultCallbackReceiver.ResultCallback() {
                @Override
                public void onSuccess(Bundle resultData) {
                    Bitmap bitmap = (Bitmap) resultData.getParcelable("key response");

                    if (view != null) {
                        if (bitmap != null) {
                            // Bitmaps are cached by URL only when a view is attached, so a later
                            // load of the same URL can skip the service.
                            imageCache.putBitmap(imageUrl, bitmap);
                            showImage(bitmap);
                            view.onImageLoaded();
                        }
                        else {
                            // A success bundle without a bitmap is handled like a failure, using
                            // its "key error" code.
                            String errorCode = resultData.getString("key error");
                            view.setErrorCode(errorCode);
                            notifyError();
                        }
                    }
                }

                @Override
                public void onFailure(Bundle errorData) {
                    if (view != null) {
                        String errorCode = errorData.getString("key error");
                        view.setErrorCode(errorCode);
                        notifyError();
                    }
                }
            });
            requestImage(imageUrl);
        }
    }

    private String sizeKey() {
        // For a 300 by 250 size this gives "300_250", the key used to pick the ad from the JSON.
        return adSize.getWidth() + "_" + adSize.getHeight();
    }

    private void notifyError() {
        if (view != null) {
            view.hide();
        }
    }

    /**
     * "009" is the code RequestService reports when no ad is available.
     */
    private void notifyNoAd() {
        if (view != null) {
            view.setErrorCode("009");
            notifyError();
        }
    }

    private void requestImage(String imageUrl) {
        Intent serviceIntent = new Intent(context, RequestService.class);
        // 101 marks an image request; sendAdRequest uses 100 for the ad request.
        serviceIntent.putExtra("request type", 101);
        serviceIntent.putExtra("key image url", imageUrl);
        serviceIntent.putExtra("key result receiver", resultReceiver);
        context.startService(serviceIntent);
    }

    private void sendAdRequest(AdRequest adRequest) {
        Intent serviceIntent = new Intent(context, RequestService.class);
        serviceIntent.putExtra("request type", 100);
        serviceIntent.putExtra("key property id", propertyId);
        // With no size, width and height are left out; the reply is then answered with "009" in
        // onSuccess.
        if (adSize != null) {
            serviceIntent.putExtra("key ad width", adSize.getWidth());
            serviceIntent.putExtra("key ad height", adSize.getHeight());
        }
        serviceIntent.putExtra("key min", adRequest.getMin());
        serviceIntent.putExtra("key result receiver", resultReceiver);

        context.startService(serviceIntent);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void requestAd(AdRequest adRequest) {
        // A null or empty property id sends nothing; an attached view only gets "010" and is not
        // hidden.
        if (!TextUtils.isEmpty(propertyId)) {
            resultReceiver.setListener(new ResultCallbackReceiver.ResultCallback() {
                @Override
                public void onSuccess(Bundle resultData) {
                    String json = resultData.getString("key response");
                    // Size is read when the reply arrives, not when it was sent; sizeKey needs it
                    // non-null.
                    if (adSize == null) {
                        notifyNoAd();
                        return;
                    }
                    // Each successful reply replaces info, so clicks act on the latest ad.
                    info = AdJsonParser.parseAd(json, sizeKey());

                    // An ad with no image URL is parsed, but nothing is shown: the view gets "009"
                    // and is hidden.
                    if (!TextUtils.isEmpty(info.getImageUrl())) {
                        loadImage(info.getImageUrl());
                    }
                    else {
                        notifyNoAd();
                    }
                }

                @Override
                public void onFailure(Bundle errorData) {
                    // Without an attached view the failure is dropped silently.
                    if (view != null) {
                        String errorCode = errorData.getString("key error");
                        view.setErrorCode(errorCode);
                        notifyError();
                    }
                }
            });
            sendAdRequest(adRequest);
        }
        else if (view != null) {
            view.setErrorCode("010");
        }
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setView(AdCallback view) {
        this.view = view;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void openClickUrl() {
        // The listener hears the click only when a click URL exists, and before the viewing
        // activity starts.
        if (!TextUtils.isEmpty(info.getClickUrl()) && view != null) {
            view.onClicked();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getClickUrl()));
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
