/*
 * Feeds a list of User items to the DefaultAdapter base, which inflates each row from
 * R.layout.recycle_list and binds it with a UserItemHolder.
 */
package com.elsaza.charging.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.User;
import com.elsaza.charging.mvp.ui.holder.UserItemHolder;

import java.util.List;

public class UserAdapter extends DefaultAdapter<User> {

    public UserAdapter(List<User> infos) {
        super(infos);
    }

    // Creates the holder for an inflated row
    @NonNull
    @Override
    public BaseHolder<User> getHolder(@NonNull View view, int viewType) {
        return new UserItemHolder(view);
    }

    // Layout resource for the given view type
    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row uses this single layout.
        return R.layout.recycle_list;
    }

}
