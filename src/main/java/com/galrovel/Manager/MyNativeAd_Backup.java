/*
 * Declares an empty public class with no fields or methods.
 */
package com.galrovel.Manager;

public class MyNativeAd_Backup {
}
