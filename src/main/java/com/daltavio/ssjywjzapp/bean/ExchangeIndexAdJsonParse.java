/*
 * Holds a status code and a list of entries, each with three String fields (Name, Id, BignewsPic),
 * which are stored and returned unchanged with no checks.
 */
package com.daltavio.ssjywjzapp.bean;

import java.util.List;

public class ExchangeIndexAdJsonParse {

    private int status;
    private List<ListExchangeAd> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the live list reference, not a copy, or null if setList was never called.
     */
    public List<ListExchangeAd> getList() {
        return list;
    }

    public void setList(List<ListExchangeAd> list) {
        this.list = list;
    }

    public static class ListExchangeAd {

        private String Name;
        private String Id;
        private String BignewsPic;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getBignewsPic() {
            return BignewsPic;
        }

        public void setBignewsPic(String BignewsPic) {
            this.BignewsPic = BignewsPic;
        }
    }
}
