/*
 * Plain holder of ten text fields describing one vehicle, each with a getter and a setter. All
 * fields are null until set, and the setters accept any value, including null or empty text,
 * without checks.
 */
package com.renvenix.diagnose.module.cloud.model;

/**
 * What is known of the vehicle with a VIN, as the phone keeps it.
 */
public class CloudVINInfo {
    /**
     * Nothing here keeps vin, plate and package_id consistent with one another. Each is set on its
     * own, so a caller that changes the vin must update the other fields itself.
     */
    private String vin;
    private String plate;
    /**
     * package_id and car_brand keep their underscores in the accessor names as well
     * (getPackage_id, getCar_brand), so callers must use those names as they stand.
     */
    private String package_id;
    private String model;
    private String year;
    private String car_brand;
    private String engine;
    private String cylinders;
    private String camshaft;
    private String displacement;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getCylinders() {
        return cylinders;
    }

    public void setCylinders(String cylinders) {
        this.cylinders = cylinders;
    }

    public String getCamshaft() {
        return camshaft;
    }

    public void setCamshaft(String camshaft) {
        this.camshaft = camshaft;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }
}
