/*
 * Empty class with no fields or methods, so an instance carries nothing but its type.
 */
package com.melnevel.globalapp.bean.v3;

public class ConnectOneDevice {
}
