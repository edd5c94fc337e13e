/*
 * Splits the raw answer into a map and hands it to the parent's constructor; a() and b() read the
 * values back through the parent's getters.
 */
package com.daltavio.ssjywjzapp.emall;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer of an Alipay payment in the older string form ("resultStatus={9000};memo={..};
 * result={..}", from PayTask.pay), read into the fields of bean.PayResult.
 */
public class PayResult extends com.daltavio.ssjywjzapp.bean.PayResult {

    public PayResult(String rawResult) {
        super(toMap(rawResult));
    }

    /** The key={value} parts of the answer. */
    static Map<String, String> toMap(String rawResult) {
        Map<String, String> values = new HashMap<String, String>();
        // A null answer gives an empty map instead of an exception.
        if (rawResult == null) {
            return values;
        }
        for (String part : rawResult.split(";")) {
            int open = part.indexOf("={");
            // A part counts only if it has a non-empty key before ={ and ends with a brace. For
            // example, memo={} gives key memo with an empty value, while a part without ={ is
            // skipped.
            if (open > 0 && part.endsWith("}")) {
                values.put(part.substring(0, open).trim(), part.substring(open + 2, part.length() - 1));
            }
        }
        return values;
    }

    /** The answer is read when this is made; kept for callers that ask for it. */
    public void parse() {
    }

    /** The status code ("9000" paid, "8000" being confirmed). */
    public String a() {
        return getResultStatus();
    }

    /** The result text. */
    public String b() {
        return getResult();
    }
}
