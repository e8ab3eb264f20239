/*
 * Registers multi-type binders on a MultiTypeAdapter: MainPojo items map to six binders and
 * PrePagePojo items to three. Each registration has a Linker that chooses, for every item, an
 * index into the binder list given to to(...). Reordering that list therefore changes which layout
 * each item gets.
 */
package com.ixnevex.community.utils;

import android.text.TextUtils;

import com.ixnevex.community.bean.PrePagePojo;
import com.ixnevex.community.binder.Class0ImageBinder;
import com.ixnevex.community.binder.ClassCommunityBinder;
import com.ixnevex.community.binder.ClassImgTBinder;
import com.ixnevex.community.binder.ClassLiveBinder;
import com.ixnevex.community.binder.ClassOneImgBinder;
import com.ixnevex.community.binder.ClassVideoBinder;
import com.ixnevex.community.binder.TopicBinder;
import com.ixnevex.community.binder.TopicOneBinder;
import com.ixnevex.community.binder.TopictwoBinder;
import com.ixnevex.community.pojo.MainPojo;

import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

public class BinderUtils {

    /**
     * 矩阵处的样式
     */
    public static void matrixBinder(MultiTypeAdapter mCategoryAdapter, boolean isMain) {
        // The order here sets the indices the linker returns: 0 Class0ImageBinder, 1
        // ClassOneImgBinder, 2 ClassVideoBinder, 3 ClassLiveBinder, 4 ClassImgTBinder, 5
        // ClassCommunityBinder.
        mCategoryAdapter.register(MainPojo.class).to(new Class0ImageBinder(isMain),
                new ClassOneImgBinder(isMain),
                new ClassVideoBinder(isMain),
                new ClassLiveBinder(isMain),
                new ClassImgTBinder(isMain),
                new ClassCommunityBinder(isMain)).withLinker(new Linker<MainPojo>() {
            @Override
            public int index(int position, MainPojo pojo) {
                int item_type = 0;
                // Type 4 selects index 2 and type 10 selects index 3. Type 12 depends on its image
                // count, and any other type, or type 12 with no img, selects index 0.
                if (pojo.type == 4) {
                    item_type = 2;
                } else if (pojo.type == 10) {
                    item_type = 3;
                } else if(pojo.type ==12){
                    if(TextUtils.isEmpty(pojo.img)){
                        item_type = 0;
                    }else {
                        // For example, "a,b,c,d" gives 4 images and index 5; "a" or "a,b" gives
                        // index 1; exactly three images give index 4.
                        String[] images = pojo.img.split(",");
                        if(images.length>3){
                            item_type = 5; //微群内容返回多于三个图片，显示三列布局
                        }else if(images.length==1 || images.length==2){
                            item_type = 1;
                        }else {
                            item_type = 4;
                        }
                    }

                }else {
                    item_type = 0;
                }
                return item_type;
            }
        });
    }

    /**
     * 话题专区样式
     */
    public static void TopicBinder(MultiTypeAdapter mCategoryAdapter) {
        // Indices follow this order: 0 TopicBinder, 1 TopicOneBinder, 2 TopictwoBinder.
        mCategoryAdapter.register(PrePagePojo.class).to(new TopicBinder(),new TopicOneBinder(),new TopictwoBinder())
                .withLinker(new Linker<PrePagePojo>() {
            @Override
            public int index(int position, PrePagePojo evaluationCenter) {
                int type = 0;
                // getData must be non-null. More than 4 entries gives index 0, fewer than 3 gives
                // index 1, and exactly 3 or 4 give index 2.
                if(evaluationCenter.getData.size()>4){
                    type = 0;
                }else if(evaluationCenter.getData.size()<3){
                    type = 1;
                }else {
                    type = 2;
                }
                return type;
            }
        });


    }
}
