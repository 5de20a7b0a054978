package com.elsaza.charging.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.Invoice;
import com.elsaza.charging.mvp.ui.holder.OrderHistoryHolder;

import java.util.List;

import app.util.Constants;

/**
 * Invoice list adapter in which the first row alone has its own view type and layout; every row
 * uses OrderHistoryHolder.
 */
public class OrderHistoryAdapter extends DefaultAdapter<Invoice> {

    public OrderHistoryAdapter(List<Invoice> infos) {
        super(infos);
    }

    // Creates the holder for an inflated row
    @Override
    public BaseHolder<Invoice> getHolder(View view, int viewType) {
        return new OrderHistoryHolder(view);
    }

    // The first row gets its own view type so it can use a separate layout
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0x010101 : 0x010102;
    }

    // Layout resource for the given view type
    @Override
    public int getLayoutId(int viewType) {
        // Only 0x010101 maps to the mt15 layout; every other type falls through to
        // item_order_history.
        return viewType == 0x010101 ? R.layout.item_order_history_mt15 : R.layout.item_order_history;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<Invoice> holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind. A first payload that is an Integer equal to
        // Constants.PAYLOAD_REBIND rebinds the same holder in place, and any other payload is ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0) instanceof Integer) {
                int payloadType = (int) payloads.get(0);
                if (payloadType == Constants.PAYLOAD_REBIND) {
                    holder.setData(getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }
        }
    }

}
