/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixdetro.pizzarecipes.helpers;

public class Album {
}
