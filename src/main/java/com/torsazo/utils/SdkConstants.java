/*
 * A concrete class that carries whatever the Constants interface declares.
 */
package com.torsazo.utils;

public final class SdkConstants implements Constants {
}
