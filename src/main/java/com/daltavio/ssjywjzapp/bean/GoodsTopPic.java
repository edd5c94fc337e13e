/*
 * Maps the score shop banner answer: a status and a list of pictures, each with the id of the
 * goods item it opens. It is read-only and filled by reflection.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

/**
 * Answer of GetGoodsBignews: the banner pictures of the score shop, each opening a goods item.
 */
public class GoodsTopPic {

    /**
     * Stays 0 when the answer has no status, as an int field defaults to 0.
     */
    private int status;
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One banner picture; field names are the JSON keys. */
    public static class ListBean {

        private String Id;
        private String BignewsPic;

        /** The goods item the picture opens. */
        public String getId() {
            return Id;
        }

        public String getBignewsPic() {
            return BignewsPic;
        }
    }
}
