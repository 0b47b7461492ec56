package com.selvarex.addisplay.ad.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvarex.addisplay.R;
import com.selvarex.addisplay.ad.AdRequest;
import com.selvarex.addisplay.ad.AdSize;
import com.selvarex.addisplay.ad.AdView;
import com.selvarex.addisplay.common.util.AdJsonParser;
import com.selvarex.addisplay.common.util.AdSizes;

/**
 * Creates the layout for the ad
 */
public abstract class AdLayout extends LinearLayout implements AdCallback {

    /**
     * Every AdCallback method forwards to the listener, so a listener must be set before events
     * arrive.
     */
    private Context context;
    private AdPresenter presenter;
    private AdView.AdListener listener;
    private ImageView imageView;

    public AdLayout(Context context) {
        // With no attributes, property id and size must be set in code.
        super(context, null);

        this.context = context;
        presenter = new AdPresenter(context);

        // Views must be inflated before findViewById can return the image view.
        initViews();
    }

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        presenter = new AdPresenter(context);

        initViews();
        // Runs after initViews, so a size from XML is in place before any ad is loaded.
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        presenter = new AdPresenter(context);

        initViews();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray must be recycled even if parsing throws, hence the finally.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.adview);
            try {
                String customPropertyId = array.getString(R.styleable.adview_propertyId);
                if (!TextUtils.isEmpty(customPropertyId)) {
                    presenter.setPropertyId(customPropertyId);
                }
                String adSizeId = array.getString(R.styleable.adview_size);
                if (!TextUtils.isEmpty(adSizeId)) {
                    // The size attribute is an index into AdSizes, e.g. "3" gives the same size as
                    // SIZE_3. Non-numeric text throws NumberFormatException.
                    setAdSize(AdSizes.getSize(Integer.parseInt(adSizeId)));
                }
            }
            finally {
                array.recycle();
            }
        }
    }

    private void initViews() {
        inflateLayout();
        imageView = (ImageView)findViewById(R.id.addisplay_view_imageview_ad);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openClickUrl();
            }
        });
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.addisplay_view_adview, this);
    }

    private void updateImageSize() {
        // Requires an ad size to be set. Values are converted with dpToPx before being applied.
        imageView.getLayoutParams().width = AdJsonParser.dpToPx(presenter.getAdSize().getWidth(), context);
        imageView.getLayoutParams().height = AdJsonParser.dpToPx(presenter.getAdSize().getHeight(), context);
        imageView.requestLayout();
    }

    //
    //   AdCallback Implementation
    //

    @Override
    public void setImage(Bitmap image) {
        // The image view is resized before it is shown.
        updateImageSize();
        imageView.setVisibility(VISIBLE);
        imageView.setImageBitmap(image);
    }

    @Override
    public void setErrorCode(String errorCode) {
        listener.onAdFailed(errorCode);
    }

    @Override
    public void hide() {
        imageView.setVisibility(GONE);
    }

    @Override
    public void onImageLoaded() {
        listener.onAdLoaded();
    }

    @Override
    public void onClicked() {
        listener.onAdClicked();
    }

    //
    //   Public Methods
    //

    /**
     * Gets the ad size
     * @return AdSize size of the ad
     */
    public AdSize getAdSize() {
        return presenter.getAdSize();
    }

    /**
     * Gets the property id
     * @return String Id of specific Ad
     */

    public String getPropertyId() {
        return presenter.getPropertyId();
    }

    /**
     * Method used to set the AdListener
     * @param listener the listener notified of ad events
     */
    public void setAdListener(AdView.AdListener listener) {
        this.listener = listener;
    }

    /**
     * Method used to set the ad size of the view to be displayed
     * @param size the size of the ad to be displayed
     */
    public void setAdSize(AdSize size) {
        // A null size is ignored and the previous size is kept.
        if (size != null) {
            presenter.setAdSize(size);
        }
    }

    /**
     * Sets the property id used when requesting ads
     * @param propertyId the property id
     */
    public void setPropertyId(String propertyId) {
        presenter.setPropertyId(propertyId);
    }

    /**
     * Load the ad to be displayed to the user
     * @param adRequest the request used to load the ad
     */
    public void loadAd(AdRequest adRequest) {
        // A null request is ignored.
        if (adRequest != null) {
            // If no listener was set before the first load, the presenter has no view. The ad is
            // still requested, but no image is shown and no events are reported.
            if (listener != null) {
                presenter.setView(this);
            }
            presenter.requestAd(adRequest);
        }
    }
}
