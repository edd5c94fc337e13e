/*
 * Binds the article-type opener to type code "101", handed on unchanged.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * The weekly button: articles of type 101.
 */
class Service101ClickListener extends ArticleTypeClickListener {

    Service101ClickListener(FragmentIndex fragment) {
        super(fragment, "101");
    }
}
