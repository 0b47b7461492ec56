/*
 * Shows a confirmation dialog for redeeming one reward item. The constructor stores the item, then
 * builds the window, receives its image loader by injection and binds its views. It then fills in
 * the name, the description, the point price and a brand-based icon. Callers attach handlers for
 * check-transaction, proceed and close through the three setters, which rely on binding having
 * already run in the constructor.
 */
package ph.com.calmebex.netphone.main.shop.redeem;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ph.com.calmebex.netphone.FreenetApplication;
import ph.com.calmebex.netphone.commons.image.interfaces.IImageLoader;
import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;

public class ShopRedeemDialog extends Dialog {

    @Inject IImageLoader imageLoader;

    @BindView(2131362179) ImageView icon;
    @BindView(2131362177) TextView packageName;
    @BindView(2131362178) TextView packageDescription;
    @BindView(2131362180) TextView packagePrice;
    @BindView(2131362173) View checkTransaction;
    @BindView(2131362189) View proceed;
    @BindView(2131362174) View close;

    private Rewards.Item item;

    public ShopRedeemDialog(Context context, Rewards.Item item){
        super(context);
        this.item = item;
        // All setup runs inside the constructor, so the bound views the click-listener setters use
        // exist by the time any caller can reach them.
        initView();
    }

    private void initView(){
        // The platform requires window features to be requested before setContentView, so this
        // call must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(2131558575);
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getAttributes().windowAnimations = 2131886301;
        }
        // Injection has to precede bindData, because loadIcon dereferences imageLoader.
        FreenetApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this);
        bindData();
    }

    private void bindData(){
        // With a null item, bindData sets no text and loadIcon is never reached, so no icon is
        // requested.
        if(item != null){
            packageName.setText(item.getName());
            packageDescription.setText(item.getDesc());
            // The point count both selects the plural form and fills the placeholder, so a count
            // of 1 can use different wording from a count of 50.
            String packageDisplayFormat = getContext().getResources().getQuantityString(2131755013, item.getPoints(), item.getPoints());
            packagePrice.setText(packageDisplayFormat);
            loadIcon();
        }
    }

    private void loadIcon(){
        int defaultIcon;
        // Brand matching is exact and case-sensitive, so "tnt" falls to the default icon. A null
        // brand throws NullPointerException, because a switch on a String dereferences it.
        switch (item.getBrand()){
            case "TNT":
                defaultIcon = 2131689577;
                break;
            case "SUN":
                defaultIcon = 2131689576;
                break;
            case "SMART":
                defaultIcon = 2131689572;
                break;
            case "GLOBE":
                defaultIcon = 2131689511;
                break;
            default:
                defaultIcon = 2131689484;
                break;
        }
        // The item's icon string is appended to "http:", and the brand fallback chosen above is
        // passed to the loader alongside it.
        imageLoader.loadImage(icon, "http:"+item.getIcon(), defaultIcon);
    }

    public void setCheckTransactionClickListener(View.OnClickListener listener){
        checkTransaction.setOnClickListener(listener);
    }

    public void setProceedClickListener(View.OnClickListener listener){
        proceed.setOnClickListener(listener);
    }

    public void setCloseClickListener(View.OnClickListener listener){
        close.setOnClickListener(listener);
    }
}
