package com.evratix.thinksnsplus.data.beans;

/**
 * One acceleration run: the car, and the time it took to reach the speed (speed for a ranking
 * entry, speed_time for the user's own record, both in seconds). dataType says which list the
 * row belongs to: 0 the ranking, 1 the user's records.
 */
public class AccelerationTimerInfo {
    private long id;
    private String car_make;
    private String car_model;
    private String car_year;
    private String vin;
    private String speed;
    private String speed_time;
    private int dataType;
    private int index;

    public long getId() {
        return id;
    }

    public String getCar_make() {
        return car_make;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_year() {
        return car_year;
    }

    public String getVin() {
        return vin;
    }

    public String getSpeed() {
        return speed;
    }

    public String getSpeed_time() {
        return speed_time;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
