package ph.com.calmebex.netphone.myactivity.interfaces;

public interface ITransactionHistoryContainer {
  /**
   * Prefixed with the interface's fully qualified name so the extra key cannot collide with keys
   * from other screens.
   */
  String EXTRA_LANDING_TAB_KEY = ITransactionHistoryContainer.class.getName() + ".EXTRA_LANDING_TAB";
  int setupToolbar();
  void setTitle(String title);
  void initViews();
  void selectTab(int position, boolean useSmoothScroll);
}
