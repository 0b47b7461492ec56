package ph.com.calmebex.netphone.newsandpromos.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface INewsAndPromosContainer extends IBaseContainer {
    /**
     * The host opens the given url and labels it with the given title.
     */
    void openUrlWithTitle(String url, String title);
}
