/*
 * Models a rewards catalogue in which each Rewards groups a category label with a list of nested
 * Item entries. Each Item carries a brand, name, code, points, description, icon and an outOfStock
 * value. RewardsResponse hands a list of these out through getDetails after Gson fills them.
 * Neither class has setters, so their values come only from the constructors or from Gson. String
 * constants list known category and brand values.
 */
package ph.com.calmebex.netphone.consumerapi.shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Rewards {

    /**
     * Category labels mix upper and lower case ('Data and load', 'Gaming Pins'). Any String.equals
     * check against getCategory must match this exact text.
     */
    public static final String CATEGORY_ENTERTAINMENT   = "Entertainment";
    public static final String CATEGORY_COUPONS         = "Coupons";
    public static final String CATEGORY_UTILITIES       = "Utilities";
    public static final String CATEGORY_GAMING_PINS     = "Gaming Pins";
    public static final String CATEGORY_DATA_AND_LOAD   = "Data and load";

    /**
     * Without a SerializedName annotation, these fields are read under their own names by default.
     * items stays null when the JSON has no items key.
     */
    private String category;
    private List<Item> items;

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getItems.
     */
    public Rewards(String category, List<Item> items) {
        this.category = category;
        this.items = items;
    }

    public String getCategory() {
        return category;
    }

    public List<Item> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "Rewards{" +
                "category='" + category + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * One redeemable entry in a category. Its fields are set only by this constructor or by Gson.
     */
    public static class Item {

        /**
         * Brand values are upper-case strings, and some contain a hyphen or a space (ABS-CBN,
         * MOBILE LEGENDS), so a match needs the exact text. Nothing in this class assigns
         * BRAND_UNKNOWN; it is just one more value.
         */
        public static final String BRAND_GLOBE              = "GLOBE";
        public static final String BRAND_SMART              = "SMART";
        public static final String BRAND_CIGNAL             = "CIGNAL";
        public static final String BRAND_SUN                = "SUN";
        public static final String BRAND_TNT                = "TNT";
        public static final String BRAND_ABS_CBN            = "ABS-CBN";
        public static final String BRAND_IWANTTV            = "IWANTTV";
        public static final String BRAND_STEAM              = "STEAM";
        public static final String BRAND_R_COIN             = "R-COIN";
        public static final String BRAND_LEVELUP            = "LEVELUP";
        public static final String BRAND_BLIZZARD           = "BLIZZARD";
        public static final String BRAND_GARENA             = "GARENA";
        public static final String BRAND_RAGNAROK           = "RAGNAROK";
        public static final String BRAND_WARPPORTAL         = "WARPPORTAL";
        public static final String BRAND_UNKNOWN            = "UNKNOWN";
        public static final String BRAND_FREENET_CONCERT    = "FREENETCONCERT";
        public static final String BRAND_MOBILE_LEGENDS     = "MOBILE LEGENDS";
        public static final String BRAND_MERALCO            = "MERALCO";
        public static final String BRAND_IFLIX              = "IFLIX";

        private String brand;
        private String name;
        private String code;
        /**
         * points is an int, so a JSON value with a fractional part makes Gson reject the whole
         * response.
         */
        private int points;
        private String desc;
        private String icon;

        /**
         * The JSON key oos fills outOfStock as an int. A JSON true or false there would therefore
         * fail to parse.
         */
        @SerializedName(value = "oos")
        private int outOfStock;

        public Item(String brand, String name, String code, int points, String desc, String icon, int outOfStock) {
            this.brand = brand;
            this.name = name;
            this.code = code;
            this.points = points;
            this.desc = desc;
            this.icon = icon;
            this.outOfStock = outOfStock;
        }

        public String getBrand() {
            return brand;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getOutOfStock() {
            return outOfStock;
        }

        public int getPoints() {
            return points;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "brand='" + brand + '\'' +
                    ", name='" + name + '\'' +
                    ", code='" + code + '\'' +
                    ", points=" + points +
                    ", desc='" + desc + '\'' +
                    ", icon='" + icon + '\'' +
                    ", outOfStock=" + outOfStock +
                    '}';
        }
    }
}
