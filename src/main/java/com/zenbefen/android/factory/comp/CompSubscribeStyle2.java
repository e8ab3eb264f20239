/*
 * Shows a horizontally scrolling row of subscribable items, built from module configuration and a
 * list endpoint, with a subscribe or unsubscribe button on each item. setModule_data must come
 * first: it parses the configuration, inflates the layout and starts the first load, and
 * getSubscribeData does nothing while module_data is null. Each load renders the cached response
 * at once, then renders the network response when it arrives. setListDataToView rebuilds the items
 * and tells the host adapter to redraw the row at the same position setDataList used for
 * insertion. While attached, the instance listens on the event bus, so other instances refresh
 * after a subscription change without reloading the one that made it.
 */
package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.comp.bean.CompSubscribeBean;
import com.zenbefen.android.factory.comp.compsubscribestyle2.R;
import com.zenbefen.android.factory.comp.constants.SubscribeApi;
import com.zenbefen.android.factory.comp.util.CompSubscribeDataPrase;
import com.zenbefen.android.factory.constants.ModuleData;
import com.zenbefen.android.factory.login.ILoginListener;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.ui.views.imageview.CircleImageView;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.appdata.MultiAppsConfigureUtil;
import com.zenbefen.android.factory.util.credit.CCMemberCreditUtil;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.CompSubscirbeBase;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.LogUtil;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.ShapeUtil;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.db.FinalDb;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CompSubscribeStyle2 extends CompSubscirbeBase{
	private static final String TAG="CompSubscribeStyle2";
	private View subscirbe2_top_line;
	private View subscirbe2_bottom_line;
	private LinearLayout subscirbe2_top_layout;
	private TextView 	subscirbe2_title_tv;
	private LinearLayout subscirbe2_ll;
	private HorizontalScrollView subscirbe2_hs;

	/**
	 * Set when an item button starts a login. The first login success clears it, so that prompt
	 * triggers only one reload.
	 */
	private boolean isFirst=false;

	private FinalDb fdb;
	private Context context;

	private  String showTopLine;
	private  String showBottomLine;

	/**
	 * Configuration map. It stays null until setModule_data, and getSubscribeData returns early
	 * while it is null.
	 */
	private Map<String,String> module_data;
	/**
	 * Parsed from the "api" entry of module_data. It supplies the list URL and the
	 * "har_to_subscribe" endpoint.
	 */
	private Map<String, String> api_data;
	private String sign;
	private String subscribeTitle;

	private float topMargin;
	private float bottomMargin;
	/**
	 * Host list adapter, typed as Object. notifyData acts only on BaseAdapter and
	 * BaseSimpleSmartRecyclerAdapter and ignores any other type.
	 */
	private Object adapter;
	private int listBackground;
	private int buttonColor;
	private boolean showBrief;
	/**
	 * True only after a non-empty list has been rendered. An empty or null result resets it to
	 * false.
	 */
	private boolean hasData=false;
	private boolean isSetSubscribePos;//是否设置了插入的位置
	/**
	 * Host-list position for this component. It is used only once setSubscribe_pos has set
	 * isSetSubscribePos; otherwise subscribeLine from the configuration is used.
	 */
	private int subscribe_pos;
	private int subscribeLine;

	public CompSubscribeStyle2(Context context) {
		super(context);
		this.context = context;
		// fdb caches the list response, keyed by the list URL, so the row can render before the
		// network answers.
		fdb = Util.getFinalDb();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the unregister in onDetachedFromWindow, so events are received only while
		// the view is attached.
		EventUtil.getInstance().register(this);
	}

	public static CompSubscirbeBase getInstance(Context context) {
		return new CompSubscribeStyle2(context);
	}

	@Override
    public CompSubscirbeBase setModule_data(Map<String, String> module_data) {
		this.module_data = module_data;
        setModuleData();
        initView(context);
        return this;
    }

	@Override
	public ArrayList setDataList(ArrayList array, Object data) {
		if (array==null){
			array=new ArrayList();
		}
		try {
			array.add((isSetSubscribePos?subscribe_pos:subscribeLine)>=array.size()?array.size():(isSetSubscribePos?subscribe_pos:subscribeLine),data);
		}catch (Exception e){

		}
		return array;
	}

	@Override
	public void setSubscribe_pos(int subscribe_pos) {
		isSetSubscribePos = true;
		this.subscribe_pos = subscribe_pos;
	}

	@Override
	public CompSubscirbeBase setAdapter(Object adapter) {
		this.adapter = adapter;
		return this;
	}

	@Override
	public CompSubscribeStyle2 refreshData() {
		getSubscribeData();
		return this;
	}

	@Override
	public boolean hasData() {
		return hasData;
	}

	/**
	 * Flags are strings, and only "1" turns a line on. showBrief defaults to "1", so briefs show
	 * unless configured off. buttonColor falls back to #DB4035.
	 */
	public void setModuleData(){
		sign = ConfigureUtils.getSingleValue(module_data,"uniqueid","");
		subscribeTitle = ConfigureUtils.getMultiValue(module_data, "attrs/CompSubscribe/subscribeTitle", "");

		topMargin = ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSubscribe/topMargin", 0);
		bottomMargin = ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSubscribe/bottomMargin", 0);
		showTopLine = ConfigureUtils.getMultiValue(module_data, "attrs/CompSubscribe/showTopLine", "0");
		showBottomLine = ConfigureUtils.getMultiValue(module_data, "attrs/CompSubscribe/showBottomLine", "0");

		listBackground = ModuleData.getListBgColor(module_data);
		buttonColor = ModuleData.getButtonBgColor(module_data, "#DB4035");
		showBrief = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data,"attrs/CompSubscribe/showBrief","1"));
		subscribeLine = ConvertUtils.toInt(ConfigureUtils.getMultiValue(module_data,"attrs/CompSubscribe/subscribeLine","0"));
		setBackgroundColor(listBackground);
		api_data = ConfigureUtils.toMap(module_data.get("api"));
	}
	
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.subscribe2_layout, null);
		// The width is fixed to Variable.WIDTH. The configured top margin applies only when
		// subscribeLine is 0 or 1.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Variable.WIDTH, LayoutParams.WRAP_CONTENT);
		if (subscribeLine==0||subscribeLine==1){
			params.topMargin = Util.dip2px(topMargin);
		}
		addView(view, params);
		
		subscirbe2_top_line = view.findViewById(R.id.subscirbe2_top_line);
		subscirbe2_title_tv = (TextView) view.findViewById(R.id.subscirbe2_title_tv);
		subscirbe2_ll = (LinearLayout) view.findViewById(R.id.subscirbe2_ll);
		subscirbe2_hs = (HorizontalScrollView) view.findViewById(R.id.subscirbe2_hs);
		subscirbe2_bottom_line = view.findViewById(R.id.subscirbe2_bottom_line);
		subscirbe2_top_layout = (LinearLayout) view.findViewById(R.id.subscirbe2_top_layout);

		// Each divider is made visible only when its flag is exactly "1"; otherwise it keeps the
		// layout's own visibility.
		if (TextUtils.equals("1",showTopLine)) {
			Util.setVisibility(subscirbe2_top_line, View.VISIBLE);
		}
		if (TextUtils.equals("1",showBottomLine)) {
			Util.setVisibility(subscirbe2_bottom_line, View.VISIBLE);
		}
		
		// The title and its header layout appear only for a non-empty title. hideTopLayout can
		// remove the header later.
		if (!TextUtils.isEmpty(subscribeTitle)) {
			subscirbe2_title_tv.setText(subscribeTitle);
			Util.setVisibility(subscirbe2_title_tv, View.VISIBLE);
			Util.setVisibility(subscirbe2_top_layout, View.VISIBLE);
		}

		getSubscribeData();
	}

	@Override
	public void hideTopLayout() {
		if (subscirbe2_top_layout!=null){
			subscirbe2_top_layout.setVisibility(GONE);
		}
	}

	/**
	 * Renders any cached response for the URL first. A successful request overwrites the cache and
	 * renders again. A failed request shows a toast only when the device is offline, and the
	 * cached rendering stays as it was.
	 */
	private void getSubscribeData() {
		LogUtil.e(TAG, "getSubscribeData:");
		if(module_data == null)
			return;

		final String url = SubscribeApi.getList_subscribe(api_data);
		DBDetailBean dbDetailBean = (DBDetailBean) Util.find(fdb, DBDetailBean.class, url);
		if (dbDetailBean != null) {
			ArrayList<CompSubscribeBean> subscribeBaens = CompSubscribeDataPrase.getSubscribeColumnList(dbDetailBean.getData());
			setListDataToView(subscribeBaens);
		}

		LogUtil.e(TAG, "DataRequestUtil:");
		DataRequestUtil.getInstance(context).request(url, new HGLNet.SuccessResponseListener() {
			
			@Override
			public void successResponse(String result) {
				LogUtil.e(TAG, "successResponse:");
				Util.save(fdb, DBDetailBean.class, result, url);
				ArrayList<CompSubscribeBean> subscribeBaens = CompSubscribeDataPrase.getSubscribeColumnList(result);

				setListDataToView(subscribeBaens);
			}
		}, new HGLNet.ErrorResponseListener() {
			
			@Override
			public void errorResponse(String error) {
				LogUtil.e(TAG, "errorResponse:");
				if (!Util.isConnected()) {
					CustomToast.showToast(context, R.string.net_error, 101);
				}
			}
		});
	}

	/**
	 * Makes the host list redraw after this component changes size or content. A BaseAdapter is
	 * refreshed as a whole.
	 */
	private void notifyData() {
		if (adapter!=null){
			if (adapter instanceof BaseAdapter){
				((BaseAdapter)adapter).notifyDataSetChanged();
			}
			// The recycler row is located as subscribe_pos (or the configured subscribeLine when
			// setSubscribe_pos was never called) plus the adapter's getStart() offset,
			// with "notify" as the change payload.
			if (adapter instanceof BaseSimpleSmartRecyclerAdapter){
				((BaseSimpleSmartRecyclerAdapter)adapter).notifyItemChanged((isSetSubscribePos?subscribe_pos:subscribeLine)+((BaseSimpleSmartRecyclerAdapter)adapter).getStart(),"notify");
			}
		}
	}

	private void setListDataToView(ArrayList<CompSubscribeBean> subscribeBaens) {
		// Old item views are cleared first, so repeated loads never stack duplicate items.
		subscirbe2_ll.removeAllViews();
		// An empty or null list hides the component and sets its height to 0, so the host row
		// takes no space. The adapter is still notified.
		if(subscribeBaens == null || subscribeBaens.size() == 0){
			hasData=false;
			setVisibility(GONE);
			if (getLayoutParams()!=null)
				getLayoutParams().height=0;
			notifyData();
			return;
		}
		setVisibility(VISIBLE);
		if (getLayoutParams()!=null)
			getLayoutParams().height=LayoutParams.WRAP_CONTENT;
		hasData=true;
		// Each item gets a 10dp left margin, and only the last item also gets a right margin.
		for (int i = 0; i < subscribeBaens.size(); i++) {
			final CompSubscribeBean entity = subscribeBaens.get(i);
			View view = LayoutInflater.from(context).inflate(R.layout.subscribe2_list_item, null);
			CircleImageView subscribe2_item_civ = (CircleImageView) view.findViewById(R.id.subscribe2_item_civ);
			TextView subscribe2_item_name_tv = (TextView) view.findViewById(R.id.subscribe2_item_name_tv);
			TextView subscribe2_item_brief_tv = (TextView) view.findViewById(R.id.subscribe2_item_brief_tv);
			TextView subscribe2_item_status_tv = (TextView) view.findViewById(R.id.subscribe2_item_status_tv);

			//加载图片
			ImageLoaderUtil.loadingImg(context, entity.getIndexpic(), subscribe2_item_civ, R.drawable.default_logo_50,
					SizeUtils.dp2px(52),SizeUtils.dp2px(52));
			//设置文字
			subscribe2_item_name_tv.setText(entity.getName());
			subscribe2_item_brief_tv.setText(entity.getBrief());
			Util.setVisibility(subscribe2_item_brief_tv, showBrief?View.VISIBLE:View.GONE);
			//设置是否订阅
			if (TextUtils.equals("1", entity.getIs_subscribe())) {
				subscribe2_item_status_tv.setText(R.string.subcribed);
			} else {
				subscribe2_item_status_tv.setText(R.string.unsubscribe);
			}

			// The button gets a rounded white shape outlined in buttonColor, and its text uses the
			// same color.
			subscribe2_item_status_tv.setBackgroundDrawable(ShapeUtil.getDrawable(SizeUtils.dp2px(10),Color.WHITE,SizeUtils.dp2px(0.8f),buttonColor));
			subscribe2_item_status_tv.setTextColor(buttonColor);

			//点击按钮事件
			subscribe2_item_status_tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 点击后判断用户登录状态
					if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
						isFirst = true;
						LoginUtil.getInstance(context).goLogin(sign, new ILoginListener() {

							@Override
							public void onLoginSuccess(Context context) {
								if (isFirst) {
									isFirst = false;
									getSubscribeData();
								}
							}
						});
					} else {
						doSubscribe(entity);
					}
				}
			});
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(140),
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = Util.dip2px(10);
			if (i == subscribeBaens.size() - 1) {
				params.rightMargin = Util.dip2px(10);
			}
			// This replaces the 140dp width set above with (Variable.WIDTH - Util.dip2px(40)) / 3.
			// With WIDTH 1080 and dip2px(40) = 120, each item is 320 wide.
			params.width = (Variable.WIDTH - Util.dip2px(40)) / 3;

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the outlink flag is true, the item opens its mcrosite URL. Otherwise, an
					// empty app_uuid shows a toast, and a present one loads that app's
					// configuration with IS_MAIN_MODULE cleared first.
					if (ConvertUtils.toBoolean(entity.getIs_outlink())){
						Go2Util.goTo(context, "", entity.getMcrosite_url(), "",null);
					}else{
						if (Util.isEmpty(entity.getApp_uuid())){
							CustomToast.showToast(context, ResourceUtils.getString(R.string.no_harvest));
						}else{
							MultiAppsConfigureUtil.IS_MAIN_MODULE=false;
							MultiAppsConfigureUtil.getAppConfigures(BaseApplication.getInstance().getActivity(),entity.getApp_uuid());
						}
					}
				}
			});

			subscirbe2_ll.addView(view, params);
		}
		notifyData();

	}

	/**
	 * 点击按钮后的接口
	 * @param entity
	 */
	private void doSubscribe(final CompSubscribeBean entity){
		// Toggles the item's current state: a subscribed item sends "unsub", any other value sends
		// "sub".
		String operation = TextUtils.equals("1",entity.getIs_subscribe())?"unsub":"sub";
		final String url = ConfigureUtils.getUrl(ConfigureUtils.getMultiValue(api_data, "har_to_subscribe", ""));
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("operation",operation);
		params.put("site_id",entity.getId());
		final String sub=operation;
		DataRequestUtil.getInstance(context).post(url, new HGLNet.SuccessResponseListener() {
			@Override
			public void successResponse(String response) {
				try {
					JSONObject jsonObject=new JSONObject(response);
					// An error_code of "0" means success. The list then reloads and the server
					// message is shown as a toast. The broadcast carries this instance's hashCode
					// so the receiving handler can skip the sender. Credit operations run only for
					// "sub". On any other error_code, error_message is shown. JSON parse failures
					// are caught and ignored.
					if (TextUtils.equals("0",JsonUtil.parseJsonBykey(jsonObject,"error_code"))){

						getSubscribeData();

						CustomToast.showToast(context,JsonUtil.parseJsonBykey(jsonObject,"message"));
						EventUtil.getInstance().post("refresh_subscribe_sign","action_refresh_subscribe_list",""+hashCode());
						if (TextUtils.equals("sub",sub)){
							CCMemberCreditUtil.creditOpration("first_sure_add",null);
							CCMemberCreditUtil.creditOpration("fusion_subscribe",null);
						}
					}else {
						CustomToast.showToast(context,JsonUtil.parseJsonBykey(jsonObject,"error_message"));
					}
				}catch (Exception e){

				}
			}
		}, new HGLNet.ErrorResponseListener() {
			@Override
			public void errorResponse(String error) {
				if (!Util.isConnected()) {
					CustomToast.showToast(context, R.string.net_error, 101);
				}
			}
		},params);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventUtil.getInstance().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean msg) {
        if (TextUtils.equals("AUTHORITY_LOGIN_SUCCESS", msg.action)
				||TextUtils.equals("AUTHORITY_PRMS_FAIL", msg.action)) {
            refreshData();
			LogUtil.e(TAG,"onEventMainThread:"+hashCode());
        }else if (EventUtil.isEvent(msg,"refresh_subscribe_sign","action_refresh_subscribe_list")){
			if (!TextUtils.equals(msg.object.toString(),""+hashCode())){
				refreshData();
				LogUtil.e(TAG,"onEventMainThread:"+hashCode());
			}
		}
    }

}
