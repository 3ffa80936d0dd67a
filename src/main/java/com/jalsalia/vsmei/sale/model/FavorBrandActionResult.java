/*
 * Holds a brand_sn string and a status string with getters and setters; both fields are
 * package-private and start null.
 */
package com.jalsalia.vsmei.sale.model;

public class FavorBrandActionResult {

    String brand_sn;

    public String getBrand_sn() {
        return brand_sn;
    }

    public void setBrand_sn(String brand_sn) {
        this.brand_sn = brand_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    String status;
}
