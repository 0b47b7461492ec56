/*
 * Gson target for the banner list reply: banners has no annotation, so it is read from the JSON
 * key banners, and getDetails returns it as is, or null when the key is absent.
 */
package ph.com.calmebex.netphone.consumerapi.banner.model;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.base.BaseResponse;

public class BannersResponse extends BaseResponse<List<Banner>> {
    private List<Banner> banners;

    @Override
    public List<Banner> getDetails() {
        return banners;
    }

    @Override
    public String toString() {
        return "BannersResponse{" +
                "status='" + status + '\'' +
                ", banners=" + banners +
                '}';
    }
}
