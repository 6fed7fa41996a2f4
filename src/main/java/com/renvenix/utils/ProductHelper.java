package com.renvenix.utils;

import android.content.Context;

import com.evratix.common.utils.SharePreferenceUtils;
import com.renvenix.diagnose.module.diagnose.model.ProductDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices activated on this phone, kept per account under "sns" + the account's cc.
 */
public class ProductHelper {
    /** Adds the product to the account's list, replacing an entry with the same serial number. */
    @SuppressWarnings("unchecked")
    public static void saveProduct(Context context, String cc, ProductDTO product) {
        List<ProductDTO> products = (List<ProductDTO>) SharePreferenceUtils.getObject(context, "sns" + cc);
        if (products == null) {
            products = new ArrayList<>();
        }
        for (int i = products.size() - 1; i >= 0; i--) {
            if (product.getSerialNo().equals(products.get(i).getSerialNo())) {
                products.remove(i);
            }
        }
        products.add(product);
        SharePreferenceUtils.saveObject(context, "sns" + cc, products);
    }
}
