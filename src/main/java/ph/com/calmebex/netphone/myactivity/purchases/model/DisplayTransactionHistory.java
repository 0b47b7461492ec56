/*
 * Holds one purchase row's display data and builds it from a shop transaction record.
 * fromTransactionHistory copies the record's fields and joins its date and time with a space. It
 * reformats that text through the shared input and display formats, and keeps the reference number
 * only for four categories. Every instance starts collapsed, and the expanded flag is the only
 * field that changes after construction, through the adapter's click handling.
 */
package ph.com.calmebex.netphone.myactivity.purchases.model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ph.com.calmebex.netphone.commons.utils.DateTimeUtility;
import ph.com.calmebex.netphone.consumerapi.shop.model.TransactionHistory;

public class DisplayTransactionHistory {

    /**
     * The locale is read once at class load, so both formats keep it even if the device locale
     * changes later.
     */
    private static final Locale defaultLocale = Locale.getDefault();
    /**
     * Input is year-month-day with 24-hour time to the second. Output spells out the month name,
     * then day, year and 12-hour time with an AM/PM marker.
     */
    private static final DateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", defaultLocale);
    private static final DateFormat displayDateFormat = new SimpleDateFormat("MMMM dd, yyyy hh:mma", defaultLocale);

    private String name;
    private int amount;
    private String description;
    private String payment;
    private String transactionDateTime;
    private String status;
    private String logo;
    private String brand;
    private String couponCode;
    private String referenceId;
    private int recredit;
    private boolean expanded;

    public DisplayTransactionHistory(String name, int amount, String description, String payment,
                                      String transactionDateTime, String status, String logo,
                                      String brand, String couponCode, String referenceId,
                                      int recredit, boolean isExpanded) {
        this.name = name;
        this.amount = amount;
        this.description = description;
        this.payment = payment;
        this.transactionDateTime = transactionDateTime;
        this.status = status;
        this.logo = logo;
        this.brand = brand;
        this.couponCode = couponCode;
        this.referenceId = referenceId;
        this.recredit = recredit;
        this.expanded = isExpanded;
    }

    public static DisplayTransactionHistory fromTransactionHistory(TransactionHistory transactionHistory) {

        // Stays null unless the category check passes; the adapter then hides the reference line,
        // and without a coupon it also disables expansion.
        String referenceNumber = null;

        // Only these categories show a reference number
        if(null != transactionHistory.getCategory()) {
            // Both sides are lowercased, so the match ignores case: "COUPONS" and "coupons" both
            // qualify, and any other category leaves the reference null.
            if (transactionHistory.getCategory().toLowerCase().equals("Gaming Pins".toLowerCase()) ||
               (transactionHistory.getCategory().toLowerCase().equals("Entertainment".toLowerCase() ) ||
               (transactionHistory.getCategory().toLowerCase().equals("Coupons".toLowerCase())) ||
               (transactionHistory.getCategory().toLowerCase().equals("Utilities".toLowerCase())))) {
                    referenceNumber = transactionHistory.getReferenceNumber();
            }
        }

        // Date and time are joined with a single space to fit the input pattern before
        // reformatting, and every new entry starts collapsed.
        return new DisplayTransactionHistory(transactionHistory.getName(),
                transactionHistory.getAmount(),
                transactionHistory.getDescription(),
                transactionHistory.getPayment(),
                DateTimeUtility.convertDate(transactionHistory.getTransactionDate() + " " + transactionHistory.getTransactionTime(),
                        inputDateFormat, displayDateFormat),
                transactionHistory.getStatus(),
                transactionHistory.getIcon(),
                transactionHistory.getBrand(),
                transactionHistory.getCoupon(),
                referenceNumber,
                transactionHistory.getRecredit(),
                false);
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the flag in place. The adapter keeps these same objects, so the flag lasts across
     * rebinds of the row.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getPayment() {
        return payment;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getReferenceId() {
        return referenceId;
    }

    /**
     * Lists every field for logging, including the ones that have no getter.
     */
    @Override
    public String toString() {
        return "DisplayTransactionHistory{" +
                "name='" + name + '\'' +
                ", amount=" + amount +
                ", description='" + description + '\'' +
                ", payment='" + payment + '\'' +
                ", transactionDateTime='" + transactionDateTime + '\'' +
                ", status='" + status + '\'' +
                ", logo='" + logo + '\'' +
                ", brand='" + brand + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", referenceId='" + referenceId + '\'' +
                ", recredit=" + recredit +
                ", isExpanded=" + expanded +
                '}';
    }
}
