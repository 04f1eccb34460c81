/*
 * Holds one row of cart_table: each private field is a column, set once through the single
 * constructor and read back through the matching getters. There are no setters, so Room must build
 * rows through that constructor and read columns through the getters. A renamed parameter, field
 * or getter therefore breaks reading or writing the table. Prices, quantities and stock are all
 * kept as text. Only productOnsale and virtual are booleans.
 */
package com.lanmevik.app153025.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cart line: a product (and its chosen variation) with the quantity and the prices shown when
 * it was added. Java, as the callers read it both through getters and as properties.
 */
@Entity(tableName = "cart_table")
public class CartTableEntity {
    /**
     * A line built with id 0 gets a fresh id on insert. A line carrying a stored id replaces that
     * row under the DAO's REPLACE insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Not unique: the key is id alone, so two lines may carry the same product.
     */
    private String productID;
    private String productVariation;
    private String productNanme;
    private String productImage;
    private String productPrice;
    private String productSaleprice;
    private String stockQuantity;
    private String productManageStock;
    private String productSoldIndividually;
    private String productStatus;
    private boolean productOnsale;
    /**
     * Kept as a string like the prices, so any arithmetic on it needs parsing first, and text that
     * is not a number fails there.
     */
    private String productQuantity;
    private String productCategory;
    private String productParent_id;
    private String productRewards;
    private String amsPriceToDisplay;
    private String variationId;
    private String status;
    /**
     * One of only two boolean columns; the rest are nullable strings.
     */
    private boolean virtual;
    private String _productType;
    private String _amsDiscountPercentage;
    private String regular_price;
    private String _productRating;
    private String _productDefault;

    /**
     * Callers must follow this parameter order exactly. productOnsale is the twelfth argument and
     * virtual the twentieth, the only booleans among 25. A string argument shifted by one place
     * among the other strings still compiles and lands in the wrong column.
     */
    public CartTableEntity(int id,
                           String productID,
                           String productVariation,
                           String productNanme,
                           String productImage,
                           String productPrice,
                           String productSaleprice,
                           String stockQuantity,
                           String productManageStock,
                           String productSoldIndividually,
                           String productStatus,
                           boolean productOnsale,
                           String productQuantity,
                           String productCategory,
                           String productParent_id,
                           String productRewards,
                           String amsPriceToDisplay,
                           String variationId,
                           String status,
                           boolean virtual,
                           String _productType,
                           String _amsDiscountPercentage,
                           String regular_price,
                           String _productRating,
                           String _productDefault) {
        this.id = id;
        this.productID = productID;
        this.productVariation = productVariation;
        this.productNanme = productNanme;
        this.productImage = productImage;
        this.productPrice = productPrice;
        this.productSaleprice = productSaleprice;
        this.stockQuantity = stockQuantity;
        this.productManageStock = productManageStock;
        this.productSoldIndividually = productSoldIndividually;
        this.productStatus = productStatus;
        this.productOnsale = productOnsale;
        this.productQuantity = productQuantity;
        this.productCategory = productCategory;
        this.productParent_id = productParent_id;
        this.productRewards = productRewards;
        this.amsPriceToDisplay = amsPriceToDisplay;
        this.variationId = variationId;
        this.status = status;
        this.virtual = virtual;
        this._productType = _productType;
        this._amsDiscountPercentage = _amsDiscountPercentage;
        this.regular_price = regular_price;
        this._productRating = _productRating;
        this._productDefault = _productDefault;
    }

    /**
     * Zero on a line not yet stored. Rows from getProducts carry their real id, which
     * deleteProduct and a replacing insert match on.
     */
    public int getId() {
        return id;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductVariation() {
        return productVariation;
    }

    public String getProductNanme() {
        return productNanme;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductSaleprice() {
        return productSaleprice;
    }

    public String getStockQuantity() {
        return stockQuantity;
    }

    public String getProductManageStock() {
        return productManageStock;
    }

    public String getProductSoldIndividually() {
        return productSoldIndividually;
    }

    public String getProductStatus() {
        return productStatus;
    }

    /**
     * Named with get rather than is, so Kotlin callers read it as the property productOnsale.
     */
    public boolean getProductOnsale() {
        return productOnsale;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductParent_id() {
        return productParent_id;
    }

    public String getProductRewards() {
        return productRewards;
    }

    public String getAmsPriceToDisplay() {
        return amsPriceToDisplay;
    }

    public String getVariationId() {
        return variationId;
    }

    public String getStatus() {
        return status;
    }

    public boolean getVirtual() {
        return virtual;
    }

    /**
     * Getter names mirror the underscored field names so each field keeps a getter Room can pair
     * with it; renaming only the getter leaves that private field unreadable.
     */
    public String get_productType() {
        return _productType;
    }

    public String get_amsDiscountPercentage() {
        return _amsDiscountPercentage;
    }

    public String getRegular_price() {
        return regular_price;
    }

    public String get_productRating() {
        return _productRating;
    }

    public String get_productDefault() {
        return _productDefault;
    }
}
