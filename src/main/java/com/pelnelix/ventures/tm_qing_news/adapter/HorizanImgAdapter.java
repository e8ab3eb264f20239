/*
 * Shows a horizontally scrolled row of thumbnails, sized so that about two and a half fit across
 * the screen, with each height set by a configurable width-to-height ratio. Two Glide option sets
 * are built up front, one with rounded corners and one plain. Each bind picks between them using
 * the app config read when the holder was created. Binding also takes the first of any
 * comma-separated thumbnail paths, sets the VIP badge from the pay type, and keeps the item on the
 * holder for navigation when the image is tapped.
 */
package com.pelnelix.ventures.tm_qing_news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.common.AppConfiger;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.GlideRoundTransform;
import com.pelnelix.ventures.tm_qing_news.common.HostDrawable;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.pelnelix.ventures.tm_qing_news.pojo.Information;

import java.util.ArrayList;
import java.util.List;

public class HorizanImgAdapter extends RecyclerView.Adapter<HorizanImgAdapter.ImgViewHolder> {
  private List<Information> informationList = new ArrayList<>();
  /**
   * Width divided by height. The default of 1.77 gives an image close to 16:9.
   */
  private double widthHeight = 1.77; //宽高比
  private Context context;
  private RequestOptions options;//横划Rv圆角默认图设置
  private RequestOptions options1;//横划Rv普通默认图设置

  /**
   * The context is used only for the rounded-corner transform. In each option set, the same host
   * drawable serves as the placeholder, the error image and the fallback image.
   */
  public HorizanImgAdapter(Context context) {
    options = new RequestOptions()
        .placeholder(HostDrawable.getHorizantalRoundDefaultImg())
        .error(HostDrawable.getHorizantalRoundDefaultImg())
        .fallback(HostDrawable.getHorizantalRoundDefaultImg())
        .transform(new GlideRoundTransform(context, 6));
    // The plain variant, which uses the host's non-rounded default image and applies no transform.
    options1 = new RequestOptions()
        .placeholder(HostDrawable.getHorizantalDefaultImg())
        .error(HostDrawable.getHorizantalDefaultImg())
        .fallback(HostDrawable.getHorizantalDefaultImg());
  }

  /**
   * Used as a divisor for the row height, so it is expected to be positive. The new value applies
   * to rows bound after the call; rows already shown keep their height until they are rebound.
   */
  public void setWidthHeight(double widthHeight) {
    this.widthHeight = widthHeight;
  }

  @Override
  public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ImgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tm_qing_news_horizan_img, parent, false));
  }

  @Override
  public void onBindViewHolder(HorizanImgAdapter.ImgViewHolder holder, int position) {
    Information information = informationList.get(position);
    holder.information = information;
    holder.layoutParams.width = holder.imgWidth;
    // For example, with imgWidth 390 and a ratio of 1.77, the height is 390 / 1.77 = 220.3, which
    // the cast truncates to 220.
    holder.layoutParams.height = (int) (holder.imgWidth / widthHeight);
    holder.imageThumbnail.setLayoutParams(holder.layoutParams);
    String thumbnailPath;
    // A thumbnail such as "a.jpg,b.jpg" yields "a.jpg". A null value or a value without a comma is
    // passed through unchanged.
    if (!TextUtils.isEmpty(information.thumbnail) && information.thumbnail.contains(",")) {
      thumbnailPath = information.thumbnail.split(",")[0];
    } else {
      thumbnailPath = information.thumbnail;
    }

    // Rounded corners are used only when the config's picType is "yj". A null config uses the
    // plain options.
    if (holder.config != null && "yj".equals(holder.config.picType)) {
      Glide.with(holder.itemView.getContext()).load(thumbnailPath).apply(options).into(holder.imageThumbnail);
    } else {
      Glide.with(holder.itemView.getContext()).load(thumbnailPath).apply(options1).into(holder.imageThumbnail);
    }
    CommonUtils.setVipIcon(holder.imvVip, information.payType);
  }

  @Override
  public int getItemCount() {
    return informationList.size();
  }

  public void addList(List<Information> serviceLists) {

    informationList.clear();
    informationList.addAll(serviceLists);
    notifyDataSetChanged();
  }

  class ImgViewHolder extends RecyclerView.ViewHolder {
    private ImageView imageThumbnail;
    private ImageView imvVip;
    private Information information;
    private ViewGroup.LayoutParams layoutParams;
    private int imgWidth;//横划Rv imagview 显示宽度
    public AppConfig.Config config;

    public ImgViewHolder(View itemView) {
      super(itemView);
      imageThumbnail = itemView.findViewById(R.id.image_thumbnail);
      imvVip = itemView.findViewById(R.id.imv_vip);
      int windowWidth = UIUtils.getWindowWidth(itemView.getContext());
      windowWidth = windowWidth - UIUtils.dip2px(itemView.getContext(), 35);
      layoutParams = imageThumbnail.getLayoutParams();
      // For a 1080px window at density 3, 35dp is 105px, which leaves 975 / 2.5 = 390px for each
      // image.
      imgWidth = (int) (windowWidth / 2.5);
      // Read once per holder, so a config change reaches only holders created after it.
      config = AppConfiger.getInstance().getConfig(itemView.getContext());


      itemView.setOnClickListener(v -> {
        AutoTrackerAgent.onViewClick(v);
        NavigateUtils.navigate(itemView.getContext(), information);
      });
    }
  }
}
