/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.lanmevik.app153025;

public class DataBindingTriggerClass {}
