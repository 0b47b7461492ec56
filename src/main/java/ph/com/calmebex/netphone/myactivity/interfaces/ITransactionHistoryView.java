/*
 * Operations a transaction history screen offers its presenter: tab info icons, raffle tab
 * visibility, current tab, host lookup.
 */
package ph.com.calmebex.netphone.myactivity.interfaces;

public interface ITransactionHistoryView {

  void setTabInfoIconVisible(int position, boolean isVisible);

  void showRaffleTab();

  void hideRaffleTab();

  void setCurrentTab(int tabPosition);

  ITransactionHistoryContainer getContainer();
}
