/*
 * Orders EaseUser contacts by initial letter, and by nickname when two contacts share a letter;
 * the "#" bucket always sorts after every other letter.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.Activity;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Comparator;

class EaseUserComparator implements Comparator {
    final Activity activity;
    EaseUserComparator(Activity activity){
        this.activity = activity;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByInitialLetter((EaseUser) lhs,(EaseUser) rhs);
    }

    /**
     * Example: "B" against "#" returns -1, so B comes first. "#" against "#" takes the
     * equal-letter branch and compares nicknames instead.
     */
    public int compareByInitialLetter(EaseUser lhs, EaseUser rhs){
        if(lhs.getInitialLetter().equals(rhs.getInitialLetter())){
            return lhs.getNick().compareTo(rhs.getNick());
        }else{
            if("#".equals(lhs.getInitialLetter())){
                return 1;
            }else if("#".equals(rhs.getInitialLetter())){
                return -1;
            }
            return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
        }
    }
}
