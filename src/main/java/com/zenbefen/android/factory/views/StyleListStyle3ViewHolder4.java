/*
 * Binds a full-width banner image from the bean's index picture, sized from the screen width, with
 * rounded corners and side padding when card style is on.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.bean.StyleListBean;
import com.zenbefen.android.factory.modstyleliststyle3.R;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.variables.StyleListStyle3Variable;
import com.zenbefen.android.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class StyleListStyle3ViewHolder4 extends StyleListStyle3BaseHolder {
    private RoundedImageView style_list_index_iv;

    private RelativeLayout style_list_item_layout_parant;
    private RelativeLayout style_list_item_layout;

    public StyleListStyle3ViewHolder4(Context context, ViewGroup parent) {
        super(context, R.layout.style3_list_item4, parent);
    }

    @Override
    public void initView() {
        super.initView();
        // Uses imgWidth and imgHeight as set by setImageSize, which must therefore run before
        // initView.
        retrieveView(R.id.style_list_index_iv).getLayoutParams().width = imgWidth;
        retrieveView(R.id.style_list_index_iv).getLayoutParams().height = imgHeight;
        style_list_item_layout_parant = (RelativeLayout) retrieveView(R.id.style_list_item_layout_parant);
        style_list_item_layout = (RelativeLayout) retrieveView(R.id.style_list_item_layout);
        style_list_index_iv = (RoundedImageView) retrieveView(R.id.style_list_index_iv);
    }


    @Override
    public void setImageSize() {
        super.setImageSize();
        imgWidth = Variable.WIDTH;
        // Height is 85/375 of the screen width with integer truncation; a 1080px width gives 1080
        // * 85 / 375 = 244.
        imgHeight = imgWidth * 85 / 375;
    }

    @Override
    public void setData(StyleListBean bean) {
        super.setData(bean);
        // The image is loaded only when the layout provides the view.
        if (retrieveView(R.id.style_list_index_iv) != null) {
            setImageView(R.id.style_list_index_iv, bean.getIndexpicBean().getUrl(), imgWidth, imgHeight);
        }

        if (StyleListStyle3Variable.isCardStyle) {
            if (style_list_index_iv != null) {
                // Card style rounds the corners by 4dp and insets the banner by the shared padding
                // plus 5dp on each side.
                style_list_index_iv.setCornerRadius(SizeUtils.dp2px(4.0F));
            }
            if (style_list_item_layout_parant != null) {
                int paddingLeftAndRight = StyleListStyle3Variable.leftAndRightPadding + SizeUtils.dp2px(5.0F);
                style_list_item_layout_parant.setPadding(paddingLeftAndRight, 0, paddingLeftAndRight, 0);
            }
        }
    }

}
