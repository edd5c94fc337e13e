/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.daltavio.ssjywjzapp.ui;

class EmptyMarker {
}
