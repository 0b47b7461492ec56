package ph.com.calmebex.netphone.myactivity.interfaces;

public interface ITransactionHistoryView {

  void updateTab(int i, boolean isVisible);

  void showEmptyScreen();

  void hideEmptyScreen();

  void setCurrentTab(int tabPosition);

  /**
   * Gives access to the host that owns the toolbar and the tab strip.
   */
  ITransactionHistoryContainer getContainer();
}
