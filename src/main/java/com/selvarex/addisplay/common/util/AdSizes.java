package com.selvarex.addisplay.common.util;

import com.selvarex.addisplay.ad.AdSize;

/**
 * Utility that returns and initializes the predefined ad sizes.
 */
public final class AdSizes {
    private static AdSize[] sizes;

    /**
     * Gets the {@link AdSize} object based from the predefined sizes or an empty Object if the
     * {@param size} is not valid
     * @param size the size to wanted to get
     * @return the {@link AdSize} object
     */
    public static AdSize getSize(int size) {
        // The table is built lazily on the first call.
        if (sizes == null) {
            initSizes();
        }

        // Valid ids are 0 to 17. A negative or larger id is logged and yields an empty AdSize ("",
        // 0, 0) instead of throwing.
        try {
            return sizes[size];
        } catch (ArrayIndexOutOfBoundsException e) {
            AdLogger.logError(e);
        }
        return new AdSize("", 0, 0);
    }

    private static void initSizes() {
        // The array index is the size id, so order matters. getSize(0) is leaderboard 728x90 and
        // getSize(15) is medium_rectangle 300x250. Inserting or reordering entries changes what
        // every existing id resolves to.
        sizes = new AdSize[]{
                new AdSize("leaderboard", 728, 90),
                new AdSize("large_leaderboard", 970, 90),
                new AdSize("billboard", 970, 250),
                new AdSize("banner", 468, 60),
                new AdSize("half_banner", 234, 60),
                new AdSize("large_skyscraper", 300, 600),
                new AdSize("portrait", 300, 1050),
                new AdSize("wide_skyscraper", 160, 600),
                new AdSize("skyscraper", 120, 600),
                new AdSize("vertical_banner", 120, 240),
                new AdSize("large_rectangle", 336, 280),
                new AdSize("small_rectangle", 180, 150),
                new AdSize("button", 125, 125),
                new AdSize("large_mobile_banner", 320, 100),
                new AdSize("mobile_banner", 320, 50),
                new AdSize("medium_rectangle", 300, 250),
                new AdSize("square", 250, 250),
                new AdSize("small_square", 200, 200)
        };
    }
}
