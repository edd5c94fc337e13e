/*
 * Binds the article-type opener to type code "102", handed on unchanged.
 */
package com.daltavio.ssjywjzapp.fragment;

/**
 * The parents' course button: articles of type 102.
 */
class Service102ClickListener extends ArticleTypeClickListener {

    Service102ClickListener(FragmentIndex fragment) {
        super(fragment, "102");
    }
}
