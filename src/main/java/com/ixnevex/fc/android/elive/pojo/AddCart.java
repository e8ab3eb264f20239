package com.ixnevex.fc.android.elive.pojo;

import java.util.List;

/**
 * The add-to-cart request body.
 */
public class AddCart {
    public List<GoodsInfo> goods_list;
}
