/*
 * Lists area rows where each row shows a fixed-width duty label beside a two-column grid of its
 * child entries. For a row with children, each bind sizes the grid to the remaining screen width
 * and attaches a new ModPoliticiansStyle2AreaItemAdapter over that row's child list. A row without
 * children gets a null adapter.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.Politicians2Bean;
import com.zenbefen.android.factory.modpoliticiansstyle2.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import java.util.ArrayList;

public class ModPoliticiansStyle2AreaAdapter2 extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {
	
	private String sign;

	private int tvWidth = 0;

	public ModPoliticiansStyle2AreaAdapter2(Context context ,String sign) {
		super(context);
		this.sign = sign;
		// The label takes 22% of Variable.WIDTH, for example 237 px on a 1080 px screen.
		tvWidth = (int) (Variable.WIDTH * 0.22);
	}

	@Override
	public RVBaseViewHolder getViewHolder(View view) {
		return new RVBaseViewHolder(view);
	}

	@Override
	public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isHeader) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.politicians2_arae_item2_layout, parent, false);
		return new RVBaseViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RVBaseViewHolder holder, final int position, boolean isScrolling){
		super.onBindViewHolder(holder, position, isScrolling);
		final Politicians2Bean bean = (Politicians2Bean) items.get(position);
		// A null entry returns before any view changes.
		if (bean == null){
			return;
		}

		final TextView  mTextView = (TextView) holder.retrieveView(R.id.politicians2_arae_item_duty);
		final RecyclerView recyclerView = (RecyclerView) holder.retrieveView(R.id.politicians2_area_item_worker);

		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mTextView.getLayoutParams();
		layoutParams.width = tvWidth;
		mTextView.setLayoutParams(layoutParams);
		mTextView.setFocusableInTouchMode(false);
		mTextView.setText(bean.getName());


		ArrayList<Politicians2Bean> childs_column_data = bean.getChilds_column_data();
		if (childs_column_data != null && childs_column_data.size() >0){
			ConstraintLayout.LayoutParams gridParams = (ConstraintLayout.LayoutParams)recyclerView.getLayoutParams();
			// The grid gets the width left beside the label, minus Util.toDip(20); on a 1080 px
			// screen that is 1080 - 237 - Util.toDip(20).
			gridParams.width = Variable.WIDTH - tvWidth - Util.toDip(20);
			recyclerView.setLayoutParams(gridParams);
			// A new layout manager and item adapter are made on every bind, so a reused row always
			// shows the current bean's children.
			recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

			ModPoliticiansStyle2AreaItemAdapter itemAdapter = new ModPoliticiansStyle2AreaItemAdapter(mContext, sign, childs_column_data);
			recyclerView.setAdapter(itemAdapter);

		} else {
			// Clearing the adapter empties any grid that a reused row still holds from an earlier
			// bean.
			recyclerView.setAdapter(null);
		}
	}

}
