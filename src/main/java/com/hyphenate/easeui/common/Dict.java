/*
 * Holds static values that the older screens read. The fields are public and not final, so any
 * code can replace them at run time, and the InfoType map itself can be changed.
 */
package com.hyphenate.easeui.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The older screens' constants: service and web addresses, user types, article type titles and
 * the fixed ids of the audio merchant and the activity merchant.
 */
public class Dict {

    /** Host of the SOAP service (AppService.asmx) and of uploaded files. */
    public static String ServiceUrl = "https://www.edu-app.example";

    /** Host of the web pages (lessons, articles). */
    public static String WebUrl = "https://www.edu-app.example";

    /** Host of the app-centre files (pictures, audio). */
    public static String AppCenterStringUrl = "https://www.edu-app.example";

    /** Merchant id of the audio lessons (GetLyGoodsList, GetLyGoodsCategoryPicList ...). */
    public static String HowId = "eb86e04bcc9443f8a6ba0775cf9554c8";

    /** Merchant id of the events (GetActivityList). */
    public static String QunaerId = "3a8e5d1c7b2f4a6e9d0c8b7a6f5e4d3c";

    /** The signed-in user's type (one of UserType); the app signs in families. */
    public static Integer CureentUserType = UserType.Family;

    /** Titles of the article types ("101" ...) shown on the article screens. */
    public static final Map<String, String> InfoType = new HashMap<String, String>();

    static {
        // Keys are type codes held as strings; get returns null for any code not listed here.
        InfoType.put("0", "推荐");
        InfoType.put("101", "每周一课");
        InfoType.put("102", "家长课堂");
        InfoType.put("103", "网校资讯");
    }

    /** User types the service knows. */
    public static class UserType {
        /**
         * CureentUserType starts as Family, boxed into an Integer.
         */
        public static final int Family = 1;
        public static final int Consultant = 2;
    }
}
