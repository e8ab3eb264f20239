package com.ixnevex.fc.android.elive.pojo;

import java.util.List;

/**
 * A shop goods with its spec rows (skuList) and the price and stock of each spec combination (skuPrices).
 */
public class GoodsDetail {
    private Integer id;
    private String image;
    private String title;
    private String price;
    private Integer stock;
    private List<Sku> skuList;
    private List<SkuPrice> skuPrices;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public Integer getStock() {
        return stock;
    }

    public List<Sku> getSkuList() {
        return skuList;
    }

    public List<SkuPrice> getSkuPrices() {
        return skuPrices;
    }

    /** One spec row; value is the id of the chosen option, 0 while none is chosen. */
    public static class Sku {
        private Integer id;
        private String name;
        private List<Sku> children;
        private transient int value;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Sku> getChildren() {
            return children;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /** A spec combination: its option ids joined by commas, its price and stock. */
    public static class SkuPrice {
        private Integer id;
        private String goodsSkuIds;
        private String price;
        private Integer stock;

        public Integer getId() {
            return id;
        }

        public String getGoodsSkuIds() {
            return goodsSkuIds;
        }

        public String getPrice() {
            return price;
        }

        public Integer getStock() {
            return stock;
        }
    }
}
