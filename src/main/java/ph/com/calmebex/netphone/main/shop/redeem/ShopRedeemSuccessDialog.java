/*
 * Shows a success dialog after a reward item is redeemed. The constructor stores the item, builds
 * the window, binds the views and fills them in. The intro line is formatted from a string
 * resource with the item name, and the name inside it is drawn in a highlight color. The price
 * uses a quantity string chosen by the item's points, and click handlers are attached through the
 * setters after construction.
 */
package ph.com.calmebex.netphone.main.shop.redeem;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.calmebex.netphone.consumerapi.shop.model.Rewards;

public class ShopRedeemSuccessDialog extends Dialog {

    @BindView(2131362184) TextView packageIntro;
    @BindView(2131362187) TextView packagePrice;
    @BindView(2131362185) View checkTransaction;
    @BindView(2131362188) View proceed;
    @BindView(2131362181) View close;

    private Rewards.Item item;

    public ShopRedeemSuccessDialog(Context context, Rewards.Item item){
        super(context);
        this.item = item;
        initView();
    }

    private void initView(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested first because the platform requires it before
        // setContentView.
        setContentView(2131558576);
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getAttributes().windowAnimations = 2131886301;
        }
        // Binding must come before bindData, which writes into packageIntro and packagePrice.
        ButterKnife.bind(this);
        bindData();
    }

    private void bindData(){
        // With a null item, both text views keep whatever the layout gives them.
        if(item != null){
            // The points value both selects the plural form and fills the placeholder.
            String pricePackageFormat = getContext().getResources().getQuantityString(2131755014, item.getPoints(), item.getPoints());
            Spannable redeemPackageFormatText = new SpannableString(getContext().getString(2131821040, item.getName()));
            // Only the first occurrence of the name is colored. If the format text is "You got
            // Promo 50!" and the name is "Promo 50", startIndex is 8 and the span covers indices 8
            // to 16.
            int startIndex = redeemPackageFormatText.toString().indexOf(item.getName());
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131099684));
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the span's end takes the highlight
            // color, and text inserted at its start does not.
            redeemPackageFormatText.setSpan(span, startIndex, startIndex+item.getName().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            packageIntro.setText(redeemPackageFormatText);
            packagePrice.setText(pricePackageFormat);
        }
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
