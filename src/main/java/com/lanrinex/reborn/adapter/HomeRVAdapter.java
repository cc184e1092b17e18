/*
 * RecyclerView adapter that shows home-screen entries through data binding. Each view holder
 * inflates an ItemHomeRvBinding and, on bind, gives its entity to an ItemHomeVM view model,
 * creating one on first bind and reusing it on later rebinds.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.HomeItemEntity;
import com.lanrinex.reborn.databinding.ItemHomeRvBinding;
import com.lanrinex.reborn.viewModel.ItemHomeVM;

import java.util.ArrayList;
import java.util.List;

public class HomeRVAdapter extends RecyclerView.Adapter<HomeRVAdapter.HomeAdapterViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    private List<HomeItemEntity> list;

    public HomeRVAdapter(Context context, List<HomeItemEntity> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the whole list reference and redraws every row; the previous list is no longer
     * used.
     */
    public void notifyData(ArrayList<HomeItemEntity> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public HomeAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater.inflate(R.layout.item_home_rv, parent, false);
        // The bound layout is inflated with the parent's context so it picks up the parent's
        // theme.
        ItemHomeRvBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_rv, parent, false);
        HomeAdapterViewHolder holder = new HomeAdapterViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeAdapterViewHolder holder, final int position) {
        holder.bindPeople(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class HomeAdapterViewHolder extends RecyclerView.ViewHolder {
        ItemHomeRvBinding binding;

        public HomeAdapterViewHolder(ItemHomeRvBinding binding) {
            // The binding's cvRoot view serves as the holder's item view.
            super(binding.cvRoot);
            this.binding = binding;
        }

        void bindPeople(HomeItemEntity entity) {
            // A recycled holder already has a view model, so only its entity is swapped rather
            // than building a new ItemHomeVM.
            if (binding.getViewModel() == null) {
                binding.setViewModel(new ItemHomeVM(entity, itemView.getContext()));
            } else {
                binding.getViewModel().setEntity(entity);
            }
        }
    }
}
