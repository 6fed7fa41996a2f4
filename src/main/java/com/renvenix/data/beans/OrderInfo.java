/*
 * Carries one row of the order list as plain fields read through getters, with the order's
 * products in the nested ProductListBean list. Only maxId can be changed after creation, through
 * setMaxId; every other field has just a getter.
 */
package com.renvenix.data.beans;

import java.util.List;

/**
 * An order as the order list gives it: number, times (seconds since 1970), state (0 unpaid, 1
 * paid, other failed), pay type, amounts, the shipping address (JSON) and its products.
 */
public class OrderInfo {
    private long id;
    /**
     * This is a boxed Long so it can stay null until setMaxId is called. Unboxing it while it is
     * null throws NullPointerException.
     */
    private Long maxId;
    private String order_no;
    private String device_sn;
    /**
     * The value is in seconds, not milliseconds, so multiply it by 1000 before handing it to
     * java.util.Date or comparing it with System.currentTimeMillis().
     */
    private long create_time;
    private long update_time;
    private int status;
    private int pay_type;
    /**
     * Amounts are strings, so sums and comparisons need parsing first. Compared as strings,
     * "10.00" sorts before "9.00".
     */
    private String pay_price;
    private String tax;
    private String freight;
    private int pay_jifen;
    private int is_soft_pack;
    private String address;
    /**
     * This list is null until filled rather than empty, so code that iterates it must check for
     * null first.
     */
    private List<ProductListBean> product_list;

    public long getId() {
        return id;
    }

    public Long getMaxId() {
        return maxId;
    }

    public void setMaxId(Long maxId) {
        this.maxId = maxId;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getStatus() {
        return status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getTax() {
        return tax;
    }

    public String getFreight() {
        return freight;
    }

    public int getPay_jifen() {
        return pay_jifen;
    }

    public int getIs_soft_pack() {
        return is_soft_pack;
    }

    public String getAddress() {
        return address;
    }

    public List<ProductListBean> getProduct_list() {
        return product_list;
    }

    /** A product of the order: type 1 software, 2 a device. */
    public static class ProductListBean {
        private int product_type;
        private String soft_package_id;
        private String soft_name;
        private String icon_url;
        private String pay_price;
        private String diag_price;
        private int num;
        private String serial_no;

        public int getProduct_type() {
            return product_type;
        }

        public String getSoft_package_id() {
            return soft_package_id;
        }

        public String getSoft_name() {
            return soft_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getDiag_price() {
            return diag_price;
        }

        public int getNum() {
            return num;
        }

        public String getSerial_no() {
            return serial_no;
        }
    }
}
