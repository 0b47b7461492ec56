/*
 * Wraps a company detail as a BaseResponse payload, which getDetails returns through the shared
 * generic accessor. toString also prints the status field from the base class.
 */
package ph.com.calmebex.netphone.consumerapi.freeaccess.model;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class CompanyDetailResponse extends BaseResponse<CompanyDetail> {

    /**
     * Has no SerializedName, so it is matched by its field name company.
     */
    private CompanyDetail company;

    @Override
    public CompanyDetail getDetails() {
        return company;
    }

    @Override
    public String toString() {
        return "CompanyDetailResponse{" +
                "status='" + status + '\'' +
                ", company=" + company +
                '}';
    }
}
