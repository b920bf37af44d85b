/*
 * Declares an empty class with no fields or methods.
 */
package com.ralvetec.client.model;

public class CitySort {
}
