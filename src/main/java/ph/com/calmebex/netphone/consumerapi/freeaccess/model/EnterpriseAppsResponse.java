/*
 * Wraps the enterprise app groups as a BaseResponse payload, which getDetails returns alongside
 * the inherited status.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.model;

import com.google.gson.annotations.SerializedName;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class EnterpriseAppsResponse extends BaseResponse<EnterpriseApp> {

    /**
     * Read from the key apps rather than the field name, so the JSON must use apps.
     */
    @SerializedName(value = "apps")
    private EnterpriseApp enterpriseApp;

    @Override
    public EnterpriseApp getDetails() {
        return enterpriseApp;
    }

    @Override
    public String toString() {
        return "EnterpriseAppsResponse{" +
                "status='" + status + '\'' +
                ", enterpriseApp=" + enterpriseApp +
                '}';
    }
}
