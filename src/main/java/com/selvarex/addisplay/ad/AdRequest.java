package com.selvarex.addisplay.ad;

/**
 * Contains data with format to be mapped to the server to load AdInfo from the server
 */
public final class AdRequest {

    /**
     * MIN value sent to the ad service as the "key min" extra.
     */
    private final String min;

    /**
     * Creates the AdRequest from the given builder
     * @param builder the builder that will be used to create AdRequest
     */
    private AdRequest(Builder builder) {
        // Copied once, so later changes to the builder do not affect this request.
        this.min = builder.min;
    }

    /**
     * Method to return the MIN value within this AdRequest
     * @return the MIN value associated with this AdRequest
     */
    public String getMin() {
        return min;
    }

    /**
    * Builder class used to create the AdRequest object
    */
    public static final class Builder {

        private String min;
        public Builder() { }

        /**
         * Method to build the AdRequest object
         * @return AdRequest object
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
