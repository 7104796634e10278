/*
 * Declares a class that has no fields and no methods of its own.
 */
package com.melnevel.globalapp.common;

public class CardMorePopup {

}
