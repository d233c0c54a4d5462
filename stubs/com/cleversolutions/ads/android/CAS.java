// Stand-in for the CAS ads SDK (not served): the entry point that builds the ad manager.
package com.cleversolutions.ads.android;

import android.content.Context;

import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.InitialConfiguration;
import com.cleversolutions.ads.MediationManager;
import com.cleversolutions.ads.TargetingOptions;

public class CAS {

    public static final TargetingOptions targetingOptions = new TargetingOptions();

    /**
     * A fixed string in this stub, while CAS returns the SDK's actual version.
     */
    public static String getSDKVersion() {
        return "0-stand-in";
    }

    public interface InitializationListener {
        void onCASInitialized(InitialConfiguration configuration);
    }

    public static ManagerBuilder buildManager() {
        return new ManagerBuilder();
    }

    public static class ManagerBuilder {

        InitializationListener listener;

        /**
         * withCasId, withAdTypes and withTestAdMode ignore their argument here, while the CAS
         * builder applies each one to the manager it builds.
         */
        public ManagerBuilder withCasId(String casId) {
            return this;
        }

        public ManagerBuilder withCompletionListener(InitializationListener listener) {
            this.listener = listener;
            return this;
        }

        public ManagerBuilder withAdTypes(AdType... adTypes) {
            return this;
        }

        public ManagerBuilder withTestAdMode(boolean testAdMode) {
            return this;
        }

        public MediationManager build(Context context) {
            MediationManager manager = new MediationManager();
            if (listener != null) listener.onCASInitialized(new InitialConfiguration(manager));
            return manager;
        }
    }
}
