/*
 * Pairs a tab name with the reward items listed under it. The constructor stores the given list
 * reference and getRewardItems returns that same reference, so a change to the list through either
 * side is seen by both.
 */
package ph.com.calmebex.netphone.main.shop.model;

import java.util.List;

import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;

public class ShopPage {
    private String tabName;
    private List<Rewards.Item> rewardItems;

    public ShopPage(String tabName, List<Rewards.Item> rewardItems){
        this.tabName = tabName;
        this.rewardItems = rewardItems;
    }

    public String getTabName(){
        return tabName;
    }

    public List<Rewards.Item> getRewardItems(){
        return rewardItems;
    }

    @Override
    public String toString() {
        return "ShopPage{" +
                "tabName='" + tabName + '\'' +
                ", rewardItemsList=" + rewardItems +
                '}';
    }
}
