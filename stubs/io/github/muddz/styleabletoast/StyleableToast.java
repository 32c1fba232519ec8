// Stand-in for the StyleableToast library: shows a plain Toast with its text (the style and
// colours are kept, not drawn).
package io.github.muddz.styleabletoast;

import android.content.Context;
import android.widget.Toast;

public class StyleableToast {
    private final Toast mToast;

    private StyleableToast(Context context, String text, int length) {
        mToast = Toast.makeText(context, text, length == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static StyleableToast makeText(Context context, String text, int length, int style) {
        // The style is ignored here, unlike the library, which draws with it.
        return new StyleableToast(context, text, length);
    }

    public void show() {
        mToast.show();
    }

    public static class Builder {
        private final Context mContext;
        private String mText;
        private int mLength;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder length(int length) {
            mLength = length;
            return this;
        }

        public Builder iconStart(int iconResId) {
            return this;
        }

        public Builder iconEnd(int iconResId) {
            return this;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public Builder textColor(int textColor) {
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            return this;
        }

        /**
         * Icons and colours given to the builder are dropped in this stub.
         */
        public StyleableToast build() {
            return new StyleableToast(mContext, mText, mLength);
        }
    }
}
