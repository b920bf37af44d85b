/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvetec.client.utils;

public class HttpBitMap {

}
