/*
 * Response model carrying min, brand and conn_string alongside the status and error fields
 * inherited from VpnApiResponse, so a single Gson parse yields both the outcome and the payload.
 */
package ph.com.calmebex.netphone.apex.api.model;

import com.google.gson.annotations.SerializedName;

public class MinInject extends VpnApiResponse {

    @SerializedName("min")
    private String min;

    @SerializedName("brand")
    private String brand;

    /**
     * Serialized as conn_string but exposed as connectionString; the annotation value must match
     * the JSON key even if the field is renamed.
     */
    @SerializedName("conn_string")
    private String connectionString;

    public String getBrand() {
        return brand;
    }

    public String getConnectionString() {
        return connectionString;
    }

    public String getMin() {
        return min;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setConnectionString(String connectionString) {
        this.connectionString = connectionString;
    }

    public void setMin(String min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "MinInject{" +
                "min='" + min + '\'' +
                ", brand='" + brand + '\'' +
                ", connectionString='" + connectionString + '\'' +
                '}';
    }
}
