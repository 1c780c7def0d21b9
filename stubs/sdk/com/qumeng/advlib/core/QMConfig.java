// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.core;

import android.content.Context;

public class QMConfig {
    private Context context;

    public Context getContext() {
        return context;
    }

    public static class Builder {
        public Builder customControl(QMCustomControl control) {
            return this;
        }

        public QMConfig build(Context context) {
            QMConfig config = new QMConfig();
            config.context = context.getApplicationContext();
            return config;
        }
    }
}
