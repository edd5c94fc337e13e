/*
 * Read-only; its capitalised field names match the JSON keys it is read from by reflection, so
 * renaming a field would lose its value.
 */
package com.daltavio.ssjywjzapp.bean;

/**
 * The expert who recorded an audio lesson (LyExperts of a voice goods item).
 */
public class Expert {

    private String Id;
    private String Name;
    private String HeadPic;
    private String Introduction;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public String getIntroduction() {
        return Introduction;
    }
}
