/*
 * Empty package-private class with no fields or methods.
 */
package com.daltavio.ssjywjzapp.emall;

class UnusedPlaceholder {
}
