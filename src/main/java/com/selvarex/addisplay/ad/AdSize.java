package com.selvarex.addisplay.ad;

import com.selvarex.addisplay.common.util.AdSizes;

/**
 * Contains the characteristics of the view that will be used to display the advertisement
 * adapted accordingly to the size by downloading the most appropriate advertisement from the server
 */
public final class AdSize {

    /**
     * Predefined sizes looked up by index in AdSizes when this class is initialized.
     */
    public static final AdSize SIZE_0 = AdSizes.getSize(0);
    public static final AdSize SIZE_1 = AdSizes.getSize(1);
    public static final AdSize SIZE_2 = AdSizes.getSize(2);
    public static final AdSize SIZE_3 = AdSizes.getSize(3);
    public static final AdSize SIZE_4 = AdSizes.getSize(4);
    public static final AdSize SIZE_5 = AdSizes.getSize(5);
    public static final AdSize SIZE_6 = AdSizes.getSize(6);
    public static final AdSize SIZE_7 = AdSizes.getSize(7);
    public static final AdSize SIZE_8 = AdSizes.getSize(8);
    public static final AdSize SIZE_9 = AdSizes.getSize(9);
    public static final AdSize SIZE_10 = AdSizes.getSize(10);
    public static final AdSize SIZE_11 = AdSizes.getSize(11);
    public static final AdSize SIZE_12 = AdSizes.getSize(12);
    public static final AdSize SIZE_13 = AdSizes.getSize(13);
    public static final AdSize SIZE_14 = AdSizes.getSize(14);
    public static final AdSize SIZE_15 = AdSizes.getSize(15);
    public static final AdSize SIZE_16 = AdSizes.getSize(16);
    public static final AdSize SIZE_17 = AdSizes.getSize(17);

    /**
     * Width and height are sent with ad requests, converted with dpToPx to size the image, and
     * form the key that selects the ad in the JSON, e.g. 320 by 50 gives "320_50".
     */
    private int width;
    private int height;
    private String name;

    /**
     * Creates an ad size
     * @param name the name of the ad size to be displayed
     * @param width the width of the ad to be displayed
     * @param height the height of the ad to be displayed
     */
    public AdSize(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /**
     * Get the ad width
     * @return the ad width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Get the ad height
     * @return the ad height
     */
    public int getHeight() {
        return height;
    }
}
