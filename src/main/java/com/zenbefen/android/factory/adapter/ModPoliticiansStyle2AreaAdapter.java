/*
 * Lists area rows, each a fixed-width label followed by a FlexboxLayout of chips for the row's
 * child entries. onBindViewHolder sets the label and hands chip building to setchildsData, which
 * rebuilds the chips on each bind. It sizes every chip to one of three widths taken from the
 * screen width and wires a touch highlight and a navigation click. Tapping a chip opens
 * ModPoliticiansStyle2AreaWorker with the child's id and name. The pressed background comes from
 * getItemBg, which creates one drawable in mainColor the first time it is called and reuses it for
 * every chip.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.zenbefen.android.factory.bean.Politicians2Bean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modpoliticiansstyle2.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModPoliticiansStyle2AreaAdapter extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {
	
	private String sign;
	private int mainColor;
	private Map<String,String> module_data;

	private GradientDrawable itemBg;

	//元素宽度
	private int areaWidth1 = 0, areaWidth2 = 0, areaWidth3 = 0;

	public ModPoliticiansStyle2AreaAdapter(Context context ,String sign,int mainColor) {
		super(context);
		this.sign = sign;
		this.mainColor = mainColor;
		module_data = ConfigureUtils.getModuleData(sign);

		// Widths are 21%, 46% and 70% of Variable.WIDTH; for a 1080 px screen that gives 226, 496
		// and 756 px.
		areaWidth1 = (int) (Variable.WIDTH * 0.21);
		areaWidth2 = (int) (Variable.WIDTH * 0.46);
		areaWidth3 = (int) (Variable.WIDTH * 0.70);
	}

	@Override
	public RVBaseViewHolder getViewHolder(View view) {
		return new RVBaseViewHolder(view);
	}

	@Override
	public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isHeader) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.politicians2_area_item_layout, parent, false);
		return new RVBaseViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RVBaseViewHolder holder, final int position, boolean isScrolling){
		super.onBindViewHolder(holder, position, isScrolling);
		// A null entry returns before any view is touched.
		final Politicians2Bean bean = (Politicians2Bean) items.get(position);
		if (bean == null){
			return;
		}
		
		final TextView  mTextView = (TextView) holder.retrieveView(R.id.politicians2_area_item_tv);
		final FlexboxLayout layout = (FlexboxLayout) holder.retrieveView(R.id.politicians2_area_item_flexbox);

		// The label is always areaWidth1 wide, so the chip areas of all rows start at the same
		// offset.
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mTextView.getLayoutParams();
		layoutParams.width = areaWidth1;
		mTextView.setLayoutParams(layoutParams);
		mTextView.setText(bean.getName());


		ArrayList<Politicians2Bean> childs_column_data = bean.getChilds_column_data();
		// Chips are rebuilt when the row has at least one child, and cleared otherwise.
		if (childs_column_data != null && childs_column_data.size() >0){
			setchildsData(layout, childs_column_data);
		} else {
			layout.removeAllViews();
		}
	}


	private void setchildsData(final FlexboxLayout layout , ArrayList<Politicians2Bean> childs_column_data){
		// Clears chips left from an earlier bind so a reused holder does not accumulate them.
		if (layout.getChildCount() > 0){
			layout.removeAllViews();
		}

		for (final Politicians2Bean bean : childs_column_data) {
			// Entries with an empty name are skipped and get no chip.
			if (Util.isEmpty(bean.getName())){
	    		continue;
	    	}
	    	final TextView textView = Util.getNewTextView(mContext);
			textView.setTag(false);
			textView.setText(bean.getName());
			textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
			textView.setTextSize(14);
			textView.setMaxLines(1);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setBackgroundResource(R.drawable.politicians2_area_item_tv_bg);

			// estimated text width, used to pick one of three item widths
			float vW = textView.getTextSize() * bean.getName().length();


			FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
			// Example with a 1080 px screen and a 42 px text size: a 4-character name estimates
			// 168, below 226, so it gets 226; 8 characters give 336, so 496; 12 give 504, so 756.
			// Longer text is cut with an ellipsis, and a non-positive estimate takes the widest
			// width.
			if (vW <=0){
				params.width = areaWidth3;
			}else {
				if (vW < areaWidth1){
					params.width = areaWidth1;
				}else if (vW >= areaWidth1 && vW <areaWidth2){
					params.width = areaWidth2;
				}else {
					params.width = areaWidth3;
				}
			}
			// Chips are 30 dp tall with 13 dp left and 16 dp top margins.
			params.height = Util.dip2px(30);
			params.setMargins(Util.dip2px(13), Util.dip2px(16), 0, 0);
			textView.setGravity(Gravity.CENTER);
			// Highlights while pressed or moving; UP and every other action, such as CANCEL,
			// restore the normal look. Returning false lets the event reach the click listener.
			textView.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							textView.setTextColor(mContext.getResources().getColor(R.color.white));
							textView.setBackgroundDrawable(getItemBg());
							break;
						case MotionEvent.ACTION_MOVE:
							textView.setTextColor(mContext.getResources().getColor(R.color.white));
							textView.setBackgroundDrawable(getItemBg());
							break;
						case MotionEvent.ACTION_UP:
						default:
							textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
							textView.setBackgroundResource(R.drawable.politicians2_area_item_tv_bg);
							break;
					}
					return false;
				}
			});

			// Passes the child's id, and its name under "AREAWORKER", to the worker screen.
			textView.setOnClickListener(new OnClickEffectiveListener() {

				@Override
				public void onClickEffective(View v) {
					Map<String, String> param = new HashMap<>();
					param.put("id", bean.getId());
					param.put("AREAWORKER",bean.getName());
					Go2Util.goTo(mContext,
							Go2Util.join(sign, "ModPoliticiansStyle2AreaWorker", param), "",
							"", null);
				}
			});

			textView.setLayoutParams(params);
			layout.addView(textView);
		}
	}


	/**
	 * Built on first use and cached, so every pressed chip shares this one instance; changing it
	 * changes all of them.
	 */
	public  Drawable getItemBg() {
		if (itemBg != null){
			return itemBg;
		}
		itemBg = new GradientDrawable();//创建drawable
		itemBg.setColor(mainColor);
		itemBg.setCornerRadius(Util.dip2px(4));
		return itemBg;
	}


}
