package com.renvenix.utils;

/**
 * Named only as an injection target of SnFragmentComponent.
 */
public class UtilsInjectTarget {
}
