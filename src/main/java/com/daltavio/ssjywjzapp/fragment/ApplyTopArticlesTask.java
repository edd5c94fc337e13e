/*
 * Runs on the UI thread after LoadTopArticlesTask has refilled the fragment's topArticles list,
 * and passes that list to showTopArticles.
 */
package com.daltavio.ssjywjzapp.fragment;

class ApplyTopArticlesTask implements Runnable {
    final LoadTopArticlesTask task;

    ApplyTopArticlesTask(LoadTopArticlesTask loadTopArticlesTask) {
        task = loadTopArticlesTask;
    }

    @Override
    public void run() {
        task.fragment.showTopArticles(task.fragment.topArticles);
    }
}
