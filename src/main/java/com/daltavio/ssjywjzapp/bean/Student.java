/*
 * Declares an empty Student type with no fields or methods.
 */
package com.daltavio.ssjywjzapp.bean;

public class Student{}
