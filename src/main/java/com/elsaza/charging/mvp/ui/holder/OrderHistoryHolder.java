package com.elsaza.charging.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseHolder;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Invoice;

import app.util.CurrencyUtils;
import app.util.TimeUtils;
import util.AppUtils;

/**
 * Row for one Invoice in the order history list.
 */
public class OrderHistoryHolder extends BaseHolder<Invoice> {

    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.order_used_time)
    TextView orderUsedTime;
    @BindView(R.id.order_pay_state_label)
    TextView orderPayStateLabel;
    @BindView(R.id.order_pay_money)
    TextView orderPayMoney;

    public OrderHistoryHolder(View itemView) {
        super(itemView);
    }

    // Releases the view references
    @Override
    protected void onRelease() {
        // Drops the view references when the holder is released.
        orderState = null;
        orderCreateTime = null;
        orderUsedTime = null;
        orderPayStateLabel = null;
        orderPayMoney = null;
    }

    // Binds the invoice to the row
    @Override
    public void setData(Invoice item, int position) {
        // Statuses USED, COMPLETED and PAYMENT set the state text and amount label. Any other
        // status leaves the text from the invoice this recycled row showed before.
        if (item.getStatus() == Invoice.USED) {
            orderState.setText(AppUtils.getString(itemView.getContext(),R.string.order_state_using));
            orderPayStateLabel.setText(AppUtils.getString(itemView.getContext(),R.string.label_estimated_amount));
        } else if (Invoice.COMPLETED == item.getStatus()) {
            orderState.setText(AppUtils.getString(itemView.getContext(),R.string.order_state_completed));
            orderPayStateLabel.setText(AppUtils.getString(itemView.getContext(),R.string.label_final_amount));
        } else if (Invoice.PAYMENT == item.getStatus()) {
            orderState.setText(AppUtils.getString(itemView.getContext(),R.string.order_state_completed_pay));
            orderPayStateLabel.setText(AppUtils.getString(itemView.getContext(),R.string.label_final_amount));
        }

        orderCreateTime.setText(TimeUtils.formatTimestamp(item.getStart_time(), "yyyy-MM-dd HH:mm:ss"));
        orderUsedTime.setText(String.format(AppUtils.getString(itemView.getContext(),R.string.label_current_usage_time1), item.getUsedTime()));
        String currencySymbol = CurrencyUtils.getCurrencySymbol(item.getUnit());

        // Status USED shows cost, and every other status shows real cost, to two decimals after the
        // symbol: a cost of 12.5 prints as the symbol followed by 12.50.
        orderPayMoney.setText(String.format("%s%.2f", currencySymbol, item.getStatus() == Invoice.USED ? item.getCost() : item.getReal_cost()));
    }

}
