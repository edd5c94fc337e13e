/*
 * Declares a package-private class with no members.
 */
package com.daltavio.ssjywjzapp.emall.shoppingcart.dialog;

class EmptyAlertHolder {
}
