/*
 * Shows a user's mall delivery addresses in a list, where each row can make itself the default
 * address, open an edit screen, or delete itself. Rows arrive through appendData and clearData
 * into the lists field, which getView reads by position. The set-default and delete callbacks
 * change that same list in place and call notifyDataSetChanged to redraw it. Both network actions
 * build their URL from an api_data entry plus the row's id. Edit passes the row's fields in a
 * Bundle to the ModGoldMallStyle1NewAddress target built from sign.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.GoldMallAddressBean;
import com.zenbefen.android.factory.modgoldmallstyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.ModGoldMallDataUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.views.ListViewLayout;
import com.zenbefen.android.util.CustomToast;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModGoldMallStyle1ManageAddressAdapter extends DataListAdapter {

	private Context mContext;
	/**
	 * Backing rows for getView; rows are added only through appendData and are then reordered or
	 * removed in place by the set-default and delete callbacks.
	 */
	private ArrayList<GoldMallAddressBean> lists=new ArrayList<GoldMallAddressBean>();
	/**
	 * List view whose showData(true) is called when the server answers with a non-zero ErrorCode.
	 */
	private ListViewLayout mGoldmall_manage_address_listview;
	protected String sign;
	/**
	 * Endpoint configuration passed to ConfigureUtils.getUrl to build the set-default and delete
	 * URLs.
	 */
	private Map<String,String> api_data;
	public ModGoldMallStyle1ManageAddressAdapter(Context mcontext,ListViewLayout mlistView,String sign, Map<String,String> api_data){
		mContext=mcontext;
		this.mGoldmall_manage_address_listview = mlistView;
		this.sign = sign;
		this.api_data = api_data;
	}
	

	@Override
	public void appendData(ArrayList lists) {
		
		// Appends rather than replaces, so a full reload needs clearData first or the rows appear
		// twice.
		this.lists.addAll(lists);
		notifyDataSetChanged();
		 
	}

	@Override
	public void clearData() {
		this.lists.clear();
		notifyDataSetChanged();
		
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// Row views are inflated once and their children cached in a ViewHolder tag; reused rows
		// only rebind data and listeners.
		if (convertView==null) {
			convertView=View.inflate(mContext, R.layout.goldmall_manage_address_listview_item, null);
			holder=new ViewHolder();
			holder.mGoldmall_manage_address_item_username=(TextView) convertView.findViewById(R.id.goldmall_manage_address_item_username);
			holder.mGoldmall_manage_address_item_userphone=(TextView) convertView.findViewById(R.id.goldmall_manage_address_item_userphone);
			holder.mGoldmall_manage_address_item_address=(TextView) convertView.findViewById(R.id.goldmall_manage_address_item_address);
			holder.mGoldmall_manage_address_edit_default = (RelativeLayout) convertView.findViewById(R.id.goldmall_manage_address_edit_default);
			holder.mGoldmall_manage_address_default = (LinearLayout) convertView.findViewById(R.id.goldmall_manage_address_default);
			holder.mGoldmall_manage_address_set_default = (LinearLayout) convertView.findViewById(R.id.goldmall_manage_address_set_default);
			holder.mGoldmall_manage_address_delete = (RelativeLayout) convertView.findViewById(R.id.goldmall_manage_address_delete);
			holder.mGoldmall_manage_address_edit = (LinearLayout) convertView.findViewById(R.id.goldmall_manage_address_edit);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder)convertView.getTag();
		}

		final GoldMallAddressBean goldMallAddressBean = lists.get(position);
		
		holder.mGoldmall_manage_address_item_username.setText(goldMallAddressBean.getReceiver());
		holder.mGoldmall_manage_address_item_userphone.setText(goldMallAddressBean.getContact_number());
		// Area and street address are joined with a single space into one line.
		holder.mGoldmall_manage_address_item_address.setText(goldMallAddressBean.getLocal_area() +" "+goldMallAddressBean.getAddress());
		// Only the exact string "1" marks the default, so any other value, including null, shows
		// the set-default control; both controls are set every time because a reused row may carry
		// the other state.
		if("1".equals(goldMallAddressBean.getIs_default())){
			holder.mGoldmall_manage_address_default.setVisibility(View.VISIBLE);
			holder.mGoldmall_manage_address_set_default.setVisibility(View.GONE);
		}else{
			holder.mGoldmall_manage_address_set_default.setVisibility(View.VISIBLE);
			holder.mGoldmall_manage_address_default.setVisibility(View.GONE);
		}
		// Captured with the bean by the listeners set in this bind, so each request targets the
		// row shown at bind time.
		final String address_delete_id = goldMallAddressBean.getId();
		holder.mGoldmall_manage_address_edit_default.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The id is appended as "&id=", so the configured URL is expected to already carry
				// a query string.
				String url = ConfigureUtils.getUrl(api_data, "jfmallsc_apijfmall_contact_setDefault") +"&id="+address_delete_id;
				ModGoldMallDataUtil.getDataFromNet(mContext,url, new ModGoldMallDataUtil.GoldMallListener(){

					@Override
					public void success(String json) {
						try {
							JSONObject obj= new JSONObject(json);
							String ErrorCode=JsonUtil.parseJsonBykey(obj, "ErrorCode");
							// Any ErrorCode other than "0" counts as failure; a JSONException is
							// only printed, so a malformed reply shows no toast.
							if(ErrorCode.equals("0")){
								CustomToast.showToast(mContext, "设置成功", 0);
								// Matches by reference, so exactly the bound instance becomes "1"
								// and every other row "0", keeping one default in memory without
								// reloading.
								for(int i=0;i<lists.size();i++){
									if(lists.get(i)==goldMallAddressBean){
										lists.get(i).setIs_default("1");
									}else{
										lists.get(i).setIs_default("0");
									}
								}
								// move the new default address to the top
								// The entry is looked up by the bound bean rather than its index,
								// and is only moved if it is still in the list.
								if(lists.remove(goldMallAddressBean)){
									// Example: with rows [A, B, C] and C chosen, the remove and
									// add(0) give [C, A, B].
									lists.add(0, goldMallAddressBean);
								}
								notifyDataSetChanged();
							}else{
								mGoldmall_manage_address_listview.showData(true);
								CustomToast.showToast(mContext, "设置失败", 0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void error() {
						CustomToast.showToast(mContext, "设置失败", 0);
					}
				});
			}
		});
		
		// Forwards id, every displayed field and the default flag so the target screen can
		// prefill; the list itself is not changed here.
		holder.mGoldmall_manage_address_edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("addressID", goldMallAddressBean.getId());
				bundle.putString("receiver", goldMallAddressBean.getReceiver());
				bundle.putString("contact_number",goldMallAddressBean.getContact_number());
				bundle.putString("local_area", goldMallAddressBean.getLocal_area());
				bundle.putString("address", goldMallAddressBean.getAddress());
				bundle.putString("is_default", goldMallAddressBean.getIs_default());
				Go2Util.goTo(mContext, Go2Util.join(sign, "ModGoldMallStyle1NewAddress", null),
						"", "",bundle);
			}
		});
		holder.mGoldmall_manage_address_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url= ConfigureUtils.getUrl(api_data, "jfmallsc_apijfmall_contact_delete")+"&id="+address_delete_id;
				ModGoldMallDataUtil.getDataFromNet(mContext,url, new ModGoldMallDataUtil.GoldMallListener(){

					@Override
					public void success(String json) {
						try {
							JSONObject obj= new JSONObject(json);
							String ErrorCode=JsonUtil.parseJsonBykey(obj, "ErrorCode");
							if(ErrorCode.equals("0")){
								CustomToast.showToast(mContext, "删除成功", 0);
								// Removes the bean bound to this row.
								lists.remove(goldMallAddressBean);
								notifyDataSetChanged();
							}else{
								mGoldmall_manage_address_listview.showData(true);
								CustomToast.showToast(mContext, "删除失败", 0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void error() {
						CustomToast.showToast(mContext, "删除失败", 0);
					}
				});
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views so getView skips repeated findViewById calls.
	 */
	class ViewHolder{
		
		TextView mGoldmall_manage_address_item_username,
				mGoldmall_manage_address_item_userphone,
				mGoldmall_manage_address_item_address;
		RelativeLayout mGoldmall_manage_address_edit_default,mGoldmall_manage_address_delete;
		LinearLayout mGoldmall_manage_address_default,mGoldmall_manage_address_set_default,mGoldmall_manage_address_edit;
		
	}



}
