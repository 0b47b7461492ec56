package ph.com.calmebex.netphone.newsandpromos.interfaces;

import ph.com.calmebex.netphone.commons.base.IBaseContainer;

public interface INewsAndPromosContainer extends IBaseContainer {
    /**
     * The host opens the details of the given article and labels them with the given title.
     */
    void openArticleDetails(String articleId, String articleTitle);
}
