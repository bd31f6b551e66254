// Stand-in for the EasyPermissions library: what to ask for, from which screen, and the rationale dialog's texts.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.support.v4.app.Fragment;

public final class PermissionRequest {

    final Activity activity;
    final Fragment fragment;
    final int requestCode;
    final String[] perms;
    final String rationale;
    final String positiveButtonText;
    final String negativeButtonText;

    private PermissionRequest(Builder builder) {
        activity = builder.activity;
        fragment = builder.fragment;
        requestCode = builder.requestCode;
        perms = builder.perms;
        rationale = builder.rationale;
        positiveButtonText = builder.positiveButtonText;
        negativeButtonText = builder.negativeButtonText;
    }

    Activity getHostActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    Object getHost() {
        return fragment != null ? fragment : activity;
    }

    public static final class Builder {

        private final Activity activity;
        private final Fragment fragment;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;

        public Builder(Activity activity, int requestCode, String... perms) {
            this(activity, null, requestCode, perms);
        }

        /**
         * Package-private here, while the library's Fragment constructor is public. Code outside
         * this package can make a Fragment request only through
         * EasyPermissions.requestPermissions.
         */
        Builder(Fragment fragment, int requestCode, String... perms) {
            this(null, fragment, requestCode, perms);
        }

        private Builder(Activity activity, Fragment fragment, int requestCode, String[] perms) {
            this.activity = activity;
            this.fragment = fragment;
            this.requestCode = requestCode;
            this.perms = perms;
            Activity host = fragment != null ? fragment.getActivity() : activity;
            positiveButtonText = host.getString(android.R.string.ok);
            negativeButtonText = host.getString(android.R.string.cancel);
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        /**
         * An unset rationale stays null, so the rationale dialog shows no message, while the
         * library falls back to its own default rationale text.
         */
        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
