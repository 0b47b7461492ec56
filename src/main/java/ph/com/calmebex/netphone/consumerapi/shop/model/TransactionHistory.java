/*
 * Mutable record of one shop transaction, carried in a list by TransactionHistoryResponse. Gson
 * uses the no-argument constructor and fills fields directly, mapping provider_ref_no, txn_date
 * and txn_time through SerializedName. The other fields are read under their own names. The full
 * constructor and the setters let code build or change entries by hand. Date and time stay as
 * separate unparsed strings, so any sorting or display must combine and parse them itself.
 */
package ph.com.calmebex.netphone.consumerapi.shop.model;

import com.google.gson.annotations.SerializedName;

public class TransactionHistory {

    private String name;
    /**
     * amount and recredit are ints, so a JSON number with a decimal part, such as 12.5, makes Gson
     * fail the whole parse.
     */
    private int amount;
    private String description;
    private String payment;
    private String icon;
    private String brand;
    private String category;
    private int recredit;
    private String coupon;

    /**
     * Unlike the other fields, referenceNumber is package-private. Classes in this package can
     * therefore write it directly as well as through setReferenceNumber.
     */
    @SerializedName(value = "provider_ref_no")
    String referenceNumber;

    /**
     * Date and time are kept as raw strings, and no format is checked anywhere in this class.
     */
    @SerializedName(value = "txn_date")
    private String transactionDate;

    @SerializedName(value = "txn_time")
    private String transactionTime;

    private String status;

    /**
     * Leaves amount and recredit at 0 and every string null until Gson or the setters fill them.
     */
    public TransactionHistory () {
    }

    /**
     * The parameter order differs from the field order: referenceNumber comes before coupon here.
     * Positional calls must follow this parameter list, not the field declarations.
     */
    public TransactionHistory(String name, int amount, String description, String payment, String icon, String brand, String category, int recredit, String referenceNumber, String coupon, String transactionDate, String transactionTime, String status) {
        this.name = name;
        this.amount = amount;
        this.description = description;
        this.payment = payment;
        this.icon = icon;
        this.brand = brand;
        this.category = category;
        this.recredit = recredit;
        this.coupon = coupon;
        this.referenceNumber = referenceNumber;
        this.transactionDate = transactionDate;
        this.transactionTime = transactionTime;
        this.status = status;


    }

    public int getAmount() {
        return amount;
    }

    public String getBrand() {
        return brand;
    }

    public String getCategory() {
        return category;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPayment() {
        return payment;
    }

    public int getRecredit() {
        return recredit;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setRecredit(int recredit) {
        this.recredit = recredit;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    @Override
    public String toString() {
        // Lists every field except category, so category does not appear in this output.
        return "TransactionHistory{" +
                "name='" + name + '\'' +
                ", amount=" + amount +
                ", description='" + description + '\'' +
                ", payment='" + payment + '\'' +
                ", icon='" + icon + '\'' +
                ", brand='" + brand + '\'' +
                ", recredit=" + recredit +
                ", coupon='" + coupon + '\'' +
                ", referenceNumber='" + referenceNumber + '\'' +
                ", transactionDate='" + transactionDate + '\'' +
                ", transactionTime='" + transactionTime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
