/** Stand-in for SeekBarCompat (app.minimize.com.seek_bar_compat, not served): the platform SeekBar. */
package app.minimize.com.seek_bar_compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A SeekBar; the platform one already looks the same on every supported version. */
public class SeekBarCompat extends SeekBar {

    public SeekBarCompat(Context context) {
        super(context);
    }

    /**
     * Unlike SeekBarCompat, which reads its own colour attributes, this stub passes attrs to
     * SeekBar, which ignores them.
     */
    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
