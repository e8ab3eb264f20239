/*
 * Binds each child entry to a grid cell that shows its name, its keywords and a fixed-size avatar.
 * Tapping a cell opens ModPoliticiansStyle2Detail1 with the entry's id. The list is kept as passed
 * in and never changed here, so ModPoliticiansStyle2AreaAdapter2 creates a new adapter for each
 * bind.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.bean.Politicians2Bean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modpoliticiansstyle2.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModPoliticiansStyle2AreaItemAdapter extends RecyclerView.Adapter<ModPoliticiansStyle2AreaItemAdapter.ViewHolder> {

	private Context mContext;
	private String sign;
	private LayoutInflater mInflater;
	/**
	 * Held by reference as given; a null list is counted as zero items.
	 */
	private List<Politicians2Bean> mUserBeanList;
	private final int imgWidth;
	private final int imgHeight;

	public ModPoliticiansStyle2AreaItemAdapter(Context mContext, String sign, List<Politicians2Bean> mUserBeanList) {
		this.mContext = mContext;
		this.sign = sign;
		mInflater = LayoutInflater.from(mContext);
		this.mUserBeanList = mUserBeanList;

		// The image is 20% of the screen width and 1.2 times as tall; on a 1080 px screen that is
		// 216 by 259 px.
		imgWidth = (int) ((Variable.WIDTH) * 0.2);
		imgHeight = (int) (imgWidth * 1.2);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// Inflated without a parent, so the item root's XML layout params are not applied and the
		// layout manager supplies them when the view is added.
		View view = mInflater.inflate(R.layout.politicians2_area_item_item_layout,null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		final Politicians2Bean politicians2Bean = mUserBeanList.get(position);
		// A null entry returns early, so the holder keeps whatever it showed last.
		if (politicians2Bean == null){
			return;
		}
		holder.politicians2_worker_item_item_name.setText(politicians2Bean.getName());
		holder.politicians2_worker_item_item_brife.setText(politicians2Bean.getKeywords());

		RelativeLayout.LayoutParams imgParam = (RelativeLayout.LayoutParams) holder.politicians2_worker_item_item_img.getLayoutParams();
		imgParam.width = imgWidth;
		imgParam.height = imgHeight;
		holder.politicians2_worker_item_item_img.setLayoutParams(imgParam);

		// With no picture URL the placeholder is set directly; otherwise ImageLoaderUtil loads the
		// image at imgWidth by imgHeight, with the same placeholder.
		if (!Util.isEmpty(politicians2Bean.getIndexpic())){
			ImageLoaderUtil.loadingImg(mContext, politicians2Bean.getIndexpic(), holder.politicians2_worker_item_item_img, R.drawable.bg_avatar_img,imgWidth,imgHeight);
		} else {
			holder.politicians2_worker_item_item_img.setImageResource(R.drawable.bg_avatar_img);
		}


		// The listener is replaced on each bind, so it always refers to the entry currently shown.
		holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
			@Override
			public void onClickEffective(View v) {

				Map<String, String> param = new HashMap<>();
				param.put("id",politicians2Bean.getId());

				Go2Util.goTo(mContext, Go2Util.join(sign, "ModPoliticiansStyle2Detail1", param), "", "", null);


			}
		});

	}

	@Override
	public int getItemCount() {
		return mUserBeanList == null ? 0 : mUserBeanList.size();
	}

	/**
	 * Looks up the name, keywords and image views once, when the holder is created.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder{

		public TextView  politicians2_worker_item_item_name,politicians2_worker_item_item_brife;
		public ImageView  politicians2_worker_item_item_img;

		public ViewHolder(View view) {
			super(view);

			politicians2_worker_item_item_name = view.findViewById(R.id.politicians2_worker_item_item_name);
			politicians2_worker_item_item_img = view.findViewById(R.id.politicians2_worker_item_item_img);
			politicians2_worker_item_item_brife = view.findViewById(R.id.politicians2_worker_item_item_brife);

		}
	}
}
