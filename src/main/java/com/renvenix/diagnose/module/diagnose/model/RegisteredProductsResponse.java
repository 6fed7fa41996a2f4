package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.CommonResponse;

import java.util.List;

/**
 * The devices registered to the signed-in user.
 */
public class RegisteredProductsResponse extends CommonResponse {
    private List<ProductDTO> productDTOs;

    public List<ProductDTO> getProductDTOs() {
        return productDTOs;
    }
}
