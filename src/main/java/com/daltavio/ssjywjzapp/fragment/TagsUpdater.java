/*
 * Replaces the tags in the fragment's question tag cloud with the label names gathered by a
 * QuestionLabelLoader, which posts this to the UI thread.
 */
package com.daltavio.ssjywjzapp.fragment;

import java.util.List;

class TagsUpdater implements Runnable {
    final QuestionLabelLoader parentLoader;
    final List labelNames;

    TagsUpdater(QuestionLabelLoader parentLoader, List labelNames) {
        this.parentLoader = parentLoader;
        this.labelNames = labelNames;
    }

    @Override
    public void run() {
        parentLoader.index.questionTagCloud.setTags(labelNames);
    }
}
