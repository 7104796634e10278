/*
 * Holds the recorded track of a ride as one list per channel: coordinate arrays, timestamps,
 * times, distance, speed, vertical speed, altitude, temperature, gradient, cadence, power, heart
 * rate, calorie and lap start index. Every list starts as an empty ArrayList. Each getter returns
 * the list object itself and each setter replaces it with the caller's list, so the caller and
 * this object share one list and changes on either side are seen by both. The class makes no check
 * across lists, such as requiring equal lengths.
 */
package com.melnevel.globalapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RideActivityTrackDataBean implements Serializable{
	
	/**
	 * Each coordinate is a boxed Double array whose length and element order are not fixed here;
	 * array elements can be null, so code that unboxes them must check for null first.
	 */
	private List<Double[]> Coords=new ArrayList<Double[]>();
	private List<String> Timestamp=new ArrayList<String>();
	private List<Integer> Time=new ArrayList<Integer>();
	private List<Double> Distance=new ArrayList<Double>();
	private List<Double> Speed=new ArrayList<Double>();
	private List<Double> VerticalSpeed=new ArrayList<Double>();
	private List<Double> Altitude=new ArrayList<Double>();
	private List<Integer> Temperature=new ArrayList<Integer>();
	private List<Double> Gradient=new ArrayList<Double>();
	private List<Integer> Cadence=new ArrayList<Integer>();
	private List<Integer> Power=new ArrayList<Integer>();
	private List<Integer> HeartRate=new ArrayList<Integer>();
	private List<Integer> Calorie=new ArrayList<Integer>();
	private List<Integer> LapStartIndex=new ArrayList<Integer>();
	
	public List<Double[]> getCoords() {
		return Coords;
	}

	/**
	 * Passing null replaces the empty default, after which getCoords returns null; the same holds
	 * for every setter in this class.
	 */
	public void setCoords(List<Double[]> coords) {
		Coords = coords;
	}

	public List<String> getTimestamp() {
		return Timestamp;
	}

	public void setTimestamp(List<String> timestamp) {
		Timestamp = timestamp;
	}

	public List<Integer> getTime() {
		return Time;
	}

	public void setTime(List<Integer> time) {
		Time = time;
	}

	public List<Double> getDistance() {
		return Distance;
	}

	public void setDistance(List<Double> distance) {
		Distance = distance;
	}

	public List<Double> getSpeed() {
		return Speed;
	}

	public void setSpeed(List<Double> speed) {
		Speed = speed;
	}

	public List<Double> getVerticalSpeed() {
		return VerticalSpeed;
	}

	public void setVerticalSpeed(List<Double> verticalSpeed) {
		VerticalSpeed = verticalSpeed;
	}

	public List<Double> getAltitude() {
		return Altitude;
	}

	public void setAltitude(List<Double> altitude) {
		Altitude = altitude;
	}

	public List<Integer> getTemperature() {
		return Temperature;
	}

	public void setTemperature(List<Integer> temperature) {
		Temperature = temperature;
	}

	public List<Double> getGradient() {
		return Gradient;
	}

	public void setGradient(List<Double> gradient) {
		Gradient = gradient;
	}

	public List<Integer> getCadence() {
		return Cadence;
	}

	public void setCadence(List<Integer> cadence) {
		Cadence = cadence;
	}

	public List<Integer> getPower() {
		return Power;
	}

	public void setPower(List<Integer> power) {
		Power = power;
	}

	public List<Integer> getHeartRate() {
		return HeartRate;
	}

	public void setHeartRate(List<Integer> heartRate) {
		HeartRate = heartRate;
	}

	public List<Integer> getCalorie() {
		return Calorie;
	}

	public void setCalorie(List<Integer> calorie) {
		Calorie = calorie;
	}

	public List<Integer> getLapStartIndex() {
		return LapStartIndex;
	}

	public void setLapStartIndex(List<Integer> lapStartIndex) {
		LapStartIndex = lapStartIndex;
	}
	
}
