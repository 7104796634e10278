/*
 * Row object for the bicycle table, holding an id plus model, brand, remark, weight and wheel
 * size. It is built either empty or with every column at once.
 */
package com.melnevel.globalapp.bean;

/**
 * greenDAO entity of the "bicycle" table
 */
public class BicycleBean {
    /**
     * A boxed Long, so the id can be null, which a primitive long cannot.
     */
    private Long id;
    private String model;
    private String brand;
    private String remark;
    /**
     * Weight and wheel size are boxed Floats and may be null when unknown. Unboxing a null one
     * into a float throws NullPointerException.
     */
    private Float weight;
    private Float wheelSize;

    public BicycleBean() {
    }

    /**
     * Takes the columns in field order and stores each as given, with no checks.
     */
    public BicycleBean(Long id, String model, String brand, String remark, Float weight, Float wheelSize) {
        this.id = id;
        this.model = model;
        this.brand = brand;
        this.remark = remark;
        this.weight = weight;
        this.wheelSize = wheelSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Float getWheelSize() {
        return wheelSize;
    }

    public void setWheelSize(Float wheelSize) {
        this.wheelSize = wheelSize;
    }
}
