/** Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served): an item of a sectioned list. */
package com.chad.library.adapter.base.entity;

/** Either a section header (with its title) or a content row wrapping one value. */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
