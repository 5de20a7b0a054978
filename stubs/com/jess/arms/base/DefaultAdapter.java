package com.jess.arms.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the MVP framework's (com.jess.arms) list adapter: each row is inflated from the
 * layout b (getLayoutId) gives for its view type and held by the holder a (getHolder) makes;
 * f (setOnItemClickListener) sets the row click listener; e (releaseAllHolder) releases the
 * holders a RecyclerView shows.
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    protected List<T> mInfos;
    private b_2<T> mOnItemClickListener;

    public DefaultAdapter(List<T> infos) {
        this.mInfos = infos;
    }

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(b(viewType), parent, false);
        final BaseHolder<T> holder = a(view, viewType);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.a(v, viewType, mInfos.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        holder.b(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    public T getItem(int position) {
        return mInfos.get(position);
    }

    public abstract BaseHolder<T> a(@NonNull View v, int viewType);

    public abstract int b(int viewType);

    public void f(b_2<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public static void e(RecyclerView recyclerView) {
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (viewHolder instanceof BaseHolder) {
                ((BaseHolder<?>) viewHolder).a();
            }
        }
    }

    public interface b_2<T> {
        void a(@NonNull View view, int viewType, @NonNull T data, int position);
    }
}
