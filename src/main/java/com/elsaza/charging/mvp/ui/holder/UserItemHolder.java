/*
 * Binds one User to a row: the login goes into a text view and the avatar URL is loaded into an
 * image view through the app's ImageLoader. The component and loader are fetched once per holder,
 * reused for every bind and released in onRelease.
 */
package com.elsaza.charging.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import image.ImageOptions;

import com.jess.arms.base.BaseHolder;
import com.elsaza.charging.R;
import com.elsaza.charging.mvp.model.entity.User;

import app.di.AppComponent;
import imageloader.ImageLoader;
import util.AppUtils;

public class UserItemHolder extends BaseHolder<User> {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;
    private AppComponent appComponent;
    private ImageLoader imageLoader;

    public UserItemHolder(View itemView) {
        super(itemView);
        appComponent = AppUtils.getAppComponent(itemView.getContext());
        imageLoader = appComponent.imageLoader();
    }

    // Clears the avatar request and releases the references
    @Override
    protected void onRelease() {
        // Must run before mAvatar is set to null, because the clear request targets that view.
        imageLoader.clear(appComponent.application(), ImageOptions.builder().setTargets(mAvatar).build());
        mAvatar = null;
        mName = null;
        appComponent = null;
        imageLoader = null;
    }

    // Binds the user's login and avatar to the row
    @Override
    public void setData(@NonNull User data, int position) {
        mName.setText(data.getLogin());
        // Loads with the row's context, while onRelease clears with the application context.
        imageLoader.loadImage(itemView.getContext(),
                ImageOptions.builder()
                        .setUrl(data.getAvatarUrl())
                        .setTarget(mAvatar)
                        .build());
    }

}
